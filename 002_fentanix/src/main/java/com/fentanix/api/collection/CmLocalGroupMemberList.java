package com.fentanix.api.collection;

/**
 * Represents an ordered list containing CmLocalGroupMember objects.
 * 
 * 
 */
public interface CmLocalGroupMemberList extends EngineCollection, DependentObjectList {
}
