/*
 * Renders a properties tree as indented text: a 'PROPERTIES:' header line, then one 'key = value'
 * line per property, each ended by the platform line separator. The String overloads create a
 * StringBuffer and delegate to the buffer-taking overloads, which append to the caller's buffer
 * and return it.
 */
package language.properties;

import com.bea.compiler.AstNode;
import com.bea.compiler.IAst;
import com.bea.compiler.IToken;

import java.util.List;

public final class PropertiesFormatter
{
    private static final String NEWLINE = System.getProperty("line.separator");



    ////
    //// ALL NODES
    ////



    public static String formatProperties(IAst propertiesAst, String indentString)
    {
        return formatProperties((PropertiesNode)propertiesAst.getRoot(), indentString);
    }

    public static String formatProperties(AstNode node, String indentString)
    {
        // Dispatches on the node type numbers that PropertiesNode (1) and PropertyNode (2) return;
        // any other number fails the assertion when assertions are enabled, and otherwise yields
        // null.
        switch (node.getNodeType())
        {
            case 1: return formatProperties((PropertiesNode)node, indentString);
            case 2: return formatProperty((PropertyNode)node, indentString);
        }

        assert false : "unexpected properties language AST node number " + node.getNodeType();
        return null;
    }



    ////
    //// root node
    ////



    public static String formatProperties(PropertiesNode properties, String indentString)
    {
        return formatProperties(properties, indentString, new StringBuffer()).toString();
    }

    public static StringBuffer formatProperties(PropertiesNode properties, String indentString, StringBuffer buf)
    {
        // A null node appends nothing and returns the buffer unchanged.
        if (properties == null)
            return buf;
        
        List kids = properties.getChildren();

        buf.append(indentString);
        buf.append("PROPERTIES:");
        buf.append(NEWLINE);

        // Properties are nested four spaces deeper, so with an empty indent a file 'a=1' prints as
        // 'PROPERTIES:' and then '    a = 1'.
        String nestedIndent = indentString + "    ";

        for (int i = 0, len = kids.size(); i < len; ++i)
            formatProperty((PropertyNode)kids.get(i), nestedIndent, buf);

        return buf;
    }



    ////
    //// regular nodes
    ////



    public static String formatProperty(PropertyNode property, String indentString)
    {
        return formatProperty(property, indentString, new StringBuffer()).toString();
    }

    public static StringBuffer formatProperty(PropertyNode property, String indentString, StringBuffer buf)
    {
        if (property == null)
            return buf;
        
        List kids = property.getContent();

        buf.append(indentString);
        // A property without a key token prints '<missing key>' here.
        buf.append(property.getKey());
        buf.append(" = ");

        // Skips the key token at index 0, when there is one. Whitespace is never stored in a
        // property, so "a = hello world" prints as "a = helloworld".
        for (int i = property.missingKey() ? 0 : 1; i < kids.size(); ++i)
            buf.append(((IToken)kids.get(i)).getLexeme());

        buf.append(NEWLINE);

        return buf;
    }
}
