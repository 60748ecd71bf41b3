package com.fentanix.api.core;

import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;

/**
 * <p>
 * Represents an independent CE object.
 * </p>
 * <p>
 * The IndependentObject interface supports refreshing the object
 * and fetching its properties.
 * </p>
 */
public interface IndependentObject extends EngineObject {

    /**
     * Refresh with all properties.
     */
    public void refresh();

    /**
     * Refresh only properties in the given array.
     *
     * @param propertyNames
     */
    public void refresh(String[] propertyNames);

    /**
     * Refresh only properties described by the given property filter.
     *
     * @param filter
     */
    public void refresh(PropertyFilter filter);

    /**
     * Fetch only the given properties.
     *
     * @param propertyNames
     */
    public void fetchProperties(String[] propertyNames);

    /**
     * Fetch properties described by the given property filter.
     *
     * @param p_PropertyFilter
     */
    public void fetchProperties(PropertyFilter p_PropertyFilter);

    /**
     * Fetches a property value for the given property name
     * and property filter.
     *
     * @param p_propertyName
     * @param p_PropertyFilter
     * @return Property
     */
    public Property fetchProperty(String p_propertyName, PropertyFilter p_PropertyFilter);

    /**
     * Fetches a property value for the given property name,
     * property filter and page number.
     *
     * @param p_String
     * @param p_PropertyFilter
     * @param p_PageNumber
     * @return Property
     */
    public Property fetchProperty(String p_String, PropertyFilter p_PropertyFilter, Integer
            p_PageNumber);

    /**
     * Returns the object reference for this object.
     *
     * @return ObjectReference
     */
    public ObjectReference getObjectReference();

}
