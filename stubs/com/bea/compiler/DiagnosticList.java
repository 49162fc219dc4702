/* Stand-in for the host IDE's compiler framework: diagnostics with their range, line and the
   language's message. */
package com.bea.compiler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DiagnosticList
{
    /**
     * lineStarts holds the starting offset of each line, as ITokenStream.getAbsoluteLineInfo gives.
     */
    public DiagnosticList(ILanguage language, int [] lineStarts)
    {
        _language = language;
        _lineStarts = lineStarts;
    }

    /**
     * The diagnostics of first, then those of second.
     */
    public DiagnosticList(DiagnosticList first, DiagnosticList second)
    {
        this(first._language, first._lineStarts);
        _diagnostics.addAll(first._diagnostics);
        _diagnostics.addAll(second._diagnostics);
    }

    public void add(int start, int end, String key, Object [] args)
    {
        if (_readOnly)
            throw new IllegalStateException("diagnostic list is read-only");

        // Lines count from 1: the line is the number of line starts at or before start.
        int index = Arrays.binarySearch(_lineStarts, start);
        int line = index >= 0 ? index + 1 : -index - 1;

        _diagnostics.add(new Diagnostic(start, end, line, _language.getDiagnosticMessage(key, args)));
    }

    public void setReadOnly()
    {
        _readOnly = true;
    }

    public List getDiagnostics()
    {
        return Collections.unmodifiableList(_diagnostics);
    }

    public static final class Diagnostic
    {
        Diagnostic(int start, int end, int line, String message)
        {
            _start = start;
            _end = end;
            _line = line;
            _message = message;
        }

        public int getStartingOffset() { return _start; }

        public int getEndingOffset() { return _end; }

        public int getLine() { return _line; }

        public String getMessage() { return _message; }

        private final int _start;
        private final int _end;
        private final int _line;
        private final String _message;
    }

    private final ILanguage _language;
    private final int [] _lineStarts;
    private final List _diagnostics = new ArrayList();
    private boolean _readOnly;
}
