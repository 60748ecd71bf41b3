package com.fentanix.api.collection;

/**
 * The parent collection interface for a List of SecurityTemplate objects.
 */
public interface SecurityTemplateList extends EngineCollection, DependentObjectList
{
}
