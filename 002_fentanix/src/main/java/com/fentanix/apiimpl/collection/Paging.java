package com.fentanix.apiimpl.collection;

import com.fentanix.api.core.Connection;

import java.util.List;

/**
 * The <code>Paging</code> interface is defined to enable various internal
 * kinds of paging objects to be used. Each <code>Paging</code> is a record
 * of settings and execution state (for tracking point of paging). The
 * <code>Paging</code>s are not intended for external use. A (sharable)
 * <code>PageIterator</code> is returned to callers.
 * <p>
 * The <code>Paging</code> functions as a start/advance model that does not
 * track the current state. The <code>EngineSetPageIterator</code> maintains
 * the current state of the iterator as it executes the start/advance
 * operations of the <code>Paging</code>.
 *
 *
 */
public interface Paging {

    /**
     * Gives a separate Paging with the same settings and state.
     */
    public Paging copy();

    /**
     * This is used by <code>EngineSetPageIterator</code> to figure out
     * whether to page look ahead for first page or not.
     */
    public boolean firstPageSupported();

    /**
     * Returns the first page; EngineSetPageIterator calls it only when firstPageSupported() is
     * true.
     */
    public List firstPage();
    public List nextPage();

    public Connection getConnection();
    public void setConnection(Connection conn);

    public Integer getPageSize();
    public void setPageSize(Integer value);

    /**
     * A null continuation means no further page; EngineSetPageIterator then does not call
     * nextPage().
     */
    public String getContinuation();
    public void setContinuation(String value);
}
