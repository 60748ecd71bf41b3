/* Stand-in for the SOAP stack's message attachment: the data of one MIME/DIME part. Not the real SOAP stack. */
package org.idoox.wasp.types;

import java.io.IOException;
import java.io.InputStream;

public interface MessageAttachment
{
    InputStream getData() throws IOException;
}
