package com.fentanix.api.collection;

/**
 *  The CmCredentialsManagerSet interface represents a set
 *  of CmCredentialsManager objects returned in response
 *  to a query or returned by the value property of an object.
 */
public interface CmCredentialsManagerSet extends EngineCollection, IndependentObjectSet
{
}
