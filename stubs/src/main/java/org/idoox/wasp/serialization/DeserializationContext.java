/* Stand-in for the SOAP stack's deserialization context. Not the real SOAP stack; a marker type only. */
package org.idoox.wasp.serialization;

public interface DeserializationContext
{
}
