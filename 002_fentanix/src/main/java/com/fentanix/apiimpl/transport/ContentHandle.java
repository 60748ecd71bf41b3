/*
 * Pairs a reference to an object with that object's properties and the properties of one piece of
 * its content, and turns them into a PutContentRequest for upload. The constructor may rewrite the
 * reference's id from the object properties before storing it. getPutContentRequest reads the
 * retrieval name, storage area, storage policy and content value from the two property
 * collections. The actual storage area id is filled in afterwards through its setter and is null
 * until then.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.constants.PropertyState;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Property;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;

import java.io.InputStream;

public class ContentHandle
{
    ObjectReferenceBase objRef;
    PropertiesImpl objProps;
    PropertiesImpl contentProps;
    Id actualStorageAreaId = null;
    boolean isNew = false;

    /**
     * objPropsVal must not be null; a present Id property overwrites the id on the passed
     * reference itself when it is a RepositoryIdentity, so the caller's object is changed.
     */
    public ContentHandle(ObjectReferenceBase or, PropertiesImpl objPropsVal, PropertiesImpl contentPropsVal, boolean isNew)
    {
        // See if the server overrode the value of the id
        if (objPropsVal.isPropertyPresent("Id")) 
        {
            Id overrideId = objPropsVal.getIdValue("Id");
            if (or instanceof RepositoryIdentity) {
                ((RepositoryIdentity)or).setObjectId(overrideId);
            }
        }
        objRef = or;
        objProps = objPropsVal;
        contentProps = contentPropsVal;
        this.isNew = isNew;
    }
    
    public ObjectReferenceBase getObjectReference()
    {
        return objRef;
    }
    
    public PropertiesImpl getObjectProperties()
    {
        return objProps;
    }
    
    public PropertiesImpl getContentProperties()
    {
        return contentProps;
    }
        
    public PutContentRequest getPutContentRequest()
    {
        // Stays null when the content properties have no RetrievalName.
        String retrievalName = null;
        if (getContentProperties().isPropertyPresent("RetrievalName"))
        {
            retrievalName = getContentProperties().getStringValue("RetrievalName");
        }
        
        Id storageAreaId = null;
        if (getObjectProperties().isPropertyPresent("StorageArea"))
        {
            Property prop = getObjectProperties().get("StorageArea");
            // A StorageArea that is present but has no value maps to Id.ZERO_ID, which differs
            // from null for an absent property; otherwise the referenced object's id is used,
            // which requires the reference to be a RepositoryIdentity.
            if (prop.getState() == PropertyState.NO_VALUE)
            {
                storageAreaId = Id.ZERO_ID;
            }
            else
            {
                PropertyImpl propImpl = (PropertyImpl)getObjectProperties().get("StorageArea");
                if (propImpl != null)
                {
                    ObjectReference or = propImpl.getObjectReference();
                    storageAreaId = ((RepositoryIdentity)or).getObjectId();
                }
            }
        }
        
        Id storagePolicyId = null;
        if (getObjectProperties().isPropertyPresent("StoragePolicy"))
        {
            // Storage policy follows the same three cases as storage area: absent gives null, no
            // value gives Id.ZERO_ID, and otherwise the reference's id is used.
            Property prop = getObjectProperties().get("StoragePolicy");
            if (prop.getState() == PropertyState.NO_VALUE)
            {
                storagePolicyId = Id.ZERO_ID;
            }
            else
            {
                PropertyImpl propImpl = (PropertyImpl)getObjectProperties().get("StoragePolicy");
                if (propImpl != null)
                {
                    ObjectReference or = propImpl.getObjectReference();
                    storagePolicyId = ((RepositoryIdentity)or).getObjectId();
                }
            }
        }
                
        InputStream input = null;
        Object content = getContentProperties().getObjectValue("Content");
        // Only stream content yields a request; the handle's isNew flag is passed through to it.
        if (content instanceof InputStream)
        {
            input = (InputStream)content;
            PutContentRequest request = new PutContentRequest(getObjectReference(), "1", storageAreaId, storagePolicyId, retrievalName, input, true, isNew, null);
            return request;
        }
        else if (content instanceof String)
        {
            // String content produces no put request
            return null;
        }
        else
        {
            // Any other type, including null content, throws; the class name is null in the null
            // case.
            String classname = null;
            if (content != null) classname = content.getClass().getName();
            throw new EngineRuntimeException(ExceptionCode.CONTENT_PC_UNEXPECTED_CONTENT_TYPE, new Object[]{classname, content});
        }
    }
    
    public void setActualStorageAreaId(Id saId)
    {
        this.actualStorageAreaId = saId;
    }
    
    public Id getActualStorageAreaId()
    {
        return this.actualStorageAreaId;
    }

    public boolean isNew()
    {
        return this.isNew;
    }
}
