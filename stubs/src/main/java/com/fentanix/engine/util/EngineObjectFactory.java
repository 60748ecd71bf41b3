/* Stand-in for the content server's engine internals: the engine object factory. Not the real one;
   it creates the object, of a class the library knows or of a subclass whose superclasses the
   metadata cache gives, and gets others through the client library's object factory. */
package com.fentanix.engine.util;

import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectFactory;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectStoreImpl;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.engine.context.CallState;

import java.util.Iterator;

public class EngineObjectFactory
{
    public static Object createInstance(String className, ObjectStoreImpl objectStore, Id id, Object properties)
    {
        return IndependentlyPersistableObjectImpl.addCreatePendingAction(
            (IndependentlyPersistableObjectImpl) ObjectFactory.getInstance(objectStore, className, className, id), id);
    }

    /** An object of the object store, by class and id, not fetched. */
    public static Object getInstance(String className, Id id, ObjectStoreImpl objectStore)
    {
        return ObjectFactory.getInstance(objectStore, className, (String) null, id);
    }

    /** A domain-level object (such as an object store), by class and id, not fetched. */
    public static Object getInstance(String className, Id id)
    {
        return ObjectFactory.getInstance(CallState.getCallContext().getConnection(), className, (String[]) null, id, null);
    }

    public static Id getObjectStoreId(ObjectReferenceBase ref)
    {
        return ref.getObjectStoreReference().getObjectId();
    }

    /** Puts the properties on the object; the last two arguments are not looked at. */
    public static void initialize(EngineObjectImpl object, PropertiesImpl properties, Object arg2, Object arg3)
    {
        for (Iterator it = properties.iterator(); it.hasNext();)
            ((PropertiesImpl) object.getProperties()).put((Property) it.next());
    }
}
