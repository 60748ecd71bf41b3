/*
 * Deserializes the element at the context's current position, given an existing object.
 */
package com.fentanix.apiimpl.wsi.serialization;

public interface Deserializer
{
    Object deserialize(Object obj, DeserializerContext context) throws Exception;
}
