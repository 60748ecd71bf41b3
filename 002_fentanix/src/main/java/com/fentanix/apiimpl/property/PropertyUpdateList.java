package com.fentanix.apiimpl.property;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.apiimpl.constants.ListMode;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ListImpl;
import com.fentanix.apiimpl.core.ListUpdate;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * PropertyUpdateList.
 */
public class PropertyUpdateList extends PropertyImpl {
	/**
	 * Instantiates a new property update list.
	 * 
	 * @param propertyName
	 *            the property name
	 * @param value
	 *            the value
	 */
	public PropertyUpdateList(String propertyName, List value) {
		// The access level is fixed at 7 for every update list, whatever the caller wants.
		super(propertyName, value, (byte) 7);
	}

	/**
	 * get modified data.
	 * 
	 * @param parent
	 *            the parent
	 * @return the modified data
	 */
	PropertyImpl getModifiedData(EngineObject parent) {
		// The list of updates is itself the change, so the object sends itself as it is.
		return this;
	}

	/** serial Persistent Fields. */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[0];

	/**
	 * get serialized mask.
	 * 
	 * @return the serialize mask
	 */
	@Override
	public int getSerializeMask() {
		// Bits 0x400000 and 0xa are added to the mask of the superclass to mark the list-update
		// form of the value.
		return super.getSerializeMask() | 0x400000 | 0xa;
	}

	/**
	 * serialize value.
	 * 
	 * @param s
	 *            the s
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public void serializeValue(DelegateOutputStream s) throws IOException {
		// The value must be a ListImpl.ListUpdates, or the cast fails. The layout is: list mode,
		// count, then per entry the action, the original index, the new index and the object.
		ListImpl.ListUpdates li = (ListImpl.ListUpdates) value;
		int size = li.size();
		s.writeObject(li.getListMode());
		s.writeInt(size);
		Iterator iter = li.iterator();
		while (iter.hasNext()) {
			ListUpdate lu = (ListUpdate) iter.next();
			s.writeInt(lu.getAction());
			s.writeInt(lu.getOrigIndex());
			s.writeInt(lu.getNewIndex());
			s.putEngineObject(lu.getObject());
		}
	}

	/**
	 * deserialize value.
	 * 
	 * @param s
	 *            the s
	 * @param conn
	 *            the conn
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	public void deserializeValue(DelegateInputStream s, Connection conn) throws IOException,
			ClassNotFoundException {
		// Fields are read in exactly the order serializeValue writes them; any change to one side
		// must be made on the other. An empty list writes a count of 0 and reads back as an empty
		// list.
		ListMode listMode = (ListMode) s.readObject();
		ArrayList el = new ArrayList();
		int size = s.readInt();
		for (int lp = 0; lp < size; lp++) {
			int action = s.readInt();
			int oi = s.readInt();
			int ni = s.readInt();
			EngineObjectImpl eo = s.getEngineObject();
			el.add(new ListUpdate(action, eo, oi, ni));
		}
		value = new ListImpl.ListUpdates(el, listMode);
	}

	/** serial Version Uid. */
	private static final long serialVersionUID = 5973868781434605299L;
}
