/* Stand-in for the host IDE's compiler framework: the tokens a lexer appends, in source order. */
package com.bea.compiler;

import java.util.Iterator;

public interface ITokenStream
{
    ITextBuffer getTextBuffer();

    /**
     * The new token starts where the previous one ended.
     */
    void append(int size, int type, String lexeme);

    /**
     * Records the diagnostic at the current end of the stream.
     */
    void addDiagnostic(String key, Object [] args);

    /**
     * The tokens that end after offset, in source order. This stand-in does not use option.
     */
    Iterator getIterator(int offset, boolean option);

    /**
     * The starting offset of each line.
     */
    int [] getAbsoluteLineInfo();
}
