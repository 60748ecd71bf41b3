package com.fentanix.api.collection;

/**
 * The base interface for a Set that can be fetched page by page.
 */
public interface EngineSet extends EngineCollection
{
    /**
     * Returns an iterator over the pages of this set.
     * 
     * @return PageIterator An iterator over the pages
     */
    PageIterator pageIterator();
}
