package unnamed;

/**
 * A line segment between two matrix positions.
 */
public final class Segment {
    /**
     * Start and end positions.
     */
    final int line;
    final int column;
    final int endLine;
    final int endColumn;
    
    /**
     * Path kind, "hv" or "vh", used when the segment is diagonal.
     */
    final String path;
    
    /**
     * Whether the line ends with an arrow tip.
     */
    final boolean withArrow;
    
    /**
     * The path is stored as given, with no check for null or empty.
     */
    Segment(int line, int column, int endLine, int endColumn, boolean withArrow, String path) {
        this.line = line;
        this.column = column;
        this.endLine = endLine;
        this.endColumn = endColumn;
        this.withArrow = withArrow;
        this.path = path;
    }
    
    // AUXILIARY API
    /**
     * Tests whether this component is diagonal.
     */
    final boolean isDiagonal() {
        // True only when both coordinates differ. A segment whose endpoints coincide is neither
        // diagonal nor flagged.
        return line != endLine && column != endColumn;
    }
}
