/* Stand-in for the host IDE's compiler framework: the base of a language plug-in. */
package com.bea.languages;

import com.bea.compiler.ICPL;
import com.bea.compiler.IJavelin;
import com.bea.compiler.ILanguage;
import com.bea.wlw.filesystem.IFile;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public abstract class Language implements ILanguage
{
    protected Language(String name, IJavelin javelin)
    {
    }

    public abstract IAnalyzer createAnalyzer(ICPL languageEnvironment, IFile sourceFile);

    public abstract String [] getTokenClasses();

    protected abstract String getDiagnosticResourceBaseName();

    /**
     * Looks key up in the bundle that getDiagnosticResourceBaseName names.
     */
    public String getDiagnosticMessage(String key, Object [] args)
    {
        ResourceBundle bundle = ResourceBundle.getBundle(getDiagnosticResourceBaseName());
        return MessageFormat.format(bundle.getString(key), args);
    }
}
