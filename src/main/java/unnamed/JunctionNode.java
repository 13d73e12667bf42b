/*
 * Wraps one diagram with an entry join before it and an exit join after it, both on the row of
 * inner's axis. Each end is marked with a label, a small circle or nothing. drawAt places the
 * entry join and its mark, has inner draw itself one column to the right in the same direction,
 * then places the exit join and its mark. The two setters must be called before drawAt to change
 * whether the circles appear.
 */
package unnamed;

/**
 * Adds one column before and one after inner to carry a join. Each end is marked by a label or a
 * small circle.
 */
public class JunctionNode extends WrapperNode {
  public JunctionNode(final Diagram inner) {
    super(inner);

    this.label = null;
    this.secondLabel = null;
    this.drawStart = true;
    this.drawEnd = true;
  }

  public JunctionNode(final Diagram inner, final String label, final String secondLabel) {
    super(inner);

    // At least one of the two labels must be non-empty. The other may be null, and that end then
    // falls back to a circle.
    assert (label != null && label.length() > 0) || (secondLabel != null && secondLabel.length() > 0);

    this.label = label;
    this.secondLabel = secondLabel;
    this.drawStart = true;
    this.drawEnd = true;
  }

  @Override
  public final int getHeight() {
    // A junction adds columns only, so height and offset stay those of inner.
    return this.inner.getHeight();
  }

  @Override
  public final int getOffset() {
    return this.inner.getOffset();
  }

  /**
   * Graphical node which does not have a horizontal line on the left-right axis
   */
  @Override
  public final boolean hasLine() {
    return false;
  }

  public final void setDrawStart(final boolean value) {
    this.drawStart = value;
  }

  public final void setDrawEnd(final boolean value) {
    this.drawEnd = value;
  }

  @Override
  public final void drawAt(
          final TikzMatrix tm,
          final int line,
          final int column,
          final Direction direction) {
    // Row of inner's axis, so both joins line up with inner's own connection.
    int connectionLine1 = line + this.inner.getOffset();
    int connectionColumn1Start, connectionColumn1End;

    if (direction == Direction.LEFT2RIGHT) {
      connectionColumn1Start = column;
      connectionColumn1End = column + 1;
    } else {
      // Right-to-left mirrors the entry, going from the last column back to the one before it.
      connectionColumn1Start = column + this.getWidth() - 1;
      // With column 5 and width 4, the entry runs from column 8 to column 7.
      connectionColumn1End = column + this.getWidth() - 1 - 1;
    }

    // A point join is used when inner has its own axis line, and a plain join otherwise. The exit
    // always uses a point join.
    if (this.inner.hasLine()) {
      tm.addHorizontalPointJoin(connectionLine1, connectionColumn1Start, connectionColumn1End);
    } else {
      tm.addHorizontalJoin(connectionLine1, connectionColumn1Start, connectionColumn1End);
    }

    // A label takes precedence, and drawStart only decides whether a circle appears when there is
    // no label.
    if (this.label != null) {
      tm.addCustomNode(connectionLine1, connectionColumn1Start, this.label);
    } else if (this.drawStart) {
      tm.addStyledNode(connectionLine1, connectionColumn1Start, "", "circle, draw, inner sep=0pt, minimum size=0.75ex");
    }

    final int innerDrawLine = line;
    // Inner always starts one column in, for either direction, because the first and last columns
    // belong to the joins.
    final int innerDrawColumn = column + 1;

    if (direction == Direction.LEFT2RIGHT) {
      this.inner.drawLeftToRight(tm, innerDrawLine, innerDrawColumn);
    } else {
      this.inner.drawRightToLeft(tm, innerDrawLine, innerDrawColumn);
    }

    int connectionLine2 = line + this.inner.getOffset();
    int connectionColumn2Start, connectionColumn2End;

    if (direction == Direction.LEFT2RIGHT) {
      // With column 5 and width 4, the exit runs from column 7 to column 8 and its mark sits on 8.
      connectionColumn2Start = column + this.getWidth() - 1 - 1;
      connectionColumn2End = column + this.getWidth() - 1;
    } else {
      connectionColumn2Start = column + 1;
      connectionColumn2End = column;
    }

    tm.addHorizontalPointJoin(connectionLine2, connectionColumn2Start, connectionColumn2End);

    if (this.secondLabel != null) {
      tm.addCustomNode(connectionLine2, connectionColumn2End, this.secondLabel);
    } else if (this.drawEnd) {
      tm.addStyledNode(connectionLine2, connectionColumn2End, "", "circle, draw, inner sep=0pt, minimum size=0.75ex");
    }
  }

  private String label;
  private String secondLabel;
  private boolean drawStart;
  private boolean drawEnd;
}
