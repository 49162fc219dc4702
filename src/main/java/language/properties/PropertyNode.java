/*
 * Leaf AST node for one property: an optional key token plus the value tokens that follow it, with
 * a span running from the token it was created with to the last value added.
 */
package language.properties;

import com.bea.compiler.AstNode;
import com.bea.compiler.IToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class PropertyNode extends AstNode
{
    PropertyNode(IToken location)
    {
        this(location, true);
    }

    /**
     * With isKey false, the location token only marks where the property is, and the node counts
     * as missing its key.
     */
    private PropertyNode(IToken location, boolean isKey)
    {
        _last = _first = location;
        _keyToken = isKey ? location : null;
    }

    void addValueToken(IToken valueToken)
    {
        _valueTokens.add(valueToken);
        _last = valueToken;
    }

    public int getNodeType() { return 2; }

    public List getChildren()
    {
        return Collections.EMPTY_LIST;
    }

    /**
     * Builds a fresh list on each call: the key token first when present, then the value tokens in
     * the order they were added.
     */
    public List getContent()
    {
        ArrayList result = new ArrayList();

        if (_keyToken != null)
            result.add(_keyToken);

        result.addAll(_valueTokens);

        return result;
    }

    public String getKey()
    {
        return (_keyToken == null ? "<missing key>" : _keyToken.getLexeme());
    }

    public String toString()
    {
        return PropertiesFormatter.formatProperty(this, "");
    }

    public static PropertyNode createMissingProperty(IToken location)
    {
        return new PropertyNode(location, false);
    }

    public boolean missingKey()
    {
        return _keyToken == null;
    }

    final IToken _keyToken;
    final List _valueTokens = new ArrayList();
}
