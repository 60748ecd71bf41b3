package com.fentanix.apiimpl.util;

import com.fentanix.api.collection.PropertyDescriptionList;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.PropertyDescription;

public class CachePropertiesIE {

    /**
     * the array of CachePropIE objects
     */
    private CachePropIE[] cacheProps;


    /**
     * to populate the array with the properties of engineObj.
     */
    public CachePropertiesIE(EngineObject engineObj) {

        // This constructor requires engineObj to be a RepositoryObject, otherwise the cast throws.
        ObjectStore objStore = ((RepositoryObject) engineObj).getObjectStore();
        PopulateCache(engineObj, objStore);
    }

    public CachePropertiesIE(EngineObject engineObj, ObjectStore objStore) {
        PopulateCache(engineObj, objStore);
    }

    private void PopulateCache(EngineObject engineObj, ObjectStore objStore) {
        // One CachePropIE per property description of the object's class, in list order.
        ClassDescription classDesc = MetadataCacheIE.getClassDescription(engineObj, objStore);
        PropertyDescriptionList pds = classDesc.get_PropertyDescriptions();

        int cProps = pds.size();

        cacheProps = new CachePropIE[cProps];

        for (int i = 0; i < cProps; i++) {

            PropertyDescription pd = (PropertyDescription) pds.get(i);

            cacheProps[i] = new CachePropIE(engineObj, pd);
        }
    }

    /**
     * to return the "i"th property.
     */
    public CachePropIE Item(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size()-1.
        return(cacheProps[index]);
    }

    /**
     * to return the first property with the given name (ignoring case), or null
     */
    public CachePropIE Item(String propName) {
        CachePropIE cacheProp = null;

        for (int i = 0; i < cacheProps.length; i++) {
            cacheProp = cacheProps[i];
            // Throws NullPointerException when propName is null.
            if (propName.equalsIgnoreCase(cacheProp.getName())) {
                break;
            }
            // Reset so no match returns null instead of the last element.
            cacheProp = null;
        }

        return(cacheProp);
    }

    /**
     * return the number of properties in the list
     */
    public int size() {
        return(cacheProps.length);
    }
}
