package com.fentanix.api.collection;

/**
 * The collection interface for a Set of VerityDomainConfiguration objects.
 */
public interface VerityDomainConfigurationSet extends EngineCollection, IndependentObjectSet
{
}
