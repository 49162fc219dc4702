/* Stand-in for the host IDE's compiler framework: a type only. */
package com.bea.compiler.client;

public interface IAuthorNode
{
}
