package unnamed;

// ENUM ALIGNMENT

/**
 * Alignment specifier.
 */
public enum Alignment {
    // ENUMERATION CONSTANTS
    CENTER,
    TOP,
    BOTTOM;

    // STATIC OPERATION API
    /**
     * This creates and returns a copy of the values vector
     * containing all alignment enumeration constants.
     */
    public static Alignment[] copyValues() {
        // Each caller gets its own array, so writing into it affects no one else.
        return values().clone();
    }
}
