package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.meta.SearchScopeIdentity;
import com.fentanix.apiimpl.query.MergedScope;
import com.fentanix.apiimpl.query.ObjectStoreScope;
import com.fentanix.apiimpl.query.SearchScope;
import com.fentanix.apiimpl.transport.ObjectRequest;

import java.util.ArrayList;

/**
 * Per-call state for reading one property; the deserializer fills propertyId and propertyAccess in
 * readAttributes and leave clears them, so one instance can be reused across sibling properties.
 */
public class PropertyDeserializerCall {

    public ObjectReferenceBase request;
    public EngineObjectImpl parent;
    public PropertyFilter filter;
    public Integer maxElements;
    
    public String propertyId;
    public byte propertyAccess;
    public Integer propertyIndex;
    
    public PropertyDeserializerCall(ObjectRequest request) {
        this.request = request.getObjectReference();
        this.filter = request.getPropertyFilter();
        this.maxElements = request.getMaxElements();
    }
        
    /**
     * A child context for a nested object keeps the caller's filter and element limit but leaves
     * request null, so the parent object stands in for the reference.
     */
    public PropertyDeserializerCall(PropertyDeserializerCall context, EngineObjectImpl parent) {
        this.parent = parent;
        this.filter = context.filter;
        this.maxElements = context.maxElements;
    }
    
    public PropertyDeserializerCall(ObjectReferenceBase reference) {
        this.request = reference;
    }
    
    /**
     * Builds a reference covering every object store the scope reaches; mergeMode and the store
     * array are null for a scope that is neither merged nor single-store.
     */
    public PropertyDeserializerCall(SearchScope scope, PropertyFilter filter) {
        MergeMode mergeMode = getMergeMode(scope);
        GlobalIdentity[] objectStores = getObjectStores(scope);
        this.request = new SearchScopeIdentity(null, null, objectStores, mergeMode);
        this.filter = filter;
    }
    
    private static MergeMode getMergeMode(SearchScope searchScope){
        if(searchScope instanceof MergedScope){
            MergedScope ms = (MergedScope)searchScope;
            return ms.getMergeMode();
        }
        else{
            return null;
        }
    }

    
    /**
     * Flattens a scope into its object stores, recursing through nested merged scopes, so a merge
     * of a merge of stores A and B yields [A, B] in order.
     */
    private static GlobalIdentity[] getObjectStores(SearchScope searchScope){
        if(searchScope instanceof ObjectStoreScope){
            ObjectStoreScope oss = (ObjectStoreScope)searchScope;
            return new GlobalIdentity[]{oss.getObjectStore()};
        }
        else if(searchScope instanceof MergedScope){
            MergedScope ms = (MergedScope)searchScope;
            SearchScope[] ss = ms.getComponentScope();
            ArrayList objectStores = new ArrayList();
            
            // A merged scope with no components gives an empty array, not null.
            if(ss != null && ss.length > 0){
                for(int lp = 0; lp < ss.length; lp++){
                    SearchScope s = ss[lp];
                    
                    // Component scopes of any other kind are skipped without error.
                    if(s instanceof ObjectStoreScope){
                        ObjectStoreScope o = (ObjectStoreScope)s;
                        objectStores.add(o.getObjectStore());
                    }
                    //a comp fed search scope inside another search scope.
                    else if(s instanceof MergedScope){
                        GlobalIdentity[] ostores = getObjectStores(s);
                        if(ostores != null && ostores.length > 0){
                            for(int x = 0; x < ostores.length; x++){
                                objectStores.add(ostores[x]);
                            }//end of for loop
                        }//end of if
                    }
                    
                }//end of for loop
            }//end of if
            return (GlobalIdentity[])objectStores.toArray(new GlobalIdentity[objectStores.size()]);
        }
        else {
            return null;
        }
    }

}
