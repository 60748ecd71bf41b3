/* Stand-in for the SOAP stack's chain of serializers. Not the real SOAP stack; a marker type only. */
package org.idoox.wasp.serialization;

public interface SerializationChain
{
}
