/* Stand-in for the content server's engine internals: the server's own session, through which the
   engine saves objects. Not the real one; the host supplies it, with the upload of content. */
package com.fentanix.engine.context;

import com.fentanix.apiimpl.core.Session;

import java.util.ArrayList;

public abstract class ServerSession extends Session
{
    /**
     * Stores the content of the upload handles collected by getContentToUpload.
     */
    public abstract void uploadContent(ArrayList uploadHandles);
}
