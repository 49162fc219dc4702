/* Stand-in for the host IDE's compiler framework: the result of checking a file. */
package com.bea.compiler;

import com.bea.compiler.client.CodeHelper;
import com.bea.languages.IHelperEnvironment;

public interface ILocator
{
    IAst getAst();

    ILanguage getLanguage();

    CodeHelper createCodeHelper(IHelperEnvironment helperEnvironment);

    ICheckResult getCheckResult();

    DiagnosticList getDiagnosticList(boolean includeUpstream);
}
