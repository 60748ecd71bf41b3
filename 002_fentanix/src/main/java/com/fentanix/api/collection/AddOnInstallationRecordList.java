package com.fentanix.api.collection;

/**
 * The collection interface for a List of AddOnInstallationRecord objects.
 */
public interface AddOnInstallationRecordList extends EngineCollection, DependentObjectList
{
}
