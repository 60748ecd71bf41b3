/* Stand-in for the SOAP stack's XML token writer. Not the real SOAP stack: the project's own
   TokenWriter carries the same members, so this one only names it. */
package org.idoox.xml;

public interface TokenWriter extends com.fentanix.apiimpl.wsi.serialization.TokenWriter
{
}
