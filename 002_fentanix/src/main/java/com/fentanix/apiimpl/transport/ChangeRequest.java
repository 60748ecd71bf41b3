/*
 * Carries one change to send for an object: its pending actions, the object's reference, the
 * filter for refreshing it, the modified properties, a correlation id and an update sequence
 * number. All of these come from the constructor, and setters can later replace the actions, the
 * properties and a separate internal-members map. trace writes the request through an
 * XMLTraceReader as one element with two attributes and child objects.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.action.PendingAction;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

import java.util.HashMap;

public class ChangeRequest implements XMLTraceable
{
    PendingAction[] pendingActions;
    ObjectReferenceBase objectReference;
    PropertyFilter refreshFilter;
    PropertiesImpl modifiedProperties;
    String correlationId;
    Integer updateSequenceNumber;
    /**
     * Not set by the constructor, so it stays null until setInternalMembers is called; trace does
     * not include it.
     */
    HashMap internalMembers;

    public ChangeRequest(PendingAction[] pendingActionsVal, ObjectReferenceBase orbVal, PropertyFilter refreshFilterVal, 
        PropertiesImpl modifiedPropertiesVal, String correlationIdVal, Integer updateSequenceNumberVal)
    {
        pendingActions = pendingActionsVal;
        objectReference = orbVal;
        refreshFilter = refreshFilterVal;
        modifiedProperties = modifiedPropertiesVal;
        correlationId = correlationIdVal;
        updateSequenceNumber = updateSequenceNumberVal;
    }
    
    public void setPendingActions(PendingAction[] pa)
    {
        pendingActions = pa;
    }
    
    public String getCorrelationId()
    {
        return correlationId;
    }
    
    public Integer getUpdateSequenceNumber()
    {
        return updateSequenceNumber;
    }
    
    public PendingAction[] getPendingActions()
    {
        return pendingActions;
    }
       
    public ObjectReferenceBase getObjectReference()
    {
        return objectReference;
    }
    
    public PropertyFilter getPropertyFilter()
    {
        return refreshFilter;
    }
       
    public void setProperties(PropertiesImpl modifiedProps)
    {
        modifiedProperties = modifiedProps;    
    }
    
    public PropertiesImpl getProperties()
    {
        return modifiedProperties;    
    }
    
    public boolean hasProperties()
    {
        PropertiesImpl properties = getProperties();
        // A missing properties collection and an empty one are treated the same, and both return
        // false.
        if (properties == null || properties.size() < 1)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
        
    public HashMap getInternalMembers()
    {
        return this.internalMembers;
    }
    
    public void setInternalMembers(HashMap internalMembersMap)
    {
        this.internalMembers = internalMembersMap;
    }    

    public void trace(XMLTraceReader reader, String element) throws Exception
    {
        reader.addAttribute("correlationId", correlationId);
        // A null sequence number is written as the text "null" by String.valueOf.
        reader.addAttribute("updateSequenceNumber", String.valueOf(updateSequenceNumber));
        
        // Both attributes are given to the reader before startElement opens the element.
        reader.startElement(element, this);

        if (pendingActions != null && pendingActions.length > 0)
        {
            // A single action is visited on its own as pendingAction and several as the whole
            // array under pendingActions; a null or empty array adds nothing.
            if (pendingActions.length == 1)
            {
                reader.visitObject("pendingAction", pendingActions[0]);
            }
            else
            {
                reader.visitObject("pendingActions", pendingActions);
            }
        }
        
        // The reference and refresh filter are visited even when null, unlike the actions and
        // properties.
        reader.visitObject("objectReference", objectReference);
        
        reader.visitObject("refreshFilter", refreshFilter);

        if (modifiedProperties != null && modifiedProperties.size() > 0)
        {
            reader.visitObject("modifiedProperties", modifiedProperties);
        }

        reader.endElement(element);
    }     
}
