package unnamed;

/**
 * Draws inner as a loop beside a straight line. The loop runs against the main direction.
 */
public final class LoopBackWrapper extends WrapperNode {
    private LoopSide direction;

    public LoopBackWrapper(
            final Diagram inner,
            final LoopSide direction) {
        super(inner);
        this.direction = direction;
    }

    @Override
    public final int getHeight() {
        // The extra row holds the straight line.
        return this.inner.getHeight() + 1;
    }

    @Override
    public final int getOffset() {
        // UP puts the line in the last row and DOWN in the first. With inner height 3, the
        // offsets are 3 and 0, and inner starts at line +0 or +1.
        if (this.direction == LoopSide.UP) {
            return this.getHeight() - 1;
        }
        return 0;
    }

    @Override
    public final boolean hasLine() {
        return false;
    }

    @Override
    public final void drawAt(
            final TikzMatrix tm,
            final int line,
            final int column,
            final Direction flow) {
        final int connectionLine = line + this.getOffset();

        int connectionStartColumn;
        int connectionEndColumn;

        if (flow == Direction.LEFT2RIGHT) {
            connectionStartColumn = column;
            connectionEndColumn = column + this.getWidth() - 1;
        } else {
            connectionStartColumn = column + this.getWidth() - 1;
            connectionEndColumn = column;
        }

        tm.addHorizontalJoin(connectionLine, connectionStartColumn, connectionEndColumn);

        final int innerDrawLine = line + (this.direction == LoopSide.UP ? 0 : 1);
        final int innerDrawColumn = column + 1;

        // the loop runs against the main direction
        if (flow == Direction.LEFT2RIGHT) {
            this.inner.drawRightToLeft(tm, innerDrawLine, innerDrawColumn);
        } else {
            this.inner.drawLeftToRight(tm, innerDrawLine, innerDrawColumn);
        }

        final int targetConnectionLine = innerDrawLine + this.inner.getOffset();
        // Both turns sit one column inside the ends of the straight line. The loop enters inner
        // near connectionEndColumn and returns near connectionStartColumn.
        final int targetConnectionColumn = connectionEndColumn + (flow == Direction.LEFT2RIGHT ? -1 : 1);

        if (this.inner.hasLine()) {
            tm.addVhPointJoin(connectionLine, connectionEndColumn, targetConnectionLine, targetConnectionColumn);
        } else {
            tm.addVhJoin(connectionLine, connectionEndColumn, targetConnectionLine, targetConnectionColumn);
        }

        tm.addHvPointJoin(
                targetConnectionLine,
                connectionStartColumn + (flow == Direction.LEFT2RIGHT ? 1 : -1),
                connectionLine,
                connectionStartColumn);
    }
}
