/*
 * Marks a sweep action as a kind of action with no properties of its own, passing the connection,
 * class name and object reference straight to ActionImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmSweepAction;

import java.io.ObjectStreamField;

public class CmSweepActionImpl extends ActionImpl
    implements RepositoryObject, CmSweepAction
{
    // Private variables
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    // Protected constructors
    protected CmSweepActionImpl(Connection oConn, String sClassName,
            ObjectReferenceBase oObjRef)
    {
        super(oConn, sClassName, oObjRef);
    }
}
