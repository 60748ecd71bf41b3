package com.fentanix.apiimpl.query;

import com.fentanix.api.constants.MergeMode;
import com.fentanix.apiimpl.core.GlobalIdentity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * The SearchScope class represents the capability to execute an
 * arbitrarily complex search criteria against multiple repositories. 
 */
public abstract class SearchScope implements Serializable
{
	/**
	 * The stream form has no fields, because serialPersistentFields is empty and both stream
	 * methods do nothing.
	 */
	private static final long serialVersionUID = 1155309019752716584L;
	
	/**
	 * No-op constructor to prevent anything from trying to invoke it.
	 */
	protected SearchScope()
	{
	    ; //serialization
	}

    /**
     * Produces the ObjectStoreScope or MergedScope instance based on the <CODE>ObjectStore</CODE>
     * array provided. Returns null when the array is null or empty.
     * 
     * @param objectStores
     *            The repositories to search.
     * @param mm
     *            The merge mode used when several repositories are given.
     * @return The <CODE>SearchScope</CODE> object.
     */
    public static SearchScope getSearchScopeInstance(GlobalIdentity[] objectStores, MergeMode mm)
    {
        // Null is returned for a missing or empty array instead of throwing, so callers must
        // handle a null scope.
        if ((objectStores == null) || (objectStores.length < 1)) {
            return(null);
        }
        else if (objectStores.length == 1) {
            // A single store gets a plain scope, and the merge mode is ignored.
            return new ObjectStoreScope( objectStores[0]);
        }
        else {
        	SearchScope[] ss = new SearchScope[objectStores.length];
        	for (int lp = 0; lp < objectStores.length; lp++)
        	{
                ss[lp] = new ObjectStoreScope( objectStores[lp]);
            }
        	// Two or more stores are merged using mm, which may be null here.
        	return new MergedScope( ss, mm);
        }
    }

    /**
     * The definition of the serial persistent fields in this object.
     */
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[]{};

    /**
     * Duplicated here because this class has no super class implementing Serializable
     */    
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException 
    {
    }

    /**
     * Duplicated here because this class has no super class implementing Serializable
     */    
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
    }
}
