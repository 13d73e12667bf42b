package unnamed;

// CLASS SPACER

/**
 * This represents invisible free space.
 */
public final class Spacer extends Diagram {
    /********************************************/
    /*** implement methods of abstract base class
    /********************************************/
    /**
     * Read-only access to the vertical size of this element.
     */
    @Override
    public final int getHeight() { return 1; }
    
    /**
     * Read-only access to the horizontal size of this element.
     */
    @Override
    public final int getWidth() { return 1; }
    
    /**
     * Read-only access to the syntax diagram line vertical offset.
     */
    @Override
    public final int getOffset() { return 0; }
    
    /**
     * Read-only access to the property indicating whether
     * the center of this element belongs to the diagram line drawn.
     */
    @Override
    public final boolean hasLine() { return false; }
    
    /**
     * Free space draws nothing into the syntax diagram matrix.
     * 
     * @param matrix destination matrix
     * @param line line of the matrix
     * @param column column of the matrix
     * @param direction drawing direction
     */
    @Override
    public final void drawAt(TikzMatrix matrix, int line, int column, Direction direction) {
    }
}
