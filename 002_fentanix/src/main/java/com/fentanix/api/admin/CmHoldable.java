package com.fentanix.api.admin;

/**
 * Type accepted as the HeldObject of a CmHoldRelationship.
 */
public interface CmHoldable
{
    // Property getters/setters
    /**
     * Gets the value of the CmHoldRelationships property.
     */
    com.fentanix.api.collection.CmHoldRelationshipSet get_CmHoldRelationships();
}
