/* Stand-in for the host IDE's compiler framework: a parse tree over a token stream. */
package com.bea.compiler;

public interface IAst
{
    ITokenStream getTokenStream();

    IAstNode getRoot();

    void setRoot(IAstNode root);

    DiagnosticList getDiagnosticList(boolean includeUpstream);
}
