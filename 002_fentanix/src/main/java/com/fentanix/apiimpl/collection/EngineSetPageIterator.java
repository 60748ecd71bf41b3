package com.fentanix.apiimpl.collection;

import com.fentanix.api.collection.PageIterator;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.SubSetImpl;
import com.fentanix.apiimpl.query.SearchRowPaging;

import java.util.Collections;
import java.util.List;

/**
 * Internal implementation of <code>PageIterator</code> to facilitate the
 * server's need for a <code>PageIterator</code> for optimal table delivering
 * of <code>EngineSet</code> objects.
 *
 */
public class EngineSetPageIterator implements com.fentanix.api.collection.PageIterator
{
	private final AbstractEngineSet set;
	/*
	 * If this is a pageable DefaultPaging, the checkpoint methods are
	 * supported and allow resuming from the current continuation.
	 */
	private final Paging paging;
	private boolean firstSupported;
	private final String firstContinuation; // Continuation for when reset

	private List firstPage; // Cache of the first page outside of the Paging
	private List current; // Cache of current page outside of the Paging.
	private String continuation; // Cache of the continuation for current page

	private int state = BEFORE_FIRST; // State of iterator
	private static final int BEFORE_FIRST = 0; // nextPage() never called
	private static final int AT_CURRENT = 1; // nextPage() called, returned true
	private static final int AFTER_LAST = 2; // nextPage() called, returned false

	private Boolean empty; // Cache of whether collection is empty or not

	/**
	 * True if the last call to nextPage() did not complete normally.
	 */
	private boolean failed;

	/**
	 * Constructor of the EngineSetPageIterator.
	 */
	public EngineSetPageIterator(AbstractEngineSet set, Paging paging,
			List firstPage)
	{
		super();

		this.set = set;
		this.paging = paging;
		this.firstPage = firstPage;
		this.firstSupported = paging.firstPageSupported();
		this.firstContinuation = firstSupported ? null : paging
				.getContinuation();
	}

	public boolean nextPage()
	{
		// Stays true if anything below throws, so hasFailed() reports a nextPage() that did not
		// complete.
		failed = true;
		if (state == BEFORE_FIRST)
		{
			// The first page comes from the constructor's list or from the Paging, and only then
			// is the Paging's continuation used.
			loadFirst();
			setCurrent(null, firstPage);
			// When the Paging cannot refetch the first page, its continuation is put back to the
			// value saved at construction.
			clearFirst();
		}
		else if (state != AFTER_LAST)
		{
			/*
			 * Rethrow the error of a previous traversal of the set, if any.
			 */
			if (set.getTraversalError() != null) {
				throw set.getTraversalError();
			}

			String cont = paging.getContinuation();
			// A null continuation means there are no more pages, so the Paging is not asked again.
			List page = cont == null ? null : paging.nextPage();
			setCurrent(cont, page);
		}
		failed = false;
		// setCurrent turns an empty or null page into AFTER_LAST, so this returns false at the
		// end.
		return state == AT_CURRENT;
	}

	private void loadFirst()
	{

		// A first page handed to the constructor is used as is; otherwise it is fetched only when
		// the Paging supports fetching it again.
		if (firstSupported && firstPage == null)
		{
			firstPage = paging.firstPage();
		}
		if (firstPage == null)
		{
			firstPage = Collections.EMPTY_LIST;
		}
		empty = firstPage.isEmpty() ? Boolean.TRUE : Boolean.FALSE;

		// An empty first page that still carries a continuation is followed by one extra
		// nextPage() on the Paging, whose result is not used.
		if (firstPage.isEmpty() && (null != paging.getContinuation()))
		{
            /* if we retrieve an empty first page then the continuation should be null
             * but in some cases we get only a valid continuation but no page data and that continuation will not
             * point to the next chunk of data, and get the next page if we detect this case!
             */
			paging.nextPage();
		}

	}

	/**
	 * Called after the first page is consumed and on every reset so a later traversal starts from
	 * the same first page.
	 */
	private void clearFirst()
	{
		if (firstSupported)
		{
			firstPage = null;
		}
		else
		{
			paging.setContinuation(firstContinuation);
		}
	}

	/**
	 * A null or empty page ends the iteration, clearing the cached page and continuation.
	 */
	private void setCurrent(String cont, List page)
	{
		if (page != null && !page.isEmpty())
		{
			current = page;
			continuation = cont;
			state = AT_CURRENT;
		}
		else
		{
			current = null;
			continuation = null;
			state = AFTER_LAST;
		}
	}

	public com.fentanix.api.collection.PageMark getPageMark()
	{
		// The mark holds the continuation that produced the current page, so reset(mark) reloads
		// that page on the next nextPage().
		return new ContinuationMark(continuation, state);
	}

	public void reset()
	{
		reset(null, BEFORE_FIRST);
	}

	public void reset(com.fentanix.api.collection.PageMark pageMark)
	{
		ContinuationMark mark = (ContinuationMark) pageMark;
		// Clamps the stored state into the range BEFORE_FIRST..AFTER_LAST, e.g. 5 becomes
		// AFTER_LAST and -1 becomes BEFORE_FIRST.
		int state = Math.min(AFTER_LAST, Math.max(BEFORE_FIRST, mark.getState()));
		String cont = mark.getContinuation();
		if (state == BEFORE_FIRST)
		{
			reset(null, BEFORE_FIRST);
		}
		else if (state == AT_CURRENT && cont == null)
		{
			reset(null, BEFORE_FIRST);
		}
		else if (state == AT_CURRENT && cont != null)
		{
			reset(cont, AT_CURRENT);
		}
		else
		{
			reset(null, AFTER_LAST);
		}
	}

	private void reset(String cont, int state)
	{
		clearFirst();
		current = null;
		this.state = state;
		this.continuation = cont;
		paging.setContinuation(cont);
	}

	/**
	 * Returns true if empty.
	 */
	boolean isEmpty()
	{
		// Loads the first page lazily; loadFirst sets empty.
		if (empty == null) {
			loadFirst();
		}
		return empty == Boolean.TRUE;
	}

	boolean hasFailed()
	{
		return failed;
	}

	public Object[] getCurrentPage()
	{
        checkCurrent();
        return set.toArray(current);
    }

    public int getElementCount()
    {
        checkCurrent();
        return current.size();
    }

    private void checkCurrent()
    {
        // Checked in this order, so BEFORE_FIRST and AFTER_LAST are reported before a missing
        // cached page.
        if (state == BEFORE_FIRST)
        {
            throw new EngineRuntimeException(
                ExceptionCode.API_BEFORE_FIRST_PAGE_ELEMENT);
        }
        else if (state == AFTER_LAST)
        {
            throw new EngineRuntimeException(
                ExceptionCode.API_AFTER_LAST_PAGE_ELEMENT);
        }
        else if (current == null)
        {
            throw new EngineRuntimeException(
                ExceptionCode.API_BEFORE_NEXT_PAGE_ELEMENT);
        }
    }

    public int getPageSize()
    {
        Integer size = paging.getPageSize();
        // A null or non-positive size is reported as 0.
        int value = size == null ? 0 : size.intValue();
        return value > 0 ? value : 0;
    }

    public void setPageSize(int pageSize)
    {
        // Zero or negative sizes are passed to the Paging as null.
        Integer size = pageSize > 0 ? new Integer(pageSize) : null;
        paging.setPageSize(size);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer(1024);
        sb.append(" Class=").append(getClass().getName());
        sb.append(" Paging=(").append(paging).append(')');
        sb.append(" FirstSupported=").append(firstSupported);
        sb.append(" FirstContinuation=").append(firstContinuation);
        sb.append(" FirstPage=(").append(firstPage).append(')');
        sb.append(" Current=(").append(current).append(')');
        sb.append(" Continuation=").append(continuation);
        sb.append(" State=").append(state);
        sb.append(" Empty=").append(empty);
        sb.append(" Failed=").append(failed);
        return sb.toString();
    }

    public byte[] getCurrentPageCheckpoint()
    {
    	// Throws ClassCastException when the Paging is not a DefaultPaging.
    	DefaultPaging nextPaging = (DefaultPaging)paging;
        if (!nextPaging.isPageable()) {
            throw new EngineRuntimeException(
                ExceptionCode.API_CHECKPOINT_UNSUPPORTED);
        }
        // A copy is used so the live Paging keeps the continuation for the next page while the
        // checkpoint points at the current page.
        DefaultPaging thisPaging = nextPaging.newInstance();
        thisPaging.copyValue(nextPaging);
        thisPaging.setContinuation(continuation);
        return thisPaging.getPagingCheckpoint();
    }

    public byte[] getNextPageCheckpoint()
    {
    	DefaultPaging nextPaging = (DefaultPaging)paging;
        if (!nextPaging.isPageable()) {
            throw new EngineRuntimeException(ExceptionCode.API_CHECKPOINT_UNSUPPORTED);
        }
        return nextPaging.getPagingCheckpoint();
    }

    /**
     * Delivers a <code>PageIterator</code> with page-level iteratability
     * resumed at the position stored in the given checkpoint.
     */
    public static PageIterator resumeFromCheckpoint(Connection conn, byte[] checkpoint)
    {
        DefaultPaging pg = DefaultPaging.resumeFromCheckpoint(checkpoint);
        pg.setConnection(conn);

        //if we don't set this here then the set in next will not be pageable
        //so after only the first page of the collection is retrieved, the rest is lost
        if (pg.isPageable()) {
        	// Forcing first-page support lets the new iterator fetch its first page from the
        	// checkpointed Paging.
        	pg.setForcedFirstPageSupported(true);
        }

        AbstractEngineSet aes = null;
        // Search-row paging yields repository rows; any other paging is read as a set of
        // independent objects.
        if(pg instanceof SearchRowPaging){
        	aes = new RepositoryRowCollectionImpl(conn);
        }
        else{
        	aes = new SubSetImpl(IndependentObject.class, null);
        }
        PageIterator pgIter = new EngineSetPageIterator(aes, pg, null);
        String thisContinuation = pg.getContinuation();
        //simulate a ContinuationMark which has been reset to 'current' so
        //that the page iterator starts at the beginning of the 'current'
        ContinuationMark cm = new ContinuationMark(thisContinuation,
            (thisContinuation == null) ? 0 : 1);
        pgIter.reset(cm);
        return pgIter;
    }
}
