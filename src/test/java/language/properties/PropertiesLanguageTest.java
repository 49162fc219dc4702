/*
 * Runs text through the properties analyzer in the host's order: lex into a new token stream,
 * parse into an Ast, then check. The stream, tree and diagnostics are kept in fields that each
 * test reads afterwards, so run must come first. properties turns the parsed root into key=value
 * strings. Other tests compare token class names, diagnostic offsets, the printed tree and the
 * structure outline with its source ranges.
 */
package language.properties;

import static org.junit.Assert.assertEquals;

import com.bea.compiler.Ast;
import com.bea.compiler.DiagnosticList;
import com.bea.compiler.IAst;
import com.bea.compiler.IToken;
import com.bea.compiler.TextBuffer;
import com.bea.compiler.TokenStream;
import com.bea.compiler.client.StructureBuilder;
import com.bea.compiler.client.StructureHelper;
import com.bea.language.properties.IPropertiesStructure;
import com.bea.languages.IAnalyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Drives PropertiesLanguage's analyzer as the host does: lex, parse, check, structure.
 */
public class PropertiesLanguageTest
{
    private static final String NEWLINE = System.getProperty("line.separator");

    private final PropertiesLanguage _language = new PropertiesLanguage(null);
    private final IAnalyzer _analyzer = _language.createAnalyzer(null, null);
    private TokenStream _tokenStream;
    private IAst _ast;
    private List _diagnostics;

    private void run(String text)
    {
        // A new stream is made on each call, so later reads of _tokenStream see only the latest
        // text; the value that lex returns is not used.
        _tokenStream = new TokenStream(_language, new TextBuffer(text));
        _analyzer.lex(() -> _tokenStream, null);
        _ast = _analyzer.parse(new Ast(_tokenStream), null, null);

        _diagnostics = new ArrayList();

        for (Iterator i = _analyzer.check(_ast, null, null).getDiagnosticList(true).getDiagnostics().iterator(); i.hasNext();)
        {
            DiagnosticList.Diagnostic diagnostic = (DiagnosticList.Diagnostic)i.next();
            // A zero-width diagnostic at offset 5 is kept as 5-5 followed by its message.
            _diagnostics.add(diagnostic.getStartingOffset() + "-" + diagnostic.getEndingOffset() + " " + diagnostic.getMessage());
        }
    }

    /**
     * Each property as key=value, its value tokens joined by ','.
     */
    private List properties(String text)
    {
        run(text);

        List result = new ArrayList();

        for (Iterator i = _ast.getRoot().getChildren().iterator(); i.hasNext();)
        {
            PropertyNode property = (PropertyNode)i.next();
            StringBuffer buf = new StringBuffer(property.getKey() + "=");
            List content = property.getContent();

            // Content index 0 is skipped and the rest are joined with commas, so c = x y gives
            // c=x,y.
            for (int j = 1; j < content.size(); ++j)
                buf.append((j > 1 ? "," : "") + ((IToken)content.get(j)).getLexeme());

            result.add(buf.toString());
        }

        return result;
    }

    @Test
    public void testTokensAndClassNames()
    {
        run("# c\na = 1\n");

        List tokens = new ArrayList();

        for (Iterator i = _tokenStream.getIterator(0, false); i.hasNext();)
        {
            IToken token = (IToken)i.next();
            tokens.add(_language.getTokenClasses()[token.getType()] + " " + token.getLexeme());
        }

        // Line breaks and the spaces around = are whitespace tokens of their own.
        assertEquals(Arrays.asList("properties.comment # c", "properties.whitespace \n", "properties.key a",
                                   "properties.whitespace  ", "properties.separator =", "properties.whitespace  ",
                                   "properties.value 1", "properties.whitespace \n"),
                     tokens);
    }

    @Test
    public void testContinuation()
    {
        String message = "Invalid line continuation: a backslash must end the line";

        // In a=b\c the backslash does not end the line, so a zero-width diagnostic sits at offset
        // 5, the line end, and b and c stay two values.
        assertEquals(Arrays.asList("a=b,c"), properties("a=b\\c\n"));
        assertEquals(Arrays.asList("5-5 " + message), _diagnostics);

        // In key state even a backslash before a line break is invalid.
        properties("a\\\n=1\n");
        // With the backslash at 1 and the line break at 2, the diagnostic lands at 3, where the
        // next line starts.
        assertEquals(Arrays.asList("3-3 " + message), _diagnostics);

        // A backslash right before the line break joins y to x, dropping the indent of the
        // continued line, with no diagnostic.
        assertEquals(Arrays.asList("b=x,y", "c=1"), properties("b=x\\\n  y\nc=1\n"));
        assertEquals(Arrays.asList(), _diagnostics);
    }

    @Test
    public void testParse()
    {
        // A colon separates like =, the # line adds no property, and space-separated words become
        // separate values.
        assertEquals(Arrays.asList("a=1", "b=2", "c=x,y"), properties("a=1\nb:2\n# n\nc = x y\n"));
    }

    @Test
    public void testDuplicateKeys()
    {
        run("a=1\nb=2\na=3\na:4\n");
        // Lines start at 0, 4, 8 and 12. Only the repeats of a are flagged, whatever their
        // separator, and each range runs from the key up to the line break.
        assertEquals(Arrays.asList("8-11 Duplicate key \"a\"", "12-15 Duplicate key \"a\""), _diagnostics);
    }

    @Test
    public void testFormattedTree()
    {
        run("a = hello world\nb=2\n");
        // Each property prints indented as key = values, with its value lexemes run together.
        assertEquals("PROPERTIES:" + NEWLINE + "    a = helloworld" + NEWLINE + "    b = 2" + NEWLINE, _ast.getRoot().toString());
    }

    @Test
    public void testStructureAndRanges()
    {
        run("a=1\nbb=x\\\n y\n");

        StructureHelper helper = _analyzer.createStructureHelper(_ast);
        StructureBuilder.Node root = (StructureBuilder.Node)helper.createStructure(new StructureBuilder());
        assertEquals(IPropertiesStructure.PROPERTIES, root.getTypeCode());

        List outline = new ArrayList();

        for (Iterator i = root.getChildren().iterator(); i.hasNext();)
        {
            StructureBuilder.Node node = (StructureBuilder.Node)i.next();
            // Ends are exclusive, so key a at offset 0 gives 0-1; only the first range of each
            // array is compared.
            StructureHelper.Range range = helper.getRangeInSource(node)[0];
            StructureHelper.Range key = helper.getRangeInSource(node, IPropertiesStructure.KEY)[0];
            StructureHelper.Range value = helper.getRangeInSource(node, IPropertiesStructure.VALUE)[0];
            outline.add(node.getTypeCode() + " " + node.getProperty(IPropertiesStructure.KEY) + " " +
                        ((List)node.getProperty(IPropertiesStructure.VALUE)).size() + " " +
                        range.getStart() + "-" + range.getEnd() + " " + key.getStart() + "-" + key.getEnd() + " " +
                        value.getStart() + "-" + value.getEnd());
        }

        // The value of bb runs from x at 7, across the continuation, to the end of y at 12, and
        // holds two tokens.
        assertEquals(Arrays.asList(IPropertiesStructure.PROPERTY + " a 1 0-3 0-1 2-3",
                                   IPropertiesStructure.PROPERTY + " bb 2 4-12 4-6 7-12"),
                     outline);

        // The parser makes no missing-key property, so one is built here from "=x y"'s values.
        run("=x y\n");

        PropertiesNode properties = new PropertiesNode();
        PropertyNode property = null;

        for (Iterator i = _tokenStream.getIterator(0, false); i.hasNext();)
        {
            IToken token = (IToken)i.next();

            // For =x y these tokens are x at 1 and y at 3.
            if (_language.getTokenClasses()[token.getType()].equals("properties.value"))
            {
                // The first value token starts the node and, on the next line, also becomes its
                // first value.
                if (property == null)
                    property = properties.addMissingProperty(token);

                property.addValueToken(token);
            }
        }

        // Swapping the root makes the new helper outline the hand-built node.
        _ast.setRoot(properties);
        helper = _analyzer.createStructureHelper(_ast);
        StructureBuilder.Node node = (StructureBuilder.Node)((StructureBuilder.Node)helper.createStructure(new StructureBuilder())).getChildren().get(0);
        StructureHelper.Range value = helper.getRangeInSource(node, IPropertiesStructure.VALUE)[0];
        assertEquals("2 1-4", ((List)node.getProperty(IPropertiesStructure.VALUE)).size() + " " + value.getStart() + "-" + value.getEnd());
        assertEquals("<missing key> = xy" + NEWLINE, property.toString());
    }

    @Test
    public void testValueText()
    {
        // A # after a value, and an = inside a value, both stay value text.
        assertEquals(Arrays.asList("a=b,#x", "c=d=e"), properties("a=b #x\nc=d=e\n"));
    }

    @Test
    public void testPropertyBoundaries()
    {
        assertEquals(Arrays.asList("a=1", "b=2", "c=3"), properties("a=1\r\nb=2\rc=3\n"));
        // A bare key, and a key with = but no value, add no property.
        assertEquals(Arrays.asList("c=3"), properties("a\nb=\nc=3\n"));
    }
}
