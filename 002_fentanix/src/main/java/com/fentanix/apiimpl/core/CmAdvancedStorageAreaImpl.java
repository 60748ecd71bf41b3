/*
 * Gives typed access to the settings of an advanced storage area on top of the property collection
 * inherited from StorageAreaImpl. Each getter reads one named property through getProperties(),
 * and each setter writes it back under the same name, so all state lives in that collection rather
 * than in fields. DeleteMethod is the only property converted in both directions between its
 * stored 32-bit integer and the AreaDeleteMethod type, with null mapped to null each way.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAdvancedStorageArea;
import com.fentanix.api.collection.CmStorageDeviceConnectionList;
import com.fentanix.api.constants.AreaDeleteMethod;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/** Implementation of the IBM Content Engine Java API CmAdvancedStorageArea object. */
public	class	CmAdvancedStorageAreaImpl
	extends StorageAreaImpl
	implements RepositoryObject, CmAdvancedStorageArea
{
    /**
     * Serial version identifier, kept fixed so that serialized instances stay compatible with this
     * class declaration.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * An empty serialPersistentFields array means default serialization writes no fields declared
     * by this class; the persisted state comes from the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields = {};

    /**
     * The default constructor.
     *
     * @param con
     *        The Connection object for this ObjectStore.
     * @param className
     *        The name of the concrete class type.
     * @param boundObjRefBase
     *        The ObjectReferenceBase for this object.
     */
    protected CmAdvancedStorageAreaImpl(
        Connection con, 
        String className, 
        ObjectReferenceBase boundObjRefBase)
    {
        // Passes the connection, concrete class name and bound object reference unchanged to
        // StorageAreaImpl.
        super(con, className, boundObjRefBase);
    }

	/** {@inheritDoc} */
    public CmStorageDeviceConnectionList get_CmStorageDeviceConnections()
    {
        return (CmStorageDeviceConnectionList)getProperties().getDependentObjectListValue(("CmStorageDeviceConnections"));
    }

	/** {@inheritDoc} */
    public void set_CmStorageDeviceConnections(
            CmStorageDeviceConnectionList value)
    {
        getProperties().putValue(("CmStorageDeviceConnections"), value);
    }

	/** {@inheritDoc} */
    public AreaDeleteMethod get_DeleteMethod()
    {
        // The property is stored as a raw integer code; null here means no value is held for it.
        Integer value = getProperties().getInteger32Value(("DeleteMethod"));
        if (value == null)
        {
            // A null code is returned as null rather than being mapped to any AreaDeleteMethod
            // constant.
            return null;
        }
        else
        {
            return AreaDeleteMethod.getInstanceFromInt(value);
        }
    }

	/** {@inheritDoc} */
    public void set_DeleteMethod(AreaDeleteMethod value)
    {
        if (value == null)
        {
            // The (Integer) cast picks the Integer overload of putValue; a bare null would be
            // ambiguous among its overloads.
            getProperties().putValue(("DeleteMethod"), (Integer)null);
        }
        else
        {
            // Stores the constant's integer code, the inverse of the getter: a constant whose
            // getValue() is n is written as Integer n and read back through getInstanceFromInt(n).
            getProperties().putValue(("DeleteMethod"), Integer.valueOf(value.getValue()));
        }
    }

	/** {@inheritDoc} */
    public Integer get_CmSynchronousReplicasRequired()
    {
        return getProperties().getInteger32Value(("CmSynchronousReplicasRequired"));
    }

	/** {@inheritDoc} */
    public void set_CmSynchronousReplicasRequired(Integer value)
    {
        // No check is made against the desired count; any Integer, including null, reaches the
        // property collection as given.
        getProperties().putValue(("CmSynchronousReplicasRequired"), value);
    }

	/** {@inheritDoc} */
    public Integer get_CmSynchronousReplicasDesired()
    {
        return getProperties().getInteger32Value(("CmSynchronousReplicasDesired"));
    }

	/** {@inheritDoc} */
    public void set_CmSynchronousReplicasDesired(Integer value)
    {
        getProperties().putValue(("CmSynchronousReplicasDesired"), value);
    }

	/** {@inheritDoc} */
    public Integer get_CmOpenTimeLimit()
    {
        return getProperties().getInteger32Value(("CmOpenTimeLimit"));
    }

	/** {@inheritDoc} */
    public void set_CmOpenTimeLimit(Integer value)
    {
        // As with the other integer setters here, the value is stored without range checking.
        getProperties().putValue(("CmOpenTimeLimit"), value);
    }

	/** {@inheritDoc} */
    public Integer get_CmContentIdBatchSize()
    {
        return getProperties().getInteger32Value(("CmContentIdBatchSize"));
    }

	/** {@inheritDoc} */
    public void set_CmContentIdBatchSize(Integer value)
    {
        getProperties().putValue(("CmContentIdBatchSize"), value);
    }

	/** {@inheritDoc} */
    public Integer get_CmContentIdBatchTTL()
    {
        return getProperties().getInteger32Value(("CmContentIdBatchTTL"));
    }

	/** {@inheritDoc} */
    public void set_CmContentIdBatchTTL(Integer value)
    {
        getProperties().putValue(("CmContentIdBatchTTL"), value);
    }

}
