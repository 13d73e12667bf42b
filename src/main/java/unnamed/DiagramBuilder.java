/*
 * Collects settings for a syntax diagram made of a list of junction nodes, one below another, and
 * renders them into a TikzMatrix written to standard output or to a file. The setters only store
 * values. render applies them to a new matrix sized by computeHeight and computeWidth, draws each
 * element on its own block of rows with one blank row between neighbours, and can link neighbours
 * with joins. print and saveTo both go through render, so each call builds and writes a fresh
 * matrix from the current settings.
 */
package unnamed;

import java.io.File;

/**
 * This can be used to draw a syntax diagram on the console
 * or into a file.
 */
public class DiagramBuilder {
    /**
     * The array is a copy, but the nodes are shared with the caller, and render calls setDrawStart
     * and setDrawEnd on them.
     */
    private JunctionNode[] elements;
    private boolean latexDocument;
    private boolean framed;
    private boolean append;
    private String caption;
    private Style style = new RoundedNodeStyle();
    private double scale = 1.0;
    private TextElement ruleName = null;
    /**
     * One of 'n', 'c', 'l' or 'r', set only by the anchor setters and mapped to a matrix alignment
     * in render.
     */
    private char anchor = 'n';
    private boolean joinLines = false;
    
    /**
     * Returns false for a null or empty array or any null entry; the loop stops at the first null.
     */
    private static boolean allNonNull(JunctionNode[] elements) {
        boolean valid = elements != null && elements.length > 0;
        for (int k = 0; valid && k < elements.length; k++)
            valid = elements[k] != null;
        return valid;
    }
    
    // PRECONDITION: valid container object
    public DiagramBuilder(JunctionNode[] elements) {
        assert(allNonNull(elements));
        this.elements = new JunctionNode[elements.length];
        System.arraycopy(elements, 0, this.elements, 0, elements.length);
        
        latexDocument = true;
        framed = true;
        caption = null;
        append = false;
        joinLines = false;
    }

    private int computeHeight() {
        // Counts one separator row between each pair of neighbours. For example, heights 3 and 2
        // give 1 + 5 = 6 rows, and render puts the second element at row 4.
        int height = elements.length - 1;
        for (int k = 0; k < elements.length; k++)
            height += elements[k].getHeight();
        return height;
    }

    /**
     * Uses the widest element. For example, widths 5 and 8 with a rule name give 9 columns.
     */
    private int computeWidth() {
        int width = 0;
        for (int k = 0; k < elements.length; k++) {
            if (width < elements[k].getWidth())
                width = elements[k].getWidth();
        }
        // One extra leftmost column is reserved for the rule name.
        return width + (ruleName != null ? 1 : 0);
    }

    public final void setLatexDocument() {
        latexDocument = true;
    }

    public final void clearLatexDocument() {
        latexDocument = false;
    }

    public final void setFramed() {
        framed = true;
    }

    public final void clearFramed() {
        framed = false;
    }

    public final void setCaption(String caption) {
        assert(caption != null && caption.length() > 0);
        this.caption = caption;
    }

    public final void clearCaption() {
        this.caption = null;
    }

    /**
     * There is no way to clear this, so it stays on for every later print or saveTo.
     */
    public final void setAppend() {
        append = true;
    }

    public final Style getStyle() {
        return style;
    }
    
    public final void setStyle(Style style) {
        assert(style != null);
        this.style = style;
    }

    public final void setScale(double scale) {
        assert(scale > 0.0);
        this.scale = scale;
    }

    /**
     * Once set, the rule name cannot be cleared, and it widens the matrix by one column.
     */
    public final void setRuleName(TextElement ruleName) {
        assert(ruleName != null);
        this.ruleName = ruleName;
    }

    /**
     * Resets the alignment of the matrix.
     */
    public final void setAnchorNone() {
        this.anchor = 'n';
    }

    /**
     * Selects centered alignment.
     */
    public final void setAnchorCenter() {
        this.anchor = 'c';
    }

    /**
     * Selects left alignment.
     */
    public final void setAnchorLeft() {
        this.anchor = 'l';
    }

    /**
     * Selects right alignment.
     */
    public final void setAnchorRight() {
        this.anchor = 'r';
    }

    /**
     * Enables the joins drawn between consecutive elements.
     */
    public final void setJoinLines(boolean joinLines) {
        this.joinLines = joinLines;
    }

    public final void print() {
        render(null);
    }
    
    public final void saveTo(File path) {
        assert(path != null);
        // A path that does not exist passes; an existing directory or unwritable file fails when
        // assertions are enabled.
        assert(!(path.exists() && (path.isDirectory() || !path.canWrite())));
        render(path);
    }

    private void render(File path) {
        // allocate syntax diagram matrix
        final TikzMatrix matrix =
                new TikzMatrix(computeHeight(), computeWidth());

        // set defaults
        if (append) matrix.setAppend();
        if (caption != null) matrix.setCaption(caption);
        if (framed) matrix.enableFrame();
        else matrix.disableFrame();
        matrix.setStyle(style);
        matrix.setScale(scale);
        if (!latexDocument) {
            matrix.hidePreamble();
            matrix.hideEpilogue();
        }
        switch (anchor) {
            case 'c':
                matrix.centerAlignment();
                break;
            case 'l':
                matrix.leftAlignment();
                break;
            case 'n':
                matrix.resetAlignment();
                break;
            case 'r':
                matrix.rightAlignment();
                break;
        }
        
        // draw diagram
        final int ruleNameOffset = (ruleName != null ? 1 : 0);
        int currentLine = 0;
        for (int k = 0; k < elements.length; k++) {
            // With a single element, both start and end are drawn on it.
            elements[k].setDrawStart(k == 0);
            elements[k].setDrawEnd(k == elements.length - 1);
            elements[k].drawLeftToRight(matrix, currentLine, ruleNameOffset);
            
            // Runs from the element's line at its last column down to the blank row below it at
            // column ruleNameOffset + 1, then to the next element's line at column ruleNameOffset.
            // For example, with no rule name, height 3, offset 1 and width 6, it goes from (1,5)
            // to (3,1), then from (3,1) to row 4 plus the next offset.
            if (joinLines && k < elements.length - 1) {
                matrix.addVhJoin(currentLine + elements[k].getOffset(),
                    ruleNameOffset + elements[k].getWidth() - 1,
                    currentLine + elements[k].getHeight(), ruleNameOffset + 1);
                matrix.addHvPointJoin(currentLine + elements[k].getHeight(),
                    ruleNameOffset + 1,
                    currentLine + elements[k].getHeight() + 1 +
                        elements[k + 1].getOffset(), ruleNameOffset);
            }
            
            // The added 1 must match the separator rows counted in computeHeight.
            currentLine += elements[k].getHeight() + 1;
        }
        
        // The rule name sits on the first element's line. That element starts at row 0, so its
        // offset is the row.
        if (ruleName != null)
            ruleName.drawLeftToRight(matrix, elements[0].getOffset(), 0);
        
        // print it
        if (path == null) {
            matrix.writeToStdout();
        } else {
            matrix.writeToFile(path);
        }
    }
}
