package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.ActiveMarkingList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.CmAbstractSequential;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/** Implementation of the IBM Content Engine Java API CmAbstractSequential object. */
public	class	CmAbstractSequentialImpl
	extends IndependentlyPersistableObjectImpl
	implements RepositoryObject, CmAbstractSequential
{
    /**
     * Serialized streams carry this value, so changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * An empty array declares no serializable fields for this class, so any instance field added
     * here would not be written or restored.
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
    protected CmAbstractSequentialImpl(
        Connection con, 
        String className, 
        ObjectReferenceBase boundObjRefBase)
    {
        super(con, className, boundObjRefBase);
    }

	/** {@inheritDoc} */
    public String get_Creator()
    {
        return getProperties().getStringValue(("Creator"));
    }

	/** {@inheritDoc} */
    public void set_Creator(String value)
    {
        getProperties().putValue(("Creator"), value);
    }

	/** {@inheritDoc} */
    public Date get_DateCreated()
    {
        return getProperties().getDateTimeValue(("DateCreated"));
    }

	/** {@inheritDoc} */
    public void set_DateCreated(Date value)
    {
        getProperties().putValue(("DateCreated"), value);
    }

	/** {@inheritDoc} */
    public String get_LastModifier()
    {
        return getProperties().getStringValue(("LastModifier"));
    }

	/** {@inheritDoc} */
    public void set_LastModifier(String value)
    {
        getProperties().putValue(("LastModifier"), value);
    }

	/** {@inheritDoc} */
    public Date get_DateLastModified()
    {
        return getProperties().getDateTimeValue(("DateLastModified"));
    }

	/** {@inheritDoc} */
    public void set_DateLastModified(Date value)
    {
        getProperties().putValue(("DateLastModified"), value);
    }

	/** {@inheritDoc} */
    public Id get_Id()
    {
        return getProperties().getIdValue(("Id"));
    }

    /**
     * The standard property setter, needed for Java beans.
     * There is no corresponding property on interface 
     * {@link CmAbstractSequential}.
     * 
     * @param value The property value.
     */
    public void set_Id(Id value)
    {
        getProperties().putValue(("Id"), value);
    }

	/** {@inheritDoc} */
    public String get_Owner()
    {
        return getProperties().getStringValue(("Owner"));
    }

	/** {@inheritDoc} */
    public void set_Owner(String value)
    {
        getProperties().putValue(("Owner"), value);
    }

	/** {@inheritDoc} */
    public AccessPermissionList get_Permissions()
    {
        // The cast throws ClassCastException if the cached list is not an AccessPermissionList.
        return (AccessPermissionList)getProperties().getDependentObjectListValue(("Permissions"));
    }

	/** {@inheritDoc} */
    public void set_Permissions(
            AccessPermissionList value)
    {
        getProperties().putValue(("Permissions"), value);
    }

	/** {@inheritDoc} */
    public ActiveMarkingList get_ActiveMarkings()
    {
        // The cast throws ClassCastException if the cached list is not an ActiveMarkingList.
        return (ActiveMarkingList)getProperties().getDependentObjectListValue(("ActiveMarkings"));
    }

    /**
     * The standard property setter, needed for Java beans.
     * There is no corresponding property on interface 
     * {@link CmAbstractSequential}.
     * 
     * @param value The property value.
     */
    public void set_ActiveMarkings(
            ActiveMarkingList value)
    {
        getProperties().putValue(("ActiveMarkings"), value);
    }

	/** {@inheritDoc} */
    public Double get_SequenceNumber()
    {
        // The value is a 64-bit float, so integers above 2^53 (9,007,199,254,740,992) are not all
        // exact, and two large sequence numbers can read back equal.
        return getProperties().getFloat64Value(("SequenceNumber"));
    }

    /**
     * The standard property setter, needed for Java beans.
     * There is no corresponding property on interface 
     * {@link CmAbstractSequential}.
     * 
     * @param value The property value.
     */
    public void set_SequenceNumber(Double value)
    {
        getProperties().putValue(("SequenceNumber"), value);
    }

	/** 
     * {@inheritDoc} 
     * @see com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl#changeClass
     */
    public void changeClass(String className)
    {
        // This overrides the inherited changeClass and routes it through
        // DispatchEntries.ChangeClass_15, so no class change is done in this class.
        DispatchEntries.ChangeClass_15(this, className);
    }
}
