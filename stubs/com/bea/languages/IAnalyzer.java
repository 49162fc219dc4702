/* Stand-in for the host IDE's compiler framework: what a language does for a file. */
package com.bea.languages;

import com.bea.compiler.IAst;
import com.bea.compiler.ILocator;
import com.bea.compiler.ITokenStream;
import com.bea.compiler.client.StructureHelper;
import com.bea.wlw.filesystem.IFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Set;

public interface IAnalyzer
{
    public static enum AnalyzerType
    {
        LEX_PARSE_SEPARATE
    }

    public interface ITokenStreamBuilder
    {
        ITokenStream getTokenStream();
    }

    public interface IOuterLangParseArgument
    {
    }

    public interface IOuterLangCheckArgument
    {
    }

    public interface ILanguageEnvironment
    {
    }

    public interface ILanguageParseEnvironment
    {
    }

    public interface IExtraInfoLanguageEnvironment
    {
    }

    AnalyzerType getAnalyzerType();

    Reader getReader(InputStream inputStream) throws IOException;

    Object getExtraInfo(IExtraInfoLanguageEnvironment languageEnvironment, Object codeGenData, Object [] params);

    ITokenStream lex(ITokenStreamBuilder tokenStreamBuilder, IOuterLangParseArgument outerLangParseArgument);

    ITokenStream incLex(ITokenStream oldTokenStream, ITokenStreamBuilder newTokenStream,
                        int startingOffset, int deletedSize, int insertedSize);

    IAst parse(IAst ast, ILanguageParseEnvironment languageParseEnvironment,
               IOuterLangParseArgument outerLangParseArgument);

    ILocator codeGen(IAst ast, ILocator locator, ILanguageEnvironment languageEnvironment);

    ILocator codeGen(IAst ast, ILocator locator, ILanguageEnvironment languageEnvironment,
                     Set parentDependencies, IFile moduleOutputDirectory);

    Object getExtraInfo(ILanguageEnvironment languageEnvironment, Object structureBuilderData, Object [] params);

    ILocator check(IAst ast, ILanguageEnvironment languageCheckEnvironment,
                   IOuterLangCheckArgument outerLangCheckArgument);

    void fileToBeDeleted();

    StructureHelper createStructureHelper(IAst ast);
}
