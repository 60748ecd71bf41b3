package com.fentanix.apiimpl.query;

import com.fentanix.api.property.PropertyFilter;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The Search class represents the capability to search a repository. 
 */
public abstract class Search implements Serializable
{
    /**
     * Property filter to hold on to for this search
     */
    private PropertyFilter                  propertyFilter                  = null;

    /**
     * The stream form is the filter object alone, written by the private writeObject.
     */
    private static final long serialVersionUID = 2154563333492178132L;
    
    /**
     * Protected construct to prevent anything from trying to invoke it.
     */
    protected Search()
    {
    	// The filter stays null until setPropertyFilter or readObject sets it.
    	;//serialization
    }
    
    /**
     * Return the property filter for this search.
     */
    public final PropertyFilter getPropertyFilter()
    {
        // This returns null when no filter was ever saved.
        return(propertyFilter);
    }
    
    /**
     * Set the property filter for this search.
     */
    public final void setPropertyFilter(PropertyFilter propFilter)
    {
        // Null is accepted and clears the saved filter.
        propertyFilter = propFilter;
    }
    
    /**
     * Creates a <CODE>String</CODE> representation of this Search
     * which can be used for debugging.
     *
     * @return The <CODE>String</CODE> representation.
     */
    public String toString()
    {
        // A null filter prints as "PropertyFilter=(null)".
        StringBuffer sb = new StringBuffer(32);

        sb.append("PropertyFilter=("); //$NON-NLS-1$
        sb.append(propertyFilter); // (1)
        sb.append(")"); //$NON-NLS-1$

        return sb.toString();
    }

    // ------------------------------------------------------
    // ## Serialization methods
    // ------------------------------------------------------

    /**
     * Duplicated here because this class has no super class implementing Serializable
     */  
    private void writeObject(ObjectOutputStream s) throws IOException {
        // Not overriding something with default fields.
        // Use sensible defaults
        s.writeObject(propertyFilter);
    }

    /**
     * Duplicated here because this class has no super class implementing Serializable
     */  
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException
    {
        // Not overriding something with default fields.
        // Use sensible defaults
        propertyFilter = (PropertyFilter)s.readObject();
    }    
}
