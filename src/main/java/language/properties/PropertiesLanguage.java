/*
 * Plugs a lexer, parser and checker for Java-style properties text into the host language
 * framework. lex scans the buffer once, character by character, into whitespace, comment, key,
 * separator and value tokens, using a small state machine kept in fields of the Analyzer. parse
 * then walks that token stream and groups each key with the value tokens on its line into a
 * PropertiesNode tree. check builds a read-only diagnostic list that flags repeated keys, the
 * lexer reports misplaced backslash continuations, and createStructureHelper exposes the tree to
 * PropertiesStructureHelper.
 */
package language.properties;

import com.bea.compiler.DiagnosticList;
import com.bea.compiler.IAst;
import com.bea.compiler.ICPL;
import com.bea.compiler.ICheckResult;
import com.bea.compiler.IJavelin;
import com.bea.compiler.ILanguage;
import com.bea.compiler.ILocator;
import com.bea.compiler.ITextBuffer;
import com.bea.compiler.IToken;
import com.bea.compiler.ITokenStream;
import com.bea.compiler.client.CodeHelper;
import com.bea.compiler.client.StructureHelper;
import com.bea.languages.IAnalyzer;
import com.bea.languages.IHelperEnvironment;
import com.bea.languages.Language;
import com.bea.languages.LocatorBase;
import com.bea.wlw.filesystem.IFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PropertiesLanguage extends Language
{
    ////
    //// CONSTRUCTOR
    ////

    public PropertiesLanguage(IJavelin javelin)
    {
        super("properties", javelin);
    }



    ////
    //// ILANGUAGE
    ////

    public ILanguage.LanguageType getLanguageType()
    {
        return ILanguage.LanguageType.ROOT_ONLY;
    }

    public final IAnalyzer createAnalyzer(ICPL languageEnvironment, IFile sourceFile)
    {
        // A fresh Analyzer is returned on every call, so the lexer's scan fields are not shared
        // between analyzers; the language environment and source file are not used.
        return new Analyzer();
    }

    public String [] getTokenClasses()
    {
        // Returns the shared array itself; its entries are ordered by the token type numbers
        // defined at the end of the class.
        return S_tokenClasses;
    }

    protected String getDiagnosticResourceBaseName()
    {
        return "com.bea.language.properties.DiagnosticMessages";
    }



    ////
    //// ANALYZER
    ////

    private final class Analyzer implements IAnalyzer
    {
        ////
        //// TOP LEVEL
        ////

        public AnalyzerType getAnalyzerType()
        {
            return AnalyzerType.LEX_PARSE_SEPARATE;
        }

        public Reader getReader(InputStream inputStream) throws IOException
        {
            return new InputStreamReader(inputStream);
        }


        public Object getExtraInfo(IExtraInfoLanguageEnvironment languageEnvironment, Object codeGenData, Object [] params)
        {
            return null;
        }


        ////
        //// LEXER
        ////

        /**
         * Build the token stream from the text buffer in {@code tokenStreamBuilder}
         * and return it.
         *
         */

        public ITokenStream lex(
            IAnalyzer.ITokenStreamBuilder  tokenStreamBuilder,
            IAnalyzer.IOuterLangParseArgument outerLangParseArgument
        )
        {
            // The builder's stream is kept in a field because nextToken and its helpers append to
            // it; the scan always restarts at offset 0 in key state.
            ITokenStream tokenStream = tokenStreamBuilder.getTokenStream();

            _tokenStream = tokenStream;
            _text = tokenStream.getTextBuffer();

            _i = 0;
            _len = _text.getSize();
            _lexicalState = LEX_STATE_KEY;

            // Each nextToken call consumes at least one character and appends one token, until the
            // offset reaches the buffer size.
            while (nextToken())
            {
            }

            // Drops the analyzer's references to the stream and buffer once the scan ends.
            _tokenStream = null;
            _text = null;

            return tokenStream;
        }

        public ITokenStream incLex(
            ITokenStream oldTokenStream, ITokenStreamBuilder newTokenStream,
            int startingOffset, int deletedSize, int insertedSize)
        {
            return null;
        }

        /**
         * Reads one token starting at _i and returns false only at the end of the buffer. Blanks
         * and backslashes fall out of the switch into a shared whitespace run; every other case
         * appends its token and returns inside the switch.
         */
        private boolean nextToken()
        {
            int start = _i;

            if (_i == _len)
                return false;

            char c = _text.getChar(_i++);

            switch (c)
            {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    break;

                // The backslash first reports any earlier backslash still pending, then marks a
                // new continuation; it becomes the first character of the whitespace token built
                // below.
                case '\\':
                    continuationCheck();
                    _continuation = true;
                    break;

                case '#':
                case '!':
                    // '#' or '!' opens a comment only in key state; in 'a = #x' the state is
                    // value, so '#x' becomes a value token.
                    if (_lexicalState != LEX_STATE_KEY)
                        return processNormalToken(start);

                    // process comment
            
                    while (_i < _len)
                    {
                        c = _text.getChar(_i);

                        if (c == '\r' || c == '\n')
                            break;

                        ++_i;
                    }

                    addToken(start, COMMENT);
                    continuationCheck();

                    return true;

                case '=':
                    // A separator is accepted only before the value starts; a second '=' in value
                    // state joins the value, so 'a=b=c' gives key 'a' and value 'b=c'.
                    if (_lexicalState != LEX_STATE_SEP && _lexicalState != LEX_STATE_KEY)
                        return processNormalToken(start);

                    _lexicalState = LEX_STATE_VALUE;
                    addToken(start, SEPARATOR);
                    continuationCheck();
                    return true;

                // Like '=', ':' moves to value state.
                case ':':
                    if (_lexicalState != LEX_STATE_SEP && _lexicalState != LEX_STATE_KEY)
                        return processNormalToken(start);

                    _lexicalState = LEX_STATE_VALUE;
                    addToken(start, SEPARATOR);
                    continuationCheck();
                    return true;

                default:
                    return processNormalToken(start);
            }
        
            // Extends the run over all following blanks, line breaks included, so several blank
            // lines form one token.
            while (_i < _len)
            {
                c = _text.getChar(_i);

                if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
                    break;

                ++_i;
            }

            String lexeme = addToken(start, WHITESPACE);

            // A backslash run met in key state, before any separator, is reported as an invalid
            // continuation.
            if (_continuation && _lexicalState == LEX_STATE_KEY)
                _tokenStream.addDiagnostic("properties.invalid-continuation", NO_ARGS);

            // A line break ends the entry and returns to key state, unless the run began with a
            // backslash; then the state is kept, so 'a = x \' followed by a newline and 'y' lexes
            // 'y' as a value. Either way the flag is spent.
            if (hasNewline(lexeme))
            {
                if (!_continuation)
                    _lexicalState = LEX_STATE_KEY;

                _continuation = false;
            }

            return true;
        }

        // NOTE: continuationCheck clears this flag
        private boolean _continuation;

        private boolean processNormalToken(int start)
        {
            while (_i < _len)
            {
                char c = _text.getChar(_i);

                if (c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\\' ||
                    ((c == ':' || c == '=') && _lexicalState != LEX_STATE_VALUE))
                    break;

                ++_i;
            }

            if (_lexicalState == LEX_STATE_VALUE)
            {
                addToken(start, VALUE);
                continuationCheck();
                _lexicalState = LEX_STATE_VALUE;
            }
            else
            {
                addToken(start, KEY);
                continuationCheck();
                _lexicalState = LEX_STATE_KEY;
            }

            return true;
        }

        /**
         * Reports a pending backslash that was not followed by a line break, then clears the flag;
         * the escape in 'a = x\ty' is reported when 'ty' is read.
         */
        private void continuationCheck()
        {
            if (_continuation)
            {
                _tokenStream.addDiagnostic("properties.invalid-continuation", NO_ARGS);
                _continuation = false;
            }
        }

        /**
         * Appends the text from startingOffset up to the current offset _i as one token of the
         * given type and returns that text; callers must advance _i first.
         */
        private String addToken(int startingOffset, int type)
        {
            int size = _i - startingOffset;
            String lexeme = _text.getText(startingOffset, size);

            _tokenStream.append(size, type, lexeme);

            return lexeme;
        }

        private boolean hasNewline(String s)
        {
            return (s.indexOf('\n') != -1 || s.indexOf('\r') != -1);
        }

        /**
         * The lexical state decides how ':', '=', '#' and '!' are read: key state until a
         * separator, value state until a line break that does not follow a backslash.
         */
        private static final int LEX_STATE_KEY = 1;
        private static final int LEX_STATE_SEP = 2;
        private static final int LEX_STATE_VALUE = 3;

        private static final int LEX_STATE_CONT = 4;
        
        /**
         * Scan state shared by lex and its helpers: the buffer, the output stream, the current
         * offset and the buffer size; _text and _tokenStream are set only while lex runs.
         */
        private ITextBuffer _text;
        private ITokenStream _tokenStream;
        private int _i;
        private int _len;
        private int _lexicalState;



        ////
        //// PARSER
        ////

        public IAst parse(
            IAst ast,
            IAnalyzer.ILanguageParseEnvironment languageParseEnvironment,
            IAnalyzer.IOuterLangParseArgument outerLangParseArgument
        )
        {
            // Rebuilds the whole tree from the token stream and sets it as the AST root. The
            // latest KEY token on a line is held until a VALUE token arrives, and only then is a
            // property created. A line with a key but no value, such as 'a=', therefore adds no
            // property, and in 'a b = c' the key is 'b'.
            PropertiesNode rootNode = new PropertiesNode();
            PropertyNode currentProperty = null;
            IToken currentKey = null;

            for (Iterator tokens = ast.getTokenStream().getIterator(0,false); tokens.hasNext();)
            {
                IToken token = (IToken)tokens.next();

                switch (token.getType())
                {
                    case WHITESPACE:
                        {
                            String lexeme = token.getLexeme();

                            // A line break ends the current property unless the whitespace token
                            // starts with the backslash that the lexer puts in front of a
                            // continuation.
                            if (!lexeme.startsWith("\\") && hasNewline(lexeme))
                            {
                                currentKey = null;
                                currentProperty = null;
                            }
                        }
                        break;

                    case COMMENT:
                    case SEPARATOR:
                        break;

                    default:
                        // Every token other than whitespace, comments and separators widens the
                        // root's span, even one that ends up in no property.
                        rootNode.updateTokenSpan(token);

                        if (token.getType() == KEY)
                            currentKey = token;

                        else if (token.getType() == VALUE && currentKey != null)
                            if (currentProperty == null)
                                currentProperty = rootNode.addProperty(currentKey);
              
                        // Once a property exists, each later token of these kinds before the line
                        // ends is added to it, including the first value token that created it.
                        if (currentProperty != null)
                            currentProperty.addValueToken(token);

                        break;
                }
            }

            ast.setRoot(rootNode);
            return ast;
        }



        ////
        //// CODE GENERATOR
        ////

        public ILocator codeGen(
            IAst ast,
            ILocator languageLocator,
            IAnalyzer.ILanguageEnvironment languageEnvironment
        )
        {
            return languageLocator;
        }

        public ILocator codeGen(
            IAst ast,
            ILocator languageLocator,
            IAnalyzer.ILanguageEnvironment languageEnvironment,
            Set parentDependencies,
            IFile moduleOutputDirectory
        )
        {
            //Unsupported for a ROOT_ONLY language
            throw new UnsupportedOperationException();
        }

        public Object getExtraInfo(IAnalyzer.ILanguageEnvironment languageEnvironment, Object structureBuilderData, Object []params)
        {
            //Unsupported for ROOT_ONLY language
            throw new UnsupportedOperationException();
        }


        ////
        //// CHECKER
        ////

        public ILocator check(
            IAst ast,
            IAnalyzer.ILanguageEnvironment languageCheckEnvironment,
            IAnalyzer.IOuterLangCheckArgument outerLangCheckArgument
        )
        {
            // Returns a locator whose diagnostics are computed once, when the anonymous object is
            // built; it offers no code helper and no check result.
            return new LocatorBase()
            {
                public IAst getAst()
                {
                    return ast;
                }

                public ILanguage getLanguage()
                {
                    return PropertiesLanguage.this;
                }

                public CodeHelper createCodeHelper(IHelperEnvironment helperEnvironment)
                {
                    return null;
                }

                public ICheckResult getCheckResult()
                {
                    return null;
                }

                public DiagnosticList getDiagnosticList(boolean includeUpstream)
                {
                    // With includeUpstream, a new DiagnosticList is built from this checker's list
                    // and the AST's own list; otherwise only the duplicate-key list is returned.
                    return includeUpstream ? new DiagnosticList(_diagnosticList, ast.getDiagnosticList(true)) : _diagnosticList;
                }
                
                // The field initializer must stay above the instance initializer block, because
                // Java runs them in textual order and the block fills and freezes this list.
                private DiagnosticList _diagnosticList = new DiagnosticList(PropertiesLanguage.this, ast.getTokenStream().getAbsoluteLineInfo());
                {
                    _check(_diagnosticList, (PropertiesNode)ast.getRoot());
                    _diagnosticList.setReadOnly();
                }
            };
        }

        /**
         * Flags every repeat of a key but not its first use: for keys a, b, a, a the third and
         * fourth properties are reported with their own offsets. Properties without a key token
         * are skipped, and a null root yields no diagnostics.
         */
        private void _check(DiagnosticList diagnosticList, PropertiesNode root)
        {
            if (root == null)
                return;

            Set keys = new HashSet();

            for (Iterator props = root.getChildren().iterator(); props.hasNext();)
            {
                PropertyNode node = (PropertyNode)props.next();

                if (node.missingKey())
                    continue;

                String key = node.getKey();

                if (keys.contains(key))
                    diagnosticList.add(node.getStartingOffset(),
                                       node.getEndingOffset(),
                                       "properties.key.duplicate",
                                       new Object [] { node.getKey() });

                keys.add(key);
            }
        }

        public void fileToBeDeleted()
        {
            /* Nothing */
        }

        ////
        //// STRUCTURE SUPPORT
        ////
        public StructureHelper createStructureHelper(IAst ast)
        {
            return new PropertiesStructureHelper(ast);
        }
    }
  
    /**
     * Shared empty argument array for diagnostics that take no message arguments.
     */
    private static final Object [] NO_ARGS = new Object[0];

    /**
     * Token type numbers; each value is also the index of its class name in S_tokenClasses.
     */
    private static final int WHITESPACE = 0;
    private static final int COMMENT = 1;
    private static final int KEY = 2;
    private static final int VALUE = 3;
    private static final int SEPARATOR = 4;
    private static final int QUOTE = 5;
    private static final int TEMPLATE = 6;
  
    private static final String [] S_tokenClasses = {
        "properties.whitespace",    // WHITESPACE
        "properties.comment",       // COMMENT
        "properties.key",           // KEY
        "properties.value",         // VALUE
        "properties.separator",     // SEPARATOR
        "properties.quote",         // QUOTE
        "properties.template"       // TEMPLATE
    };
}
