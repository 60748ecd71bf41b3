package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmReplicaSynchronizationSiteSettings objects.
 */
public interface CmReplicaSynchronizationSiteSettingsList extends SiteSettingsList,
        DependentObjectList
{
}
