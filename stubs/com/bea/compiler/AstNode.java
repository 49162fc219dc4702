/* Stand-in for the host IDE's compiler framework: a node spanning the tokens _first to _last,
   which subclasses set. */
package com.bea.compiler;

public abstract class AstNode implements IAstNode
{
    public int getStartingOffset()
    {
        return _first.getStartingOffset();
    }

    public int getEndingOffset()
    {
        return _last.getEndingOffset();
    }

    public IToken getFirstToken()
    {
        return _first;
    }

    protected IToken _first;
    protected IToken _last;
}
