/* Stand-in for the SOAP stack's XML token: type, name and attributes of the element a Tokenizer
   stands on. Not the real SOAP stack. */
package org.idoox.xml;

public class Token
{
    public byte type;
    public String uri;
    public String prefix;
    public String localName;
    /** Attributes as triples of namespace, local name and value; attEnd is the used length. */
    public String[] attArr;
    public int attEnd;

    public String getLocalName()
    {
        return localName;
    }

    /** A null namespace matches an attribute of any namespace. */
    public String getAttributeValue(String namespace, String name)
    {
        for (int i = 0; i < attEnd; i += 3)
            if (name.equals(attArr[i + 1]) && (namespace == null || namespace.equals(attArr[i])))
                return attArr[i + 2];
        return null;
    }
}
