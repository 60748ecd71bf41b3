/*
 * Decides whether a request or response should go out with content attachments. Binding type 3
 * turns attachments off and binding type 1 turns them on without inspecting anything. For other
 * types, the code walks the message: change requests, checkout reservation properties, and engine
 * objects reached through object, set, list and update-list properties. The walk stops at the
 * first content property in the VALUE state. A visited set keyed by identity hash lets each object
 * be entered once per walk, so cyclic object graphs terminate. Each public entry point starts its
 * own empty set.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.collection.DependentObjectList;
import com.fentanix.api.collection.IndependentObjectSet;
import com.fentanix.api.collection.PageIterator;
import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyContent;
import com.fentanix.api.property.PropertyDependentObjectList;
import com.fentanix.api.property.PropertyEngineObject;
import com.fentanix.api.property.PropertyIndependentObjectSet;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.property.PropertyUpdateList;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Digs into a Request or Response to find large objects that
 * should be serialized as a MIME attachment.
 */
public class ContentRummager
{
    /**
     * Private so the class is used only through its static methods.
     */
    private ContentRummager()
    {
    }
    
    /**
     * Orders objects by System.identityHashCode, so the TreeSet built in scratch() tests
     * membership by that hash rather than by any equals method the engine objects define.
     */
    private static class BySystemHash implements Comparator
    {
        /**
         * One shared instance suffices because the comparator holds no state.
         */
        private static BySystemHash INSTANCE = new BySystemHash();

        public int compare(Object o1, Object o2)
        {
            return System.identityHashCode(o2) - System.identityHashCode(o1);
        }
    }

    /**
     * Each public entry point calls this for a fresh, empty visited set; the private overloads
     * pass that one set down the whole walk, so every object reached in one call shares it.
     */
    private static Set scratch()
    {
        return new TreeSet(BySystemHash.INSTANCE);
    }
    
    /**
     * True when o was already marked by iSeeYouThere earlier in the current walk.
     */
    private static boolean areWeThereYet(Set seen, Object o)
    {
        return seen.contains(o);
    }
    
    private static void iSeeYouThere(Set seen, Object o)
    {
        seen.add(o);
    }

    
    // Requests:
    
    public static boolean requestCarriesContentAttachments(Request request,
                                     int attachmentBindingType)
    {
        // A null request carries nothing.
        if (request==null)
        {
            return false;
        }
        
        // Binding type 3 is tested before 1 and wins outright: no attachments whatever the request
        // holds.
        if (attachmentBindingType==3)
        {
            return false;
        }
        
        // Binding type 1 forces attachments without looking inside the request.
        if (attachmentBindingType==1)
        {
            return true;
        }
        
        // For any other binding type, only execute-changes requests are scanned; every other
        // request type answers false.
        if (request instanceof ExecuteChangesRequest)
        {
            ExecuteChangesRequest ecRequest = (ExecuteChangesRequest)request;
            
            return executeChangesRequestCarriesContent(ecRequest);
        }
        
        return false;
    }

    public static boolean executeChangesRequestCarriesContent(ExecuteChangesRequest ecRequest)
    {
        if (ecRequest == null)
            return false;
        
        // The batch array itself must be non-null, while null entries are skipped by
        // changeRequestCarriesContent; the scan stops at the first change request that carries
        // content.
        ChangeRequest[] crs = ecRequest.getBatch();
        for (int ii=0;ii<crs.length;ii++)
        {
            ChangeRequest cr = crs[ii];
            if (changeRequestCarriesContent(cr))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean changeRequestCarriesContent(ChangeRequest cr)
    {
        if (cr==null)
        {
            return false;
        }
        
        // The change request's own properties are checked before its pending actions, and the
        // pending action array must be non-null.
        Properties props = cr.getProperties();
        if (propertiesCarriesContent(props))
        {
            return true;
        }
        
        PendingAction[] pas = cr.getPendingActions();
        for (int ii=0;ii<pas.length;ii++)
        {
            PendingAction pa = pas[ii];
            
            if (pendingActionCarriesContent(pa))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean pendingActionCarriesContent(PendingAction pa)
    {
        if (pa==null)
        {
            return false;
        }
        // Only Checkout actions can carry content, through their reservation properties; any other
        // action answers false.
        if (pa instanceof Checkout)
        {
            Checkout co = (Checkout)pa;
            Properties props = co.getReservationProperties();
            
            return propertiesCarriesContent(props);
        }
        
        return false;
    }

    public static boolean propertiesCarriesContent(Properties props)
    {
        return propertiesCarriesContent(props, scratch());
    }
    
    private static boolean propertiesCarriesContent(Properties props, Set seen)
    {
        if (props==null)
        {
            return false;
        }
 
        // Short-circuits on the first property that carries content, with one visited set shared
        // across all of them.
        for (Iterator it = props.iterator(); it.hasNext(); )
        {
            Property prop = (Property)it.next();
 
            if (propertyCarriesContent(prop, seen))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean propertyCarriesContent(Property prop)
    {            
        return propertyCarriesContent(prop, scratch());
    }
    
    private static boolean propertyCarriesContent(Property prop, Set seen)
    {
        // Only properties in the VALUE state are inspected, so a content property in any other
        // state never triggers attachments.
        if ((prop==null)||(prop.getState()!=PropertyState.VALUE))
        {
            return false;
        }
        
        // A content property is itself the answer; the remaining branches recurse into the objects
        // the property holds.
        if (prop instanceof PropertyContent)
        {
            return true;
        }
        else if (prop instanceof PropertyEngineObject)
        {
             PropertyEngineObject propEo     = (PropertyEngineObject)prop;
             EngineObject         eo         = propEo.getEngineObjectValue();
             
             return engineObjectCarriesContent(eo, seen);
        }
        else if (prop instanceof PropertyIndependentObjectSet)
        {
            PropertyIndependentObjectSet pIos   = (PropertyIndependentObjectSet)prop;
            IndependentObjectSet         ios    = pIos.getIndependentObjectSetValue();
            
            return independentObjectSetCarriesContent(ios, seen);
        }
        else if (prop instanceof PropertyDependentObjectList)
        {
            PropertyDependentObjectList pDol = (PropertyDependentObjectList)prop;
            DependentObjectList         dol  = pDol.getDependentObjectListValue();
            
            return dependentObjectListCarriesContent(dol, seen);
        }
        else if (prop instanceof PropertyUpdateList)
        {
            PropertyUpdateList pul   = (PropertyUpdateList)prop;
            List               list  = pul.getUpdateListValue();
            
            // For an update list each ListUpdate's object is scanned; if none carries content the
            // method falls through to the final false.
            for (Iterator it = list.iterator(); it.hasNext();)
            {
                ListUpdate lu = (ListUpdate)it.next();
                EngineObject eo = lu.getObject();
                
                if (engineObjectCarriesContent(eo, seen))
                {
                    return true;
                }
            }
        }
        
        return false;
    }

    public static boolean independentObjectSetCarriesContent(IndependentObjectSet ios)
    {
        return independentObjectSetCarriesContent(ios, scratch());
    }

     private static boolean independentObjectSetCarriesContent(IndependentObjectSet ios, Set seen)
    {
        int elementCount = 0;
        if (ios==null)
        {
            return false;
        }
        try
        {
            // The element count comes from the page iterator; if getting it throws
            // EngineRuntimeException the set is treated as carrying no content.
            PageIterator pi = ios.pageIterator();
            elementCount    = pi.getElementCount();
        }
        catch (EngineRuntimeException ere)
        {
            return false;
        }
        
        Iterator it = ios.iterator();
        // Only elementCount elements are examined even if the iterator holds more, and running out
        // early answers false; with a count of 3, elements 0 to 2 are checked and a fourth is
        // never read.
        for (int ii=0;ii<elementCount;ii++)
        {
            if (!it.hasNext())
            {
                return false;
            }
            IndependentObject io = (IndependentObject)it.next();
            if (engineObjectCarriesContent(io, seen))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean dependentObjectListCarriesContent(DependentObjectList dol)
    {
        return dependentObjectListCarriesContent(dol, scratch());
    }
    
    private static boolean dependentObjectListCarriesContent(DependentObjectList dol, Set seen)
    {
        if (dol==null)
        {
            return false;
        }
        
        for (Iterator it = dol.iterator(); it.hasNext(); )
        {
            DependentObject dob = (DependentObject)it.next();
            
            if (dependentObjectCarriesContent(dob, seen))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean dependentObjectCarriesContent(DependentObject dob)
    {
        return dependentObjectCarriesContent(dob, scratch());
    }
    
    private static boolean dependentObjectCarriesContent(DependentObject dob, Set seen)
    {
        if (dob==null)
        {
            return false;
        }
        
        // A dependent object already on the visited set answers false, so one that leads back to
        // itself through its properties is searched only once.
        if (areWeThereYet(seen, dob))
        {
            return false;
        }
        
        // Marked before recursing, so the visited check above catches any path that returns here.
        iSeeYouThere(seen, dob); 

        // Only ContentTransfer dependents are searched, through their properties; any other
        // dependent object answers false.
        if (dob instanceof ContentTransfer)
        {
            ContentTransfer ct = (ContentTransfer)dob;
            Properties      props       = ct.getProperties();
            
            return propertiesCarriesContent(props, seen);
        }
        else
        {
            return false;
        }
    }

    public static boolean engineObjectCarriesContent(EngineObject eo)
    {
        return engineObjectCarriesContent(eo, scratch());
    }

    private static boolean engineObjectCarriesContent(EngineObject eo, Set seen)
    {
        if (eo==null)
        {
            return false;
        }
        
        // If we've seen eo before, just return now;
        // we've already iterated therein.
        if (areWeThereYet(seen, eo))
        {
            return false;
        }
        
        // Marked before its properties are walked, so a cycle through engine-object properties
        // ends instead of recursing forever.
        iSeeYouThere(seen, eo); 

        Properties props = eo.getProperties();
        return propertiesCarriesContent(props, seen);
    }

    
    // Responses:
    
    public static boolean responseCarriesContentAttachments(Response response,
                                      int attachmentBindingType)
    {
        // A null response carries nothing; binding types 3 and 1 are then handled exactly as for
        // requests.
        if (response==null)
        {
            return false;
        }
        
        if (attachmentBindingType==3)
        {
            return false;
        }
        
        if (attachmentBindingType==1)
        {
            return true;
        }
        
        // Unlike requests, the default here is true: only execute-changes and get-object responses
        // are scanned, metadata search answers false, and content, search and any unlisted
        // response types answer true.
        if (response instanceof ExecuteChangesResponse)
        {
            ExecuteChangesResponse ecr = (ExecuteChangesResponse)response;
            return executeChangesResponseCarriesContent(ecr);
        }
        else if (response instanceof GetContentResponse)
        {
            return true; 
       }
        else if (response instanceof GetObjectResponse)
        {
            GetObjectResponse goResponse = (GetObjectResponse)response;
            
            return getObjectResponseCarriesContent(goResponse);
        }
        else if (response instanceof SearchResponse)
        {
            return true;
        }
        else if (response instanceof MetadataSearchResponse)
        {
            return false;
        }
        
        return true;
    }

    public static boolean getObjectResponseCarriesContent(GetObjectResponse goResponse)
    {
        if (goResponse==null)
        {
            return false;
        }

        // Each object goes through the public engineObjectCarriesContent, so every batch entry is
        // walked with its own fresh visited set; the batch array must be non-null.
        ObjectResponse[] ors = goResponse.getBatch();
        
        for (int ii=0;ii<ors.length;ii++)
        {
            ObjectResponse or = ors[ii];
            EngineObject   eo = or.getEngineObject();
            
            if (engineObjectCarriesContent(eo))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean executeChangesResponseCarriesContent(ExecuteChangesResponse ecr)
    {
        if (ecr==null)
        {
            return false;
        }

        // Stops at the first change response whose object carries content.
        ChangeResponse[] crs = ecr.getBatch();
        
        for (int ii=0;ii<crs.length;ii++)
        {
            ChangeResponse cr = crs[ii];
            
            if (changeResponseCarriesContent(cr))
            {
                return true;
            }
        }
        
        return false;
    }

    public static boolean changeResponseCarriesContent(ChangeResponse cr)
    {
        if (cr==null)
        {
            return false;
        }

        // Uses the public overload, so each change response gets a fresh visited set.
        EngineObject eo = cr.getEngineObject();
        return engineObjectCarriesContent(eo);
    }
}
