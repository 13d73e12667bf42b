/*
 * Wraps one inner diagram in a loop drawn from the exit column back to the entry column through an
 * extra row, above with UP and below otherwise. drawAt first joins into the inner diagram on the
 * baseline, then draws it one column in, then joins out to the exit column, and finally adds the
 * loop link; the extra height and the two extra columns make room for this.
 */
package unnamed;

public final class LoopNode extends WrapperNode {
	private UpDownAxis direction;

	public LoopNode(Diagram inner, UpDownAxis direction) {
		super(inner);
		this.direction = direction;
	}

	@Override
	public final int getHeight() {
		return inner.getHeight() + 1;
	}

	@Override
	public final int getOffset() {
		// UP puts the extra row on top, so the baseline is one row lower than the inner diagram's.
		return inner.getOffset() + ((direction == UpDownAxis.UP) ? 1 : 0);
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

		// The entry segment carries an arrow tip only when the inner diagram reports hasLine.
		if (inner.hasLine())
			matrix.addHorizontalPointJoin(startRow, startColumn, endColumn);
		else
			matrix.addHorizontalJoin(startRow, startColumn, endColumn);

		// draw inner
		int innerRow = row + ((direction == UpDownAxis.UP) ? 1 : 0);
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
		int joinFrom = nodeEndColumn;
		int joinTo;
		if (flow == Direction.LEFT2RIGHT)
			joinTo = column;
		else
			joinTo = column + getWidth() - 1;

		// Example: inner height 2, offset 0, row 1: UP starts at row 2 and -1 reaches row 1, the
		// top row; otherwise the start is row 1 and 2 - 0 = 2 reaches row 3, just below the inner
		// diagram.
		matrix.addRelativeJoin(nodeRow, joinFrom, joinTo, (direction == UpDownAxis.UP) ? (-inner.getOffset() - 1) : ((inner.getHeight() - inner.getOffset())));
	}

}
