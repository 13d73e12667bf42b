/*
 * Draws grammar text held in memory through the generated lexer and the DiagramParser, has
 * diagramBody build the diagram, saves it to a file in the temporary directory and checks the TikZ
 * text for node names, styles and \chainin joins. Nodes are named n<row>-<column>, and the helpers
 * chain and link rebuild the exact text blocks a two-node join and a three-node loop link must
 * produce. The cases work through node kinds, alternatives, the three group kinds on either loop
 * side, line layout, line attributes and attributes of the whole document.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.TokenRewriteStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The notation and the attributes, drawn through lexer, parser, builder and matrix as the program
 * joins them.
 */
class DiagramTest {
    @TempDir
    Path dir;

    /**
     * Each call writes to its own file named by System.nanoTime, so several pictures drawn in one
     * test stay apart.
     */
    private String tikz(String grammar) throws Exception {
        DiagramParser parser = new DiagramParser(new TokenRewriteStream(new SyntaxDiagramLexer(new ANTLRStringStream(grammar))));
        File output = dir.resolve("out" + System.nanoTime() + ".tex").toFile();
        parser.diagramBody().saveTo(output);
        return Files.readString(output.toPath());
    }

    /**
     * The block a two-node chain must match, closing brace included; join is the option text, such
     * as join=by tip.
     */
    private static String chain(String from, String to, String join) {
        return "       \\chainin (" + from + ");\n       \\chainin (" + to + ")    [" + join + "];\n  }\n";
    }

    /**
     * A loop link is chained from its start through the corner, reached by a vh path, to its end,
     * reached by an hv path with an arrow tip.
     */
    private static String link(String from, String corner, String to) {
        return "       \\chainin (" + from + ");\n       \\chainin (" + corner + ")    [join=by vh path];\n"
                + "       \\chainin (" + to + ")    [join=by {hv path,tip}];\n";
    }

    /**
     * The marker drawn at the outer ends of the first and last diagram lines.
     */
    private static final String CIRCLE = "[circle, draw, inner sep=0pt, minimum size=0.75ex] {};";

    @Test
    void eachKindOfNodeGetsItsStyle() throws Exception {
        // The grammar read here is "if" word 'it\'s' {free} ["draw=red"]{styled} "" "a\"b": braces
        // give a text node with no style, and a bracketed style before the braces is copied into
        // the node options.
        String tex = tikz("\"if\" word 'it\\'s' {free} [\"draw=red\"]{styled} \"\" \"a\\\"b\"\n");
        assertTrue(tex.contains("\\node (n1-2) [terminal] {if};"));
        assertTrue(tex.contains("\\node (n1-3) [nonterminal] {word};"));
        assertTrue(tex.contains("\\node (n1-4) [nonterminal] {it's};"));
        assertTrue(tex.contains("\\node (n1-5) {free};"));
        assertTrue(tex.contains("\\node (n1-6) [draw=red] {styled};"));
        // "" is empty space: the line runs through a point
        assertTrue(tex.contains("\\node (n1-7) [point] {};"));
        assertTrue(tex.contains("\\node (n1-8) [terminal] {a\"b};"));
        // The join into the empty point has no tip, and the join from the point on to the next
        // node has one.
        assertTrue(tex.contains(chain("n1-6", "n1-7", "join")));
        assertTrue(tex.contains(chain("n1-7", "n1-8", "join=by tip")));
    }

    @Test
    void alternativesAreStackedBetweenTwoJunctions() throws Exception {
        // The alternatives sit on rows 1 and 3, and the line itself runs on row 2 through the
        // junctions n2-2 and n2-4.
        String tex = tikz("( a | \"b\" ) c\n");
        // two alternatives leave the middle row to the line
        assertTrue(tex.contains("\\node (n1-3) [nonterminal] {a};"));
        assertTrue(tex.contains("\\node (n3-3) [terminal] {b};"));
        // Each alternative is entered by a vh path with a tip and left by an hv path without one.
        assertTrue(tex.contains(chain("n2-2", "n1-3", "join=by {vh path,tip}")));
        assertTrue(tex.contains(chain("n2-2", "n3-3", "join=by {vh path,tip}")));
        assertTrue(tex.contains(chain("n1-3", "n2-4", "join=by {hv path}")));
        assertTrue(tex.contains(chain("n3-3", "n2-4", "join=by {hv path}")));
        assertTrue(tex.contains(chain("n2-4", "n2-5", "join=by tip")));
    }

    @Test
    void groupsLoopBackSkipOverAndLoopAgainstTheFlow() throws Exception {
        // Traced: a sits at n2-2 and b c take columns 3 to 5, so the one-or-more link runs from
        // the tail at column 6 back to column 3, with its corner at (3 + 6) / 2 = 4 on row 1; the
        // optional link runs from 7 to 9 with its corner at 8; for zero or more, e is at n1-11 and
        // the straight line goes from n2-10 to n2-12.
        String tex = tikz("a ( b c )+ ( d )? ( e )*\n");
        // one or more: from the tail back to the head, over b c, the corner in the middle column
        assertTrue(tex.contains(link("n2-6", "n1-4", "n2-3")));
        // optional: from the head forward to the tail, over d
        assertTrue(tex.contains(link("n2-7", "n1-8", "n2-9")));
        // zero or more: e sits above the straight line, reached from its right end
        assertTrue(tex.contains("\\node (n1-11) [nonterminal] {e};"));
        assertTrue(tex.contains(chain("n2-10", "n2-12", "join")));
        assertTrue(tex.contains(chain("n2-12", "n1-11", "join=by {vh path,tip}")));
        assertTrue(tex.contains(chain("n1-11", "n2-10", "join=by {hv path,tip}")));

        // With loop down, every loop body and corner moves to row 2 and the straight line to row
        // 1.
        String down = tikz("<loop=\"down\"> a ( b c )+ ( d )? ( e )*\n");
        assertTrue(down.contains(link("n1-6", "n2-4", "n1-3")));
        assertTrue(down.contains(link("n1-7", "n2-8", "n1-9")));
        assertTrue(down.contains("\\node (n2-11) [nonterminal] {e};"));
    }

    @Test
    void sequenceDrawnRightToLeftJoinsEachChildToTheNext() throws Exception {
        // The body of a zero-or-more group is laid out in reverse, c in column 3 and b in column
        // 4, and the join runs from b to c.
        String tex = tikz("( b c )*\n");
        assertTrue(tex.contains("\\node (n1-3) [nonterminal] {c}; & \\node (n1-4) [nonterminal] {b};"));
        assertTrue(tex.contains(chain("n1-4", "n1-3", "join=by tip")));
        assertFalse(tex.contains(chain("n1-3", "n1-4", "join=by tip")));
    }

    @Test
    void everyCellHasItsOwnNodeName() throws Exception {
        // Lines are separated by empty rows, so the six lines take rows 1, 3, 5, 7, 9 and 11; k,
        // the eleventh item, is at column 12, which checks names with two-digit rows and columns.
        String tex = tikz("a b c d e f g h i j k l\nq1\nq2\nq3\nq4\nx y\n");
        assertTrue(tex.contains("\\node (n1-12) [nonterminal] {k};"));
        assertTrue(tex.contains("\\node (n11-2) [nonterminal] {x};"));
        Matcher chained = Pattern.compile("\\\\chainin \\((n[0-9-]+)\\)").matcher(tex);
        int chains = 0;
        while (chained.find()) {
            chains++;
            String node = "\\node (" + chained.group(1) + ")";
            // Every node referred to by a \chainin must be declared exactly once.
            assertEquals(tex.indexOf(node), tex.lastIndexOf(node), chained.group(1));
            assertTrue(tex.indexOf(node) >= 0, chained.group(1));
        }
        assertTrue(chains > 20);
    }

    @Test
    void eachLineIsItsOwnDiagramLine() throws Exception {
        // The comment line and the blank lines draw no rows of their own; a and b end up on rows 1
        // and 3 with one empty row between them.
        String tex = tikz("\n/// comment\na\n\nb /// trailing\n");
        // Only the first line begins with the circle and only the last line ends with it; the ends
        // in between are points.
        assertTrue(tex.contains("\\node (n1-1) " + CIRCLE + " & \\node (n1-2) [nonterminal] {a}; & \\node (n1-3) [point] {};\\\\\n"
                + " &  & \\\\\n"
                + "\\node (n3-1) [point] {}; & \\node (n3-2) [nonterminal] {b}; & \\node (n3-3) " + CIRCLE + "\\\\\n"));
        assertFalse(tex.contains("comment"));
        assertFalse(tex.contains("chainin (n1-3);"));

        // an empty grammar still draws one empty line
        assertTrue(tikz("").contains("\\node (n1-1) " + CIRCLE + " & \\node (n1-2) [point] {}; & \\node (n1-3) " + CIRCLE));
    }

    @Test
    void lineAttributesApplyToTheirLineOnly() throws Exception {
        // align picks the row the line passes through: the first, middle or last alternative
        assertTrue(tikz("<align=\"top\"> a | b | c\n").contains("\\node (n1-1) " + CIRCLE));
        // With no align attribute, the line runs through the middle of three alternatives.
        assertTrue(tikz("a | b | c\n").contains("\\node (n2-1) " + CIRCLE));
        assertTrue(tikz("<align=\"bottom\"> a | b | c\n").contains("\\node (n3-1) " + CIRCLE));
        // a line of attributes alone hands them on to the next line, and then they are reset
        String tex = tikz("<align=\"bottom\", start-text=\"begin\", end-text=\"end\">\na | b\nc | d\n");
        assertTrue(tex.contains("\\node (n2-1) {begin};"));
        assertTrue(tex.contains("\\node (n2-5) {end};"));
        assertTrue(tex.contains("\\node (n5-1) [point] {};"));
        assertTrue(tex.contains("\\node (n5-5) " + CIRCLE));
    }

    @Test
    void documentAttributesShapeThePicture() throws Exception {
        String plain = tikz("a\n");
        // Default node size 5.0mm, column separation 5.0mm and row separation 3.0mm.
        assertTrue(plain.startsWith("\\begin{tikzpicture}[\n      nonterminal/.style={\n         rectangle,\n         minimum size=5.0mm,\n"));
        assertTrue(plain.contains("\\matrix[column sep=5.0mm, row sep=3.0mm] {"));

        String tex = tikz("<caption=\"Rules\", framed=\"true\", diagram-positioning=\"left\", tikz-settings=\"tiny\", scale=\"0.5\"> a\n");
        // tiny gives 2.0mm and 1.0mm separations, framed is added to the picture options, left
        // positioning wraps the picture in flushleft, and a caption wraps it in a figure.
        assertTrue(tex.startsWith("\\begin{figure}\n\\begin{flushleft}\n\\begin{tikzpicture}[scale=0.5, every node/.style={scale=0.5},framed,\n"));
        assertTrue(tex.contains("\\matrix[column sep=2.0mm, row sep=1.0mm] {"));
        assertTrue(tex.endsWith("\\end{tikzpicture}\n\\end{flushleft}\n\\caption{Rules}\n\\end{figure}\n"));

        String original = tikz("<tikz-settings=\"original\", diagram-positioning=\"center\"> a\n");
        assertTrue(original.startsWith("\\begin{center}\n"));
        // original gives 6.0mm and 4.0mm separations, and center positioning opens a center
        // environment.
        assertTrue(original.contains("\\matrix[column sep=6.0mm, row sep=4.0mm] {"));
        // minimum-size false keeps the size line but comments it out with %.
        assertTrue(tikz("<minimum-size=\"false\"> a\n").contains("         %minimum size=5.0mm,\n"));
        // a numeric minimum size sets the node size and leaves the scale out
        String sized = tikz("<scale=\"2\", minimum-size=\"3\"> a\n");
        assertTrue(sized.contains("         minimum size=3.0mm,\n"));
        assertTrue(sized.startsWith("\\begin{tikzpicture}[\n"));

        String joined = tikz("<ruleID=\"rule\", join-lines=\"true\"> a\nb\n");
        assertTrue(joined.contains("\\node (n1-1) [nonterminal] {rule}; & \\node (n1-2) " + CIRCLE));
        assertTrue(joined.contains(chain("n1-4", "n2-3", "join=by {vh path}")));
        assertTrue(joined.contains(chain("n2-3", "n3-2", "join=by {hv path,tip}")));
    }
}
