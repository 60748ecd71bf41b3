/*
 * Moves content properties between their in-memory form and the serialized form, where the content
 * is either an InputStream or a String. serialize writes a string as a Value element and passes a
 * stream to serializeStream. serializeStream either writes an XOP Include that points at a
 * registered attachment or inlines the whole stream as base64 along with its size. deserialize
 * reads the Value element back: it decodes a string directly and sends any other type to
 * deserializeStream, which returns a ClientInputStream built over either decoded inline bytes or
 * an attachment reference.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertyContentImpl;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.InputStream;

public class ContentSerialization extends PropertySerialization
{

	public static final ContentSerialization INSTANCE = new ContentSerialization();

	public void serialize(Object value, SerializerContext context) throws Exception
	{
		PropertySerializerCall call = enter("ContentData", value, context);

		PropertyContentImpl p = (PropertyContentImpl) call.property;
		Object content = p.getObjectValue();
		// Content that is neither an InputStream nor a String, null included, writes no Value
		// element, and only the element opened by enter is closed.
		if (content instanceof InputStream)
		{
			InputStream stream = (InputStream) content;
			context.enterElement("Value");
			serializeStream(context, stream);
			context.leaveElement();
		}
		else if (content instanceof String)
		{
			String value2 = (String) content;
			// Text is XML-encoded only when the output is XML and is written unchanged otherwise,
			// while deserialize always runs decodeText on string values.
			if (context.isWritingXML())
			{
				value2 = XMLHelper.encodeText(value2);
			}
			context.writeElement("Value", "string", value2);
		}

		context.leaveElement();
	}

	public void serializeStream(SerializerContext context, InputStream stream) throws Exception
	{
		// In trace mode only a description is written, and the method returns before any read, so
		// the stream is left unconsumed.
		if (context.isForTrace())
		{
			if (stream == null)
			{
				context.writeContent("From null stream");
			}
			else
			{
				context.writeContent("From " + stream.toString());
			}
			return;
		}

		switch (context.getAttachmentMode())
		{
		// In attachment mode 3 the bytes are not inlined: the size comes from Util.size, and the
		// href is the id returned by registerAttachment.
		case 3:
			context.writeSchemaType("InlineContent");
			context.writeAttribute("size", Util.toUnsignedLongString(Util.size(stream)));
			context.enterElement("Binary");
			context.enterNamespacedElement("http://www.w3.org/2004/08/xop/include", "Include");
			context.writeAttribute("href", context.registerAttachment(stream));
			context.leaveElement();
			context.leaveElement();
			break;

		default:
			// Any other mode reads the whole stream into memory, and a null result is written with
			// size 0.
			byte[] bytes = ClientInputStream.gatherStreamToBytes(stream);
			context.writeSchemaType("InlineContent");
			context.writeAttribute("size", Util.toUnsignedLongString((bytes == null ? 0 : bytes.length)));
			context.writeElement("Binary", context.getOptionalXsdType("base64Binary"),
				Util.toBase64BinaryString(bytes));
		}
	}

	public Object deserialize(Object value, DeserializerContext context) throws Exception
	{
		PropertyDeserializerCall call = enter(value, context);
		ClientInputStream stream = null;
		String s = null;

		if (context.isStartToken("Value"))
		{
			String content = context.getXsiType();
			// The xsi type decides the shape: "string" is read as text, and anything else goes to
			// deserializeStream, which reports every type other than InlineContent.
			if (content.equals("string"))
			{
				context.nextToken();
				s = context.readContent();
				s = XMLHelper.decodeText(s);
				context.nextEndToken();
			}
			else
			{
				stream = deserializeStream(context, content, null, null, null, null, null, null);
			}
		}
		// stream stays null for string content or when no Value element is present, and a string
		// read above is set as the object value after construction.
		PropertyContentImpl p = new PropertyContentImpl(call.propertyId, stream, call.propertyAccess);
		if (s != null)
		{
			p.setObjectValue(s);
		}
		return leave(p, call, context);
	}

	public ClientInputStream deserializeStream(DeserializerContext context, ConnectionImpl connection,
		ObjectReferenceBase ref, Integer elementNumber, String incomingContentTokenPath, Long totalElementSize,
		Integer bufferSize) throws Exception
	{
		String content = context.getXsiType();
		return deserializeStream(context, content, connection, ref, elementNumber, incomingContentTokenPath,
			totalElementSize, bufferSize);
	}


	private ClientInputStream deserializeStream(DeserializerContext context, String content, ConnectionImpl connection,
		ObjectReferenceBase ref, Integer elementNumber, String incomingContentTokenPath, Long totalElementSize,
		Integer bufferSize) throws Exception
	{
		context.nextStartToken();

		String href = null;
		ClientInputStream stream = null;

		if (content.equals("InlineContent"))
		{
			context.nextToken();
			// An Include child means the bytes travel as an attachment, and its two end tokens
			// close Include and then its parent, just as the single end token does after inline
			// text.
			if (context.isStartToken("Include"))
			{
				href = context.getAttribute("href");

				// "Include" should not have any value or children.
				context.nextEndToken();
				context.nextEndToken();
			}
			else
			{
				stream = new ClientInputStream(connection, ref, elementNumber, incomingContentTokenPath,
					Util.parseBase64Binary(context.readContent()), totalElementSize);
				context.nextEndToken();
			}
		}
		else
		{
			context.throwException(ExceptionCode.TRANSPORT_WSI_INVALID_CONTENT_TYPE, content);
		}

		// Only the Include branch reaches here with a null stream, and only this attachment-backed
		// stream is given bufferSize.
		if (stream == null)
		{
			stream = new ClientInputStream(connection, ref, elementNumber, incomingContentTokenPath,
			// rather that deserialize the stream here,
			// just reference the attachment with the
			// given content id. stream itself will be
			// resolved later as needed.
				context.referenceAttachment(href), totalElementSize, bufferSize);
		}

		context.nextEndToken();
		return stream;
	}

}
