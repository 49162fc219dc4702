/* Stand-in for the host IDE's compiler framework: the host's part, as a main. It creates the
   properties language and drives lex, parse, check and the structure helper over one file, then
   prints tokens, tree, diagnostics and outline. */
package com.bea.languages;

import com.bea.compiler.Ast;
import com.bea.compiler.DiagnosticList;
import com.bea.compiler.IAst;
import com.bea.compiler.IJavelin;
import com.bea.compiler.ILocator;
import com.bea.compiler.IToken;
import com.bea.compiler.TextBuffer;
import com.bea.compiler.TokenStream;
import com.bea.compiler.client.StructureBuilder;
import com.bea.compiler.client.StructureHelper;
import com.bea.language.properties.IPropertiesStructure;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import language.properties.PropertiesLanguage;

public final class Host
{
    public static void main(String [] args) throws IOException
    {
        if (args.length != 1)
        {
            System.err.println("usage: java -cp target/classes com.bea.languages.Host FILE.properties");
            System.exit(2);
        }

        PropertiesLanguage language = new PropertiesLanguage(new IJavelin() { });
        IAnalyzer analyzer = language.createAnalyzer(null, null);

        StringBuffer text = new StringBuffer();

        try (Reader reader = analyzer.getReader(new FileInputStream(args[0])))
        {
            for (int c; (c = reader.read()) != -1;)
                text.append((char)c);
        }

        TokenStream tokenStream = new TokenStream(language, new TextBuffer(text.toString()));
        analyzer.lex(() -> tokenStream, null);
        IAst ast = analyzer.parse(new Ast(tokenStream), null, null);
        ILocator locator = analyzer.check(ast, null, null);

        System.out.println("TOKENS");

        for (Iterator tokens = tokenStream.getIterator(0, false); tokens.hasNext();)
        {
            IToken token = (IToken)tokens.next();
            String lexeme = token.getLexeme().replace("\r", "\\r").replace("\n", "\\n");
            System.out.println("  " + token.getStartingOffset() + " " + language.getTokenClasses()[token.getType()] + " " + lexeme);
        }

        System.out.println("TREE");
        System.out.print(ast.getRoot());

        System.out.println("DIAGNOSTICS");

        for (Iterator diagnostics = locator.getDiagnosticList(true).getDiagnostics().iterator(); diagnostics.hasNext();)
        {
            DiagnosticList.Diagnostic diagnostic = (DiagnosticList.Diagnostic)diagnostics.next();
            System.out.println("  line " + diagnostic.getLine() + " " + diagnostic.getStartingOffset() + "-" +
                               diagnostic.getEndingOffset() + ": " + diagnostic.getMessage());
        }

        System.out.println("OUTLINE");
        StructureHelper helper = analyzer.createStructureHelper(ast);
        StructureBuilder.Node root = (StructureBuilder.Node)helper.createStructure(new StructureBuilder());

        for (Iterator kids = root.getChildren().iterator(); kids.hasNext();)
        {
            StructureBuilder.Node node = (StructureBuilder.Node)kids.next();

            if (node.getTypeCode().equals(IPropertiesStructure.PROPERTY))
                System.out.println("  PROPERTY " + node.getProperty(IPropertiesStructure.KEY) + " " +
                                   format(helper.getRangeInSource(node)) + " KEY " +
                                   format(helper.getRangeInSource(node, IPropertiesStructure.KEY)) + " VALUE " +
                                   format(helper.getRangeInSource(node, IPropertiesStructure.VALUE)));
        }
    }

    private static String format(StructureHelper.Range [] ranges)
    {
        return ranges == null ? "none" : ranges[0].getStart() + "-" + ranges[0].getEnd();
    }
}
