package com.fentanix.api.collection;

/**
 * The collection interface for a List of ContentTransfer objects.
 */
public interface ContentTransferList extends ContentElementList, DependentObjectList
{
}
