/*
 * Wraps a TokenWriter to emit XML elements and attributes, with namespace prefixes resolved once
 * in the constructor. The same context is handed to each Serializer, which adds attributes and
 * children to the current element. The serializeObject and serializeObjectArray methods enter an
 * element but leave closing it to the serializer, as SearchScopeSerialization does with
 * leaveElement, so each serializer must end with exactly one leaveElement. The context also tracks
 * nesting depth and picks the attachment encoding used when streams are registered.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.wsi.ClientConfig;
import com.fentanix.apiimpl.wsi.ClientInfo;
import com.fentanix.apiimpl.wsi.Namespaces;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.security.auth.Subject;

public class SerializerContext extends Context
{
	private final TokenWriter tokenWriter;
	/**
	 * This value is read from ClientConfig once and decides whether each Optional method writes or
	 * returns anything.
	 */
	private final boolean typeAttributeRequired;
	/**
	 * Holds the schema namespace prefix followed by a colon, or an empty string when there is no
	 * prefix or the schema namespace is the default.
	 */
	private final String schemaLeading;
	private String wsdlSchemaLeading;
	private String xsdLeading;
	private final int attachmentMode;
	/**
	 * Changed only by tokenEnter and tokenLeave, so it stays balanced only when every enter has a
	 * matching leave.
	 */
	private int depth;
	private final boolean isForTrace;
	private boolean shouldSortProperties=false;
	/**
	 * These values are stored in attachmentMode and passed to TokenWriter.registerAttachment.
	 */
	public static final int ATTACHMENTS_NONE = 0;
	public static final int ATTACHMENTS_DIME = 1;
	public static final int ATTACHMENTS_MTOM = 3;
	
    private final Locale requestLocale;
    
	public SerializerContext(boolean clientProcessing, String wsdlNamespace,
			TokenWriter tokenWriter, boolean isForTrace) throws IOException
	{
		// Declares the envelope default namespace and passes no request locale.
		this(clientProcessing, wsdlNamespace, tokenWriter, isForTrace, true, null);
	}
	
	/**
	 * @param envelopeDefaultNamespaceDesired Indicates whether the envelope should be declared with the current default namespace.  This is normally true.
	 */
	public SerializerContext(boolean clientProcessing, String wsdlNamespace,
			TokenWriter tokenWriter, boolean isForTrace, boolean envelopeDefaultNamespaceDesired, Locale requestLocale) throws IOException
	{
		super(clientProcessing, wsdlNamespace);
		
		this.isForTrace = isForTrace;
		this.tokenWriter = tokenWriter;
		this.requestLocale = requestLocale;
        
		this.typeAttributeRequired = ClientConfig.isTypeAttributeRequired();
		// schemaNamespace, wsdlSchemaNamespace and version are inherited from Context. For
		// example, a prefix "ns1" gives "ns1:", so getSchemaType("Foo") returns "ns1:Foo", while a
		// null or empty prefix leaves names bare.
		String schemaPrefix = tokenWriter.getPrefixForNamespace(this.schemaNamespace);
		String schLeading = "";
		if (schemaPrefix != null && schemaPrefix.length() > 0)
			schLeading = schemaPrefix + ':';

		this.wsdlSchemaLeading = "";
		String wsdlSchemaPrefix = tokenWriter.getPrefixForNamespace(this.wsdlSchemaNamespace);
		if (wsdlSchemaPrefix != null && wsdlSchemaPrefix.length() > 0)
			wsdlSchemaLeading = wsdlSchemaPrefix + ':';

		this.xsdLeading = "";
		String xsdPrefix = tokenWriter.getPrefixForNamespace("http://www.w3.org/2001/XMLSchema");
		if (xsdPrefix != null && xsdPrefix.length() > 0)
			xsdLeading = xsdPrefix + ':';
		
		// Binds the prefix "i" to the XML Schema instance namespace that every type attribute
		// below is written in.
		tokenWriter.setPrefixForNamespace("i", "http://www.w3.org/2001/XMLSchema-instance");
		// Once the schema namespace becomes the default namespace, schema type names need no
		// prefix, so the schema prefix is cleared. The WSDL and XSD prefixes keep theirs.
		if (envelopeDefaultNamespaceDesired && ClientConfig.isDefaultNamespacePermitted(this.version))
		{
			tokenWriter.setPrefixForNamespace(null, this.schemaNamespace);
			schLeading = "";
		}
		this.schemaLeading = schLeading;
		
		// On the client, the WSDL namespace alone picks DIME, MTOM or none. On the server, an MTOM
		// namespace wins, and otherwise a binding value of 1 selects DIME.
		if (clientProcessing)
		{ // client-side processing; use the namespaces
			if (Namespaces.isDime(wsdlNamespace))
				this.attachmentMode = ATTACHMENTS_DIME;
			else if (Namespaces.isMtom(wsdlNamespace))
				this.attachmentMode = ATTACHMENTS_MTOM;
			else
				this.attachmentMode = ATTACHMENTS_NONE;
		}
		else
		{ // server-side processing; use ClientInfo
			if (Namespaces.isMtom(wsdlNamespace))
			{
				this.attachmentMode = ATTACHMENTS_MTOM;
			}
			else
			{
				switch (ClientInfo.getBinding())
				{
				case 1:
					this.attachmentMode = ATTACHMENTS_DIME;
					break;
				default:
					this.attachmentMode = ATTACHMENTS_NONE;
				}
			}
		}
		
		// Each enter adds one and each leave subtracts one, so the depth is back to 1 after
		// balanced calls.
		depth = 1;
	}
	
	public boolean getShouldSortProperties()
	{
		return shouldSortProperties;
	}
	
	public void setShouldSortProperties(boolean _shouldSortProperties)
	{
		shouldSortProperties=_shouldSortProperties;
	}
	
	public int getAttachmentMode()
	{
		return this.attachmentMode;
	}

	public boolean isForTrace()
	{
		return isForTrace;
	}

	public String getSchemaType(String typeName) // returns prefix:type
	{
		return this.schemaLeading + typeName;
	}

	/**
	 * Returns null when type attributes are not required. enterElement, writeElement and
	 * writeTypeAttribute skip null, so the result can be passed to them directly.
	 */
	public String getOptionalSchemaType(String typeName)
	{
		return this.typeAttributeRequired ? (this.schemaLeading + typeName) : null;
	}

	public String getXsdType(String typeName) // returns xsd:type
	{
		return this.xsdLeading + typeName;
	}

	public String getOptionalXsdType(String typeName)
	{
		return this.typeAttributeRequired ? (this.xsdLeading + typeName) : null;
	}

	public void writeTypeAttribute(String typeValue)
			throws Exception
	{
		if (typeValue != null)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type", typeValue);
	}

	/**
	 * Always writes the attribute, unlike writeOptionalSchemaType, which depends on
	 * typeAttributeRequired.
	 */
	public void writeSchemaType(String typeValue) throws Exception // writes xsi:type="prefix:type"
	{
		this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type",
				this.schemaLeading + typeValue);
	}

	public void writeOptionalSchemaType(String typeValue) throws IOException
	{
		if (this.typeAttributeRequired)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type",
					this.schemaLeading + typeValue);
	}

	public void writeWsdlSchemaType(String typeValue) throws IOException // writes xsi:type="prefix:type"
	{
		this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type",
				this.wsdlSchemaLeading + typeValue);
	}

	public void writeOptionalWsdlSchemaType(String typeValue) throws IOException
	{
		if (this.typeAttributeRequired)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type",
					this.wsdlSchemaLeading + typeValue);
	}

	public void writeXsdType(String typeValue) throws IOException // writes xsi:type="xsd:type"
	{
		this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type",
				this.xsdLeading + typeValue);
	}

	public void writeOptionalXsdType(String typeValue) throws IOException
	{
		if (this.typeAttributeRequired)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type",
					this.xsdLeading + typeValue);
	}

	/**
	 * A null value writes nothing, so optional attributes can be passed without a check.
	 */
	public void writeAttribute(String attributeName, String attributeValue)
		throws IOException
	{
		if (attributeValue != null)
			this.tokenWriter.writeAttribute(null, attributeName, attributeValue);
	}

	public void writeAttribute(String namespace, String attributeName, String attributeValue)
			throws IOException
	{
		if (attributeValue != null)
		{
			this.tokenWriter.writeAttribute(namespace, attributeName, attributeValue);
		}
	}
	
	public void enterElement(String elementName) throws IOException
	{
		tokenEnter(this.schemaNamespace, elementName);
	}
	
	public void enterElement(String elementName, String typeValue) throws IOException
	{
		tokenEnter(this.schemaNamespace, elementName);
		if (typeValue != null)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type", typeValue);
	}
	
	public void enterNamespacedElement(String nameSpace, String elementName) throws IOException
	{
		tokenEnter(nameSpace, elementName);
	}
	
	/**
	 * Must pair with an earlier enter, including the one made for the caller by serializeObject or
	 * serializeObjectArray.
	 */
	public void leaveElement() throws IOException
	{
		tokenLeave();
	}
	
	/**
	 * Enters and leaves in the same call, so the depth is unchanged afterward.
	 */
	public void writeElement(String elementName, String typeValue) throws IOException
	{
		tokenEnter(this.schemaNamespace, elementName);
		if (typeValue != null)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type", typeValue);
		tokenLeave();
	}

	public void writeElement(String elementName, String typeValue, String contentValue) throws IOException
	{
		tokenEnter(this.schemaNamespace, elementName);

		if (typeValue != null)
			this.tokenWriter.writeAttribute("http://www.w3.org/2001/XMLSchema-instance", "type", typeValue);
		
		if (contentValue != null)
			this.tokenWriter.writeContent(contentValue);
		
		tokenLeave();
	}

	/**
	 * A null array writes nothing, but each null entry still writes an empty element.
	 * writeOptionalElementArray skips those entries instead.
	 */
	public void writeElementArray(String elementName, String typeName, String[] contentValues)
		throws IOException
	{
		int length = contentValues == null ? 0 : contentValues.length;
		for (int i = 0; i < length; i++)
		{
			String contentValue = contentValues[i];
			writeElement(elementName, typeName, contentValue);
		}
	}

	public void writeOptionalElement(String elementName, String typeValue, String contentValue) throws IOException
	{
		if (contentValue != null)
			writeElement(elementName, typeValue, contentValue);
	}

	public void writeOptionalElementArray(String elementName, String typeName, String[] contentValues)
		throws IOException
	{
		int length = contentValues == null ? 0 : contentValues.length;
		for (int i = 0; i < length; i++)
		{
			String contentValue = contentValues[i];
			writeOptionalElement(elementName, typeName, contentValue);
		}
	}

	public void writeContent(String content) throws IOException
	{
		if (content != null)
			this.tokenWriter.writeContent(content);
	}
	
	/**
	 * Enters no element, so the serializer chosen from the inherited registry by key writes into
	 * whichever element is current.
	 */
	public void serializeObject(Object key, Object object)
		throws Exception
	{
		Serializer serializer = this.registry.getSerializer(key);
		serializer.serialize(object, this);
	}
	
	public void serializeObject(String elementName, Object key, Object object)
		throws Exception
	{
		// If either the key or the object is null, nothing is written. Otherwise the entered
		// element is left open for the serializer to close.
		if(key != null && object != null)
		{
			Serializer serializer = this.registry.getSerializer(key);
			tokenEnter(this.schemaNamespace, elementName);
			serializer.serialize(object, this);
		}
	}
	
	public void serializeObject(String elementName, Serializer serializer, Object object)
		throws Exception
	{
		if(object != null)
		{
			tokenEnter(this.schemaNamespace, elementName);
			serializer.serialize(object, this);
		}
	}
	
	public void serializeObjectArray(String elementName, Object key, Object[] objects)
		throws Exception
	{
		// The length is forced to 0 when the key is null, so the registry lookup is skipped. The
		// lookup also happens only once for the whole array.
		int len = key == null ? 0 : (objects == null ? 0 : objects.length);
		Serializer serializer = (len > 0 ? this.registry.getSerializer(key) : null);
		for(int i = 0; i < len; i++)
		{
			Object object = objects[i];
			// Null entries produce no element at all, so the output can have fewer elements than
			// the array has entries.
			if(object != null)
			{
				tokenEnter(this.schemaNamespace, elementName);
				serializer.serialize(object, this);
			}
		}
	}
	
	public void serializeObjectArray(String elementName, Serializer serializer, Object[] objects)
		throws Exception
	{
		// Same as the key-based overload, but the serializer is supplied directly. A null
		// serializer with a non-empty array would fail at the first entry that is not null.
		int len = objects == null ? 0 : objects.length;
		for(int i = 0; i < len; i++)
		{
			Object object = objects[i];
			if(object != null)
			{
				tokenEnter(this.schemaNamespace, elementName);
				serializer.serialize(object, this);
			}
		}
	}
	
	public void serializeReference(ObjectReferenceBase reference) throws Exception
	{
		// The handler is chosen per reference by ObjectReferenceSerialization, and no element is
		// entered here.
		ObjectReferenceSerialization.getHandler(reference, this)
			.serialize(reference, this);
	}
	
	public void serializeReference(String elementName,
			ObjectReferenceBase reference) throws Exception
	{
		// The reference is skipped when it is null, because serializeObject checks the object.
		serializeObject(elementName,
				ObjectReferenceSerialization.getHandler(reference, this),
				reference);
	}

	public String registerAttachment(InputStream inputStream) throws Exception
	{
		// When tracing, a placeholder content id is built from the stream class and hash code, and
		// nothing is registered with the writer.
		if (this.isForTrace)
		{
			return "cid:" + inputStream.getClass().toString() + "@" + inputStream.hashCode();
		}
		else
		{
			// Passes the current Subject to a ClientInputStream before registering, but only when
			// ClientInfo has one.
			if( inputStream instanceof ClientInputStream )
			{
			    ClientInputStream cis = (ClientInputStream) inputStream;
			    Subject subject = ClientInfo.getSubject();
			    if( subject != null )
			    {
			        cis.setOriginalSubject( subject );
			    }
			}
			return this.tokenWriter.registerAttachment(this.attachmentMode, inputStream);
		}
	}
	
	/**
	 * depth is incremented only after the writer call returns, so a failed enter leaves it
	 * unchanged.
	 */
	private void tokenEnter(String nameSpace, String elementName) throws IOException
	{
		this.tokenWriter.enter(nameSpace, elementName);
		++depth;
	}
	
	private void tokenLeave() throws IOException
	{
		this.tokenWriter.leave();
		--depth;
	}
	
	public int getDepth()
	{
		return depth;
	}

	public Locale getRequestLocale()
	{
		return requestLocale;
	}
}
