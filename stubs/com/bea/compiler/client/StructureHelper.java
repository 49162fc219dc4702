/* Stand-in for the host IDE's compiler framework: a language's outline and source ranges. */
package com.bea.compiler.client;

import com.bea.wlw.lang.StructureCode;

public abstract class StructureHelper
{
    public abstract Object getSourceValue(IStructureNode node, StructureCode propertyCode);

    public abstract EditInfo addChild(IStructureNode parent, IAuthorNode child, int indentLevel, String newline);

    public abstract EditInfo removeChild(IAuthorNode child);

    public abstract EditInfo replaceNode(IStructureNode oldNode, IAuthorNode newNode);

    public abstract EditInfo replaceProperty(IAuthorNode node, StructureCode property, Object newValue);

    public abstract Range[] getRangeInSource(IStructureNode node);

    public abstract Range[] getRangeInSource(IStructureNode node, StructureCode propertyCode);

    public abstract IStructureNode createStructure(IStructureBuilder structureBuilder);

    /**
     * Source offsets from start to end.
     */
    public static class Range
    {
        public Range(int start, int end)
        {
            _start = start;
            _end = end;
        }

        public int getStart() { return _start; }

        public int getEnd() { return _end; }

        private final int _start;
        private final int _end;
    }

    /**
     * A type only.
     */
    public static class EditInfo
    {
    }
}
