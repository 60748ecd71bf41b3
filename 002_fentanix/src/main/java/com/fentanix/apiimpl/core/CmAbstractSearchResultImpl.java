package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmAbstractSearchResult;
import com.fentanix.api.sweep.CmBackgroundSearch;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/** Implementation of the IBM Content Engine Java API CmAbstractSearchResult object. */
public	class	CmAbstractSearchResultImpl
	extends IndependentlyPersistableObjectImpl
	implements RepositoryObject, CmAbstractSearchResult
{
    /**
     * Serialized streams carry this value, so changing it makes instances serialized earlier fail
     * to deserialize. The same value is repeated across these implementation classes.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * An empty array tells Java serialization that this class contributes no serializable fields,
     * so any instance field added here would not be written or restored.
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
    protected CmAbstractSearchResultImpl(
        Connection con, 
        String className, 
        ObjectReferenceBase boundObjRefBase)
    {
        // All state lives in the inherited property cache, so construction only passes its
        // arguments up.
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
     * {@link CmAbstractSearchResult}.
     * 
     * @param value The property value.
     */
    public void set_Id(Id value)
    {
        getProperties().putValue(("Id"), value);
    }

	/** {@inheritDoc} */
    public CmBackgroundSearch get_BackgroundSearch()
    {
        // The cast throws ClassCastException if the cached value is an engine object of some other
        // type.
        return (CmBackgroundSearch)getProperties().getEngineObjectValue(("BackgroundSearch"));
    }

	/** {@inheritDoc} */
    public void set_BackgroundSearch(
            CmBackgroundSearch value)
    {
        // The cast requires an implementation derived from EngineObjectImpl, otherwise
        // ClassCastException is thrown; a null value passes the cast unchanged.
        getProperties().putValue(("BackgroundSearch"), (EngineObjectImpl)value);
    }

}
