/* Stand-in for the host IDE's compiler framework: a structure builder whose nodes keep their
   code, cookie, children and properties, so a host can walk the outline. */
package com.bea.compiler.client;

import com.bea.wlw.lang.StructureCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StructureBuilder implements IStructureBuilder
{
    public IStructureNode createNode(StructureCode typeCode, Object cookie)
    {
        return new Node(typeCode, cookie);
    }

    public void addChild(IStructureNode parent, IStructureNode child)
    {
        ((Node)parent)._children.add(child);
    }

    public void setProperty(IStructureNode node, StructureCode propertyCode, Object value)
    {
        ((Node)node)._properties.put(propertyCode, value);
    }

    public static final class Node implements IStructureNode
    {
        Node(StructureCode typeCode, Object cookie)
        {
            _typeCode = typeCode;
            _cookie = cookie;
        }

        public StructureCode getTypeCode() { return _typeCode; }

        public Object getCookie() { return _cookie; }

        public List getChildren() { return _children; }

        public Object getProperty(StructureCode propertyCode) { return _properties.get(propertyCode); }

        private final StructureCode _typeCode;
        private final Object _cookie;
        private final List _children = new ArrayList();
        private final Map _properties = new HashMap();
    }
}
