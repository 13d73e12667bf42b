package unnamed;

// CLASS OPTIONS

/**
 * Grid position plus either a terminal flag and a text,
 * the point flag, or a text and a style.
 */
public final class Options {
    // DATA MEMBERS (with read access)
    final int line;
    final int column;
    final boolean terminal;
    final boolean point;
    final boolean custom;
    final String text;
    final String style;
    
    // CONSTRUCTOR API
    Options(int line, int column, boolean terminal, String text) {
        this.line = line;
        this.column = column;
        this.terminal = terminal;
        this.point = false;
        this.custom = false;
        this.text = text;
        this.style = null;
    }
    
    /**
     * Point variant: neither terminal nor custom, and text and style are null.
     */
    Options(int line, int column) {
        this.line = line;
        this.column = column;
	this.terminal = false;
        this.point = true;
        this.custom = false;
        this.text = null;
        this.style = null;
    }
    
    /**
     * Custom variant: the terminal flag is off and custom is set.
     */
    Options(int line, int column, String text, String style) {
        this.line = line;
        this.column = column;
	this.terminal = false;
        this.point = false;
        this.custom = true;
        this.text = text;
        this.style = style;
    }
}
