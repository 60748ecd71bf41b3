/*
 * Extends the core Session for a web-service endpoint, holding the endpoint URI and the client
 * binding resolved from it once, at construction. It also chooses which object reference an
 * execute-changes call should target.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.action.Create;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.apiimpl.core.IndependentlyPersistableObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.Session;

public abstract class ServiceSessionWsi extends Session 
{
    //-----------------------------------------------------------
    // Instance Variables
    //-----------------------------------------------------------
    private final String uri;
    private final ClientBinding binding;

    //-----------------------------------------------------------
    // Property Accessors
    //-----------------------------------------------------------
    String getUri()
    {
        return uri;
    }
    
    ClientBinding getBinding()
    {
        return binding;
    }
    
    //-----------------------------------------------------------
    // Constructors
    //-----------------------------------------------------------
    /**
     * Constructs a new session with a given service endpoint URI.
     */
    public ServiceSessionWsi(String uri) 
    {
        this.uri = uri;
        // Both fields are final, so the binding always matches the URI given here.
        this.binding = ClientBinding.getBinding(uri);
    }
    
    //-----------------------------------------------------------
    // Update Utility
    //-----------------------------------------------------------
    @Override
    public ObjectReferenceBase getExecuteChangesTargetSpecification(PendingAction[] actions, IndependentlyPersistableObjectImpl objToUpdate) 
    {
        // Only the first Create action is looked at. For a repository object the object store
        // reference is the target; otherwise the object's domain scope is used when it is not
        // null. A null array, no Create, or a null domain scope all fall through to the object's
        // own reference.
        if (actions != null) 
        {
            for (int lp = 0; lp < actions.length; lp++) 
            {
                if (actions[lp] instanceof Create) 
                {
                    if (objToUpdate instanceof RepositoryObject)
                    {
                        return objToUpdate.getObjectStoreReference();
                    }
                    else 
                    {
                        ObjectReferenceBase orb = objToUpdate.getDomainScope();
                        if (orb != null)
                        {
                            return orb;
                        }
                    }
                    break;
                }
            }
        }
        return (ObjectReferenceBase)objToUpdate.getObjectReference();
    }
}
