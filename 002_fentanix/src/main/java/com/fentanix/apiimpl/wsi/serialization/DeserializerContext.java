/*
 * Drives deserialization over a TokenReader. Deserializers read the current token, element text
 * and attributes through this context, and hand nested elements to other deserializers through
 * deserializeObject, which then steps past the element's end tag. The context also gathers
 * references by id, content transfers and XOP binary properties, each collection created lazily on
 * its first add. setTokenReader must run before any token method or getDepth, because the
 * constructor leaves the reader null. Errors are raised as EngineRuntimeExceptions that carry the
 * reader's current path.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ObjectReference;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.wsi.serialization.TokenReader.State;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.fentanix.apiimpl.wsi.serialization.TokenReader.State.CONTENT;

public class DeserializerContext extends Context
{
    public DeserializerContext(Connection connection, boolean clientProcessing, String wsdlNamespace, Request request)
    {
		super(clientProcessing, wsdlNamespace);
		this.connection = connection;
		this.request = request;
    }
    
    /**
     * Required before any token method, including the inherited cache calls that use getDepth.
     */
    public void setTokenReader(TokenReader tokenReader)
    {
	this.tokenReader = tokenReader;
    }
    
    public Connection getConnection()
    {
	return connection;
    }
    
    public Request getRequest()
    {
	return request;
    }
    
    /**
     * Returns null both when nothing has been stored yet and when the id is unknown.
     */
    public ObjectReferenceBase getReference(String id)
    {
	return (references == null) ? null : (ObjectReferenceBase) references.get(id);
    }

    /**
     * A repeated id replaces the earlier reference.
     */
    public void putReference(String id, ObjectReference ref)
    {
	if (id == null || ref == null)
	{
	    throw new NullPointerException();
	}
	if (references == null)
	{
	    references = new HashMap();
	}
	references.put(id, ref);
    }
	
    /**
     * Return a handle to the collection of ContentTransfers.
     * @return a list of content transfers
     */
    public List getContentTransfers()
    {
	// Returns null, not an empty list, until something is added or after a reset.
	return contentTransfers;
    }
	
    /**
     * Reset the content transfer's collection
     */
    public void resetContentTransfers()
    {
	contentTransfers = null;
    }
	
    /**
     * Add a content transfer to a collection.
     * @param o - a single contentTransfer added to a list.
     */
    public void addContentTransfer(Object o)
    {
	if (contentTransfers == null)
	{
	    contentTransfers = new ArrayList();
	}
	contentTransfers.add(o);
    }
        
    /**
     * Null until the first add; nothing resets this list.
     */
    public ArrayList getXopBinaryProperties()
    {
        return xopBinaryProps;
    }
    
    public void addXopBinaryProperty(Object obj)
    {
        if (xopBinaryProps == null)
        {
            xopBinaryProps = new ArrayList();
        }
        xopBinaryProps.add(obj);
    }
    
    public TokenReader.State getTokenType()
    {
	return tokenReader.currentState();
    }
    
    public String getNamespace()
    {
	return tokenReader.getNamespace();
    }
    
    public String getLocalName()
    {
	return tokenReader.getLocalName();
    }
    
    public String getAttribute(String name)
    {
        return tokenReader.getAttributeValue(name);
    }
    
    public String getAttribute(String ns, String name)
    {
        return tokenReader.getAttributeValue(ns, name);
    }
    
    /**
     * A missing xsi:type is an error here. The error also fires when the reader is not on a start
     * token, because the one-argument form returns null in that case.
     */
    public String getXsiType()
    {
        String xsiType = getXsiType(null);
        if (xsiType == null)
        {
            String name = "{http://www.w3.org/2001/XMLSchema-instance}type";
            throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, name);
        }
        return xsiType;
    }
    
    /**
     * Returns null when the reader is not on a start token, even if a default is given. Otherwise
     * an absent attribute gives the default and a present one goes through Util.qnameValue.
     */
    public String getXsiType(String defaultValue)
    {
        String qname;
        
        if (tokenReader.currentState() != State.START_TOKEN)
        {
            return null;
        }
        String xsiType = tokenReader.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type");
        
        if (xsiType == null)
        {
            qname = defaultValue;
        }
        else
        {
            qname = Util.qnameValue(xsiType);
        }
        return qname;
    }
    
    public String getPath()
    {
        return tokenReader.getPath();
    }
    
    public State nextToken()
    {
        return tokenReader.next();
    }

	/**
	 * Skips to the next start token, staying put if already on one. Its local name must match, or
	 * an exception is thrown. On a match it returns the state of the token after it, with content
	 * skipped.
	 */
	public State nextExpectedStartToken(String expectedElement)
	{
		State state = null;

		while (!this.isStartToken())
		{
			state = this.nextElementToken();
		}

		if (this.isStartToken(expectedElement))
		{
			state = this.nextElementToken();
		}
		else
		{
			this.throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}
		return (state);
	}
	
	/**
	 * Expects the reader to be just inside the named element and advances to that element's
	 * matching end tag. A nested start tag with the same name recurses, so for <a><a></a></a> the
	 * inner call consumes the first </a> and the loop stops at the second. Null arguments count as
	 * empty strings.
	 */
	public void moveToEndOfEntireElement(String namespace, String startLocalName)
	{
		State tagType;
		String localName, thisNamespace;
		
		if (namespace == null)
		{
			namespace = "";
		}
		if (startLocalName == null)
		{
			startLocalName = "";
		}
		while (true)
		{
			tagType = this.nextToken();
			if ((tagType == State.START_TOKEN) || (tagType == State.END_TOKEN))
			{
				thisNamespace = this.getNamespace();
				localName = this.getLocalName();
				if (startLocalName.equals(localName) && namespace.equals(thisNamespace))
				{
					if (tagType == State.START_TOKEN)
					{
						// Just recurse on this element.
						this.moveToEndOfEntireElement(thisNamespace, localName);
					}
					else if (tagType == State.END_TOKEN)
					{
						// We've reached END of original element
						break;
					}
				}
			}
		}
	}
    
    /**
     * Returns the state of the first token that is not content.
     */
    public State nextElementToken()
    {
	State tokenType;
		while (CONTENT == (tokenType = tokenReader.next()))
		{
			/*do nothing*/
		}
		return (tokenType);
    }
    
    /**
     * Throws if the token after the skipped content is not a start tag.
     */
    public void nextStartToken()
	{	
		State tokenType;

		while (CONTENT == (tokenType = tokenReader.next()))
		{
			/*do nothing*/
		}
		if (tokenType != State.START_TOKEN)
		{
			throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
		}
	}
    
    /**
     * Same as nextStartToken, but for end tags.
     */
    public void nextEndToken()
    {
        State tokenType;
		
        while (CONTENT == (tokenType = tokenReader.next()))
        {
            /*do nothing*/
        }
        if (tokenType != State.END_TOKEN)
        {
            throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
        }
    }
    
    public boolean isStartToken()
    {
        return tokenReader.currentState() == State.START_TOKEN;
    }
    
    /**
     * Checks the local name only, not the namespace.
     */
    public boolean isStartToken(String name)
    {
	return tokenReader.currentState() == State.START_TOKEN && tokenReader.getLocalName().equals(name);
    }

    public void checkEndToken()
    {
        if (tokenReader.currentState() != State.END_TOKEN)
        {
            throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
        }
    }
    
    public boolean isEndToken()
    {
        return tokenReader.currentState() == State.END_TOKEN;
    }
    
    /**
     * Reads a text-only element and leaves the reader after its end tag. For <id>42</id><next> it
     * returns "42" and stops on <next>. An empty element gives "", and a child element throws.
     */
    public String readElement()
    {
        if (tokenReader.currentState() != State.START_TOKEN)
        {
            throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
        }
        String value = null;
        
        State tokenType = tokenReader.next();
        if (tokenType == State.CONTENT)
        {
	    value = tokenReader.readContent();
	    if (value == null)
	    {
		value = "";
	    }
            if ((tokenType = tokenReader.next()) != State.END_TOKEN)
            {
                throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
            }
        }
        else if (tokenType == State.END_TOKEN)
        {
            value = "";
        }
        else
        {
            throwException(ExceptionCode.TRANSPORT_WSI_END_TOKEN_EXPECTED);
        }
        while ((tokenType = tokenReader.next()) == State.CONTENT)
        {
            /*do nothing*/
        }
        return value;
    }
    
    /**
     * Returns null without moving when the reader is not on a start tag with this local name;
     * readElementList stops on that null.
     */
    public String readElement(String name)
    {
        if (tokenReader.currentState() != State.START_TOKEN 
            || !tokenReader.getLocalName().equals(name))
        {
            return null;
        }
        return readElement();
    }

    /**
     * Collects consecutive siblings with the same name. The first non-matching token ends the
     * list, so an absent element gives an empty list.
     */
    public List readElementList(String name)
    {
        List values = new ArrayList();
        String value = readElement(name);
		
        while (value != null)
        {
            values.add(value);
            value = readElement(name);
        }
        return values;
    }
    
    /**
     * Returns null unless the current token is content; null content becomes "".
     */
    public String readContent()
    {
	String value = null;
        if (tokenReader.currentState() == State.CONTENT)
        {
            value = tokenReader.readContent();
	    if (value == null)
	    {
		value = "";
	    }
	}
	return value;
    }
        
    /**
     * Because name is declared Object, the targetElement(Object) overload runs. Only a null name
     * returns null, and when the reader is not on a start token it throws without comparing names.
     * Depth and local name are taken before the deserializer moves the reader, so nextElement can
     * recognize this element's own end tag.
     */
    public Object deserializeObject(Object name, Object obj) throws Exception
    {
        if (!targetElement(name))
        {
            return null;
        }
        int depth = tokenReader.depth();
        String localName = tokenReader.getLocalName();
        Deserializer deserializer = registry.getDeserializer(name);
        obj = deserializer.deserialize(obj, this);
        nextElement(depth, localName);
        return obj;
    }

    /**
     * Requires a start token, then behaves like the name-keyed form but with the caller's
     * deserializer.
     */
    public Object deserializeObject(Deserializer deserializer, Object obj) throws Exception
    {
        if (tokenReader.currentState() != State.START_TOKEN)
        {
            throwException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
        } 
		
        int depth = tokenReader.depth();
        String localName = tokenReader.getLocalName();
        obj = deserializer.deserialize(obj, this);
        nextElement(depth, localName);
        return obj;
    }
	
    /**
     * The String overload of targetElement applies here, so a non-matching token returns null
     * instead of throwing.
     */
    public Object deserializeObject(String name, Deserializer deserializer, Object obj) throws Exception
    {
        if (!targetElement(name))
        {
            return null;
        }
        int depth = tokenReader.depth();
        obj = deserializer.deserialize(obj, this);
        nextElement(depth, name);
        return obj;
    }

    /**
     * Depth is read once, so each sibling's end tag is skipped only at that depth. The same obj is
     * passed to every deserialize call.
     */
    public List deserializeObjectList(String name, Deserializer deserializer, Object obj) throws Exception
    {
	List list = new ArrayList();
	int depth = tokenReader.depth();
        while (targetElement(name))
        {
            list.add(deserializer.deserialize(obj, this));
            nextElement(depth, name);
        }
        return list;
    }

    public InputStream referenceAttachment(String contentId) throws Exception
    {
        return tokenReader.referenceAttachment(contentId);
    }

    /**
     * An absent attribute throws if required and otherwise returns the default. A present value
     * must map to a non-null entry in values, or an invalid-enum error names both the value and
     * the attribute.
     */
    public Object deserializeEnumAttribute(String name, boolean required, HashMap values, Object defaultValue) throws Exception 
    {
        Object obj;
        String value = getAttribute(name);
        if (value == null)
        {
            if (required)
            {
                throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, new Object[] {name});
            }
            obj = defaultValue;
        }
        else
        {
            obj = values.get(value);
            if (obj == null)
            {
                throwException(ExceptionCode.TRANSPORT_WSI_INVALID_ENUM_VALUE, new Object[] {value, name});
            }
        }
        return obj;
    }
    
	/**
	 * Every variant adds the reader's current path as exception context.
	 */
	private void throwException(ExceptionCode code) throws EngineRuntimeException
	{
		throw new EngineRuntimeException(
			code, null, ExceptionContext.TRANSPORT_WSI_DESERIALIZATION_PATH, new Object[] {getPath()});
	}
	
	public void throwException(ExceptionCode code, Object arg) throws EngineRuntimeException
	{		
		throw new EngineRuntimeException(
			code, new Object[] {arg}, ExceptionContext.TRANSPORT_WSI_DESERIALIZATION_PATH, new Object[] {getPath()});
	}
	
	private void throwException(ExceptionCode code, Object[] args) throws EngineRuntimeException
	{
		throw new EngineRuntimeException(
			code, args, ExceptionContext.TRANSPORT_WSI_DESERIALIZATION_PATH, new Object[] {getPath()});
	}

    /**
     * Only a null key gives false. The exception thrown here carries no path, unlike those from
     * throwException.
     */
    private boolean targetElement(Object key) throws Exception
    {
        if (key == null)
        {
            return false;
        }
        if (tokenReader.currentState() != State.START_TOKEN)
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_WSI_START_TOKEN_EXPECTED);
        }
        return true;
    }

    private boolean targetElement(String name) throws Exception
    {
        return tokenReader.currentState() == State.START_TOKEN && tokenReader.getLocalName().equals(name);
    }

    /**
     * Skips the end tag, plus any text after it, only if the reader is on an end tag with the
     * recorded depth and name. Otherwise the reader stays where the deserializer left it.
     */
    private void nextElement(int depth, String localName) throws Exception
    {
        if (tokenReader.currentState() == State.END_TOKEN 
            && tokenReader.depth() == depth 
            && tokenReader.getLocalName().equals(localName))
        {
            State tokenType;
            while ((tokenType = tokenReader.next()) == State.CONTENT)
            {
                /*do nothing*/
            }
        }
    }
    
    /**
     * Supplies the depth that Context passes to the duplicate-object cache.
     */
    @Override
    protected int getDepth()
    {
	return tokenReader.depth();
    }

    /**
     * Cloning calls are passed straight to the reader.
     */
    public boolean canClone() {
        return tokenReader.canClone();
    }

    public void startCloning(OutputStream cloneToStream) {
        tokenReader.startCloning(cloneToStream);
    }

    public void stopCloning() {
        tokenReader.stopCloning();
    }

	private final Connection connection;
	private final Request request;

    /**
     * Set after construction, unlike connection and request.
     */
    private TokenReader tokenReader;
    private Map references;
    private List contentTransfers; 
    private ArrayList xopBinaryProps;
}
