/* Stand-in for the host IDE's compiler framework: a token stream over a text buffer, which keeps
   the diagnostics that its lexer adds. */
package com.bea.compiler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

public final class TokenStream implements ITokenStream
{
    public TokenStream(ILanguage language, ITextBuffer text)
    {
        _text = text;

        IntStream.Builder starts = IntStream.builder().add(0);

        // A line starts after LF, and after a CR that no LF follows.
        for (int i = 0, len = text.getSize(); i < len; ++i)
        {
            char c = text.getChar(i);

            if (c == '\n' || (c == '\r' && (i + 1 == len || text.getChar(i + 1) != '\n')))
                starts.add(i + 1);
        }

        _lineStarts = starts.build().toArray();

        _diagnosticList = new DiagnosticList(language, _lineStarts);
    }

    public ITextBuffer getTextBuffer()
    {
        return _text;
    }

    public void append(int size, int type, String lexeme)
    {
        _tokens.add(new Token(_end, _end + size, type, lexeme));
        _end += size;
    }

    public void addDiagnostic(String key, Object [] args)
    {
        _diagnosticList.add(_end, _end, key, args);
    }

    public Iterator getIterator(int offset, boolean option)
    {
        List result = new ArrayList();

        for (Iterator tokens = _tokens.iterator(); tokens.hasNext();)
        {
            IToken token = (IToken)tokens.next();

            if (token.getEndingOffset() > offset)
                result.add(token);
        }

        return result.iterator();
    }

    public int [] getAbsoluteLineInfo()
    {
        return _lineStarts;
    }

    public DiagnosticList getDiagnosticList()
    {
        return _diagnosticList;
    }

    private static final class Token implements IToken
    {
        Token(int start, int end, int type, String lexeme)
        {
            _start = start;
            _end = end;
            _type = type;
            _lexeme = lexeme;
        }

        public int getType() { return _type; }

        public String getLexeme() { return _lexeme; }

        public int getStartingOffset() { return _start; }

        public int getEndingOffset() { return _end; }

        private final int _start;
        private final int _end;
        private final int _type;
        private final String _lexeme;
    }

    private final ITextBuffer _text;
    private final int [] _lineStarts;
    private final DiagnosticList _diagnosticList;
    private final List _tokens = new ArrayList();
    private int _end;
}
