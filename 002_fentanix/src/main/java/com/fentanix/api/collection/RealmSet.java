package com.fentanix.api.collection;

/**
 * The collection interface for a Set of Realm objects.
 */
public interface RealmSet extends EngineCollection, IndependentObjectSet
{
}
