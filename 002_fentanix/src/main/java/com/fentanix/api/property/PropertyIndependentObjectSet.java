/*
 * Declares a Property subtype for independent object set values that adds no typed setter and is
 * read through filtered fetch methods.
 */
package com.fentanix.api.property;

import com.fentanix.api.collection.IndependentObjectSet;

public interface PropertyIndependentObjectSet extends Property
{
    //Setter not provided
    
    public IndependentObjectSet fetchIndependentObjectSetValue(PropertyFilter filter);
	
    /**
     * Same fetch as the one above, with an extra int batch size argument.
     */
    public IndependentObjectSet fetchIndependentObjectSetValue(PropertyFilter filter, int batchSize);
} //end public interface PropertyIndependentObjectSet
