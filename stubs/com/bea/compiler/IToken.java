/* Stand-in for the host IDE's compiler framework: one token of a token stream. */
package com.bea.compiler;

public interface IToken
{
    int getType();

    String getLexeme();

    int getStartingOffset();

    int getEndingOffset();
}
