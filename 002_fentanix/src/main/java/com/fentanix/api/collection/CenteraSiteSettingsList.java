package com.fentanix.api.collection;

/**
 * The collection interface for a List of CenteraSiteSettings objects.
 */
public interface CenteraSiteSettingsList extends SiteSettingsList, DependentObjectList
{
}
