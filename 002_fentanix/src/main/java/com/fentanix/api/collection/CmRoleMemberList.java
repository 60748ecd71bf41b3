package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of CmRoleMember objects and subclass objects.
 */
public interface CmRoleMemberList extends EngineCollection, DependentObjectList
{
}
