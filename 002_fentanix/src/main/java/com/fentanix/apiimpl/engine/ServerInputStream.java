/*
 * Reads engine and dependent objects from a binary stream. After each non-null object it reads one
 * more object as that object's internal-members map and attaches it. This follows the order in
 * which ServerOutputStream writes, so reader and writer must stay in step.
 */
package com.fentanix.apiimpl.engine;

import com.fentanix.api.core.Connection;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.util.BinaryInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** @exclude */
public class ServerInputStream extends BinaryInputStream
{
    public ServerInputStream(InputStream in, Connection conn)
        throws IOException
    {
        super((short)5, in, conn);
    }

    public EngineObjectImpl getEngineObject()
        throws IOException, ClassNotFoundException
    {
        EngineObjectImpl eoi = super.getEngineObject();
        if(eoi == null)
            return null;
        HashMap internalMembers = (HashMap)readObject();
        // A null map is replaced with an empty one, so setInternalMembers always receives a map.
        if(internalMembers == null)
            internalMembers = new HashMap();
        eoi.setInternalMembers(internalMembers);
        return eoi;
    }

    public EngineObjectImpl getDependentObject(DependentIdentity di)
        throws IOException, ClassNotFoundException
    {
        EngineObjectImpl eoi = super.getDependentObject(di);
        // A null object means the writer sent no map after it, so nothing more is read.
        if(eoi == null)
            return null;
        HashMap internalMembers = (HashMap)readObject();
        if(internalMembers == null)
            internalMembers = new HashMap();
        eoi.setInternalMembers(internalMembers);
        return eoi;
    }

    protected Object readObjectOverride()
        throws IOException, ClassNotFoundException
    {
        return delegated.readObject();
    }
}
