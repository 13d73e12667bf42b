/*
 * Stacks child diagrams one below another and puts the stack's diagram line at the first child's
 * line, the middle child's line or the last child's line, depending on the alignment. The
 * constructor computes the height, width and line offset once. drawAt then walks the children in
 * the same order and repeats the extra row used for an even-count center alignment, so the drawn
 * positions match those sizes. Each child is joined from the stack's line on the entry side and
 * back to it on the exit side.
 */
package unnamed;

// CLASS ALIGNEDSTACK

public final class AlignedStack extends Container {
    // DATA MEMBERS
    private int height;
    private int width;
    private int offset;
    private Alignment alignment;
    
    // CONSTRUCTOR
    public AlignedStack(Diagram[] children, final Alignment alignment) {
        super(children);
        this.alignment = alignment;
        // These locals shadow the fields and are copied into them at the end. The alignment must
        // not be null, because a switch on a null enum throws NullPointerException.
        int height = 0;
        int offset = 0;
        int width = 0;
        for (int k = 0; k < children.length; k++) {
            switch (alignment) {
                case TOP:
                    if (k == 0)
                        offset = height + children[k].getOffset();
                    break;
                
                case CENTER:
                    // For an even count the middle child moves down one row, and the line sits on
                    // the gap row. For example, two children of height 1 and offset 0 give offset
                    // 1 and height 3: child 0 on row 0, row 1 empty, child 1 on row 2.
                    if (k == children.length / 2) {
                        offset = height + children[k].getOffset();
                        if (children.length % 2 == 0)
                            height++;
                    }
                    break;
                
                case BOTTOM:
                    if (k == children.length - 1)
                        offset = height + children[k].getOffset();
                    break;
            }
            if (width < children[k].getWidth())
                width = children[k].getWidth();
            height += children[k].getHeight();
        }
        this.height = height;
        // One extra column on each side holds the vertical joins between the stack's line and each
        // child's line.
        this.width = width + 2;
        this.offset = offset;
    }
    
    /**
     * Read-only access to the vertical size of this element.
     */
    @Override
    public final int getHeight() { return height; }
    
    /**
     * Read-only access to the horizontal size of this element.
     */
    @Override
    public final int getWidth() { return width; }
    
    /**
     * Read-only access to the syntax diagram line vertical offset.
     */
    @Override
    public final int getOffset() { return offset; }
    
    /**
     * Read-only access to the property indicating whether
     * the center of this element belongs to the diagram line drawn.
     */
    @Override
    public final boolean hasLine() { return false; }
    
    /**
     * Draws the stacked children together with the joins
     * connecting them to the diagram line.
     */
    @Override
    public final void drawAt(TikzMatrix matrix, int line, int column,
                             Direction direction) {
        // Must reproduce the constructor's row layout, including the even-center gap, or the joins
        // miss the children.
        int currentLine = line;
        for (int k = 0; k < children.length; k++) {
            if (alignment == Alignment.CENTER && children.length % 2 == 0 &&
                k == children.length / 2) currentLine++;
            final int childLine = currentLine + children[k].getOffset();
            // The entry column is the left edge for left-to-right drawing and the right edge
            // otherwise; the child is drawn in the column next to it.
            final int startColumn = column + (direction == Direction.LEFT2RIGHT ?
                                              0 : width - 1);
            final int nextColumn = (direction == Direction.LEFT2RIGHT ?
                                    startColumn + 1 : startColumn - 1);
            if (children[k].hasLine()) {
                // A child on the line gets a point join; any other child gets a plain
                // vertical-then-horizontal join.
                matrix.addVhPointJoin(line + offset, startColumn,
                    currentLine + children[k].getOffset(), nextColumn);
            } else {
                matrix.addVhJoin(line + offset, startColumn,
                    currentLine + children[k].getOffset(), nextColumn);
            }
            // Right-to-left children end just before the entry column, so a narrower child leaves
            // empty space on the exit side, which the exit join covers.
            final int childColumn = (direction == Direction.LEFT2RIGHT ?
                                     nextColumn : startColumn - children[k].getWidth());
            children[k].drawAt(matrix, currentLine, childColumn, direction);
            final int childEnd = (direction == Direction.LEFT2RIGHT ?
                childColumn + children[k].getWidth() - 1 : childColumn);
            // The exit join runs from the child's outer column to the opposite edge, back onto the
            // stack's line.
            final int endOffset = (direction == Direction.LEFT2RIGHT ? width - 1 : 0);
            matrix.addHvJoin(childLine, childEnd, line + offset, column + endOffset);
            currentLine += children[k].getHeight();
        }
    }
}
