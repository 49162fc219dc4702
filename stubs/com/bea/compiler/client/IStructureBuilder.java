/* Stand-in for the host IDE's compiler framework: builds a structure outline. */
package com.bea.compiler.client;

import com.bea.wlw.lang.StructureCode;

public interface IStructureBuilder
{
    IStructureNode createNode(StructureCode typeCode, Object cookie);

    void addChild(IStructureNode parent, IStructureNode child);

    void setProperty(IStructureNode node, StructureCode propertyCode, Object value);
}
