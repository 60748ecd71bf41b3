/* Stand-in for the SOAP stack's configuration node handed to serializers at init. Not the real SOAP stack; a marker type only. */
package org.idoox.config;

public interface Configurable
{
}
