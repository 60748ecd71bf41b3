package com.fentanix.api.collection;

import java.util.Iterator;

/**
 * The base interface for every collection of objects or values that the API returns.
 */
public interface EngineCollection
{
    /**
     * Returns an iterator over the elements of this collection.
     * 
     * @return Iterator An iterator over the elements
     */
    Iterator iterator();

    /**
     * Tells whether this collection holds no elements.
     * 
     * @return boolean True if there are no elements
     */
    boolean isEmpty();
}
