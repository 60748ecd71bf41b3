/*
 * Base of every transport request and response: a map of named values plus an optional subclass
 * batch, serialized by hand. writeObject writes the serialization version, the local build version
 * and the map entries, using a BinaryOutputStream chosen by that version, then calls the
 * writeBatch hook; readObject reads the same items in the same order and calls readBatch. A
 * session connection must exist while reading, so readObject installs a placeholder connection
 * when there is none, which applyConnectionWhereNeeded can later tie to the real one.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Factory;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.BinaryInputStream;
import com.fentanix.apiimpl.util.BinaryOutputStream;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.DelegateInputStream;
import com.fentanix.apiimpl.util.DelegateOutputStream;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.util.XMLTraceReader;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Flat vanilla object for holding property values for batch 
 * requests and responses
 */
public abstract class Message implements Serializable {

	private Map vals = new HashMap();
	/**
	 * Written first in the stream and used on both sides to pick the binary encoding; readObject
	 * replaces it with the sender's value.
	 */
	private short serializationVersion = 5;

	private static final BaseLogger logger= BaseLogger.getBaseLogger(Message.class, SubSystem.API);

	protected Message() {
		vals= new HashMap();
	}

	protected Message(Map vals) {
		this.vals= vals;
	}
	
	Map getValues() { return vals; }
	
	public Object get(String name) {
		return vals.get(name);
	}

	public void put(String name, Object val) {
		vals.put(name, val);
	}

	/**
	 * A receiver may supply a placeholder connection while deserializing; it is
	 * later connected to the real connection via applyConnectionWhereNeeded.
	 */
	private Connection placeholderConnection= null;
	
	public void setPlaceholderConnection(Connection conn) {
		placeholderConnection= conn;
	}
	
	public Connection getPlaceholderConnection() {
		return placeholderConnection;
	}

	/**
	 * Connects the placeholder connection, if any, to the real connection.
	 */
	public void applyConnectionWhereNeeded(Connection c) {
		// Links only a placeholder that readObject or a caller has set; with none set the call
		// does nothing. The placeholder must be a ConnectionImpl for this cast.
		if (placeholderConnection != null)
			((ConnectionImpl)placeholderConnection).setRealConnection(c);
	}

	/**
	 * Messages without a batch count as one operation; batch subclasses override this with their
	 * array length.
	 */
	public int getBatchSize() {
		return 1;
	}
	
	public short getSerializationVersion() {
		return serializationVersion;
	}

	public void setSerializationVersion(short serializationVersionVal) {
		serializationVersion = serializationVersionVal;
	}
	
	public Object getValue() {
		return get("val");
	}

	/**
	 * With an empty field list, default serialization writes nothing for this class, so all state
	 * goes through writeObject and readObject.
	 */
	private static final java.io.ObjectStreamField[] serialPersistentFields = new java.io.ObjectStreamField[] {};

	private static final String DEFAULT_BUILD_VERSION = "<unspecified>";
	/**
	 * Read once at class load from configuration, falling back to the default text, and trimmed
	 * like the received value in checkBuildVersion.
	 */
	private static final String BUILD_VERSION = ConfigValueLookup.getValue("BuildVersion", DEFAULT_BUILD_VERSION).trim();
	
	private void writeObject(java.io.ObjectOutputStream s) throws IOException {
		s.writeShort(serializationVersion);
		s.writeObject(Message.BUILD_VERSION);
		
		BinaryOutputStream tos = BinaryOutputStream.getInstance(serializationVersion, s);
		int size = vals.size();
		tos.writeInt(size);
		for (Iterator iter= vals.keySet().iterator(); iter.hasNext();) {
			Object key = iter.next();
			Object val = vals.get(key);
			tos.writeObject(key);
			tos.putObject(val);
		}
		writeBatch(tos);
    }
	
	private void readObject(java.io.ObjectInputStream s) throws IOException, ClassNotFoundException {
		// Without a current connection, BinaryInputStream and readBatch would have none to use. A
		// connection obtained under a fixed name is recorded on this message and made the session
		// context.
		if (SessionContext.getCurrentConnection() == null) {
			Connection placeHolder = Factory.Connection.getConnection("p/l/a/c/e/h/o/l/d/e/r");
			setPlaceholderConnection(placeHolder);
			SessionContext.setSessionContext(new SessionContext(placeHolder));
		}

        serializationVersion = s.readShort();
        
        // The build version was written second, after the version short, so it must be read here,
        // before the map. A mismatch is at most logged and is never rejected.
        checkBuildVersion((String) s.readObject());
        
        BinaryInputStream tis = BinaryInputStream.getInstance(serializationVersion, s, SessionContext.getCurrentConnection());
        int size = tis.readInt();
        vals= new HashMap();
        for (int lp= 0; lp < size; lp++) {
            Object key = tis.readObject();
            Object val = tis.getObject();
            vals.put(key,val);
        }
        readBatch(tis, SessionContext.getCurrentConnection());
    }
	
	/**
	 * Compares only when detail tracing is on. A null or blank received version is treated as the
	 * default text and then compared ignoring case, so a blank received version matches a local
	 * build that also fell back to the default, and nothing is logged.
	 */
	private void checkBuildVersion(String version) {
		if (logger.isDetailTraceEnabled()) {
			if (version == null || (version = version.trim()).length() == 0)
				version = DEFAULT_BUILD_VERSION;
			if (! version.equalsIgnoreCase(BUILD_VERSION)) {
				logger.traceDetail("The transport build version does not match the local build version:"
								+ " transport=" + version
								+ ", local=" + BUILD_VERSION);
			}
		}
	}
	
	protected void writeBatch(DelegateOutputStream s) throws IOException {
	}

	protected void readBatch(DelegateInputStream s, com.fentanix.api.core.Connection conn) throws IOException, ClassNotFoundException {
	}
	
	private static final Map aliases = XMLTraceReader.getConstantAliases(
			new Class[] {Request.class, Response.class},
			logger);
	
	protected void trace(XMLTraceReader reader, String element, Object[] batch) throws Exception {
		Map values = reader.filterValues(vals, Message.aliases);
		// A single item with no filtered values is traced directly under the message's element
		// name. Otherwise an element holds the values as attributes and children, plus one child
		// per batch item named by getBatchName, such as three "request" children for a three-item
		// GetObjectRequest.
		if (batch != null && batch.length == 1 && values == null) {
			reader.visitValue(element, batch[0]);
		}
		else {
			reader.addAttributes(values);
			reader.startElement(element, this);
			reader.visitElements(values);
			if (batch != null && batch.length > 0) {
				String name= getBatchName();
				for (int i = 0; i < batch.length; i++) {
					reader.visitValue(name, batch[i]);
				}
			}
			reader.endElement(element);
		}
	}
	
	private String getBatchName() {
		if (this instanceof Request)
			return "request";
		else if (this instanceof Response)
			return "response";
		else if (this.getClass().getName().endsWith("Request"))
			return "request";
		else if (this.getClass().getName().endsWith("Response"))
			return "response";
		else
			return "operation";
	}

	private static final long serialVersionUID = 8479565436855676398L;
}
