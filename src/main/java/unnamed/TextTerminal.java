package unnamed;

public class TextTerminal extends SimpleBox {
    public TextTerminal(final String text) {
        // These are assertions only. With them disabled, a null or empty text is stored as is.
        assert text != null && text.length() > 0;

        this.text = text;
        this.style = null;
    }

    public TextTerminal(final String text, final String style) {
        assert text != null && text.length() > 0;
        assert style != null && style.length() > 0;

        this.text = text;
        this.style = style;
    }

    @Override
    public final void drawAt(
            final TikzMatrix tm,
            final int line,
            final int column,
            final Direction direction) {
        // The style goes in the argument that JunctionNode fills with a TikZ style string. A null
        // style selects a plain custom node.
        if (this.style != null) {
            tm.addStyledNode(line, column, this.text, this.style);
        } else {
            tm.addCustomNode(line, column, this.text);
        }
    }

    private String text;
    private String style;
}
