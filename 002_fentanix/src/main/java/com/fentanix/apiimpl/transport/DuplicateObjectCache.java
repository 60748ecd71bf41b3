/*
 * Keeps, for each object reference, the engine object stored with the lowest level number, and
 * answers lookups only at or above that level. Dependent objects are never stored and dependent
 * identities are never found. The map is created lazily and matches keys by ObjectReferenceBase's
 * equals and hashCode.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.core.DependentObject;
import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;

import java.util.HashMap;

public class DuplicateObjectCache
{
    public DuplicateObjectCache()
    {
    }
    
    private HashMap bestChoice = null;
    /**
     * Stores eo only when no entry exists or the stored level is strictly higher: an entry at
     * level 2 is replaced by a put at level 1 (returns true) but not by another put at level 2
     * (returns false).
     */
    public boolean putInCache(EngineObjectImpl eo, int level)
    {
        if (eo instanceof DependentObject)
        {
            return false;
        } 
        
        ObjectReferenceBase oref = (ObjectReferenceBase)eo.getObjectReference();
        BestChoiceEntry dce   = (BestChoiceEntry)bestChoice().get(oref);
        
        if ((dce==null)||dce.level>level)
        {
            bestChoice().put(oref, new BestChoiceEntry(eo, level));
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns the stored object only when its level is at or below the requested one: an entry at
     * level 1 is found for a query at level 1 or 2 but not at 0.
     */
    public EngineObjectImpl getBestChoice(ObjectReferenceBase oa, int level)
    {
        if (oa instanceof DependentIdentity)
        {
            return null;
        }

        BestChoiceEntry dce = (BestChoiceEntry)bestChoice().get(oa);
        if ((dce==null)||(dce.level>level))
        {
            return null;
        }
        
        return dce.value;
    }
 
    /**
     * Creates the map on first use, so a cache that is never filled allocates no map.
     */
    private HashMap bestChoice()
    {
        if (bestChoice==null)
        {
            bestChoice = new HashMap();
        }
        
        return bestChoice;
    }

    private static class BestChoiceEntry
    {       
        int level;
        EngineObjectImpl value; 
        BestChoiceEntry(EngineObjectImpl value, int level)
        { 
            this.level=level; 
            this.value=value; 
        }
    }
}
