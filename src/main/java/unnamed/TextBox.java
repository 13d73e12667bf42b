package unnamed;

// CLASS TEXTBOX

/**
 * This is the base class for all syntax diagram elements
 * which are drawn as one box with text captions.
 */
public class TextBox extends SimpleBox {
    // DATA MEMBERS
    private String text;
    
    // CONSTRUCTOR API
    /**
     * This creates a new text box object.
     * 
     * @param text syntax diagram element text: a non-empty caption string
     */
    public TextBox(String text) {
        // Only checked when assertions are enabled. The caption must not be empty, since it is the
        // only content of the box.
        assert(text != null && text.length() > 0);
        this.text = text;
    }
    
    // OPERATION API
    /**
     * This draws this element into the syntax diagram matrix.
     * 
     * @param matrix destination matrix that will contain the element
     * @param line line of the matrix to draw at
     * @param column column of the matrix to draw at
     * @param direction drawing direction
     */
    @Override
    public final void drawAt(TikzMatrix matrix, int line, int column, Direction direction) {
        // The direction is ignored, because a one-box element looks the same drawn either way.
        matrix.addTerminal(line, column, this.text);
    }
}
