/*
 * Wraps a TokenReader over a serialized response and offers the cursor moves that deserializers
 * use: stepping to start and end tokens, skipping content between elements, reading text-only
 * elements and handing an element to a Deserializer. setTokenReader must be called before any
 * token method. Along the way it gathers shared results for the caller: object references keyed by
 * uuid, content transfer entries and XOP binary property entries, each collection created on its
 * first add. Failures raise EngineRuntimeException, mostly carrying the reader's current path.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.Request;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeserializerContext extends Context {
	private final Connection connection;
	private final Request request;
	private TokenReader tokenReader;
	/**
	 * Object references seen so far, keyed by uuid; created on the first putReference.
	 */
	private Map references;

	/** list of content transfer entries */
	private List contentTransfers;
	
	/** list of XOP binary property entries */
	private ArrayList xopBinaryProps;

	public DeserializerContext(Connection connection,
			boolean optimizedSerialization, String schemaReference,
			Request request) {

		super(optimizedSerialization, schemaReference);
		this.connection = connection;
		this.request = request;
	}

	public void setTokenReader(TokenReader tokenReader) {
		this.tokenReader = tokenReader;
	}

	public Connection getConnection() {
		return connection;
	}

	public Request getRequest() {
		return request;
	}

	/**
	 * Returns null when nothing is stored yet or the uuid is unknown; a stored reference that is
	 * not an ObjectReferenceBase makes the cast throw ClassCastException.
	 */
	public ObjectReferenceBase getReference(String uuid) {
		return (references == null ? null : (ObjectReferenceBase) references.get(uuid));
	}

	/**
	 * A second put with the same uuid replaces the earlier reference.
	 */
	public void putReference(String uuid, ObjectReference reference) {
		if ((uuid == null) || (reference == null)) {
			throw new NullPointerException();
		}

		if (references == null) {
			references = new HashMap();
		}

		references.put(uuid, reference);
	}

	/**
	 * Null until the first addContentTransfer and again after resetContentTransfers, so callers
	 * must handle null rather than an empty list.
	 */
	public List getContentTransfers() {
		return contentTransfers;
	}
	
	public void resetContentTransfers() {
		contentTransfers = null;
	}
	
	public void addContentTransfer(Object contentTransfer) {
		if (contentTransfers == null) {
			contentTransfers = new ArrayList();
		}
		
		contentTransfers.add(contentTransfer);
	}
	
	public ArrayList getXopBinaryProperties() {
		return xopBinaryProps;
	}
	
	public void addXopBinaryProperty(Object xopBinaryProp) {
		if (xopBinaryProps == null) {
			xopBinaryProps = new ArrayList();
		}
		
		xopBinaryProps.add(xopBinaryProp);
	}

	public TokenReader.State getTokenType() {
		return tokenReader.currentState();
	}

	public String getNamespace() {
		return tokenReader.getNamespace();
	}

	public String getLocalName() {
		return tokenReader.getLocalName();
	}

	public String getAttribute(String attributeName) {
		return tokenReader.getAttributeValue(attributeName);
	}
	
	public String getAttribute(String namespace, String attributeName) {
		return tokenReader.getAttributeValue(namespace, attributeName);
	}

	// Returns the type of the element being deserialized. This value is
	// required, so a missing type raises an exception.
	public String getXsiType() {
		// getXsiType(null) returns null both when the attribute is absent and when the reader is
		// not on a start token; throwException never returns, so only a non-null value comes back.
		String value = getXsiType(null);
		if (value == null) {
			String name = "{http://www.w3.org/2001/XMLSchema-instance}type";
			throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, name);
		}

		return value;
	}

	public String getXsiType(String defaultValue) {
		// Off a start token there are no attributes to read, so null is returned even when a
		// default is given.
		if (tokenReader.currentState() != TokenReader.State.START_TOKEN) {
			return null;
		}

		String value = tokenReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
		String type;

		if (value == null) {
			type = defaultValue;
		}
		else {
			type = Util.qnameValue(value);
		}

		return type;
	}

	public String getPath() {
		return tokenReader.getPath();
	}

	public TokenReader.State nextToken() {
		return tokenReader.next();
	}

	/**
	 * Skips forward to the first start token, requires it to be named lname and moves past it,
	 * returning the next element token so the caller lands inside the expected element; any other
	 * name throws.
	 */
	public TokenReader.State nextExpectedStartToken(String lname) {
		TokenReader.State token = null;
		while (!isStartToken()) {
			token = nextElementToken();
		}

		if (isStartToken(lname)) {
			token = nextElementToken();
		}
		else {
			throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}

		return token;
	}

	/**
	 * Expects the reader on the start token of the named element and reads until its matching end
	 * token. A nested element with the same name recurses, so for <a><a/></a> the inner end is
	 * consumed by the recursive call and only the outer end stops the loop. Null names become
	 * empty strings so the equals checks work.
	 */
	public void moveToEndOfEntireElement(String parentNs, String parentLname) {
		if (parentNs == null) {
			parentNs = "";
		}

		if (parentLname == null) {
			parentLname = "";
		}

		while (true) {
			TokenReader.State token = nextToken();

			if ((token == TokenReader.State.START_TOKEN) || (token == TokenReader.State.END_TOKEN)) {
				String ns = getNamespace();
				String lname = getLocalName();

				if (parentLname.equals(lname) && parentNs.equals(ns)) {
					if (token == TokenReader.State.START_TOKEN) {
						moveToEndOfEntireElement(ns, lname);
					}
					else if (token == TokenReader.State.END_TOKEN) {
						break;
					}
				}
			}
		}
	}

	public TokenReader.State nextElementToken() {
		TokenReader.State token;

		for (token = tokenReader.next(); token == TokenReader.State.CONTENT; token = tokenReader.next()) {
			; // skip past non-element tokens
		}

		return token;
	}

	public void nextStartToken() {
		TokenReader.State token;

		for (token = tokenReader.next(); token == TokenReader.State.CONTENT; token = tokenReader.next()) {
			; // skip past non-element tokens
		}

		if (token != TokenReader.State.START_TOKEN) {
			throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}
	}

	public void nextEndToken() {
		TokenReader.State token;

		for (token = tokenReader.next(); token == TokenReader.State.CONTENT; token = tokenReader.next()) {
			; // skip past non-element tokens
		}

		if (token != TokenReader.State.END_TOKEN) {
			throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
		}
	}

	public boolean isStartToken() {
		return tokenReader.currentState() == TokenReader.State.START_TOKEN;
	}

	public boolean isStartToken(String lname) {
		return (tokenReader.currentState() == TokenReader.State.START_TOKEN) && tokenReader.getLocalName().equals(lname);
	}

	public void checkEndToken() {
		if (tokenReader.currentState() != TokenReader.State.END_TOKEN) {
			throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
		}
	}

	public boolean isEndToken() {
		return tokenReader.currentState() == TokenReader.State.END_TOKEN;
	}

	/**
	 * Reads a text-only element and leaves the reader on the next element token. For <a>text</a>
	 * it returns "text", for <a/> it returns "", and a child element inside throws
	 * END_TOKEN_EXPECTED.
	 */
	public String readElement() {
		// make sure we are at the beginning of an element
		
		if (tokenReader.currentState() != TokenReader.State.START_TOKEN) {
			throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}

		// see if the element has any content to read
		// if it is not closed, then get the data from the content token and
		// then move to the end token

		String data = null;
		TokenReader.State token = tokenReader.next();
		if (token == TokenReader.State.CONTENT) {
			data = tokenReader.readContent();
			if (data == null) {
				data = "";
			}

			if (tokenReader.next() != TokenReader.State.END_TOKEN) {
				throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
			}
		}
		else if (token == TokenReader.State.END_TOKEN) {
			data = "";
		}
		else {
			throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
		}

		// skip past any non-element tokens and prepare for the next call
		
		while (tokenReader.next() == TokenReader.State.CONTENT) {
			;
		}

		return data;
	}

	/**
	 * Returns null, without moving, when the reader is not on a start token named lname.
	 */
	public String readElement(String lname) {
		return ((tokenReader.currentState() == TokenReader.State.START_TOKEN) && tokenReader.getLocalName().equals(lname)) ? readElement() : null;
	}

	/**
	 * Collects consecutive sibling elements named lname; reading stops at the first other name or
	 * end token, and gives an empty list when none match.
	 */
	public List readElementList(String lname) {
		List list = new ArrayList();

		for (String str = readElement(lname); str != null; str = readElement(lname)) {
			list.add(str);
		}

		return list;
	}
	
	/**
	 * Does not advance the reader; returns null unless it is on a CONTENT token.
	 */
	public String readContent() {
		String str = null;
		
		if (tokenReader.currentState() == TokenReader.State.CONTENT ) {
			str = tokenReader.readContent();
			if (str == null) {
				str = "";
			}
		}
		
		return str;
	}

	/**
	 * lname is typed Object, so the targetElement(Object) overload is chosen: it checks only lname
	 * for null and the start-token state, not the element name. The deserializer comes from the
	 * registry inherited from Context.
	 */
	public Object deserializeObject(Object lname, Object object) throws Exception {
		if (!targetElement(lname)) {
			return null;
		}

		// Depth and name are taken before deserializing so nextElement can tell whether the
		// deserializer stopped on this element's own end token; only then is that token skipped.
		int depth = tokenReader.depth();
		String elementName = tokenReader.getLocalName();
		Deserializer deserializer = registry.getDeserializer(lname);
		object = deserializer.deserialize(object, this);
		nextElement(depth, elementName);
		return object;
	}

	public Object deserializeObject(Deserializer deserializer, Object object) throws Exception {
		if (tokenReader.currentState() != TokenReader.State.START_TOKEN) {
			throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}

		int depth = tokenReader.depth();
		String elementName = tokenReader.getLocalName();
		object = deserializer.deserialize(object, this);
		nextElement(depth, elementName);
		return object;
	}

	/**
	 * Here lname is a String, so targetElement(String) applies and a name mismatch returns null
	 * instead of throwing.
	 */
	public Object deserializeObject(String lname, Deserializer deserializer, Object object) throws Exception {
		if (!targetElement(lname)) {
			return null;
		}

		int depth = tokenReader.depth();
		object = deserializer.deserialize(object, this);
		nextElement(depth, lname);
		return object;
	}

	/**
	 * The depth is taken once, at the first item, since each matching item is a sibling at that
	 * depth; no match gives an empty list.
	 */
	public List deserializeObjectList(String lname, Deserializer deserializer, Object object) throws Exception {
		List list = new ArrayList();
		int depth = tokenReader.depth();

		while (targetElement(lname)) {
			list.add(deserializer.deserialize(object, this));
			nextElement(depth, lname);
		}

		return list;
	}

	// returns the MIME attachment with the given content id as a stream

	public InputStream referenceAttachment(String id) throws Exception {
		return tokenReader.referenceAttachment(id);
	}

	public Object deserializeEnumAttribute(String aname, boolean required, HashMap map, Object defAction) throws Exception {
		String value = getAttribute(aname);
		return deserializeEnumAttributeValue(aname, value, required, map, defAction);
	}

	/**
	 * Maps an attribute value through map. With map {"A" -> X}, "A" returns X, "B" throws
	 * INVALID_ENUM_VALUE, and a missing value returns defValue unless required, in which case it
	 * throws VALUE_EXPECTED.
	 */
	public static Object deserializeEnumAttributeValue(String aname, String value,
			boolean required, HashMap map, Object defValue) {

		if (value == null) {
			if (required) {
				throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, new Object[] {aname});
			}

			return defValue;
		}

		Object newValue = map.get(value);
		if (newValue == null) {
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_INVALID_ENUM_VALUE, new Object[] {value, aname});
		}
		else {
			return newValue;
		}

	}

	/**
	 * Each throwException variant attaches the reader's current path as exception context and
	 * always throws, so callers need no return after it.
	 */
	private void throwException(ExceptionCode code) throws EngineRuntimeException {
		throw new EngineRuntimeException(code, null, ExceptionContext.TRANSPORT_WSI_DESERIALIZATION_PATH, new Object[] {getPath()});
	}

	public void throwException(ExceptionCode code, Object argument) throws EngineRuntimeException {
		throw new EngineRuntimeException(code, new Object[] {argument}, ExceptionContext.TRANSPORT_WSI_DESERIALIZATION_PATH, new Object[] {getPath()});
	}

	private void throwException(ExceptionCode code, Object[] arguments) throws EngineRuntimeException {
		throw new EngineRuntimeException(code, arguments, ExceptionContext.TRANSPORT_WSI_DESERIALIZATION_PATH, new Object[] {getPath()});
	}

	// Checks whether the object should be deserialized from the current element.
	private boolean targetElement(Object object) throws Exception {

		// the object is not present so the calling deserializer should not
		// deserialize.
		if (object == null) {
			return false;
		}

		// the reader must be positioned on a start token
		if (tokenReader.currentState() != TokenReader.State.START_TOKEN) {
			// Unlike throwException, this exception carries no path context.
			throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}

		return true;
	}

	private boolean targetElement(String lname) throws Exception {
		return (tokenReader.currentState() == TokenReader.State.START_TOKEN) && tokenReader.getLocalName().equals(lname);
	}

	// After processing the on-the-wire element, if we are at the end-token
	// for the element we just processed, skip past it and any following
	// content tokens to the next element.

	private void nextElement(int depth, String lname) throws Exception {
		// If the deserializer stopped anywhere other than this element's end token at the same
		// depth, the reader is left where it is.
		if ((tokenReader.currentState() == TokenReader.State.END_TOKEN) && (tokenReader.depth() == depth) && tokenReader.getLocalName().equals(lname)) {
			while (tokenReader.next() == TokenReader.State.CONTENT) {
				;
			}
		}
	}

	protected int getDepth() {
		return tokenReader.depth();
	}
	
	/**
	 * The three cloning calls only delegate to the token reader, whose behaviour decides what is
	 * copied to out.
	 */
	public boolean canClone() {
		return tokenReader.canClone();
	}
		
	public void startCloning(OutputStream out) {
		tokenReader.startCloning(out);
	}
	
	public void stopCloning() {
		tokenReader.stopCloning();
	}
}
