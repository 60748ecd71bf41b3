package com.fentanix.api.action;

import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;

/**
 * Pending action used to apply a security template to a document.
 */ 
public class ApplySecurityTemplate extends PendingAction
{
    /**
     * Map key under which the apply state ID is stored in vals. Keys are case-sensitive, so
     * getObjectValue must be given this exact string to read the same entry.
     */
    private static final String APPLY_STATE_ID = "applystateid";
    
    /**
     * A serial UID. 
     */
    private static final long serialVersionUID = 743616616541468958L;

    /**
     * Returns a PendingAction instance for applying a security template.
     * @param applyStateId the ID of the apply state to apply.
     */
    public ApplySecurityTemplate(Id applyStateId)
    {
        super();
        // A null ID is never stored, so getApplyStateId returns null both for a null argument and
        // for an entry never set.
        if (applyStateId != null)
            vals.put(APPLY_STATE_ID, applyStateId);
    }
    
    /**
     * Gets the ID of the apply state to apply to the Document instance.
     * 
     * @return the apply state ID.
     */
    public Id getApplyStateId() 
    {
        return (Id) vals.get(APPLY_STATE_ID);
    }
    
    /**
     * Empty, so default serialization writes no fields for this class; all state travels in the
     * parent's vals map via PendingAction.writeObject.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };
}
