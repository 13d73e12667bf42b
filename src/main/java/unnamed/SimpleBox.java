package unnamed;

/**
 * This is the base class for all syntax diagram elements
 * with a vertical size of one box and a horizontal size
 * of one box.
 */
public abstract class SimpleBox extends Diagram {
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
    public final boolean hasLine() { return true; }
}
