package com.fentanix.api.collection;

/**
 * The interface for iterating over a collection page by page.
 */
public interface PageIterator
{
    /**
     * A method to verify if there are any more pages left.
     * 
     * @return boolean True if there are more pages
     */
    boolean nextPage();

    /**
     * Returns an array of objects that correspond to the current page.
     * 
     * @return Object[] An array of objects
     */
    Object[] getCurrentPage();

    /**
     * Gets the element count. This is the number of objects that have been
     * scanned thus far.
     * 
     * @return int The number of objects scanned
     */
    int getElementCount();

    /**
     * Gets the page size. This is the actual size of the page request.
     * 
     * @return int The page size
     */
    int getPageSize();

    /**
     * Sets the page size
     * 
     * @param pageSize
     *            int the size of the page
     */
    void setPageSize(
        int pageSize);

    /**
     * Resets the iterator to start at current page. This does not reset the
     * element count or checkpoint
     */
    void reset();

    /**
     * Gets a page mark. The page mark is serializable and can be used to save
     * the checkpoint info.
     * 
     * @return pageMark The returned page mark
     */
    PageMark getPageMark();

    /**
     * Resets to a previously saved checkpoint. This resets the element count,
     * checkpoint and all other internal state variables to the values that are
     * associated with this checkpoint. Use getCurrentPageCheckpoint() to get the
     * checkpoint corresponding to the restored state.
     * 
     * @param pageMark
     *            the restore page mark
     */
    void reset(
        PageMark pageMark);

    /**
     * Returns the current checkpoint
     * 
     * @return byte[] the current checkpoint
     */
    byte[] getCurrentPageCheckpoint();

    /**
     * Returns the next checkpoint
     * 
     * @return the next checkpoint
     */
    byte[] getNextPageCheckpoint();
}
