package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to change the class of a document.
 *
 * @see PendingAction
 */
public class ChangeClass extends PendingAction
{

    /**
     * Case-sensitive key for the new class name in vals; getStringValue("newclass") reads the same
     * entry.
     */
    private static final String NEW_CLASS = "newclass";

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -4149578343267679517L;

    /**
     * Returns a PendingAction instance for changing the document class.
     *
     * @param newClass the new class
     */
    public ChangeClass(String newClass)
    {
        super();
        // A null class name leaves no entry, and getNewClass then returns null.
        if (newClass != null)
        {
            vals.put(NEW_CLASS, newClass);
        }
    }

    /**
     * Get the class name.
     *
     * @return new class name.
     */
    public String getNewClass()
    {
        return (String) vals.get(NEW_CLASS);
    }

    /**
     * Empty, so all state is carried by the inherited vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};

}
