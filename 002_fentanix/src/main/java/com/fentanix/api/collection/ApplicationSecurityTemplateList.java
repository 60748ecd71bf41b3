package com.fentanix.api.collection;

/**
 * The collection interface for a List of ApplicationSecurityTemplate objects.
 */
public interface ApplicationSecurityTemplateList extends SecurityTemplateList, DependentObjectList
{
}
