package com.fentanix.api.collection;

/**
 * Represents an ordered list containing CmIdentityRule objects.
 * 
 * 
 */
public interface CmIdentityRuleList extends EngineCollection, DependentObjectList {
}
