/* Stand-in for the SOAP stack's serialization context: names the schema element being written.
   Not the real SOAP stack. */
package org.idoox.wasp.serialization;

import javax.xml.namespace.QName;

public interface SerializationContext
{
    SchemaConstruct getCurrentSchemaConstruct();

    interface SchemaConstruct
    {
        QName getName();
    }
}
