package com.fentanix.api.action;

import com.fentanix.api.constants.LifecycleChangeFlags;

import java.io.ObjectStreamField;

/**
 * Pending action used to change the lifecycle state of a document.
 * 
 * @see PendingAction
 */
public class ChangeState extends PendingAction
{
    /**
     * Case-sensitive key for the lifecycle action in vals. The stored value is a
     * LifecycleChangeFlags, so getStringValue with this key would fail its cast.
     */
    private static final String LIFECYCLE_ACTION = "lifecycleaction";
    
    /**
     * A serial UID. 
     */
    private static final long serialVersionUID = 6092651518764614569L;

    /**
     * Returns a PendingAction instance for changing the lifecycle state of a document.
     * @param lifecycleAction the lifecycle action.
     */
    public ChangeState(LifecycleChangeFlags lifecycleAction)
    {
        super();
        // A null action is not stored, and getLifecycleAction then returns null.
        if (lifecycleAction != null)
            vals.put(LIFECYCLE_ACTION, lifecycleAction);
    }
    
    /**
     * Returns the lifecycle state action.
     * 
     * @return the lifecycle action.
     */
    public LifecycleChangeFlags getLifecycleAction() 
    {
        return (LifecycleChangeFlags) vals.get(LIFECYCLE_ACTION);
    }
    
    /**
     * Empty, so serialized state comes only from the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };
}
