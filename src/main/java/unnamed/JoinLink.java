package unnamed;

/**
 * A loop link that leaves the diagram line, runs along another row and comes back to the line.
 */
public final class JoinLink {
    /**
     * Start position on the diagram line, and the column where the link comes back to it.
     */
    final int line;
    final int column;
    final int endColumn;
    
    /**
     * Corner position on the row the link runs along.
     */
    final int endLine;
    final int endNodeColumn;
    
    /**
     * Whether the link ends with an arrow tip.
     */
    final boolean withArrow;
    
    /**
     * The corner sits in the middle column, so both joins have a horizontal leg and their rounded
     * corners draw no stub on the end columns.
     */
    JoinLink(int line, int column, int endColumn, int deltaLine) {
        this.line = line;
        this.column = column;
        this.endColumn = endColumn;
        this.endLine = line + deltaLine;
        this.endNodeColumn = (column + endColumn) / 2;
        this.withArrow = true;
    }
}
