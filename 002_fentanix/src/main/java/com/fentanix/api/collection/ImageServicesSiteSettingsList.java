package com.fentanix.api.collection;

/**
 * The collection interface for a List of ImageServicesSiteSettings objects.
 */
public interface ImageServicesSiteSettingsList extends SiteSettingsList, DependentObjectList
{
}
