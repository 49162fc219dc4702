/* Stand-in for the host IDE's compiler framework: a type only. */
package com.bea.languages;

public interface IHelperEnvironment
{
}
