package com.fentanix.api.property;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.api.collection.BooleanList;
import com.fentanix.api.collection.DateTimeList;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.Float64List;
import com.fentanix.api.collection.IdList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.Integer32List;
import com.fentanix.api.collection.StringList;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * Represents a property of an object. Property values can be read using 
 * the following datatypes:
 * <ul>
 * <li>Binary
 * <li>Binary list
 * <li>Boolean
 * <li>Boolean list
 * <li>DateTime
 * <li>DateTime list
 * <li>Float64
 * <li>Float64 list
 * <li>ID
 * <li>ID list
 * <li>InputStream
 * <li>Integer32
 * <li>Integer32 list
 * <li>Object
 * <li>String
 * <li>String list
 * </ul>
 * <p/>The Property type is a generic container. You need to use the appropriate 
 * datatype-specific getter/setter method for reading/writing the Property object.
 */
public interface Property extends Serializable
{
    /**
     * Sets the property value.
     * @param value Java object that contains the property value.
     */
    public void setObjectValue(Object value);

    /**
     * Returns the property value.
     * @return Java object that contains the property value.
     */
    public Object getObjectValue(); 

    /**
     * Gets the property value as a Java String
     * @return The property value as a Java String
     */
    public String getStringValue();

    /**
     * Gets the property value as a Java Date
     * @return The property value as a Java Date
     */
    public Date getDateTimeValue();

    /**
     * Gets the property value as a Java Integer
     * @return The property value as a Java Integer
     */
    public Integer getInteger32Value();

    /**
     * Gets the property value as a Java Boolean
     * @return The property value as a Java Boolean
     */
    public Boolean getBooleanValue();

    /**
     * Gets the property value as a Java Double (64 bit)
     * @return The property value as a Java Double
     */
    public Double getFloat64Value();

    /**
     * Gets the property value as Java Bytes (to be interpreted as needed)
     * @return The property value as Java Bytes
     */
    public byte[] getBinaryValue();

    /**
     * Gets the property value as a FileNet ID
     * @return The property value as a FileNet ID
     */
    public Id getIdValue();

    /**
     * Gets the property value as an object.
     *
     * @return com.fentanix.api.core.EngineObject referenced by the property.
     */
    public EngineObject getEngineObjectValue();

    /**
     * Gets the property value as a Dependent Object List
     * @return The property value as a Dependent Object List
     */
    public DependentObjectList getDependentObjectListValue();

    /**
     * Gets the property value as a Independent Object Set
     * @return The property value as a Independent Object Set
     */
    public IndependentObjectSet getIndependentObjectSetValue();

    /**
     * Gets the property value as a String List
     * @return The property value as a String List
     */
    public StringList getStringListValue();

    /**
     * Gets the property value as a Boolean List
     * @return The property value as a Boolean List
     */
    public BooleanList getBooleanListValue();

    /**
     * Gets the property value as a Integer List
     * @return The property value as a Integer List
     */
    public Integer32List getInteger32ListValue();

    /**
     * Gets the property value as a Float64 List
     * @return The property value as a Float64 List
     */
    public Float64List getFloat64ListValue();

    /**
     * Gets the property value as a Date List
     * @return The property value as a Date List
     */
    public DateTimeList getDateTimeListValue();

    /**
     * Gets the property value as a Binary List
     * @return The property value as a Binary List
     */
    public BinaryList getBinaryListValue();

    /**
     * Gets the property value as a ID List
     * @return The property value as a ID List
     */
    public IdList getIdListValue();

    /**
     * Gets the property value as an input stream
     * @return The property value as an input stream
     */
    public InputStream getInputStreamValue();

    /**
     * Gets the property value as a error (for retrieved failures)
     * @return The property value as an error (for retrieved failures)
     */
    public EngineRuntimeException getRetrievalErrorValue();

    /**
     * Gets the property state.
     *
     * @return The property state
     */
    public PropertyState getState();

    /**
     * Gets the property name
     * @return The property name
     */
    public String getPropertyName();

    /**
     * Specifies whether or not the property is settable.
     *
     * @return The settable flag value
     */
    public boolean isSettable();

    /**
     * Indicates if the property value has been changed since being
     * populated.
     * @return The dirty flag
     */
    public boolean isDirty();
} //end public interface Property
