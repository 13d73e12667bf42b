/*
 * A SimpleBox holding non-empty text that draws itself as a nonterminal entry of a TikzMatrix at
 * the given line and column.
 */
package unnamed;

public class TextElement extends SimpleBox {
    private String text;
    
    public TextElement(final String text) {
        assert text != null && text.length() > 0;
        this.text = text;
    }
    
    @Override
    public final void drawAt(final TikzMatrix tikzMatrix, final int line, final int column, final Direction direction) {
        tikzMatrix.addNonterminal(line, column, this.text);
    }
}
