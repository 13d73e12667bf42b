package unnamed;

/**
 * Adds one row before and one after inner to carry a join. Each end is marked by a label or a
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

    // These are assertions only. One label may be null, and that end then falls back to the circle
    // controlled by drawStart or drawEnd.
    assert (label != null && label.length() > 0) || (secondLabel != null && secondLabel.length() > 0);

    this.label = label;
    this.secondLabel = secondLabel;
    this.drawStart = true;
    this.drawEnd = true;
  }

  @Override
  public final int getHeight() {
    // A junction adds rows only, so height and offset stay those of inner.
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

  /**
   * Takes effect only while label is null.
   */
  public final void setDrawStart(final boolean value) {
    this.drawStart = value;
  }

  /**
   * Takes effect only while secondLabel is null.
   */
  public final void setDrawEnd(final boolean value) {
    this.drawEnd = value;
  }

  @Override
  public final void drawAt(
          final TikzMatrix tm,
          final int startColumn,
          final int startRow,
          final Direction direction) {
    int connectionColumn1 = startColumn + this.inner.getOffset();
    int connectionRow1Start, connectionRow1End;

    if (direction == Direction.LEFT2RIGHT) {
      connectionRow1Start = startRow;
      connectionRow1End = startRow + 1;
    } else {
      // Right-to-left mirrors the entry, going from the last row back to the one before it.
      connectionRow1Start = startRow + this.getWidth() - 1;
      connectionRow1End = startRow + this.getWidth() - 1 - 1;
    }

    if (this.inner.hasLine()) {
      tm.addHorizontalPointJoin(connectionColumn1, connectionRow1Start, connectionRow1End);
    } else {
      tm.addHorizontalJoin(connectionColumn1, connectionRow1Start, connectionRow1End);
    }

    // A non-null label, even an empty one, replaces the circle and ignores drawStart.
    if (this.label != null) {
      tm.addCustomNode(connectionColumn1, connectionRow1Start, this.label);
    } else if (this.drawStart) {
      tm.addStyledNode(connectionColumn1, connectionRow1Start, "", "circle, draw, inner sep=0pt, minimum size=0.75ex");
    }

    final int innerDrawColumn = startColumn;
    final int innerDrawRow = startRow + 1;

    if (direction == Direction.LEFT2RIGHT) {
      this.inner.drawLeftToRight(tm, innerDrawColumn, innerDrawRow);
    } else {
      this.inner.drawRightToLeft(tm, innerDrawColumn, innerDrawRow);
    }

    int connectionColumn2 = startColumn + this.inner.getOffset();
    int connectionRow2Start, connectionRow2End;

    if (direction == Direction.LEFT2RIGHT) {
      connectionRow2Start = startRow + this.getWidth() - 1 - 1;
      connectionRow2End = startRow + this.getWidth() - 1;
    } else {
      connectionRow2Start = startRow + 1;
      connectionRow2End = startRow;
    }

    // The exit join is always a point join, whatever inner.hasLine() returns.
    tm.addHorizontalPointJoin(connectionColumn2, connectionRow2Start, connectionRow2End);

    if (this.secondLabel != null) {
      tm.addCustomNode(connectionColumn2, connectionRow2End, this.secondLabel);
    } else if (this.drawEnd) {
      tm.addStyledNode(connectionColumn2, connectionRow2End, "", "circle, draw, inner sep=0pt, minimum size=0.75ex");
    }
  }

  private String label;
  private String secondLabel;
  private boolean drawStart;
  private boolean drawEnd;
}
