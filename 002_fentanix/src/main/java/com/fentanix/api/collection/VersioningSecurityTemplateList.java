package com.fentanix.api.collection;

/**
 * The collection interface for a List of VersioningSecurityTemplate objects.
 */
public interface VersioningSecurityTemplateList extends SecurityTemplateList, DependentObjectList
{
}
