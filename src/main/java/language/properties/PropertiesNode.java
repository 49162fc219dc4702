/*
 * Root node of a parsed properties file, holding its properties in insertion order plus the first
 * and last tokens passed to updateTokenSpan as its span.
 */
package language.properties;

import com.bea.compiler.AstNode;
import com.bea.compiler.IToken;

import java.util.ArrayList;
import java.util.List;

final class PropertiesNode extends AstNode
{
    PropertyNode addProperty(IToken key)
    {
        PropertyNode result = new PropertyNode(key);
        _properties.add(result);
        return result;
    }

    PropertyNode addMissingProperty(IToken location)
    {
        PropertyNode result = PropertyNode.createMissingProperty(location);
        _properties.add(result);
        return result;
    }

    public int getNodeType() { return 1; }

    public List getChildren()
    {
        // Returns a copy, so callers cannot change the stored list through it.
        return new ArrayList(_properties);
    }

    void updateTokenSpan(IToken token)
    {
        // The first token passed in stays as the start, and each call moves the end.
        if (_first == null)
            _first = token;

        _last = token;
    }

    public String toString()
    {
        return PropertiesFormatter.formatProperties(this, "");
    }

    final List _properties = new ArrayList();
}
