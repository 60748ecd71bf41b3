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
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.util.Id;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

public interface Properties extends Serializable
{
    /**
     * Returns an iterator that iterates through the properties.
     * 
     * @return Java Iterator object
     */
    public Iterator iterator();

    /**
     * Returns the number of properties in the Properties collection.
     *
     * @return number of properties
     */
    public int size();

    /**
     * Gets a Property object with the specified name from the Properties collection.
     * <p/>Note: This method <b>does</b> trigger lazy-loading if the properties
     * is not yet loaded.
     *
     * @param name Java string name of the property.  If name does not exist
     * in the cached properties, lazy-loading of the object is triggered.  If
     * name is not available even after lazy-loading is triggered, an Invalid
     * Property exception is thrown.
     * @return com.fentanix.api.property.Property object representing the property.
     */
    public Property get(String name);

    /**
     * Returns a Property object with the specified name from the Properties Collection.
     * Returns null if this property does not exist in this Properties Collection.  
     * <p/>Note: This method <b>does not</b> trigger lazy-loading if the property 
     * is not yet loaded.
     * 
     * @return com.fentanix.api.property.Property object representing the property.
     */
    public Property find(String name);

    /**
     * Checks if a property with the specified name is present in the Properties Collection.  
     * <p/>Note: This method <b>does not</b> trigger lazy-loading if the property 
     * is not yet loaded.
     *
     * @param name Java string name of the property.
     * @return boolean <b>true</b> if a property with the specified name is present; 
     * <b>false</b> if the property is not present (that is, it has not been loaded,
     * changed, or set).
     */
    public boolean isPropertyPresent(String name);

    /**
     * Checks if any property in this Properties Collection is dirty, that is, 
     * it has been set or changed in the Properties Collection, without refreshing 
     * from or saving to the repository.
     * 
     * @return <b>true</b> if any property in this Properties Collection has been 
     * set or changed after the last refresh or save.
     */
    public boolean isDirty();

    /**
     * Removes a property from the object cache. This method does nothing if the
     * property does not exist in the cache.
     * <p/>Note: This method <b>does not</b> trigger lazy-loading if the property 
     * is not already in the cache.
     * @param propertyName Name of the property that needs to be removed from the cache.
     */
    public void removeFromCache(String propertyName);

    /**
     * Removes a set of properties from the object cache. This method does nothing
     * if the property does not exist in the cache. 
     * </p>Note: This method <b>does not</b> trigger lazy-loading if the property is 
     * not already in the cache.
     * @param propertyNames Array of string items containing the names of all the
     * properties that needs to be removed from the cache.
     */
    public void removeFromCache(String[] propertyNames);

    /**
     * Returns an array containing a list of all currently cached properties.
     * </p>Note: This method <b>does not</b> trigger lazy-loading if properties
     * are not appropriately cached.
     */
    public Property[] toArray();

    /**
     * Sets a value for a property. <p/>Note: It is recommended that you use 
     * the type-specific put methods.
     *
     * @param name Java string containing the property name.
     * @param value Java object containing the property value.
     */
    public void putObjectValue(String name, Object value);

    /**
     * Puts a Java string property value.
     *
     * @param name Java string containing the property name.
     * @param value Java string containing the property value.
     */
    public void putValue(String name, String value);

    /**
     * Puts a Java Date property value.
     *
     * @param name Java string containing the property name.
     * @param value Java Date object containing the property value
     */
    public void putValue(String name, Date value);

    /**
     * Puts a Java Integer property value.
     *
     * @param name Java string name of the property.
     * @param value Java Integer object containing the property value.
     */
    public void putValue(String name, Integer value);

    /**
     * Puts a primitive int property value.
     *
     * @param name Java string name of the property 
     * @param value Primitive <b>int</b> property value
     */
    public void putValue(String name, int value);

    /**
     * Puts a Java boolean property value
     *
     * @param name Java string containing the property name.
     * @param value Java boolean object containing the property value.
     */
    public void putValue(String name, Boolean value);

    /**
     * Puts a primitive boolean property value
     *
     * @param name Java string name of the property.
     * @param value Primitive boolean property value
     */
    public void putValue(String name, boolean value);

    /**
     * Puts a Java double property value
     *
     * @param name Java string name of the property.
     * @param value Java double object containing the property value.
     */
    public void putValue(String name, Double value);

    /**
     * Puts a primitive double property value
     * @param name Java string name of the property.
     * @param value Primitive <b>double</b> property value
     */
    public void putValue(String name, double value);

    /**
     * Puts a Java byte array property value
     * @param name Java string name of the property.
     * @param value Primitive <b>byte[]</b> property value
     */
    public void putValue(String name, byte[] value);

    /**
     * Puts an ID property value
     * @param name Java string name of the property.
     * @param value com.fentanix.api.util.Id property value
     */
    public void putValue(String name, Id value);

    /**
     * Puts an independent object property value.
     *
     * @param name Java string name of the property.
     * @param value com.fentanix.api.core.EngineObject object containing the
     * property value. The EngineObject can be one of the following:
     * <ul>
     * <li>A com.fentanix.api.core.ObjectReference object.
     * <li>A persistent com.fentanix.api.core.IndependentObject object.
     * </ul>
     */
    public void putValue(String name, EngineObject value);

    /**
     * Puts a dependent object list property value.
     *
     * @param name Java string name of the property.
     * @param value com.fentanix.api.collection.DependentObjectList object containing the
     * property value.
     */
    public void putValue(String name, DependentObjectList value);

    /**
     * Puts a collection of objects that belong to a single classification, that is,
     * the objects have the same ObjectClass value.
     *
     * @param name Java string name of the property.
     * @param value com.fentanix.api.collection.IndependentObjectSet object containing the
     * property value.
     */
    public void putValue(String name, IndependentObjectSet value);

    /**
     * Puts a String list property value.
     *
     * @param name Java string name for the property.
     * @param value <b>StringList</b> object containing the property value.
     */
    public void putValue(String name, StringList value);

    /**
     * Puts a Boolean list property value.
     * @param name Java string name for the property.
     * @param value <b>BooleanList</b> object containing the property value.
     */
    public void putValue(String name, BooleanList value);

    /**
     * Puts an Integer32 list property value.
     * @param name Java string name for the property.
     * @param value <b>Integer32List</b> object containing the property value.
     */
    public void putValue(String name, Integer32List value);

    /**
     * Puts a Float64 list property value.
     * @param name Java string name for the property.
     * @param value <b>Float64List</b> object containing the property value.
     */
    public void putValue(String name, Float64List value);

    /**
     * Puts a DateTime list property value.
     * @param name Java string name for the property.
     * @param value <b>DateTimeList</b> object containing the property value.
     */
    public void putValue(String name, DateTimeList value);

    /**
     * Puts a Binary list property value.
     * @param name Java string name for the property.
     * @param value <b>BinaryList</b> object containing the property value.
     */
    public void putValue(String name, BinaryList value);

    /**
     * Puts an Id list property value.
     * @param name Java string name for the property.
     * @param value IdList property value.
     */
    public void putValue(String name, IdList value);

    /**
     * Puts an input stream property value.
     * @param name Java string name for the property.
     * @param is Java InputStream object representing the property value.
     */
    public void putValue(String name, InputStream is);

    /**
     * Returns a Java object property value.
     *
     * @param name Java string name of the property.
     * @return Java object containing the property value.
     */
    public Object getObjectValue(String name);

    /**
     * Returns a Java string property value.
     * @param name Java string name of the property.
     * @return Java string property value
     */
    public String getStringValue(String name);

    /**
     * Returns a Java date property value.
     * @param name Java string name of the property.
     * @return Java date property value
     */
    public Date getDateTimeValue(String name);

    /**
     * Returns a Java Integer property value.
     * @param name Java string name of the property.
     * @return Java Integer property value
     */
    public Integer getInteger32Value(String name);

    /**
     * Returns a Java boolean property value.
     * @param name Java string name of the property.
     * @return Java boolean property value
     */
    public Boolean getBooleanValue(String name);

    /**
     * Returns a Java Float64 property value.
     * @param name Java string name of the property.
     * @return Java Float64 property value
     */
    public Double getFloat64Value(String name);

    /**
     * Returns a Java byte array property value.
     * @param name Java string name of the property.
     * @return Java byte[] property value
     */
    public byte[] getBinaryValue(String name);

    /**
     * Returns an com.fentanix.api.util.Id property value.
     * @param name Java string name of the property.
     * @return com.fentanix.api.util.Id property value
     */
    public Id getIdValue(String name);

    /**
     * Returns an independent object property value.
     *
     * @param name Java string name of the property.
     * @return An EngineObject that can be one of the following:
     * <ul>
     * <li>A com.fentanix.api.core.ObjectReference object (if the object has not been
     * fetched yet)
     * <li>A persistent com.fentanix.api.core.IndependentObject object (if the
     * object has been fetched)
     * </ul>
     */
    public EngineObject getEngineObjectValue(String name);

    /**
     * Returns a dependent object list property value.
     * @param name Java string name of the property.
     * @return com.fentanix.api.collection.DependentObjectList property value
     */
    public DependentObjectList getDependentObjectListValue(String name);

    /**
     * Returns a collection of instantiated objects that belong to a single
     * classification, that is, the objects have the same ObjectClass value.
     * @param name Java string name of the property.
     * @return com.fentanix.api.collection.IndependentObjectSet property value
     */
    public IndependentObjectSet getIndependentObjectSetValue(String name);

    /**
     * Returns a String list property value.
     * @param name Java string name of the property.
     * @return StringList property value
     */
    public StringList getStringListValue(String name);

    /**
     * Returns a Boolean list property value.
     * @param name Java string name of the property.
     * @return BooleanList property value
     */
    public BooleanList getBooleanListValue(String name);

    /**
     * Returns an Integer32 list property value.
     * @param name Java string name of the property.
     * @return Integer32List property value
     */
    public Integer32List getInteger32ListValue(String name);

    /**
     * Returns a Float64 list property value.
     * @param name Java string name of the property.
     * @return Float64List property value
     */
    public Float64List getFloat64ListValue(String name);

    /**
     * Returns a DateTime list property value.
     * @param name Java string name of the property.
     * @return DateTimeList property value
     */
    public DateTimeList getDateTimeListValue(String name);

    /**
     * Returns a Binary list property value.
     * @param name Java string name of the property.
     * @return BinaryList property value
     */
    public BinaryList getBinaryListValue(String name);

    /**
     * Returns an Id list property value.
     *
     * @param name Java string name of the property.
     * @return IdList property value
     */
    public IdList getIdListValue(String name);

    /**
     * Returns an input stream property value.
     * @param name Java string name of the property.
     * @return InputStream property value
     */
    public InputStream getInputStreamValue(String name);
}
