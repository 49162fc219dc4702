/* Stand-in for the host IDE's compiler framework: a text buffer over a String. */
package com.bea.compiler;

public final class TextBuffer implements ITextBuffer
{
    public TextBuffer(String text)
    {
        _text = text;
    }

    public int getSize()
    {
        return _text.length();
    }

    public char getChar(int offset)
    {
        return _text.charAt(offset);
    }

    public String getText(int start, int size)
    {
        return _text.substring(start, start + size);
    }

    private final String _text;
}
