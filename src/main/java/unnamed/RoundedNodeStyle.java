/*
 * Supplies TikZ option text for a rounded-rectangle terminal node, a rectangular nonterminal, a
 * skip path and shared path styles, along with fixed column and row separations. The size field
 * and the useMinimumSize flag, both taken from Style, feed the minimum size lines of the two node
 * styles.
 */
package unnamed;

public final class RoundedNodeStyle
        extends Style {
    public RoundedNodeStyle() {
        super();
        // This value is printed through string concatenation, so the TikZ option reads minimum
        // size=5.0mm.
        this.size = 5.0;
    }

    @Override
    public final double getColumnSep() {
        // Fixed spacing that does not depend on size.
        return 5.0;
    }

    @Override
    public final double getRowSep() {
        return 3.0;
    }

    @Override
    public final String getNodeStyle() {
        // When useMinimumSize is false, the minimum size line starts with '%', so TeX treats it as
        // a comment and TikZ ignores it. Doubled backslashes emit a single one, as in \ttfamily.
        return
                "         rounded rectangle,\n" +
                        "         " + (this.useMinimumSize ? "" : "%") + "minimum size=" + this.size + "mm" + ",\n" +
                        "         very thick,draw=black!50,\n" +
                        "         top color=white,bottom color=black!20,\n" +
                        "         font=\\ttfamily\\scriptsize,\n" +
                        "         %text height=1.5ex,\n" +
                        "         %text depth=.25ex\n";
    }

    @Override
    public final String getNonterminalStyle() {
        return
                "         rectangle,\n" +
                        "         " + (this.useMinimumSize ? "" : "%") + "minimum size=" + this.size + "mm" + ",\n" +
                        "         very thick,\n" +
                        "         draw=blue!50!black!50,\n" +
                        "         top color=white,\n" +
                        "         bottom color=blue!50!black!20,\n" +
                        "         font=\\itshape\\scriptsize,\n" +
                        "         %text height=1.5ex,\n" +
                        "         %text depth=.25ex\n";
    }

    @Override
    public final String getSkipStyle() {
        // The #1 argument gives the vertical offset, which is taken first. The path then runs
        // horizontally and turns vertically into the target.
        return "         to path={-- ++(0,#1) -| (\\tikztotarget)}\n";
    }

    @Override
    public final String getCommonStyle() {
        // Defines the hv path and vh path to-path styles, which bend horizontal-then-vertical and
        // vertical-then-horizontal. Every join gets rounded corners, and point nodes are bare
        // coordinates.
        return
                "      point/.style={coordinate},>=stealth',thick,draw=black!50,\n" +
                        "      tip/.style={->,shorten >=0.007pt},every join/.style={rounded corners},\n" +
                        "      hv path/.style={to path={-| (\\tikztotarget)}},\n" +
                        "      vh path/.style={to path={|- (\\tikztotarget)}},\n" +
                        "      %text height=1.5ex,text depth=.25ex\n";
    }
}
