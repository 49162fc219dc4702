/* Stand-in for the host IDE's compiler framework: the text that a lexer reads. */
package com.bea.compiler;

public interface ITextBuffer
{
    int getSize();

    char getChar(int offset);

    String getText(int start, int size);
}
