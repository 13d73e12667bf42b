/*
 * Lays the children out side by side, shifting each vertically so that all baselines fall on one
 * row, and joins each neighbouring pair on that row. The constructor computes the shifts, height,
 * width and baseline once; drawAt walks the children in flow order, from either edge.
 */
package unnamed;

public class SequenceNode extends Container {
	private int[] offsets; // vertical offsets of children
	private int span; // number of lines
	private int width; // number of columns
	private int baseline;

	public SequenceNode(Diagram[] children) {
		super(children);

		offsets = new int[children.length];

		// Each offset is a child's top row relative to the first child's, chosen to line up
		// baselines: child 0 with baseline 0 and child 1 with baseline 2 give 0 and -2.
		int minOffset = 0, offset = 0, totalWidth = 0;
		for (int k = 0; k < children.length; k++) {
			if (k > 0)
				offset += children[k - 1].getOffset() - children[k].getOffset();
			if (minOffset > offset)
				minOffset = offset;
			offsets[k] = offset;
			totalWidth += children[k].getWidth();
		}

		int maxHeight = 0;
		for (int k = 0; k < children.length; k++) {
			// Subtracting the smallest offset makes every top non-negative; the example becomes 2
			// and 0, and the baseline is 2 + 0 = 2.
			offsets[k] -= minOffset;
			if (maxHeight < offsets[k] + children[k].getHeight())
				maxHeight = offsets[k] + children[k].getHeight();
		}

		span = maxHeight;
		width = totalWidth;
		baseline = offsets[0] + children[0].getOffset();

		assert baseline == offsets[children.length - 1] + children[children.length - 1].getOffset();
	}

	@Override
	public final int getHeight() {
		return span;
	}

	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final int getOffset() {
		return baseline;
	}

	@Override
	public final boolean hasLine() {
		return children[0].hasLine();
	}

	@Override
	public final void drawAt(TikzMatrix matrix, int row, int column, Direction flow) {
		// Right to left starts at the right edge and moves pos before drawing; left to right moves
		// it after, so pos is then the next child's first column.
		int pos = column + ((flow == Direction.LEFT2RIGHT) ? 0 : width);
		for (int k = 0; k < children.length; k++) {
			int childRow = row + offsets[k];
			if (flow == Direction.RIGHT2LEFT)
				pos -= children[k].getWidth();

			children[k].drawAt(matrix, childRow, pos, flow);

			if (flow == Direction.LEFT2RIGHT)
				pos += children[k].getWidth();

			if (k < children.length - 1) {
				int joinRow = childRow + children[k].getOffset();
				// Joins child k to child k+1 across the two adjacent columns where they meet; right
				// to left, child k's first column is pos and child k+1's last is pos - 1.
				int joinFrom = (flow == Direction.LEFT2RIGHT) ? pos - 1 : pos;
				int joinTo = (flow == Direction.LEFT2RIGHT) ? pos : pos - 1;

				if (children[k + 1].hasLine())
					matrix.addHorizontalPointJoin(joinRow, joinFrom, joinTo);
				else
					matrix.addHorizontalJoin(joinRow, joinFrom, joinTo);
			}
		}
	}

}
