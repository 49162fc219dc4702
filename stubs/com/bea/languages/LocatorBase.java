/* Stand-in for the host IDE's compiler framework: the base of a language's locator. */
package com.bea.languages;

import com.bea.compiler.ILocator;

public abstract class LocatorBase implements ILocator
{
}
