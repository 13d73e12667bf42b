package unnamed;

// CLASS DIAGRAM

/**
 * This is the base class for all syntax diagram elements.
 */
public abstract class Diagram {
    // ATTRIBUTE API
    /**
     * Read-only access to the vertical size of this element.
     */
    public abstract int getHeight();
    
    /**
     * Read-only access to the horizontal size of this element.
     */
    public abstract int getWidth();
    
    /**
     * Read-only access to the syntax diagram line vertical offset.
     */
    public abstract int getOffset();
    
    /**
     * Read-only access to the property indicating whether
     * the center of this element belongs to the diagram line drawn.
     */
    public abstract boolean hasLine();
    
    // OPERATION API
    /**
     * Draws this element into the syntax diagram matrix
     * from left to right.
     * <p>
     * Line and column give the drawing position within the
     * destination matrix that will contain the element.
     */
    public final void drawLeftToRight(TikzMatrix matrix,
                                      int line, int column) {
        // These checks run only with assertions enabled. Both draw methods check the same things
        // and differ only in the direction passed on.
        assert (matrix != null) : "missing SyntaxDiagramMatrix object";
        assert (matrix.isValidLine(line)) : "invalid line: " + line;
        assert (matrix.isValidColumn(column)) : "invalid column: " + column;
        // Checks the last row the element covers, computed as line - offset + height - 1. For
        // example, height 3 and offset 1 at line 5 give row 6.
        assert (matrix.isValidLine(line - this.getOffset() +
                                   this.getHeight() - 1)) :
            "invalid line: " + (line - this.getOffset() +
                                this.getHeight() - 1);
        // Rightmost column covered. A one-box element gives the start column itself, so it must
        // lie inside the matrix.
        assert (matrix.isValidColumn
                (column + this.getWidth() - 1)) :
                    "invalid column: " + (column + this.getWidth() - 1);
        // All layout is delegated to drawAt. This method only fixes the direction.
        drawAt(matrix, line, column, Direction.LEFT2RIGHT);
    }
    
    /**
     * Draws this element into the syntax diagram matrix
     * from right to left.
     * <p>
     * Line and column give the drawing position within the
     * destination matrix that will contain the element.
     */
    public final void drawRightToLeft(TikzMatrix matrix,
                                      int line, int column) {
        assert (matrix != null) : "missing SyntaxDiagramMatrix object";
        assert (matrix.isValidLine(line)) : "invalid line: " + line;
        assert (matrix.isValidColumn(column)) : "invalid column: " + column;
        assert (matrix.isValidLine(line - this.getOffset() +
                                   this.getHeight() - 1)) :
            "invalid line: " + (line - this.getOffset() +
                                this.getHeight() - 1);
        assert (matrix.isValidColumn
                (column + this.getWidth() - 1)) :
                    "invalid column: " + (column + this.getWidth() - 1);
        drawAt(matrix, line, column, Direction.RIGHT2LEFT);
    }
    
    /**
     * This draws this element into the syntax diagram matrix.
     * 
     * @param matrix destination matrix that will contain the element
     * @param line line of the matrix to draw at
     * @param column column of the matrix to draw at
     * @param direction drawing direction
     */
    public abstract void drawAt(TikzMatrix matrix,
                                int line, int column, Direction direction);
}
