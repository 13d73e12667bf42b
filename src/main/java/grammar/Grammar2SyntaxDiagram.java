/*
 * Command-line entry point that reads a grammar from a file or standard input, runs it through the
 * lexer and parser to obtain a diagram builder, and writes the diagram to a file or standard
 * output. main checks the argument count and option flag, maps "-" to the standard streams, sets
 * the builder's append or full-LaTeX-document mode, then either prints or saves. printUsage writes
 * the help text to standard error and is used both for -h and for invalid arguments.
 */
package grammar;

import java.io.File;
import java.io.FileInputStream;

import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.TokenRewriteStream;

import unnamed.DiagramBuilder;
import unnamed.DiagramParser;
import unnamed.SyntaxDiagramLexer;

public class Grammar2SyntaxDiagram {

   public static void main(String[] args) {
       // -h is checked before anything else, so it works with any argument count, and it exits
       // with status 0 because help was asked for.
       if (args.length > 0 && args[0].equalsIgnoreCase("-h")) {
           printUsage();
           System.exit(0);
       }

       // With three arguments the first must be an option, so "x in out" stops here with status 1
       // before any file is opened.
       if (args.length == 3 && !args[0].equalsIgnoreCase("-a") && !args[0].equalsIgnoreCase("-d")) {
           printUsage();
           System.exit(1);
       }

       // Any count other than two or three falls through to the usage branch at the end.
       if (args.length == 2 || args.length == 3) {
           boolean append = false;
           boolean complete = false;
           String grammarPath = null;
           String diagramPath = null;
           // Only the first argument is read as an option, so -a and -d can never both be set in
           // one run.
           if (args.length == 3) {
               if (args[0].equalsIgnoreCase("-a")) {
                   append = true;
               } else if (args[0].equalsIgnoreCase("-d")) {
                   complete = true;
               }
               grammarPath = args[1];
               diagramPath = args[2];
           } else {
               grammarPath = args[0];
               diagramPath = args[1];
           }
           try {
               FileInputStream grammar = null;
               File output = null;
               // "-" selects standard input, and a grammar file that cannot be opened throws into
               // the catch below.
               if (!grammarPath.equals("-")) {
                   grammar = new FileInputStream(new File(grammarPath));
               }
               if (!diagramPath.equals("-")) {
                   output = new File(diagramPath);
               }
               ANTLRInputStream in = grammar == null ? new ANTLRInputStream(System.in) : new ANTLRInputStream(grammar);
               SyntaxDiagramLexer lexer = new SyntaxDiagramLexer(in);
               TokenRewriteStream tokens = new TokenRewriteStream(lexer);
               DiagramParser parser = new DiagramParser(tokens);
               // Parsing starts at the diagramBody rule, whose return value is the builder used
               // for output.
               DiagramBuilder builder = parser.diagramBody();
               // The modes are set after parsing and before print or saveTo is called.
               if (append) {
                   builder.setAppend();
               }
               if (complete) {
                   builder.setLatexDocument();
               }
               if (output == null) {
                   builder.print();
               } else {
                   builder.saveTo(output);
               }
           } catch (Exception e) {
               System.err.println("ERROR: (aborting program)");
               System.exit(1);
           }
       } else {
           printUsage();
           System.exit(1);
       }
   }

   /**
    * Usage goes to standard error so it never mixes with a diagram written to standard output.
    */
   private static void printUsage() {
       System.err.println("Usage: Grammar2SyntaxDiagram [<options>] <input> <output>");
       System.err.println();
       System.err.println("   options:");
       System.err.println("      -h       -> show usage help information");
       System.err.println("      -a       -> append to output file (default is OFF)");
       System.err.println("      -d       -> create complete LaTeX document (default is OFF)" );
       System.err.println("                  (NOTE: options -a and -d are not compatible)");
       System.err.println("   input:");
       System.err.println("      -        -> reads grammar from standard input");
       System.err.println("      filepath -> reads grammar from file");
       System.err.println("   output:");
       System.err.println("      -        -> writes diagram to standard output");
       System.err.println("      filepath -> writes diagram to file");
       System.err.println();
       System.err.println("   Alex Moreno (alex@mail.example), November 2012, version 1.0");
       System.err.println();
   }

}
