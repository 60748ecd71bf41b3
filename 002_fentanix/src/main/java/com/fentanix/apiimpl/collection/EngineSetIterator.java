package com.fentanix.apiimpl.collection;

import com.fentanix.api.collection.PageIterator;

import java.util.Arrays;
import java.util.NoSuchElementException;

/**
 * Internal implementation of <code>EngineSetIterator</code> to facilitate the
 * server's need for an <code>Iterator</code> for optimal table delivering of
 * <code>EngineSet</code> objects.
 *
 */
public class EngineSetIterator implements java.util.Iterator
{
	private PageIterator iterator;
	private Object[] page;
	private int index;

	/**
	 * Constructor for EngineSetIterator.
	 */
	public EngineSetIterator(PageIterator iterator)
	{
		super();
		this.iterator = iterator;
	}

	/**
	 * Returns true if the iteration has more elements. (In other words,
	 * returns true if next would return an element rather than throwing an
	 * exception.)
	 */
	public boolean hasNext()
	{
		if (iterator == null)
		{
			return false;
		}
		// A null page means no page fetched yet; index equal to page.length means the current page
		// is used up, so the next non-empty page is fetched.
		if (page == null || index == page.length)
		{
			index = 0;
			// Empty pages are skipped so next() never indexes into a zero-length array.
			do {
				page = null;
				if (!iterator.nextPage())
				{
					// Dropping the iterator once nextPage() returns false makes later hasNext()
					// calls return false without asking it again.
					iterator = null;
					break;
				}
				page = iterator.getCurrentPage();
			}
			while (page == null || page.length <= 0);
		}
		return page != null;
	}

	/**
	 * Returns the next element in the iteration.
	 */
	public Object next()
	{
		if (!hasNext())
		{
			throw new NoSuchElementException();
		}
		// hasNext() has guaranteed index is below page.length here.
		return page[index++];
	}

	/**
	 * Not supported.
	 */
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer(1024);
		sb.append(" Class=").append(getClass().getName());
		sb.append(" Iterator=(").append(iterator).append(')');
		sb.append(" Page=(").append(
				page == null ? null : Arrays.asList(page)).append(')');
		sb.append(" Index=").append(index);
		return sb.toString();
	}
}
