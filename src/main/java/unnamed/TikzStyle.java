package unnamed;

/**
 * A TikZ style for drawing syntax diagrams.
 */
public final class TikzStyle extends Style {
    public TikzStyle() {
        super();
        // The minimum node size in millimetres, written into both node style strings.
        size = 6;
    }
    
    /********************************************/
    /*** implement methods of abstract base class
    /********************************************/
    /**
     * Defines the column separation distance.
     */
    @Override
    public final double getColumnSep() { return 6.0; }
    
    /**
     * Defines the row separation distance.
     */
    @Override
    public final double getRowSep() { return 4.0; }
    
    /**
     * Returns the style of the rounded terminal nodes.
     */
    @Override
    public final String getNodeStyle() {
	// Without the minimum size, its entry is prefixed with %. That turns it into a TeX comment,
	// so nodes size to their text.
	return(
            "         rounded rectangle,\n" +
            "         " + (useMinimumSize ? "" : "%") +
            "minimum size=" + size + "mm" + ",\n" +
            "         very thick,draw=black!50,\n" +
            "         top color=white,bottom color=black!20,\n" +
            "         font=\\ttfamily,\n" +
            "         %text height=1.5ex,\n" +
            "         %text depth=.25ex\n"
        );
    }
    
    /**
     * Returns the style of the rectangular nonterminal nodes.
     */
    @Override
    public final String getNonterminalStyle() {
	// Same layout as the terminal style, so the useMinimumSize switch works the same way for both.
	return(
            "         rectangle,\n" +
            "         " + (useMinimumSize ? "" : "%") +
            "minimum size=" + size + "mm" + ",\n" +
            "         very thick,\n" +
            "         draw=red!50!black!50,\n" +
            "         top color=white,\n" +
            "         bottom color=red!50!black!20,\n" +
            "         font=\\itshape,\n" +
            "         %text height=1.5ex,\n" +
            "         %text depth=.25ex\n"
        );
    }
    
    /**
     * Returns the style of skip paths.
     */
    @Override
    public final String getSkipStyle() {
	// #1 is the style argument. The path moves vertically by #1 first, then goes horizontal and
	// then vertical to the target.
	return(
            "         to path={-- ++(0,#1) -| (\\tikztotarget)}\n"
        );
    }
    
    /**
     * Returns the styles common to the whole picture.
     */
    @Override
    public final String getCommonStyle() {
	// -| goes horizontal then vertical, and |- the reverse. Backslashes are doubled so TeX
	// receives a single one.
	return(
            "      point/.style={coordinate},>=stealth',thick,draw=black!50,\n" +
            "      tip/.style={->,shorten >=0.007pt},every join/.style={rounded corners},\n" +
            "      hv path/.style={to path={-| (\\tikztotarget)}},\n" +
            "      vh path/.style={to path={|- (\\tikztotarget)}},\n" +
            "      %text height=1.5ex,text depth=.25ex\n"
        );
    }
}
