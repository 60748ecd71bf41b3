/*
 * Gives typed access to the connection settings of a fixed content device, built on the property
 * collection inherited from FixedContentDeviceImpl. Each getter reads one named property through
 * getProperties(), and each setter writes it back under the same name, with no checking or
 * conversion in between.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmAtmosFixedContentDevice;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

/** Implementation of the IBM Content Engine Java API CmAtmosFixedContentDevice object. */
public	class	CmAtmosFixedContentDeviceImpl
	extends FixedContentDeviceImpl
	implements CmAtmosFixedContentDevice
{
    /**
     * Serial version identifier, kept fixed so that serialized instances stay compatible with this
     * class declaration.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * An empty array means default serialization writes no fields declared by this class; the
     * property collection in the superclass carries the state.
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
    protected CmAtmosFixedContentDeviceImpl(
        Connection con, 
        String className, 
        ObjectReferenceBase boundObjRefBase)
    {
        super(con, className, boundObjRefBase);
    }

	/** {@inheritDoc} */
    public String get_AtmosUrl()
    {
        return getProperties().getStringValue(("AtmosUrl"));
    }

	/** {@inheritDoc} */
    public void set_AtmosUrl(String value)
    {
        getProperties().putValue(("AtmosUrl"), value);
    }

	/** {@inheritDoc} */
    public String get_AtmosSubtenant()
    {
        return getProperties().getStringValue(("AtmosSubtenant"));
    }

	/** {@inheritDoc} */
    public void set_AtmosSubtenant(String value)
    {
        getProperties().putValue(("AtmosSubtenant"), value);
    }

	/** {@inheritDoc} */
    public String get_AtmosUid()
    {
        return getProperties().getStringValue(("AtmosUid"));
    }

	/** {@inheritDoc} */
    public void set_AtmosUid(String value)
    {
        getProperties().putValue(("AtmosUid"), value);
    }

	/** {@inheritDoc} */
    public byte[] get_AtmosSharedSecret()
    {
        // getBinaryValue is cast to byte[]; a property with no value comes back as null.
        return (byte[])getProperties().getBinaryValue(("AtmosSharedSecret"));
    }

	/** {@inheritDoc} */
    public void set_AtmosSharedSecret(byte[] value)
    {
        // The byte[] overload of putValue is used, so the value is held as a binary property.
        getProperties().putValue(("AtmosSharedSecret"), value);
    }

	/** {@inheritDoc} */
    public Integer get_HttpMaxConnections()
    {
        // Returned as an Integer, so an unset value is null and must be checked before unboxing.
        return getProperties().getInteger32Value(("HttpMaxConnections"));
    }

	/** {@inheritDoc} */
    public void set_HttpMaxConnections(Integer value)
    {
        getProperties().putValue(("HttpMaxConnections"), value);
    }

	/** {@inheritDoc} */
    public Integer get_RetrievalTimeout()
    {
        return getProperties().getInteger32Value(("RetrievalTimeout"));
    }

	/** {@inheritDoc} */
    public void set_RetrievalTimeout(Integer value)
    {
        getProperties().putValue(("RetrievalTimeout"), value);
    }

	/** {@inheritDoc} */
    public Boolean get_HttpsCertValidationEnabled()
    {
        // Boolean rather than boolean, so callers must tell null (no value) apart from false
        // before unboxing.
        return getProperties().getBooleanValue(("HttpsCertValidationEnabled"));
    }

	/** {@inheritDoc} */
    public void set_HttpsCertValidationEnabled(Boolean value)
    {
        // Passing null clears the value instead of setting it to false.
        getProperties().putValue(("HttpsCertValidationEnabled"), value);
    }

}
