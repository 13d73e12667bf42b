/*
 * Runs Grammar2SyntaxDiagram's main in a separate JVM for each case, feeds it standard input and
 * collects its exit status, standard output and standard error, then checks each against what a
 * user of the command line would see. Every case goes through run, which starts the child in the
 * temporary directory; grammar writes its input file into that same directory, so relative names
 * such as out.tex resolve next to it. The cases cover usage, file and stream conversion, append
 * against replace, complete documents, and the three exit statuses 0, 1 and 2.
 */
package grammar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line jobs, each run as a user runs it: main in its own JVM, since it ends the
 * process with System.exit.
 */
class Grammar2SyntaxDiagramTest {
    @TempDir
    Path dir;

    private record Result(int code, String out, String err) {
    }

    /**
     * The child uses the java binary under java.home and the test's own class path, so it loads
     * exactly the classes under test, and its working directory is the temporary directory.
     */
    private Result run(String stdin, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Grammar2SyntaxDiagram.class.getName()));
        command.addAll(List.of(args));
        Path out = dir.resolve("stdout"), err = dir.resolve("stderr");
        // Output and error go to files rather than pipes, so the child never stalls on a full pipe
        // while the test sits in waitFor.
        Process process = new ProcessBuilder(command).directory(dir.toFile())
                .redirectOutput(out.toFile()).redirectError(err.toFile()).start();
        // Closing standard input after writing it gives the child end of input; otherwise a run
        // that reads "-" would never finish.
        process.getOutputStream().write(stdin.getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        int code = process.waitFor();
        return new Result(code, Files.readString(out), Files.readString(err));
    }

    private Path grammar(String text) throws Exception {
        return Files.writeString(dir.resolve("grammar.txt"), text);
    }

    /**
     * The limit -1 keeps trailing empty pieces, so a match at the very end still counts: "xAyA"
     * split on "A" gives x, y and an empty string, 3 minus 1 is 2. Pattern.quote makes the
     * backslash and braces in the searched text literal.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void usageIsShownForHelpAndForAWrongCommandLine() throws Exception {
        Result help = run("", "-h");
        assertEquals(0, help.code());
        assertTrue(help.err().startsWith("Usage: Grammar2SyntaxDiagram"));

        // An unknown option and the pair -a with -d must both be rejected with usage text and
        // status 1.
        for (String[] args : new String[][] { { "-x", "in", "out" }, { "-a", "-d", "in", "out" } }) {
            Result wrong = run("", args);
            assertEquals(1, wrong.code());
            assertTrue(wrong.err().startsWith("Usage:"));
        }
    }

    @Test
    void convertsAGrammarFileIntoAPictureFile() throws Exception {
        // The grammar is passed as an absolute path, while out.tex is relative and lands in the
        // temporary directory through the child's working directory.
        Result result = run("", grammar("\"if\" cond\n").toString(), "out.tex");
        assertEquals(0, result.code());
        String tex = Files.readString(dir.resolve("out.tex"));
        assertTrue(tex.startsWith("\\begin{tikzpicture}["));
        assertTrue(tex.endsWith("\\end{tikzpicture}\n"));
        // Column 1 of a diagram line holds its start marker, so the first grammar element is named
        // n1-2.
        assertTrue(tex.contains("\\node (n1-2) [terminal] {if};"));
        assertTrue(tex.contains("\\node (n1-3) [nonterminal] {cond};"));
    }

    @Test
    void readsStandardInputAndWritesStandardOutput() throws Exception {
        // A dash for the input and for the output selects standard input and standard output.
        Result result = run("a\n", "-", "-");
        assertEquals(0, result.code());
        assertTrue(result.out().startsWith("\\begin{tikzpicture}["));
        assertTrue(result.out().contains("\\node (n1-2) [nonterminal] {a};"));
    }

    @Test
    void appendKeepsTheFileWhileAPlainRunReplacesIt() throws Exception {
        String in = grammar("a\n").toString();
        // The first run writes one picture, -a adds a second to the same file, and the plain run
        // at the end replaces both with one.
        run("", in, "out.tex");
        run("", "-a", in, "out.tex");
        assertEquals(2, count(Files.readString(dir.resolve("out.tex")), "\\begin{tikzpicture}"));
        run("", in, "out.tex");
        assertEquals(1, count(Files.readString(dir.resolve("out.tex")), "\\begin{tikzpicture}"));
    }

    @Test
    void optionOrAttributeWritesACompleteDocument() throws Exception {
        // Both the -d option and the latex-document attribute must produce the same document
        // wrapper around the picture.
        for (Result result : new Result[] { run("a\n", "-d", "-", "-"), run("<latex-document=\"true\"> a\n", "-", "-") }) {
            assertEquals(0, result.code());
            assertTrue(result.out().startsWith("\\documentclass{article}\n\\usepackage{tikz}\n"));
            assertTrue(result.out().contains("\\begin{document}\n"));
            assertTrue(result.out().endsWith("\\end{tikzpicture}\n\\end{document}\n"));
        }
    }

    @Test
    void syntaxErrorsAndMissingFilesAbortWithStatusOne() throws Exception {
        Result syntax = run("a ( b\n", "-", "-");
        assertEquals(1, syntax.code());
        assertTrue(syntax.err().startsWith("line 1:"));
        assertTrue(syntax.err().endsWith("ERROR: (aborting program)\n"));
        assertEquals("", syntax.out());

        // the last line must end with a newline too
        assertEquals(1, run("a", "-", "-").code());

        // A missing input file gives only the abort message, and the output file is never created.
        Result missing = run("", "missing.txt", "out.tex");
        assertEquals(1, missing.code());
        assertEquals("ERROR: (aborting program)\n", missing.err());
        assertFalse(Files.exists(dir.resolve("out.tex")));
    }

    @Test
    void badAttributeValuesAbortWithStatusTwo() throws Exception {
        String[][] cases = {
            { "<align=\"left\"> a | b\n", "ERROR [line 1]: unknown value \"left\" for attribute align (aborting)!" },
            { "\n<scale=\"abc\"> a\n", "ERROR [line 2]: not a number \"abc\" for attribute scale (aborting)!" },
            { "<scale=\"0\"> a\n", "ERROR [line 1]: invalid value \"0\" for attribute scale (aborting)!" },
            { "<minimum-size=\"-1\"> a\n", "ERROR [line 1]: invalid value \"-1\" for attribute minimum-size (aborting)!" },
            { "<tikz-settings=\"tiny\", tikz-settings=\"tiny\"> a\n", "ERROR [line 1]: attribute tikz-settings was already defined!" },
        };
        for (String[] c : cases) {
            Result result = run(c[0], "-", "-");
            assertEquals(2, result.code(), c[0]);
            assertEquals(c[1] + "\n", result.err());
            assertEquals("", result.out());
        }
    }

    @Test
    void unknownAttributeIsIgnoredWithAWarning() throws Exception {
        // An unknown attribute only warns, and the picture is the same as the one drawn without
        // it.
        Result result = run("<colour=\"red\"> a\n", "-", "-");
        assertEquals(0, result.code());
        assertEquals("WARNING: unknown attribute colour (ignored)!\n", result.err());
        assertEquals(run("a\n", "-", "-").out(), result.out());
    }
}
