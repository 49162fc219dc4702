/*
 * Declares four structure codes for a properties tree, one each for the whole file, one entry, its
 * key and its value, each named by this interface's qualified name plus a suffix.
 */
package com.bea.language.properties;

import com.bea.wlw.lang.StructureCode;

public interface IPropertiesStructure
{
    public static final StructureCode PROPERTIES =
        new StructureCode(IPropertiesStructure.class.getName() + ".PROPERTIES");
    public static final StructureCode PROPERTY =
        new StructureCode(IPropertiesStructure.class.getName() + ".PROPERTY");
    public static final StructureCode KEY =
        new StructureCode(IPropertiesStructure.class.getName() + ".KEY");
    public static final StructureCode VALUE =
        new StructureCode(IPropertiesStructure.class.getName() + ".VALUE");
}
