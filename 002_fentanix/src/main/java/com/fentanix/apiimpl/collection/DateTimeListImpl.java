/*
 * Date-typed ListImpl that Lists.createList picks for Date and every subclass of Date, passing
 * java.util.Date.class to ListImpl.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class DateTimeListImpl extends ListImpl implements com.fentanix.api.collection.DateTimeList
{
	private static final long serialVersionUID = 6893174003285412904L;

	/**
	 * Empty, so serialization writes no fields declared here.
	 */
	private static final ObjectStreamField[] serialPersistentFields =
	{
	};

	public DateTimeListImpl(List list)
	{
        super(java.util.Date.class, list);
	}
}
