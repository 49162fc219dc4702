/* Stand-in for the host IDE's compiler framework: a node of a structure outline. */
package com.bea.compiler.client;

import com.bea.wlw.lang.StructureCode;

public interface IStructureNode
{
    StructureCode getTypeCode();

    /**
     * The object that the node was created for.
     */
    Object getCookie();
}
