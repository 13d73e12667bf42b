/*
 * Splits grammar text into tokens on top of the ANTLR 3 runtime Lexer, which calls mTokens once
 * per token. mTokens reads one character of lookahead, or two after ')', to pick a rule.
 * Single-character and two-character tokens are matched inline and given their numeric type.
 * Literals, brace blocks, identifiers, whitespace and line comments go to private methods that
 * consume characters until their set ends. Whitespace and line comments are matched but dropped
 * through skip(). An unknown first character raises NoViableAltException, and a bad escape raises
 * MismatchedSetException after recover.
 */
package unnamed;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;

public final class SyntaxDiagramLexer extends Lexer {
  /**
   * Creates a lexer with no character stream attached.
   */
  public SyntaxDiagramLexer() {
  }

  public SyntaxDiagramLexer(final CharStream input) {
    // Each lexer built this way gets its own fresh shared state.
    this(input, new RecognizerSharedState());
  }

  private SyntaxDiagramLexer(final CharStream input, final RecognizerSharedState state) {
    super(input, state);
  }

  @Override
  public final String getGrammarFileName() {
    return "Grammar2SyntaxDiagram.g";
  }

  // Double-quoted literal; only \" and \\ may be escaped.
  private void lexStringLiteral() throws RecognitionException {
    // The opening quote is consumed here and the closing one in the default branch, so both end up
    // in the token text.
    this.match('"');

    while (true) {
      // Alternative 3 is the exit. It is chosen for the closing quote and also for end of input,
      // where LA returns -1, which lies outside both sets below. At end of input the closing match
      // then fails.
      int alt = 3;
      final int la = this.input.LA(1);

      if (la == '\\') {
        alt = 1;
      } else if ((la >= 0x0000 && la <= '!') || (la >= '#' && la <= '[') || (la >= ']' && la <= 0xFFFF)) {
        alt = 2;
      }

      switch (alt) {
        case 1:
          this.match('\\');

          // Only a quote or a backslash may follow the backslash. For example, a backslash
          // followed by n raises MismatchedSetException after recover() has run.
          if (this.input.LA(1) == '"' || this.input.LA(1) == '\\') {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        case 2:
          if ((this.input.LA(1) >= 0x0000 && this.input.LA(1) <= '!') ||
                  (this.input.LA(1) >= '#' && this.input.LA(1) <= '[') ||
                  (this.input.LA(1) >= ']' && this.input.LA(1) <= 0xFFFF)) {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        default:
          this.match('"');
          // Token type 11 on the default channel, so the token is emitted.
          this.state.type = 11;
          this.state.channel = DEFAULT_TOKEN_CHANNEL;
          return;
      }
    }
  }

  // Block in braces; \\, \{ and \} may be escaped.
  private void lexBraceBlock() throws RecognitionException {
    this.match('{');

    while (true) {
      int alt = 3;
      final int la = this.input.LA(1);

      if (la == '\\') {
        alt = 1;
      } else if ((la >= 0x0000 && la <= '[') || (la >= ']' && la <= '|') || (la >= '~' && la <= 0xFFFF)) {
        alt = 2;
      }

      switch (alt) {
        case 1:
          this.match('\\');

          // Only a backslash or either brace may follow a backslash inside a block.
          if (this.input.LA(1) == '\\' || this.input.LA(1) == '{' || this.input.LA(1) == '}') {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        case 2:
          if ((this.input.LA(1) >= 0x0000 && this.input.LA(1) <= '[') ||
                  (this.input.LA(1) >= ']' && this.input.LA(1) <= '|') ||
                  (this.input.LA(1) >= '~' && this.input.LA(1) <= 0xFFFF)) {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        default:
          this.match('}');
          // Token type 8, with both braces in its text.
          this.state.type = 8;
          this.state.channel = DEFAULT_TOKEN_CHANNEL;
          return;
      }
    }
  }

  // Single-quoted literal; only \' and \\ may be escaped.
  private void lexCharLiteral() throws RecognitionException {
    this.match('\'');

    while (true) {
      int alt = 3;
      final int la = this.input.LA(1);

      if (la == '\\') {
        alt = 1;
      } else if ((la >= 0x0000 && la <= '&') || (la >= '(' && la <= '[') || (la >= ']' && la <= 0xFFFF)) {
        alt = 2;
      }

      switch (alt) {
        case 1:
          this.match('\\');

          if (this.input.LA(1) == '\'' || this.input.LA(1) == '\\') {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        case 2:
          if ((this.input.LA(1) >= 0x0000 && this.input.LA(1) <= '&') ||
                  (this.input.LA(1) >= '(' && this.input.LA(1) <= '[') ||
                  (this.input.LA(1) >= ']' && this.input.LA(1) <= 0xFFFF)) {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        default:
          this.match('\'');
          this.state.type = 10;
          this.state.channel = DEFAULT_TOKEN_CHANNEL;
          return;
      }
    }
  }

  /**
   * Consumes one or more letters, digits, '-' and '_' as type 12. Because mTokens also routes '-'
   * and digits here, input such as -1 or 9abc is lexed as type 12 too.
   */
  private void lexIdentifier() throws RecognitionException {
    // Counts consumed characters, since the loop may only exit after at least one.
    int cnt = 0;

    while (true) {
      int alt = 2;
      final int la = this.input.LA(1);

      if (la == '-' || (la >= '0' && la <= '9') || (la >= 'A' && la <= 'Z') || la == '_' || (la >= 'a' && la <= 'z')) {
        alt = 1;
      }

      switch (alt) {
        case 1:
          if (this.input.LA(1) == '-' || (this.input.LA(1) >= '0' && this.input.LA(1) <= '9') ||
                  (this.input.LA(1) >= 'A' && this.input.LA(1) <= 'Z') || this.input.LA(1) == '_' ||
                  (this.input.LA(1) >= 'a' && this.input.LA(1) <= 'z')) {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          cnt++;
          break;
        default:
          if (cnt <= 0) {
            // Reached only when the first character does not match. mTokens never calls this
            // method in that case, because every first character it routes here belongs to the
            // set.
            throw new EarlyExitException(4, this.input);
          }

          this.state.type = 12;
          this.state.channel = DEFAULT_TOKEN_CHANNEL;
          return;
      }
    }
  }

  private void lexWhitespace() throws RecognitionException {
    int cnt = 0;

    while (true) {
      int alt = 2;
      final int la = this.input.LA(1);

      // '\n' is left out so that line feeds become their own token in mTokens rather than being
      // skipped with the spaces.
      if (la == '\t' || la == '\r' || la == ' ') {
        alt = 1;
      }

      switch (alt) {
        case 1:
          if (this.input.LA(1) == '\t' || this.input.LA(1) == '\r' || this.input.LA(1) == ' ') {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          cnt++;
          break;
        default:
          if (cnt <= 0) {
            throw new EarlyExitException(5, this.input);
          }

          // skip() makes the runtime emit no token for this match, so whitespace never appears in
          // the token stream.
          this.skip();
          this.state.type = 13;
          this.state.channel = DEFAULT_TOKEN_CHANNEL;
          return;
      }
    }
  }

  // "///" up to, but not including, the end of the line.
  private void lexLineComment() throws RecognitionException {
    // mTokens routes any '/' here, so a lone '/' or '//' fails inside this three-character match.
    this.match("///");

    while (true) {
      int alt = 2;
      final int la = this.input.LA(1);

      // Every code unit except line feed (0x0A). The comment stops before the newline, so the
      // newline token is still produced. End of input (-1) also ends the comment.
      if ((la >= 0x0000 && la <= '\t') || (la >= 0x000B && la <= 0xFFFF)) {
        alt = 1;
      }

      switch (alt) {
        case 1:
          if ((this.input.LA(1) >= 0x0000 && this.input.LA(1) <= '\t') ||
                  (this.input.LA(1) >= 0x000B && this.input.LA(1) <= 0xFFFF)) {
            this.input.consume();
          } else {
            final MismatchedSetException mse = new MismatchedSetException(null, this.input);
            this.recover(mse);
            throw mse;
          }

          break;
        default:
          // Dropped like whitespace: type 4 is recorded but no token is emitted.
          this.skip();
          this.state.type = 4;
          this.state.channel = DEFAULT_TOKEN_CHANNEL;
          return;
      }
    }
  }

  @Override
  public final void mTokens() throws RecognitionException {
    // Every case below either overwrites this value or throws.
    int alt = 7;

    switch (this.input.LA(1)) {
      case '(':
        alt = 1;
        break;
      case ')':
        // A close paren directly followed by *, + or ? forms one suffix token. With anything in
        // between, such as a space, only ')' is taken, and the operator then has no case of its
        // own, so it raises NoViableAltException.
        switch (this.input.LA(2)) {
          case '*':
            alt = 3;
            break;
          case '+':
            alt = 4;
            break;
          case '?':
            alt = 5;
            break;
          default:
            alt = 2;
        }

        break;
      case '<':
        alt = 7;
        break;
      case '{':
        alt = 15;
        break;
      case '[':
        alt = 10;
        break;
      case '\'':
        alt = 16;
        break;
      case ',':
        alt = 6;
        break;
      case '/':
        alt = 19;
        break;
      case '|':
        alt = 12;
        break;
      case '=':
        alt = 8;
        break;
      case '>':
        alt = 9;
        break;
      case ']':
        alt = 11;
        break;
      case 'A':
      case 'B':
      case 'C':
      case 'D':
      case 'E':
      case 'F':
      case 'G':
      case 'H':
      case 'I':
      case 'J':
      case 'K':
      case 'L':
      case 'M':
      case 'N':
      case 'O':
      case 'P':
      case 'Q':
      case 'R':
      case 'S':
      case 'T':
      case 'U':
      case 'V':
      case 'W':
      case 'X':
      case 'Y':
      case 'Z':
      case '_':
      case 'a':
      case 'b':
      case 'c':
      case 'd':
      case 'e':
      case 'f':
      case 'g':
      case 'h':
      case 'i':
      case 'j':
      case 'k':
      case 'l':
      case 'm':
      case 'n':
      case 'o':
      case 'p':
      case 'q':
      case 'r':
      case 's':
      case 't':
      case 'u':
      case 'v':
      case 'w':
      case 'x':
      case 'y':
      case 'z':
        alt = 17;
        break;
      case '\t':
      case '\r':
      case ' ':
        alt = 18;
        break;
      case '\n':
        alt = 13;
        break;
      case '"':
        alt = 14;
        break;
      // Digits and '-' also start identifiers, because lexIdentifier accepts them in any position.
      case '-':
      case '0':
      case '1':
      case '2':
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        alt = 17;
        break;
      default:
        // Any first character without a case, such as '*' or ';', raises this exception.
        throw new NoViableAltException("", 7, 0, this.input);
    }

    switch (alt) {
      case 1:
        this.match('(');
        this.state.type = 14;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 2:
        this.match(')');
        this.state.type = 15;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 3:
        // The two characters are matched as one token, so )* gives type 16 rather than ')'
        // followed by a separate star.
        this.match(")*");
        this.state.type = 16;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 4:
        this.match(")+");
        this.state.type = 17;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 5:
        this.match(")?");
        this.state.type = 18;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 6:
        this.match(',');
        this.state.type = 19;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 7:
        this.match('<');
        this.state.type = 20;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 8:
        this.match('=');
        this.state.type = 21;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 9:
        this.match('>');
        this.state.type = 22;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 10:
        this.match('[');
        this.state.type = 23;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 11:
        this.match(']');
        this.state.type = 24;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 12:
        this.match('|');
        this.state.type = 25;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 13:
        // Unlike tabs, spaces and carriage returns, a line feed is kept as token type 9, so line
        // ends stay visible in the token stream.
        this.match('\n');
        this.state.type = 9;
        this.state.channel = DEFAULT_TOKEN_CHANNEL;
        break;
      case 14:
        this.lexStringLiteral();
        break;
      case 15:
        this.lexBraceBlock();
        break;
      case 16:
        this.lexCharLiteral();
        break;
      case 17:
        this.lexIdentifier();
        break;
      case 18:
        this.lexWhitespace();
        break;
      case 19:
        this.lexLineComment();
        break;
      // Unreachable, because alt is always one of 1 to 19 by this point.
      default:
        break;
    }
  }
}
