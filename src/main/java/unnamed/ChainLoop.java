/*
 * Wraps one inner diagram in a loop that runs from the entry column to the exit column through an
 * extra row, above with UP and below otherwise. drawAt draws, in order, a head join on the
 * baseline, the inner diagram one column in, a tail join out, and the loop link; WrapperNode adds
 * the two end columns.
 */
package unnamed;

public final class ChainLoop extends WrapperNode {
	private UpDown direction;

	public ChainLoop(Diagram inner, UpDown direction) {
		super(inner);
		this.direction = direction;
	}

	@Override
	public final int getHeight() {
		return inner.getHeight() + 1;
	}

	@Override
	public final int getOffset() {
		// With UP the extra row sits above the inner diagram, so the baseline moves down one row.
		return inner.getOffset() + ((direction == UpDown.UP) ? 1 : 0);
	}

	@Override
	public final boolean hasLine() {
		return false;
	}

	@Override
	public final void drawAt(TikzMatrix matrix, int row, int column, Direction flow) {
		// draw head
		int startRow = row + getOffset();
		int startColumn, endColumn;
		if (flow == Direction.LEFT2RIGHT) {
			startColumn = column;
			endColumn = column + 1;
		} else {
			startColumn = column + getWidth() - 1;
			endColumn = column + getWidth() - 1 - 1;
		}

		// A point join is used when the inner diagram reports hasLine; the matrix gives that
		// segment an arrow tip.
		if (inner.hasLine())
			matrix.addHorizontalPointJoin(startRow, startColumn, endColumn);
		else
			matrix.addHorizontalJoin(startRow, startColumn, endColumn);

		// draw inner
		int innerRow = row + ((direction == UpDown.UP) ? 1 : 0);
		int innerColumn = column + 1;
		if (flow == Direction.LEFT2RIGHT)
			inner.drawLeftToRight(matrix, innerRow, innerColumn);
		else
			inner.drawRightToLeft(matrix, innerRow, innerColumn);

		// draw tail
		int nodeRow = row + getOffset();
		int nodeColumn = innerColumn;
		int nodeEndColumn;
		if (flow == Direction.LEFT2RIGHT) {
			nodeColumn = column + getWidth() - 1 - 1;
			nodeEndColumn = column + getWidth() - 1;
		} else {
			nodeEndColumn = column;
		}

		matrix.addHorizontalJoin(nodeRow, nodeColumn, nodeEndColumn);

		// draw loop
		int joinRow = row + getOffset();
		int joinFrom;
		if (flow == Direction.LEFT2RIGHT)
			joinFrom = column;
		else
			joinFrom = column + getWidth() - 1;

		// The delta lands on the extra row: with inner height 3, offset 1 and row 0, UP starts at
		// row 2 and gives -2 to reach row 0; otherwise it starts at row 1 and gives 3 - 1 = 2 to
		// reach row 3.
		matrix.addRelativeJoin(joinRow, joinFrom, nodeEndColumn, (direction == UpDown.UP) ? (-inner.getOffset() - 1) : ((inner.getHeight() - inner.getOffset())));
	}

}
