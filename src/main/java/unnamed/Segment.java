package unnamed;

/**
 * A line segment between two matrix positions.
 */
public final class Segment {
    /**
     * Coordinates.
     */
    final int x1;
    final int y1;
    final int x2;
    final int y2;
    
    /**
     * Caption.
     */
    final String label;
    
    /**
     * Whether the line is dashed.
     */
    final boolean dashed;
    
    /**
     * The label is stored as given, with no check for null or empty.
     */
    Segment(int x1, int y1, int x2, int y2, boolean dashed, String label) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.dashed = dashed;
        this.label = label;
    }
    
    // AUXILIARY API
    /**
     * Tests whether this component is diagonal.
     */
    final boolean isDiagonal() {
        // True only when both coordinates differ. A segment whose endpoints coincide is neither
        // diagonal nor flagged.
        return x1 != x2 && y1 != y2;
    }
}
