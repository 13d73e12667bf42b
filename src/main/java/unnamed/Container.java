package unnamed;

/**
 * This is the base class for all container elements.
 * <p>
 * Elements of this type contain at least one child element.
 */
public abstract class Container extends Diagram {
    // DATA MEMBERS
    /**
     * Vector of child elements.
     */
    protected final Diagram[] children;
    
    // CONSTRUCTOR
    public Container(Diagram[] children) {
        // A container needs at least one child and no null entries. This is checked only with
        // assertions enabled.
        assert(children != null && children.length > 0);
        for (int k = 0; k < children.length; k++) assert (children[k] != null);
        
        // The array is copied; the child objects themselves are shared with the caller.
        this.children = new Diagram[children.length];
        System.arraycopy(children, 0, this.children, 0, children.length);
    }
}
