package language.properties;

/* default */ class PropertiesLanguage$1
{
}
