package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.ActiveMarking;
import com.fentanix.api.security.Marking;

import java.io.ObjectStreamField;

/**
 * Represents an active marking applied to an object.
 */
public class ActiveMarkingImpl extends EngineObjectImpl implements
        RepositoryObject,
        ActiveMarking {

    protected ActiveMarkingImpl(Connection connection, String className,
            ObjectReferenceBase oa) {
        super(connection, className, oa);
    }

    /**
     * Returns the Marking object.
     * 
     * @return a Marking object.
     */
    public Marking get_Marking() {
        // The cast fails with ClassCastException if the stored object is not a Marking.
        return (Marking) getProperties().getEngineObjectValue("Marking");
    }

    /**
     * Sets the Marking object.
     * 
     * @param value
     *            a Marking object.
     */
    public void set_Marking(Marking value) {
        // Any implementation other than EngineObjectImpl throws ClassCastException here; null
        // passes through the cast.
        getProperties().putValue("Marking", (EngineObjectImpl) value);
    }

    /**
     * Returns the name of the property that has the active marking attached.
     * 
     * @return the property display name.
     */
    public String get_PropertyDisplayName() {
        return getProperties().getStringValue("PropertyDisplayName");
    }

    /**
     * Sets the name of the property that has the active marking attached.
     * 
     * @param value
     *            the property display name.
     */
    public void set_PropertyDisplayName(String value) {
        getProperties().putValue("PropertyDisplayName", value);
    }
    private static final long serialVersionUID = -4846791583317622768L;
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {
    // EMPTY
};

}
