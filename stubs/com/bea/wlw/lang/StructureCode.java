/* Stand-in for the host IDE's compiler framework: a named structure code. Two codes with one
   name are equal. */
package com.bea.wlw.lang;

public final class StructureCode
{
    public StructureCode(String name)
    {
        _name = name;
    }

    public boolean equals(Object other)
    {
        return other instanceof StructureCode && ((StructureCode)other)._name.equals(_name);
    }

    public int hashCode()
    {
        return _name.hashCode();
    }

    public String toString()
    {
        return _name;
    }

    private final String _name;
}
