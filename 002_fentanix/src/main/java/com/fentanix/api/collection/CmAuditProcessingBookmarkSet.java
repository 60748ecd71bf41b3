package com.fentanix.api.collection;

/**
 * The collection interface for a Set of CmAuditProcessingBookmark objects.
 */
public interface CmAuditProcessingBookmarkSet extends SubscribableSet, IndependentObjectSet
{
}
