package com.fentanix.api.collection;

/**
 * The collection interface for a List of CFSSiteSettings objects.
 */
public interface CFSSiteSettingsList extends SiteSettingsList, DependentObjectList
{
}
