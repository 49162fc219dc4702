/* Stand-in for the host IDE's compiler framework: a node of a parse tree. */
package com.bea.compiler;

import java.util.List;

public interface IAstNode
{
    int getNodeType();

    List getChildren();

    int getStartingOffset();

    int getEndingOffset();

    IToken getFirstToken();
}
