package com.fentanix.api.collection;

/**
 * The collection interface for a List of CmStorageDeviceConnection objects.
 */
public interface CmStorageDeviceConnectionList extends EngineCollection, DependentObjectList
{
}
