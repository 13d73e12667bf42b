package unnamed;

/**
 * Up/down specifier.
 */
public enum UpDown {
    // ENUMERATION CONSTANTS
    UP,
    /**
     * Declaration order fixes ordinal() and values(): UP is 0, DOWN is 1.
     */
    DOWN;
}
