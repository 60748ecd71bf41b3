package com.fentanix.api.collection;

/**
 * The collection interface for a Set of UpgradeAddOn objects.
 */
public interface UpgradeAddOnSet extends AddOnSet, IndependentObjectSet
{
}
