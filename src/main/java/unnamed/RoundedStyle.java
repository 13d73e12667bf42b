/*
 * Supplies the rounded look for the TikZ output: the terminal and nonterminal node styles, the
 * skip loop path and shared styles as raw option text, and the matrix spacing in millimetres.
 */
package unnamed;

public final class RoundedStyle extends Style {
	public RoundedStyle() {
		super();
		// Node edge length in millimetres, written into the minimum size option of both node
		// styles.
		size = 5.0;
	}

	@Override
	public final double getColumnSep() {
		// TikzMatrix multiplies this by its scale when writing the matrix column sep.
		return 4.0;
	}

	@Override
	public final double getRowSep() {
		// Being positive, this makes TikzMatrix write a row sep option.
		return 2.0;
	}

	@Override
	public final String getNodeStyle() {
		// Without the minimum size, a leading "%" turns the minimum-size line into a LaTeX comment.
		// Example: size 5.0 writes "minimum size=5.0mm".
		return "         rounded rectangle,\n" + "         " + (useMinimumSize ? "" : "%") + "minimum size=" + size + "mm" + ",\n"
				+
				"         very thick,draw=black!50,\n" +
				"         top color=white,bottom color=black!20,\n" +
				"         font=\\ttfamily\\tiny,\n" +
				"         %text height=1.5ex,\n" +
				"         %text depth=.25ex\n";
	}

	@Override
	public final String getNonterminalStyle() {
		return "         rectangle,\n" + "         " + (useMinimumSize ? "" : "%") + "minimum size=" + size + "mm" + ",\n"
				+
				"         very thick,\n" +
				"         draw=blue!50!black!50,\n" +
				"         top color=white,\n" +
				"         bottom color=blue!50!black!20,\n" +
				"         font=\\itshape\\tiny,\n" +
				"         %text height=1.5ex,\n" +
				"         %text depth=.25ex\n";
	}

	@Override
	public final String getSkipStyle() {
		// #1 is the style argument: the path moves vertically by that amount, then goes
		// horizontally and vertically to the target.
		return "         to path={-- ++(0,#1) -| (\\tikztotarget)}\n";
	}

	@Override
	public final String getCommonStyle() {
		return "      point/.style={coordinate},>=stealth',thick,draw=black!50,\n" +
				"      tip/.style={->,shorten >=0.007pt},every join/.style={rounded corners},\n" +
				"      hv path/.style={to path={-| (\\tikztotarget)}},\n" +
				"      vh path/.style={to path={|- (\\tikztotarget)}},\n" +
				"      %text height=1.5ex,text depth=.25ex\n";
	}

}
