/*
 * Builds four structure codes whose names spell the same strings as those in IPropertiesStructure,
 * from a fixed base name rather than a class reference, as separate objects.
 */
package language.properties;

import com.bea.wlw.lang.StructureCode;

public class PropertiesConstants
{
    public static final String BASE_NAME =
        "com.bea.language.properties.IPropertiesStructure";

    public static final StructureCode PROPERTIES =
        new StructureCode(BASE_NAME + ".PROPERTIES");
    public static final StructureCode PROPERTY =
        new StructureCode(BASE_NAME + ".PROPERTY");
    public static final StructureCode KEY =
        new StructureCode(BASE_NAME + ".KEY");
    public static final StructureCode VALUE =
        new StructureCode(BASE_NAME + ".VALUE");
}
