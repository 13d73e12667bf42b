package unnamed;

// ENUM UPDOWNAXIS

/**
 * Up/down axis selector.
 */
public enum UpDownAxis {
    // ENUMERATION CONSTANTS
    UP,
    /**
     * Declaration order fixes ordinal() and values(): UP is 0, DOWN is 1.
     */
    DOWN;
}
