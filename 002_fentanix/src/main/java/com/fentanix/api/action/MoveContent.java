package com.fentanix.api.action;

import java.io.ObjectStreamField;

/**
 * Pending action used to move content to a target storage policy.
 */
public class MoveContent extends PendingAction
{
    /**
     * Case-sensitive keys in vals for the target policy and the all-versions flag.
     */
    private static final String TARGET_POLICY_ID = "targetpolicyid";
    private static final String MOVE_ALL_VERSIONS = "moveallversions";

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = 7204899759523493118L;

    /**
     * Returns a PendingAction instance to move content.
     * 
     * @param targetPolicyId
     *            The id of the target policy that you want to move the content to.
     * @param moveAllVersions
     *            Set this to true to move all versions of the content; set this
     *            false if you want to move only the current version content.
     */
    public MoveContent(String targetPolicyId, Boolean moveAllVersions)
    {
        super();
        // Each value is stored only when non-null. A null moveAllVersions therefore reads back as
        // null, not false.
        if (targetPolicyId != null)
            vals.put(TARGET_POLICY_ID, targetPolicyId);
        if (moveAllVersions != null)
            vals.put(MOVE_ALL_VERSIONS, moveAllVersions);
    }

    /**
     * Get the target policyId value.
     * 
     * @return target policyid.
     */
    public String getTargetPolicyId()
    {
        return (String) vals.get(TARGET_POLICY_ID);
    }

    /**
     * Get the moveallversions value.
     * 
     * @return moveallversion.
     */
    public Boolean getMoveAllVersions()
    {
        return (Boolean) vals.get(MOVE_ALL_VERSIONS);
    }

    /**
     * Empty, so both values travel in the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {};
}
