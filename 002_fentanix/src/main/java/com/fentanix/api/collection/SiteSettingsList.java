package com.fentanix.api.collection;

/**
 * The collection interface for a List of SiteSettings objects.
 */
public interface SiteSettingsList extends EngineCollection, DependentObjectList
{
}
