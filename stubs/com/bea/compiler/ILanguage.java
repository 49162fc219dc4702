/* Stand-in for the host IDE's compiler framework: a language plug-in. */
package com.bea.compiler;

public interface ILanguage
{
    public static enum LanguageType
    {
        ROOT_ONLY
    }

    LanguageType getLanguageType();

    /**
     * The language's message for a diagnostic key, with args filled in.
     */
    String getDiagnosticMessage(String key, Object [] args);
}
