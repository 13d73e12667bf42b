/*
 * Collects a fixed grid of TikZ matrix cells and the lines between them, then writes a LaTeX
 * document or fragment that draws them. Label methods put one node in a cell, join methods record
 * segments or loop links and add point nodes at empty endpoints, and setters choose frame,
 * caption, scale, alignment and style. writeDocument turns the shared node, segment and link
 * arrays into a matrix with one named node per filled cell, followed by one chain per segment and
 * per link, so all joins must be recorded before writing. Positions are zero-based.
 */
package unnamed;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;

public class TikzMatrix {
	/**
	 * Grid size, fixed at construction; every position passed in must fall inside it.
	 */
	private int rows;
	private int columns;

	/**
	 * Without the preamble or epilogue the output can be pasted into another document; append
	 * keeps an existing file instead of deleting it first.
	 */
	private boolean omitPreamble;
	private boolean omitEpilogue;
	private boolean framed;
	private boolean append;
	/**
	 * When set, the picture is wrapped in a figure environment with this caption.
	 */
	private String caption;

	/**
	 * Arrays grown by copying, one element per add; each cell holds at most one node, because
	 * labels replace any existing node and joins add a point node only to an empty cell.
	 */
	private Options[] nodes;
	private Segment[] chains;
	private JoinLink[] joins;
	private Style style = new RoundedNodeStyle();
	private double scale = 1.0;
	/**
	 * One of 'n' (no alignment environment), 'c', 'l' or 'r'.
	 */
	private char alignment = 'n';

	public TikzMatrix(int rows, int columns) {
		assert rows > 0 : "invalid number of lines: " + rows;
		assert columns > 0 : "invalid number of columns: " + columns;

		this.rows = rows;
		this.columns = columns;

		nodes = new Options[0];
		chains = new Segment[0];
		joins = new JoinLink[0];

		omitPreamble = false;
		omitEpilogue = false;
		framed = true;
		caption = null;
		append = false;
	}

	public final void hidePreamble() {
		omitPreamble = true;
	}

	public final void hideEpilogue() {
		omitEpilogue = true;
	}

	public final void enableFrame() {
		framed = true;
	}

	public final void disableFrame() {
		framed = false;
	}

	public final void setCaption(String caption) {
		assert caption != null && caption.length() > 0;
		this.caption = caption;
	}

	public final void setAppend() {
		append = true;
	}

	public final boolean isValidLine(int line) {
		if (line >= 0 && line < rows)
			return true;
		return false;
	}

	public final boolean isValidColumn(int column) {
		if (column >= 0 && column < columns)
			return true;
		return false;
	}

	/**
	 * Point nodes do not count, so a labelled node may take over a cell that a join
	 * filled earlier.
	 */
	private boolean hasVisibleNode(int line, int column) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;

		Options found;
		if ((found = findNode(line, column)) != null) {
			if (!found.point)
				return true;
		}
		return false;
	}

	public final void addTerminal(int line, int column, String text) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		// The assertion allows a point node left by an earlier join; that node is replaced, and
		// since names come from the cell, the join's chain still refers to the new node.
		assert !hasVisibleNode(line, column) : "an entry already exists in position at line " + line + " and column " + column;
		assert text != null && text.length() > 0;

		// remove default node
		if (findNode(line, column) != null)
			removeNode(line, column);

		// terminal=true selects the terminal style when the matrix is written.
		addNode(line, column, text, true, false, false, null);
	}

	public final void addNonterminal(int line, int column, String text) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert !hasVisibleNode(line, column) : "an entry already exists in position at line " + line + " and column " + column;
		assert text != null && text.length() > 0;

		// remove default node
		if (findNode(line, column) != null)
			removeNode(line, column);

		addNode(line, column, text, false, false, false, null);
	}

	public final void addCustomNode(int line, int column, String text) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert !hasVisibleNode(line, column) : "an entry already exists in position at line " + line + " and column " + column;
		assert text != null && text.length() > 0;

		// remove default node
		if (findNode(line, column) != null)
			removeNode(line, column);

		// Custom with a null style, so the node is written with no style option.
		addNode(line, column, text, false, false, true, null);
	}

	public final void addStyledNode(int line, int column, String text, String style) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert !hasVisibleNode(line, column) : "an entry already exists in position at line " + line + " and column " + column;
		// Unlike the other label methods this accepts empty text; the style string becomes the
		// node's style option.
		assert text != null;
		assert style != null && style.length() > 0;

		// remove default node
		if (findNode(line, column) != null)
			removeNode(line, column);

		addNode(line, column, text, false, false, true, style);
	}

	public final void addHorizontalJoin(int line, int column, int endColumn) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;

		// Both ends share one line, and the segment has no arrow tip.
		addChain(line, column, line, endColumn, false, null);
	}

	public final void addHorizontalPointJoin(int line, int column, int endColumn) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;

		// Same as addHorizontalJoin, but the segment carries an arrow tip.
		addChain(line, column, line, endColumn, true, null);
	}

	public final void addHvJoin(int line, int column, int endLine, int endColumn) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidLine(endLine) : "invalid line: " + endLine;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;

		// The path name selects the hv path style: horizontal first, then vertical.
		addChain(line, column, endLine, endColumn, false, "hv");
	}

	public final void addHvPointJoin(int line, int column, int endLine, int endColumn) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidLine(endLine) : "invalid line: " + endLine;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;

		addChain(line, column, endLine, endColumn, true, "hv");
	}

	public final void addVhJoin(int line, int column, int endLine, int endColumn) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidLine(endLine) : "invalid line: " + endLine;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;

		// vh path: vertical first, then horizontal.
		addChain(line, column, endLine, endColumn, false, "vh");
	}

	public final void addVhPointJoin(int line, int column, int endLine, int endColumn) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidLine(endLine) : "invalid line: " + endLine;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;

		addChain(line, column, endLine, endColumn, true, "vh");
	}

	public final void addRelativeJoin(int line, int column, int endColumn, int deltaLine) {
		assert isValidLine(line) : "invalid line: " + line;
		assert isValidColumn(column) : "invalid column: " + column;
		assert isValidColumn(endColumn) : "invalid column: " + endColumn;
		// The row reached by deltaLine must also lie inside the grid.
		assert isValidLine(line + deltaLine) : "invalid delta line: " + deltaLine + " relative to line: " + line;

		JoinLink link = new JoinLink(line, column, endColumn, deltaLine);
		JoinLink[] newJoins = new JoinLink[joins.length + 1];
		System.arraycopy(joins, 0, newJoins, 0, joins.length);
		newJoins[joins.length] = link;
		joins = newJoins;

		// Point nodes are added where missing at the start cell, at endColumn on the same line and
		// at the link's own end cell, so the chain written later names existing nodes.
		if (!hasNodeAt(line, column))
			addNode(line, column, null, false, true, false, null);
		if (!hasNodeAt(line, endColumn))
			addNode(line, endColumn, null, false, true, false, null);
		if (!hasNodeAt(link.endLine, link.endNodeColumn))
			addNode(link.endLine, link.endNodeColumn, null, false, true, false, null);
	}

	public final void setStyle(Style style) {
		assert style != null;
		this.style = style;
	}

	public final void setScale(double scale) {
		assert scale > 0.0;
		this.scale = scale;
	}

	public final void resetAlignment() {
		alignment = 'n';
	}

	public final void centerAlignment() {
		alignment = 'c';
	}

	public final void leftAlignment() {
		alignment = 'l';
	}

	public final void rightAlignment() {
		alignment = 'r';
	}

	public final void writeToStdout() {
		writeDocument(null);
	}

	public final void writeToFile(File file) {
		assert file != null;
		// The target must either not exist or be a writable non-directory file.
		assert !file.exists() || (!file.isDirectory() && file.canWrite());
		writeDocument(file);
	}

	private void writeDocument(File file) {
		FileWriter stream;
		try {
			if (file == null)
				stream = new FileWriter(FileDescriptor.out);
			else {
				// Without setAppend an existing file is deleted first; a failed delete throws an
				// unchecked exception that the IOException handler below does not catch. The
				// writer opens in append mode, so with setAppend the output follows the existing
				// content.
				if (file.exists() && !append && !file.delete())
					throw new RuntimeException("ERROR: Unable to delete file \"" + file + "\"|");
				stream = new FileWriter(file, true);
			}

			if (!omitPreamble) {
				stream.write("\\documentclass{article}\n");
				stream.write("\\usepackage{tikz}\n");
				stream.write("\\usetikzlibrary{\n");
				stream.write("  arrows,\n");
				stream.write("  shapes.misc,\n");
				stream.write("  shapes.arrows,\n");
				stream.write("  chains,\n");
				stream.write("  matrix,\n");
				stream.write("  positioning,\n");
				stream.write("  scopes,\n");
				stream.write("  decorations.pathmorphing,\n");
				stream.write("  shadows,\n");
				stream.write("  backgrounds\n");
				stream.write("}\n");
				stream.write("\\usepackage{verbatim}\n");
				stream.write("\\begin{document}\n");
				stream.write("\n");
			}

			if (caption != null)
				stream.write("\\begin{figure}\n");

			// 'n' matches no case and writes no environment; the matching switch after the picture
			// closes whichever one was opened.
			switch (alignment) {
			case 'c':
				stream.write("\\begin{center}\n");
				break;

			case 'l':
				stream.write("\\begin{flushleft}\n");
				break;

			case 'r':
				stream.write("\\begin{flushright}\n");
			}

			// Scale enters twice: as picture and node scale options here, written only when it is
			// not 1.0, and multiplied into the separations below; scale 2.0 with a 4.0 mm column
			// separation writes 8.0mm.
			stream.write("\\begin{tikzpicture}[" + ((scale != 1.0) ? ("scale=" + scale + ", every node/.style={scale=" + scale + "},") : ""));
			stream.write(((framed) ? "framed," : "") + "\n");

			stream.write("      nonterminal/.style={\n");
			stream.write(style.getNonterminalStyle());
			stream.write("      },\n");

			stream.write("      terminal/.style={\n");
			stream.write(style.getNodeStyle());
			stream.write("      },\n");

			stream.write("      skip loop/.style={\n");
			stream.write(style.getSkipStyle());
			stream.write("      },\n");

			stream.write(style.getCommonStyle());
			stream.write("    ]\n");

			// draw nodes and connecting chains
			stream.write("    \\matrix[column sep=" + (style.getColumnSep() * scale) + "mm");
			// A row separation of zero or less leaves the option out.
			if (style.getRowSep() > 0.0)
				stream.write(", row sep=" + (style.getRowSep() * scale) + "mm");
			stream.write("] {\n");
			// Every cell is visited, so each row has columns - 1 separators even where cells are
			// empty, and every row ends with a row break.
			for (int row = 0; row < rows; row++) {
				for (int column = 0; column < columns; column++) {
					if (column > 0) // separate nodes
						stream.write(" & ");

					if (hasNodeAt(row, column)) {
						// The style is chosen in order: a point gets the point style, a terminal
						// the terminal style, a non-custom node the nonterminal style, and a
						// custom node its own style if it has one.
						Options node = findNode(row, column);

						// write node name
						stream.write("\\node (" + nodeName(node.line, node.column) + ")");

						// write style
						if (node.point)
							stream.write(" [point]");
						else if (node.terminal)
							stream.write(" [terminal]");
						else if (!node.custom)
							stream.write(" [nonterminal]");
						else if (node.style != null)
							stream.write(" [" + node.style + "]");

						// write label
						stream.write(" {");
						// Point nodes get empty braces, since they only mark a coordinate.
						if (!node.point)
							stream.write(node.text);

						// end node
						stream.write("};");
					}
				}
				stream.write("\\\\\n"); // line separator
			}
			stream.write("    };\n");

			// draw links
			for (Segment segment : chains) {
				// Each segment becomes its own two-node chain, so segments never join each other.
				stream.write("  { [start chain]\n");
				stream.write("       \\chainin (" + nodeName(segment.line, segment.column) + ");\n");
				// A straight join without an arrow is a bare "join". Arrow joins add the tip style, and
				// diagonal ones use the named path, e.g. "join=by {hv path,tip}".
				stream.write("       \\chainin (" + nodeName(segment.endLine, segment.endColumn) + ")    [join");

				if (segment.withArrow || segment.isDiagonal())
					stream.write("=by ");

				if (segment.withArrow && segment.isDiagonal())
					stream.write("{" + segment.path + " path,tip}");
				else if (segment.isDiagonal())
					stream.write("{" + segment.path + " path}");
				else if (segment.withArrow)
					stream.write("tip");

				stream.write("];\n");
				stream.write("  }\n");
			}
			// Each loop link becomes a three-node chain: from the start cell by vh path to the
			// link's end cell, then by hv path back to endColumn on the starting line, with an
			// arrow tip when the link carries one.
			for (JoinLink link : joins) {
				stream.write("  { [start chain]\n");
				stream.write("       \\chainin (" + nodeName(link.line, link.column) + ");\n");
				stream.write("       \\chainin (" + nodeName(link.endLine, link.endNodeColumn) + ")    [join=by vh path];\n");
				stream.write("       \\chainin (" + nodeName(link.line, link.endColumn) + ")    [join=by {hv path");

				if (link.withArrow)
					stream.write(",tip");

				stream.write("}];\n");

				stream.write("  }\n");
			}

			stream.write("\\end{tikzpicture}\n");

			switch (alignment) {
			case 'c':
				stream.write("\\end{center}\n");
				break;

			case 'l':
				stream.write("\\end{flushleft}\n");
				break;

			case 'r':
				stream.write("\\end{flushright}\n");
			}

			if (caption != null) {
				stream.write("\\caption{" + caption + "}\n");
				stream.write("\\end{figure}\n");
			}

			if (!omitEpilogue)
				stream.write("\\end{document}\n");

			// standard output is only flushed, never closed
			if (file != null)
				stream.close();
			else
				stream.flush();

		} catch (IOException e) {
			// Any write error prints the file argument and ends the program with status 1.
			System.err.println("ERROR: write to file \"" + file + "\"!");
			System.exit(1);
		}
	}

	/**
	 * Chooses the Options constructor: point takes precedence over custom, and terminal matters
	 * only for ordinary labelled nodes. There is no duplicate check here; callers keep the
	 * one-node-per-cell rule.
	 */
	private void addNode(int line, int column, String text, boolean terminal, boolean point, boolean custom, String style) {
		Options node;
		if (point)
			node = new Options(line, column);
		else if (custom)
			node = new Options(line, column, text, style);
		else
			node = new Options(line, column, terminal, text);

		// add to nodes list
		Options[] newNodes = new Options[nodes.length + 1];
		System.arraycopy(nodes, 0, newNodes, 0, nodes.length);
		newNodes[nodes.length] = node;
		nodes = newNodes;
	}

	/**
	 * Records the segment, then adds point nodes at whichever endpoints are empty, so every chain
	 * names existing nodes.
	 */
	private void addChain(int line, int column, int endLine, int endColumn, boolean withArrow, String path) {
		Segment segment = new Segment(line, column, endLine, endColumn, withArrow, path);

		// add to segments list
		Segment[] newChains = new Segment[chains.length + 1];
		System.arraycopy(chains, 0, newChains, 0, chains.length);
		newChains[chains.length] = segment;
		chains = newChains;

		// add point nodes as necessary
		if (!hasNodeAt(line, column))
			addNode(line, column, null, false, true, false, null);

		if (!hasNodeAt(endLine, endColumn))
			addNode(endLine, endColumn, null, false, true, false, null);
	}

	private boolean hasNodeAt(int line, int column) {
		if (findNode(line, column) != null)
			return true;
		return false;
	}

	/**
	 * The assertion guards the scan, which would run past the array's end without a match; only
	 * the first node at the cell is removed.
	 */
	private void removeNode(int line, int column) {
		assert hasNodeAt(line, column);

		// find node
		int index = 0;
		while (nodes[index].line != line || nodes[index].column != column)
			index++;

		// remove node
		Options[] newNodes = new Options[nodes.length - 1];
		System.arraycopy(nodes, 0, newNodes, 0, index);
		System.arraycopy(nodes, index + 1, newNodes, index, nodes.length - index - 1);
		nodes = newNodes;
	}

	/**
	 * Linear scan that returns the first node at the cell, or null when there is none.
	 */
	private Options findNode(int line, int column) {
		Options found = null;
		for (int k = 0; found == null && k < nodes.length; k++) {
			if (nodes[k].line == line && nodes[k].column == column)
				found = nodes[k];
		}
		return found;
	}

	// find a name from node location
	private static String nodeName(int line, int column) {
		// 1-based, with a '-' between the numbers so each cell has its own name, e.g. line 0,
		// column 2 gives "n1-3" and line 0, column 11 gives "n1-12", unlike line 10, column 1.
		return ("n" + (line + 1) + "-" + (column + 1));
	}

}
