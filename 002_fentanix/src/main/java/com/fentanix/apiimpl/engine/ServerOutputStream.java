/*
 * Writes engine and dependent objects through the base binary stream and follows each non-null one
 * with its internal-members map, which is the layout ServerInputStream expects when reading back.
 */
package com.fentanix.apiimpl.engine;

import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.util.BinaryOutputStream;

import java.io.IOException;
import java.io.OutputStream;

/** @exclude */
public class ServerOutputStream extends BinaryOutputStream
{
    public ServerOutputStream(OutputStream out)
        throws IOException
    {
        super((short)5, out);
    }

    public void putEngineObject(EngineObjectImpl eo)
        throws IOException
    {
        super.putEngineObject(eo);
        // No map is written for a null object, matching the reader, which reads nothing more after
        // a null.
        if(eo != null)
            writeObject(eo.getInternalMembers());
    }

    public void putDependentObject(EngineObjectImpl eo)
        throws IOException
    {
        super.putDependentObject(eo);
        if(eo != null)
            writeObject(eo.getInternalMembers());
    }

    protected void writeObjectOverride(Object obj)
        throws IOException
    {
        delegated.writeObject(obj);
    }
}
