package unnamed;

/**
 * Draws inner as a loop beside a straight line. The loop runs against the main direction.
 */
public final class LoopBackWrapper extends WrapperNode {
    private Direction2 direction;

    public LoopBackWrapper(
            final Diagram inner,
            final Direction2 direction) {
        super(inner);
        this.direction = direction;
    }

    @Override
    public final int getHeight() {
        // The extra column holds the straight line.
        return this.inner.getHeight() + 1;
    }

    @Override
    public final int getOffset() {
        // UP puts the line in the last column and DOWN in the first. With inner height 3, the
        // offsets are 3 and 0, and inner starts at column +0 or +1.
        if (this.direction == Direction2.UP) {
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
            final int startColumn,
            final int startRow,
            final Direction direction) {
        final int connectionColumn = startColumn + this.getOffset();

        int connectionStartRow;
        int connectionEndRow;

        if (direction == Direction.LEFT2RIGHT) {
            connectionStartRow = startRow;
            connectionEndRow = startRow + this.getWidth() - 1;
        } else {
            connectionStartRow = startRow + this.getWidth() - 1;
            connectionEndRow = startRow;
        }

        tm.addHorizontalJoin(connectionColumn, connectionStartRow, connectionEndRow);

        final int innerDrawColumn = startColumn + (this.direction == Direction2.UP ? 0 : 1);
        final int innerDrawRow = startRow + 1;

        // the loop runs against the main direction
        if (direction == Direction.LEFT2RIGHT) {
            this.inner.drawRightToLeft(tm, innerDrawColumn, innerDrawRow);
        } else {
            this.inner.drawLeftToRight(tm, innerDrawColumn, innerDrawRow);
        }

        final int targetConnectionColumn = innerDrawColumn + this.inner.getOffset();
        // Both turns sit one row inside the ends of the straight line. The loop enters inner near
        // connectionEndRow and returns near connectionStartRow.
        final int targetConnectionRow = connectionEndRow + (direction == Direction.LEFT2RIGHT ? -1 : 1);

        if (this.inner.hasLine()) {
            tm.addVhPointJoin(connectionColumn, connectionEndRow, targetConnectionColumn, targetConnectionRow);
        } else {
            tm.addVhJoin(connectionColumn, connectionEndRow, targetConnectionColumn, targetConnectionRow);
        }

        tm.addHvPointJoin(
                targetConnectionColumn,
                connectionStartRow + (direction == Direction.LEFT2RIGHT ? 1 : -1),
                connectionColumn,
                connectionStartRow);
    }
}
