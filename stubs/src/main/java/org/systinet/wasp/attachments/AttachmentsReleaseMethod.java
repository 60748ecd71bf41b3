/* Stand-in for the SOAP stack's choice of when a client frees the attachments of a response. Not
   the real SOAP stack: the choice is kept in the client's options. */
package org.systinet.wasp.attachments;

import org.systinet.wasp.webservice.ServiceClient;

public final class AttachmentsReleaseMethod
{
    public static final int ALL_ATTACHMENTS_USED = 2;

    public static void setReleaseAttachmentMethod(ServiceClient client, int method)
    {
        client.getOptions().put("attachments.release", Integer.valueOf(method));
    }
}
