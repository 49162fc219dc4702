/*
 * Turns the properties AST into a structure tree for clients: a PROPERTIES node whose cookie is
 * the root, with one PROPERTY child per property carrying its key string and its list of value
 * tokens. getRangeInSource maps those nodes, or their KEY and VALUE parts, back to source offsets
 * through the stored AST nodes. Every editing method and getSourceValue throw
 * UnsupportedOperationException, so the structure cannot be changed through this helper.
 */
package language.properties;

import com.bea.compiler.IAst;
import com.bea.compiler.IAstNode;
import com.bea.compiler.IToken;
import com.bea.compiler.client.IAuthorNode;
import com.bea.compiler.client.IStructureBuilder;
import com.bea.compiler.client.IStructureNode;
import com.bea.compiler.client.StructureHelper;
import com.bea.language.properties.IPropertiesStructure;
import com.bea.wlw.lang.StructureCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing IPropertiesStructure brings its four structure codes into scope unqualified.
 */
public final class PropertiesStructureHelper extends StructureHelper implements IPropertiesStructure
{
    public PropertiesStructureHelper(IAst ast)
    {
        _propertiesAst = ast;
    }

    public Object getSourceValue(IStructureNode node, StructureCode propertyCode)
    {
        throw new UnsupportedOperationException();
    }

    public EditInfo addChild(IStructureNode parent, IAuthorNode child, int indentLevel, String newline)
    {
        throw new UnsupportedOperationException();
    }

    public EditInfo removeChild(IAuthorNode child)
    {
        throw new UnsupportedOperationException();
    }

    public EditInfo replaceNode(IStructureNode oldNode, IAuthorNode newNode)
    {
        throw new UnsupportedOperationException();
    }

    public EditInfo replaceProperty(IAuthorNode node, StructureCode property, Object newValue)
    {
        throw new UnsupportedOperationException();
    }

    public Range[] getRangeInSource(IStructureNode node)
    {
        // The cookie is the AST node that buildProperties or buildProperty passed to createNode.
        IAstNode astNode = (IAstNode)node.getCookie();
        return new Range [] { new Range(astNode.getStartingOffset(), astNode.getEndingOffset()) };
    }

    public Range[] getRangeInSource(IStructureNode node, StructureCode propertyCode)
    {
        IAstNode astNode = (IAstNode)node.getCookie();

        // Codes are compared by identity, so only the KEY and VALUE objects from
        // IPropertiesStructure select a range; node type 2 is a PropertyNode.
        if (propertyCode == KEY && astNode.getNodeType() == 2)
        {
            return new Range [] { new Range(astNode.getFirstToken().getStartingOffset(), astNode.getFirstToken().getEndingOffset()) };
        }
        else if (propertyCode == VALUE && astNode.getNodeType() == 2)
        {
            PropertyNode n = (PropertyNode)astNode;
            List tokens = n.getContent();
            // The value tokens follow the key token, or start the list when the key is missing.
            int first = n.missingKey() ? 0 : 1;

            // The value range runs from the first value token's start to the last token's end, so
            // 'a = b c' covers 'b c' with the space between; a property with no value tokens gives
            // null.
            if (tokens != null && tokens.size() > first)
            {
                return new Range [] { new Range
                                      (((IToken)tokens.get(first)).getStartingOffset(),
                                       ((IToken)tokens.get(tokens.size() - 1)).getEndingOffset()) };
            }

            return null;
        }

        return null;
    }

    public IStructureNode createStructure(IStructureBuilder structureBuilder)
    {
        // Requires an AST whose root has been set by parse; the assertion checks this only when
        // assertions are enabled.
        assert _propertiesAst != null && _propertiesAst.getRoot() != null;
        return buildProperties((PropertiesNode)_propertiesAst.getRoot(), structureBuilder);
    }

    private IStructureNode buildProperties(PropertiesNode properties, IStructureBuilder structureBuilder)
    {
        IStructureNode n = structureBuilder.createNode(PROPERTIES, properties);

        List kids = properties.getChildren();
        for (int i = 0, len = kids.size(); i < len; ++i)
            structureBuilder.addChild(n, buildProperty((PropertyNode)kids.get(i), structureBuilder));

        return n;
    }

    private IStructureNode buildProperty(PropertyNode property, IStructureBuilder structureBuilder)
    {
        IStructureNode n = structureBuilder.createNode(PROPERTY, property);

        List tokens = property.getContent();

        // A property without a key token gets the text '<missing key>' as its KEY.
        structureBuilder.setProperty(n, KEY, property.getKey());

        List values = new ArrayList();
        int len = tokens.size();

        // Skips the key token, so VALUE holds only the value tokens, in source order.
        for (int i = property.missingKey() ? 0 : 1; i < len; i++)
        {
          values.add(tokens.get(i));
        }
        structureBuilder.setProperty(n, VALUE, values);

        return n;
    }

    final IAst _propertiesAst;
    public static PropertiesStructureHelper INSTANCE = new PropertiesStructureHelper(null);
}
