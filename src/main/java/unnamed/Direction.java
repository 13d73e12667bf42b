package unnamed;

// ENUM DIRECTION

/**
 * Drawing mode specifier.
 */
public enum Direction {
    // ENUMERATION CONSTANTS
    LEFT2RIGHT,
    /**
     * Declaration order fixes ordinal(): LEFT2RIGHT is 0, RIGHT2LEFT is 1.
     */
    RIGHT2LEFT;
}
