package unnamed;

public class TextTerminal extends SimpleBox {
    public TextTerminal(final String text) {
        // These are assertions only. With them disabled, a null or empty text is stored as is.
        assert text != null && text.length() > 0;

        this.text = text;
        this.subtext = null;
    }

    public TextTerminal(final String text, final String subtext) {
        assert text != null && text.length() > 0;
        assert subtext != null && subtext.length() > 0;

        this.text = text;
        this.subtext = subtext;
    }

    @Override
    public final void drawAt(
            final TikzMatrix tm,
            final int line,
            final int column,
            final Direction direction) {
        // subtext goes in the argument that JunctionNode fills with a TikZ style string. A null
        // subtext selects a plain custom node.
        if (this.subtext != null) {
            tm.addStyledNode(line, column, this.text, this.subtext);
        } else {
            tm.addCustomNode(line, column, this.text);
        }
    }

    private String text;
    private String subtext;
}
