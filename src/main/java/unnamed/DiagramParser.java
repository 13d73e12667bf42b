/*
 * Turns a token stream describing a syntax diagram into a DiagramBuilder, where each
 * newline-terminated line becomes one JunctionNode. Parsing descends from diagramBody through
 * sequence ('|'-separated alternatives), concatenation (runs of atoms) and atom, which looks one
 * token ahead and picks a parenthesized group, quoted terminal, rule reference, box or attribute
 * list. Attribute lists build no node. attributeItem writes into the parser's fields instead, and
 * the other rules read those fields while they build nodes, so an attribute only affects what is
 * built after it. align, loop, start-text and end-text are cleared after each line that yields a
 * node, while the other settings persist and are applied once when diagramBody finishes. Every
 * rule reports a RecognitionException and then rethrows it, and bad attribute values end the
 * process with exit status 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

public final class DiagramParser extends Parser {
    /**
     * Indexed by token type. The numeric types tested throughout the rules are positions in this
     * array (9 is NEWLINE, 12 is WORD, 25 is '|'), so its order must stay in step with those
     * literals.
     */
    private static String[] tokenLabels = new String[] { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "COMMENT", "EscapeFNTK", "EscapeNTSTRING", "EscapeSTRING", "FREENODETK", "NEWLINE", "NTSTRING", "STRING", "WORD", "WS", "'('", "')'", "')*'", "')+'", "')?'", "','", "'<'", "'='", "'>'", "'['", "']'", "'|'" };
    // 'c'enter, 't'op or 'b'ottom
    private char align = 'c';
    /**
     * true selects the UP variant and false the DOWN variant for the loop nodes built in
     * parenthesized. It is set by the loop attribute and reset to true after each line.
     */
    private boolean loop = true;
    /**
     * Set by start-text. When it or endText is non-null, the line's JunctionNode is built with
     * both texts, and both are reset to null at line end.
     */
    private String startText = null;
    private String endText = null;
    /**
     * Applied only when non-empty. A caption of "" makes diagramBody clear the builder's caption
     * instead.
     */
    private String caption = null;
    /**
     * Like latexDocument, caption and the sizing fields, this persists across lines, so the last
     * value given anywhere in the input wins.
     */
    private boolean framed = false;
    private boolean latexDocument = false;
    /**
     * Chosen by tikz-settings, which may appear only once. While null, diagramBody leaves the
     * builder's own style in place.
     */
    private Style settings = null;
    /**
     * Passed to the builder only when minimumSize is not positive, so an explicit minimum size
     * overrides any scale attribute.
     */
    private double scale = 1.0;
    /**
     * Set by the ruleID attribute and handed to the builder only if present.
     */
    private TextElement ruleName = null;
    // 'n'one, 'c'enter, 'l'eft or 'r'ight
    private char diagramPositioning = 'n';
    /**
     * Copied to the builder unconditionally at the end of diagramBody.
     */
    private boolean joinLines = false;
    /**
     * Toggled by minimum-size "true"/"false", and also set by a numeric minimum-size to whether
     * that number is positive.
     */
    private boolean useMinimumSize = true;
    /**
     * Explicit minimum size from a numeric minimum-size value. 0.0 means none was given.
     */
    private double minimumSize = 0.0;
    /**
     * Follow sets handed to match and pushFollow. The runtime uses them for error recovery, and
     * each one belongs to the single call site its name refers to.
     */
    private static BitSet FOLLOW_NEWLINE_in_diagramBody72 = new BitSet(new long[] { 9461506L });
    private static BitSet FOLLOW_sequence_in_diagramBody84 = new BitSet(new long[] { 512L });
    private static BitSet FOLLOW_NEWLINE_in_diagramBody86 = new BitSet(new long[] { 9461506L });
    private static BitSet FOLLOW_concatenation_in_sequence128 = new BitSet(new long[] { 33554434L });
    private static BitSet FOLLOW_25_in_sequence131 = new BitSet(new long[] { 9460992L });
    private static BitSet FOLLOW_concatenation_in_sequence135 = new BitSet(new long[] { 33554434L });
    private static BitSet FOLLOW_atom_in_concatenation180 = new BitSet(new long[] { 9460994L });
    private static BitSet FOLLOW_parenthesized_in_atom209 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_ruleRef_in_atom222 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_boxNode_in_atom234 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_attributeList_in_atom246 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_terminal_in_atom258 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_14_in_parenthesized289 = new BitSet(new long[] { 9460992L });
    private static BitSet FOLLOW_sequence_in_parenthesized293 = new BitSet(new long[] { 491520L });
    private static BitSet FOLLOW_15_in_parenthesized302 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_16_in_parenthesized309 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_17_in_parenthesized321 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_18_in_parenthesized333 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_parseQuotedString_in_terminal366 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_ntStringLiteral_in_ruleRef399 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_WORD_in_ruleRef408 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_23_in_boxNode433 = new BitSet(new long[] { 2048L });
    private static BitSet FOLLOW_parseQuotedString_in_boxNode437 = new BitSet(new long[] { 16777216L });
    private static BitSet FOLLOW_24_in_boxNode442 = new BitSet(new long[] { 256L });
    private static BitSet FOLLOW_boxText_in_boxNode446 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_20_in_attributeList463 = new BitSet(new long[] { 4096L });
    private static BitSet FOLLOW_attributeItem_in_attributeList465 = new BitSet(new long[] { 4718592L });
    private static BitSet FOLLOW_19_in_attributeList468 = new BitSet(new long[] { 4096L });
    private static BitSet FOLLOW_attributeItem_in_attributeList470 = new BitSet(new long[] { 4718592L });
    private static BitSet FOLLOW_22_in_attributeList474 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_WORD_in_attributeItem486 = new BitSet(new long[] { 2097152L });
    private static BitSet FOLLOW_21_in_attributeItem488 = new BitSet(new long[] { 2048L });
    private static BitSet FOLLOW_parseQuotedString_in_attributeItem490 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_STRING_in_parseQuotedString525 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_FREENODETK_in_boxText564 = new BitSet(new long[] { 2L });
    private static BitSet FOLLOW_NTSTRING_in_ntStringLiteral607 = new BitSet(new long[] { 2L });
    
    /**
     * Starts with a fresh RecognizerSharedState, so each parser instance has its own follow stack
     * and error state.
     */
    public DiagramParser(TokenStream tokenStream) {
        this(tokenStream, new RecognizerSharedState());
    }
    
    private DiagramParser(TokenStream tokenStream, RecognizerSharedState sharedState) {
        super(tokenStream, sharedState);
    }
    
    /**
     * Returns the shared array itself, indexed by token type.
     */
    public final String[] getTokenNames() {
        return DiagramParser.tokenLabels;
    }
    
    public final String getGrammarFileName() {
        return "Grammar2SyntaxDiagram.g";
    }
    
    /**
     * Entry rule: (NEWLINE* (sequence NEWLINE+)*), then everything collected is turned into one
     * configured DiagramBuilder. Parsing stops at the first token that can start neither a line
     * nor an atom, such as end of input.
     */
    public final DiagramBuilder diagramBody() throws RecognitionException {
        // One JunctionNode per line that produced a diagram, in input order.
        final List nodes = new ArrayList();
        try {
            while (true) {
                int newlineAlt = 2;
                final int la1 = this.input.LA(1);
                // Blank lines before the first sequence are consumed here. Once a sequence has
                // been read, later blank lines are consumed by the trailing-newline loop below.
                if (la1 == 9) {
                    newlineAlt = 1;
                }
                switch (newlineAlt) {
                    case 1: {
                        this.match(this.input, 9, DiagramParser.FOLLOW_NEWLINE_in_diagramBody72);
                        continue;
                    }
                    default: {
                        while (true) {
                            int sequenceAlt = 2;
                            final int la2 = this.input.LA(1);
                            checkLookahead: {
                                // These are the token types that can start an atom: FREENODETK,
                                // NTSTRING, STRING, WORD, '(', '<' and '['. Any other token falls
                                // through to building the result.
                                if (la2 != 8 && (la2 < 10 || la2 > 12) && la2 != 14 && la2 != 20) {
                                    if (la2 != 23) {
                                        break checkLookahead;
                                    }
                                }
                                sequenceAlt = 1;
                            }
                            nextSequence: {
                                switch (sequenceAlt) {
                                    case 1: {
                                        // Each sub-rule call is wrapped in pushFollow and _fsp--,
                                        // which keeps the runtime's follow-set stack balanced. The
                                        // same pattern recurs in every rule.
                                        this.pushFollow(DiagramParser.FOLLOW_sequence_in_diagramBody84);
                                        final Diagram sequence = this.sequence();
                                        this.state._fsp--;
                                        // Counts the NEWLINEs after the sequence. At least one is
                                        // required, so a final line with no line break raises
                                        // EarlyExitException.
                                        int cnt2 = 0;
                                        while (true) {
                                            int trailingNewlineAlt = 2;
                                            if (this.input.LA(1) == 9) {
                                                trailingNewlineAlt = 1;
                                            }
                                            switch (trailingNewlineAlt) {
                                                case 1: {
                                                    this.match(this.input, 9, DiagramParser.FOLLOW_NEWLINE_in_diagramBody86);
                                                    ++cnt2;
                                                    continue;
                                                }
                                                default: {
                                                    if (cnt2 <= 0) {
                                                        throw new EarlyExitException(2, this.input);
                                                    }
                                                    // A line made only of attribute lists yields null.
                                                    // No node is added, and the jump skips the reset
                                                    // below, so for example a line holding <align="top">
                                                    // alone makes the next line's stacks top-aligned.
                                                    if (sequence == null) {
                                                        break nextSequence;
                                                    }
                                                    // Start and end texts are read only here, at line
                                                    // end, so a start-text attribute placed anywhere on
                                                    // the line still applies to that line's node.
                                                    if (this.startText == null && this.endText == null) {
                                                        nodes.add(new JunctionNode(sequence));
                                                    }
                                                    else {
                                                        nodes.add(new JunctionNode(sequence, this.startText, this.endText));
                                                    }
                                                    // per-line attributes only apply to the sequence just read
                                                    this.align = 'c';
                                                    this.loop = true;
                                                    this.startText = null;
                                                    this.endText = null;
                                                    break nextSequence;
                                                }
                                            }
                                        }
                                    }
                                    default: {
                                        // With no lines at all, a single Spacer line is added so
                                        // the builder always receives at least one node.
                                        if (nodes.size() == 0) {
                                            nodes.add(new JunctionNode(new Spacer()));
                                        }
                                        final JunctionNode[] nodeArray = new JunctionNode[nodes.size()];
                                        for (int i = 0; i < nodes.size(); ++i) {
                                            nodeArray[i] = (JunctionNode) nodes.get(i);
                                        }
                                        final DiagramBuilder diagramBuilder = new DiagramBuilder(nodeArray);
                                        // Every flag is either set or cleared explicitly, so the
                                        // builder's own defaults never decide these settings.
                                        if (this.latexDocument) {
                                            diagramBuilder.setLatexDocument();
                                        }
                                        else {
                                            diagramBuilder.clearLatexDocument();
                                        }
                                        if (this.caption != null && this.caption.length() != 0) {
                                            diagramBuilder.setCaption(this.caption);
                                        }
                                        else {
                                            diagramBuilder.clearCaption();
                                        }
                                        if (this.framed) {
                                            diagramBuilder.setFramed();
                                        }
                                        else {
                                            diagramBuilder.clearFramed();
                                        }
                                        // Set before the minimum-size calls below, because those
                                        // act on whatever style getStyle returns at that point.
                                        if (this.settings != null) {
                                            diagramBuilder.setStyle(this.settings);
                                        }
                                        // Worked example: minimum-size "3" and scale "2" give
                                        // useMinimumSize true and minimumSize 3.0, so the size
                                        // becomes 3.0 and setScale is never called. With only
                                        // scale "2", minimumSize is 0.0 and the scale of 2.0 is
                                        // applied.
                                        if (this.useMinimumSize) {
                                            diagramBuilder.getStyle().enableMinimumSize();
                                        }
                                        else {
                                            diagramBuilder.getStyle().disableMinimumSize();
                                        }
                                        if (this.minimumSize > 0.0) {
                                            diagramBuilder.getStyle().enableMinimumSize();
                                            diagramBuilder.getStyle().size = this.minimumSize;
                                        }
                                        else {
                                            diagramBuilder.setScale(this.scale);
                                        }
                                        if (this.ruleName != null) {
                                            diagramBuilder.setRuleName(this.ruleName);
                                        }
                                        // diagramPositioning only ever holds 'n', 'c', 'l' or 'r'.
                                        // 'n' is both the initial value and the value stored for
                                        // "none".
                                        switch (this.diagramPositioning) {
                                            case 'c': {
                                                diagramBuilder.setAnchorCenter();
                                                break;
                                            }
                                            case 'l': {
                                                diagramBuilder.setAnchorLeft();
                                                break;
                                            }
                                            case 'n': {
                                                diagramBuilder.setAnchorNone();
                                                break;
                                            }
                                            case 'r': {
                                                diagramBuilder.setAnchorRight();
                                                break;
                                            }
                                            default: {
                                                break;
                                            }
                                        }
                                        diagramBuilder.setJoinLines(this.joinLines);
                                        return diagramBuilder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Parses concatenation ('|' concatenation)*, the alternatives of a choice. Concatenations that
     * yield null are dropped.
     */
    private Diagram sequence() throws RecognitionException {
        final List nodes = new ArrayList();
        try {
            this.pushFollow(DiagramParser.FOLLOW_concatenation_in_sequence128);
            final Diagram concatenation = this.concatenation();
            this.state._fsp--;
            // A concatenation of attribute lists only is null and adds no alternative.
            if (concatenation != null) {
                nodes.add(concatenation);
            }
            while (true) {
                int alt = 2;
                if (this.input.LA(1) == 25) {
                    alt = 1;
                }
                switch (alt) {
                    case 1: {
                        this.match(this.input, 25, DiagramParser.FOLLOW_25_in_sequence131);
                        this.pushFollow(DiagramParser.FOLLOW_concatenation_in_sequence135);
                        final Diagram nextConcatenation = this.concatenation();
                        this.state._fsp--;
                        if (nextConcatenation != null) {
                            nodes.add(nextConcatenation);
                            continue;
                        }
                        continue;
                    }
                    default: {
                        // Every alternative was attribute-only, so the caller gets null.
                        if (nodes.size() == 0) {
                            return null;
                        }
                        // A single alternative is returned unwrapped, so no AlignedStack and no
                        // alignment apply to it.
                        if (nodes.size() == 1) {
                            return (Diagram) nodes.get(0);
                        }
                        final Diagram[] nodeArray = new Diagram[nodes.size()];
                        for (int i = 0; i < nodeArray.length; ++i) {
                            nodeArray[i] = (Diagram) nodes.get(i);
                        }
                        // align is read only here, after every alternative has been parsed. For
                        // example, in a | <align="bottom"> b the stack is bottom-aligned even
                        // though the attribute comes last, and any other align value gives CENTER.
                        return new AlignedStack(nodeArray, (this.align == 't') ? Alignment.TOP : ((this.align == 'b') ? Alignment.BOTTOM : Alignment.CENTER));
                    }
                }
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Parses one or more atoms and joins the non-null ones into a SequenceNode.
     */
    private Diagram concatenation() throws RecognitionException {
        final List nodes = new ArrayList();
        try {
            int cnt = 0;
            while (true) {
                int alt = 2;
                final int la1 = this.input.LA(1);
                checkLookahead: {
                    if (la1 != 8 && (la1 < 10 || la1 > 12) && la1 != 14 && la1 != 20) {
                        if (la1 != 23) {
                            break checkLookahead;
                        }
                    }
                    alt = 1;
                }
                switch (alt) {
                    case 1: {
                        this.pushFollow(DiagramParser.FOLLOW_atom_in_concatenation180);
                        final Diagram atom = this.atom();
                        this.state._fsp--;
                        if (atom != null) {
                            nodes.add(atom);
                        }
                        // Counts atoms parsed, including attribute lists that yield null, for the
                        // one-or-more check below.
                        ++cnt;
                        continue;
                    }
                    default: {
                        if (cnt <= 0) {
                            // No atom could start here, for example directly after '(' in "()" or
                            // after a trailing '|'.
                            throw new EarlyExitException(5, this.input);
                        }
                        // The run held only attribute lists, so there is nothing to draw.
                        if (nodes.size() == 0) {
                            return null;
                        }
                        // A single atom is returned itself rather than as a one-element
                        // SequenceNode.
                        if (nodes.size() == 1) {
                            return (Diagram) nodes.get(0);
                        }
                        final Diagram[] nodeArray = new Diagram[nodes.size()];
                        for (int i = 0; i < nodeArray.length; ++i) {
                            nodeArray[i] = (Diagram) nodes.get(i);
                        }
                        return new SequenceNode(nodeArray);
                    }
                }
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Picks the sub-rule from one token of lookahead: '(' gives parenthesized, STRING gives
     * terminal, WORD or NTSTRING gives ruleRef, FREENODETK or '[' gives boxNode, and '<' gives
     * attributeList.
     */
    private Diagram atom() throws RecognitionException {
        try {
            final int la1 = this.input.LA(1);
            int alt = 0;
            switch (la1) {
                case 14: {
                    alt = 1;
                    break;
                }
                case 11: {
                    alt = 2;
                    break;
                }
                case 10:
                case 12: {
                    alt = 3;
                    break;
                }
                case 8:
                case 23: {
                    alt = 4;
                    break;
                }
                case 20: {
                    alt = 5;
                    break;
                }
                default: {
                    // Reached only when called on a token outside that set. Callers first check
                    // the same set, so this raises only if the two sets differ.
                    throw new NoViableAltException("", 6, 0, this.input);
                }
            }
            Diagram diagram = null;
            switch (alt) {
                case 2: {
                    this.pushFollow(DiagramParser.FOLLOW_terminal_in_atom258);
                    diagram = this.terminal();
                    this.state._fsp--;
                    break;
                }
                case 3: {
                    this.pushFollow(DiagramParser.FOLLOW_ruleRef_in_atom222);
                    diagram = this.ruleRef();
                    this.state._fsp--;
                    break;
                }
                case 4: {
                    this.pushFollow(DiagramParser.FOLLOW_boxNode_in_atom234);
                    diagram = this.boxNode();
                    this.state._fsp--;
                    break;
                }
                case 5: {
                    this.pushFollow(DiagramParser.FOLLOW_attributeList_in_atom246);
                    // Only changes parser fields. diagram stays null, so the callers drop this
                    // atom.
                    this.attributeList();
                    this.state._fsp--;
                    break;
                }
                case 1: {
                    this.pushFollow(DiagramParser.FOLLOW_parenthesized_in_atom209);
                    diagram = this.parenthesized();
                    this.state._fsp--;
                    break;
                }
            }
            return diagram;
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * '(' sequence followed by one of four closers. ')+' gives a LoopNode, ')?' a
     * ChainLoop, ')*' a LoopBackWrapper, and ')' returns the inner sequence as it is.
     */
    private Diagram parenthesized() throws RecognitionException {
        Diagram diagram = null;
        try {
            this.match(this.input, 14, DiagramParser.FOLLOW_14_in_parenthesized289);
            this.pushFollow(DiagramParser.FOLLOW_sequence_in_parenthesized293);
            // The inner sequence is complete before the closer is seen. Attributes inside the
            // group, as in ( <loop="down"> a )+, already affect the loop direction chosen below.
            final Diagram sequence = this.sequence();
            this.state._fsp--;
            final int la1 = this.input.LA(1);
            int alt = 0;
            switch (la1) {
                case 17: {
                    alt = 1;
                    break;
                }
                case 18: {
                    alt = 2;
                    break;
                }
                case 16: {
                    alt = 3;
                    break;
                }
                case 15: {
                    alt = 4;
                    break;
                }
                default: {
                    throw new NoViableAltException("", 7, 0, this.input);
                }
            }
            switch (alt) {
                case 1: {
                    this.match(this.input, 17, DiagramParser.FOLLOW_17_in_parenthesized321);
                    // loop is read at the moment the closer is matched. A loop attribute placed
                    // after the group on the same line does not affect this group.
                    diagram = new LoopNode(sequence, this.loop ? UpDownAxis.UP : UpDownAxis.DOWN);
                    break;
                }
                case 2: {
                    this.match(this.input, 18, DiagramParser.FOLLOW_18_in_parenthesized333);
                    diagram = new ChainLoop(sequence, this.loop ? UpDown.UP : UpDown.DOWN);
                    break;
                }
                case 3: {
                    this.match(this.input, 16, DiagramParser.FOLLOW_16_in_parenthesized309);
                    diagram = new LoopBackWrapper(sequence, this.loop ? LoopSide.UP : LoopSide.DOWN);
                    break;
                }
                case 4: {
                    this.match(this.input, 15, DiagramParser.FOLLOW_15_in_parenthesized302);
                    // A plain ')' adds no node of its own. The inner sequence is returned as it is
                    // and may be null.
                    diagram = sequence;
                    break;
                }
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
        return diagram;
    }
    
    /**
     * Turns a quoted STRING into a TextBox, or into a Spacer when the string is empty.
     */
    private Diagram terminal() throws RecognitionException {
        Diagram diagram = null;
        try {
            this.pushFollow(DiagramParser.FOLLOW_parseQuotedString_in_terminal366);
            final String parseQuotedString = this.parseQuotedString();
            this.state._fsp--;
            // Example: "" has its quotes stripped to an empty string and so becomes a Spacer.
            if (parseQuotedString.length() > 0) {
                diagram = new TextBox(parseQuotedString);
            }
            else {
                diagram = new Spacer();
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
        return diagram;
    }
    
    /**
     * A rule reference is either a bare WORD or a quoted NTSTRING, and both become a TextElement.
     */
    private Diagram ruleRef() throws RecognitionException {
        Diagram diagram = null;
        try {
            int alt = 0;
            final int la1 = this.input.LA(1);
            if (la1 == 12) {
                alt = 1;
            }
            else {
                if (la1 != 10) {
                    throw new NoViableAltException("", 8, 0, this.input);
                }
                alt = 2;
            }
            switch (alt) {
                case 1: {
                    final Token match = (Token)this.match(this.input, 12, DiagramParser.FOLLOW_WORD_in_ruleRef408);
                    // A WORD's text is used as it is, without quote stripping or unescaping.
                    diagram = new TextElement((match != null) ? match.getText() : null);
                    break;
                }
                case 2: {
                    this.pushFollow(DiagramParser.FOLLOW_ntStringLiteral_in_ruleRef399);
                    final String ntStringLiteral = this.ntStringLiteral();
                    this.state._fsp--;
                    // An NTSTRING is stripped of its quotes and unescaped by ntStringLiteral
                    // first.
                    diagram = new TextElement(ntStringLiteral);
                    break;
                }
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
        return diagram;
    }
    
    /**
     * Optional '[' STRING ']' style, then FREENODETK text. Empty text gives a Spacer, and any
     * style is then dropped.
     */
    private Diagram boxNode() throws RecognitionException {
        Diagram diagram = null;
        String style = null;
        try {
            int alt = 2;
            final int la1 = this.input.LA(1);
            // '[' opens the optional style part, which must be a quoted STRING followed by ']'.
            if (la1 == 23) {
                alt = 1;
            }
            switch (alt) {
                case 1: {
                    this.match(this.input, 23, DiagramParser.FOLLOW_23_in_boxNode433);
                    this.pushFollow(DiagramParser.FOLLOW_parseQuotedString_in_boxNode437);
                    style = this.parseQuotedString();
                    this.state._fsp--;
                    this.match(this.input, 24, DiagramParser.FOLLOW_24_in_boxNode442);
                    break;
                }
            }
            this.pushFollow(DiagramParser.FOLLOW_boxText_in_boxNode446);
            final String boxText = this.boxText();
            this.state._fsp--;
            // The style string is passed on only when the box has text.
            if (boxText.length() > 0) {
                if (style != null) {
                    diagram = new TextTerminal(boxText, style);
                }
                else {
                    diagram = new TextTerminal(boxText);
                }
            }
            else {
                diagram = new Spacer();
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
        return diagram;
    }
    
    /**
     * Parses '<' attributeItem (',' attributeItem)* '>'. Each item takes effect immediately, in
     * order, so a later item of the same name overrides an earlier one, apart from tikz-settings,
     * which aborts.
     */
    private void attributeList() throws RecognitionException {
        try {
            this.match(this.input, 20, DiagramParser.FOLLOW_20_in_attributeList463);
            this.pushFollow(DiagramParser.FOLLOW_attributeItem_in_attributeList465);
            this.attributeItem();
            this.state._fsp--;
            while (true) {
                int alt = 2;
                if (this.input.LA(1) == 19) {
                    alt = 1;
                }
                switch (alt) {
                    case 1: {
                        this.match(this.input, 19, DiagramParser.FOLLOW_19_in_attributeList468);
                        this.pushFollow(DiagramParser.FOLLOW_attributeItem_in_attributeList470);
                        this.attributeItem();
                        this.state._fsp--;
                        continue;
                    }
                    default: {
                        // Any token other than ',' after an item must be '>'. Otherwise match
                        // raises a RecognitionException.
                        this.match(this.input, 22, DiagramParser.FOLLOW_22_in_attributeList474);
                        return;
                    }
                }
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Parses WORD '=' STRING and applies it to the parser's fields. Names and the enumerated
     * values are compared ignoring case, so ALIGN="Top" is accepted.
     */
    private void attributeItem() throws RecognitionException {
        try {
            final Token match = (Token)this.match(this.input, 12, DiagramParser.FOLLOW_WORD_in_attributeItem486);
            this.match(this.input, 21, DiagramParser.FOLLOW_21_in_attributeItem488);
            this.pushFollow(DiagramParser.FOLLOW_parseQuotedString_in_attributeItem490);
            final String parseQuotedString = this.parseQuotedString();
            this.state._fsp--;
            // The name is matched against each known attribute in turn. The first match decides,
            // and an unmatched name only warns.
            if (((match != null) ? match.getText() : null).equalsIgnoreCase("align")) {
                if (parseQuotedString.equalsIgnoreCase("center")) {
                    this.align = 'c';
                }
                else if (parseQuotedString.equalsIgnoreCase("top")) {
                    this.align = 't';
                }
                else if (parseQuotedString.equalsIgnoreCase("bottom")) {
                    this.align = 'b';
                }
                else {
                    // An unrecognised value ends the whole program with status 2 instead of
                    // raising a RecognitionException. The same holds for every enumerated
                    // attribute below.
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("loop")) {
                if (parseQuotedString.equalsIgnoreCase("up")) {
                    this.loop = true;
                }
                else if (parseQuotedString.equalsIgnoreCase("down")) {
                    this.loop = false;
                }
                else {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("start-text")) {
                // Stored until the end of the current line, where diagramBody uses and then clears
                // it.
                this.startText = parseQuotedString;
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("end-text")) {
                this.endText = parseQuotedString;
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("caption")) {
                // Any string is accepted here, including "", which later makes diagramBody clear
                // the caption.
                this.caption = parseQuotedString;
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("latex-document")) {
                if (parseQuotedString.equalsIgnoreCase("true")) {
                    this.latexDocument = true;
                }
                else if (parseQuotedString.equalsIgnoreCase("false")) {
                    this.latexDocument = false;
                }
                else {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("framed")) {
                if (parseQuotedString.equalsIgnoreCase("true")) {
                    this.framed = true;
                }
                else if (parseQuotedString.equalsIgnoreCase("false")) {
                    this.framed = false;
                }
                else {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("tikz-settings")) {
                // Checked before the value is validated, so repeating tikz-settings aborts even
                // when both values are the same and valid.
                if (this.settings != null) {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: attribute " + ((match != null) ? match.getText() : null) + " was already defined!");
                    System.exit(2);
                }
                if (parseQuotedString.equalsIgnoreCase("default")) {
                    this.settings = new RoundedNodeStyle();
                }
                else if (parseQuotedString.equalsIgnoreCase("tiny")) {
                    this.settings = new RoundedStyle();
                }
                else if (parseQuotedString.equalsIgnoreCase("original")) {
                    this.settings = new TikzStyle();
                }
                else {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("scale")) {
                try {
                    // Examples: "1.5" gives 1.5, "0" or "-2" parse but abort as invalid, and "big"
                    // aborts as not a number.
                    this.scale = Double.parseDouble(parseQuotedString);
                    if (this.scale <= 0.0) {
                        System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: invalid value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                        System.exit(2);
                    }
                }
                catch (NumberFormatException ex) {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: not a number \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("ruleID")) {
                // The raw string goes to TextElement, which asserts it is non-empty when
                // assertions are enabled.
                this.ruleName = new TextElement(parseQuotedString);
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("diagram-positioning")) {
                if (parseQuotedString.equalsIgnoreCase("none")) {
                    this.diagramPositioning = 'n';
                }
                else if (parseQuotedString.equalsIgnoreCase("center")) {
                    this.diagramPositioning = 'c';
                }
                else if (parseQuotedString.equalsIgnoreCase("left")) {
                    this.diagramPositioning = 'l';
                }
                else if (parseQuotedString.equalsIgnoreCase("right")) {
                    this.diagramPositioning = 'r';
                }
                else {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("join-lines")) {
                if (parseQuotedString.equalsIgnoreCase("true")) {
                    this.joinLines = true;
                }
                else if (parseQuotedString.equalsIgnoreCase("false")) {
                    this.joinLines = false;
                }
                else {
                    System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: unknown value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                    System.exit(2);
                }
            }
            else if (((match != null) ? match.getText() : null).equalsIgnoreCase("minimum-size")) {
                // "true" and "false" leave minimumSize unchanged, so a numeric value set
                // earlier stays in force.
                if (parseQuotedString.equalsIgnoreCase("true")) {
                    this.useMinimumSize = true;
                }
                else if (parseQuotedString.equalsIgnoreCase("false")) {
                    this.useMinimumSize = false;
                }
                else {
                    // a number gives an explicit minimum size
                    try {
                        this.minimumSize = Double.parseDouble(parseQuotedString);
                        this.useMinimumSize = (this.minimumSize > 0.0);
                        if (this.minimumSize < 0.0) {
                            System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: invalid value \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                            System.exit(2);
                        }
                    }
                    catch (NumberFormatException ex2) {
                        System.err.println("ERROR [line " + ((match != null) ? match.getLine() : 0) + "]: not a number \"" + parseQuotedString + "\" for attribute " + ((match != null) ? match.getText() : null) + " (aborting)!");
                        System.exit(2);
                    }
                }
            }
            else {
                // Unknown names are only reported. Parsing continues and no field changes.
                System.err.println("WARNING: unknown attribute " + ((match != null) ? match.getText() : null) + " (ignored)!");
            }
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Matches a STRING token, drops its first and last characters, then unescapes.
     */
    private String parseQuotedString() throws RecognitionException {
        try {
            final Token match = (Token)this.match(this.input, 11, DiagramParser.FOLLOW_STRING_in_parseQuotedString525);
            // strip the quotes and unescape
            String s = ((match != null) ? match.getText() : null).substring(1, ((match != null) ? match.getText() : null).length() - 1);
            // The regex matches two backslashes and the replacement is one literal backslash. The
            // next line turns backslash-quote into a quote. Example: the token "a\\b\"c" becomes
            // a\b"c.
            s = s.replaceAll("\\\\\\\\", "\\\\");
            s = s.replaceAll("\\\\\\\"", "\\\"");
            return s;
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Same quote stripping as parseQuotedString for a FREENODETK token, but only a doubled
     * backslash is unescaped. Quote characters inside are left as they are.
     */
    private String boxText() throws RecognitionException {
        try {
            final Token match = (Token)this.match(this.input, 8, DiagramParser.FOLLOW_FREENODETK_in_boxText564);
            String s = ((match != null) ? match.getText() : null).substring(1, ((match != null) ? match.getText() : null).length() - 1);
            s = s.replaceAll("\\\\\\\\", "\\\\");
            return s;
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
    
    /**
     * Same quote stripping for an NTSTRING token. A doubled backslash becomes one backslash, then
     * backslash-apostrophe becomes an apostrophe, so 'it\'s' becomes it's.
     */
    private String ntStringLiteral() throws RecognitionException {
        try {
            final Token match = (Token)this.match(this.input, 10, DiagramParser.FOLLOW_NTSTRING_in_ntStringLiteral607);
            String s = ((match != null) ? match.getText() : null).substring(1, ((match != null) ? match.getText() : null).length() - 1);
            s = s.replaceAll("\\\\\\\\", "\\\\");
            s = s.replaceAll("\\\\\\'", "\\'");
            return s;
        }
        catch (RecognitionException re) {
            this.reportError(re);
            throw re;
        }
    }
}
