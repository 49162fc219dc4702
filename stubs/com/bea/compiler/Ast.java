/* Stand-in for the host IDE's compiler framework: an ast whose diagnostics are those that the
   lexer gave its token stream. */
package com.bea.compiler;

public final class Ast implements IAst
{
    public Ast(TokenStream tokenStream)
    {
        _tokenStream = tokenStream;
    }

    public ITokenStream getTokenStream()
    {
        return _tokenStream;
    }

    public IAstNode getRoot()
    {
        return _root;
    }

    public void setRoot(IAstNode root)
    {
        _root = root;
    }

    public DiagnosticList getDiagnosticList(boolean includeUpstream)
    {
        return _tokenStream.getDiagnosticList();
    }

    private final TokenStream _tokenStream;
    private IAstNode _root;
}
