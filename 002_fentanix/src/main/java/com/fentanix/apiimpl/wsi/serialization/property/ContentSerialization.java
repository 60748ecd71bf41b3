/*
 * Writes and reads content-data properties whose value is a stream, choosing a DIME reference, an
 * XOP Include or inline base64 according to the context's attachment mode. serialize opens
 * ContentData, writes a Value element only when a stream is present and hands the stream to
 * serializeStream. deserializeStream returns a ClientInputStream that wraps either decoded inline
 * bytes or the attachment found by its content id. The connection, source, sequence number,
 * continueFrom and totalSize arguments are only passed on to the ClientInputStream constructor.
 */
package com.fentanix.apiimpl.wsi.serialization.property;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.ClientInputStream;
import com.fentanix.apiimpl.property.PropertyContentImpl;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.InputStream;

public class ContentSerialization extends PropertySerialization {
    public static final ContentSerialization INSTANCE =
            new ContentSerialization();

    public void serialize(Object object, SerializerContext context)
        throws Exception
    {
        PropertySerializerCall call = enter("ContentData", object, context);

        PropertyContentImpl property = (PropertyContentImpl)call.property;
        InputStream stream = property.getInputStreamValue();

        if (stream != null)
        {
            context.enterElement("Value");
            serializeStream(context, stream);
            context.leaveElement();
        }

        context.leaveElement();
    }

    public void serializeStream(SerializerContext context, InputStream stream) throws Exception {
        // In trace mode only a description of the stream is written; the stream is neither
        // registered as an attachment nor gathered into bytes.
        if (context.isForTrace()) {
            if (stream == null)
                context.writeContent("From null stream");
            else
                context.writeContent("From " + stream.toString());
            return;
        }

        switch (context.getAttachmentMode()) {
        case 1:
            // DIME attachment
            context.writeWsdlSchemaType("DIMEContent");
            context.writeAttribute("size", util
                .toUnsignedLongString(util.size(stream)));
            context.enterElement("Attachment");
            context.writeOptionalWsdlSchemaType("DIMEAttachmentReference");
            // The location carries the id returned by registerAttachment, which deserializeStream
            // later reads back and passes to referenceAttachment.
            context.writeAttribute("http://schemas.xmlsoap.org/ws/2002/04/reference/", "location", context
                .registerAttachment(stream));
            context.leaveElement();
            break;

        case 3:
            // XOP attachment
            context.writeSchemaType("InlineContent");
            context.writeAttribute("size", util
                .toUnsignedLongString(util.size(stream)));
            context.enterElement("Binary");
            // The Include element in the XOP namespace carries the href returned by
            // registerAttachment; the two leaveElement calls close Include and then Binary.
            context.enterNamespacedElement("http://www.w3.org/2004/08/xop/include", "Include");
            context.writeAttribute("href", context
                .registerAttachment(stream));
            context.leaveElement();
            context.leaveElement();
            break;

        default:
            // Any other mode reads the whole stream into memory and embeds it as base64; a null
            // result is written with size 0.
            byte[] bytes = ClientInputStream.gatherStreamToBytes(stream);
            context.writeSchemaType("InlineContent");
            context.writeAttribute("size", util
                .toUnsignedLongString(bytes == null ? 0 : bytes.length));
            context.writeElement("Binary", context.getOptionalXsdType("base64Binary"),
                    util.toBase64BinaryString(bytes));
            break;
        }
    }

    public Object deserialize(Object object, DeserializerContext context)
        throws Exception
    {
        PropertyDeserializerCall call = enter(object, context);

        ClientInputStream stream = null;
        if (context.isStartToken("Value")) {
            stream = deserializeStream(context, null, null, null, null, null);
        }

        PropertyContentImpl property =
            new PropertyContentImpl(call.propertyId, stream, call.propertyAccess);

        return leave(property, call, context);
    }

    public ClientInputStream deserializeStream(DeserializerContext context, ConnectionImpl connection,
                    ObjectReferenceBase source, Integer elementSequenceNumber, String continueFrom, Long totalSize) throws Exception {
        // The xsi type is read while the reader is still on Value, before advancing into its
        // children, and it decides how those children are parsed.
        String schemaType = context.getXsiType();
        context.nextStartToken();

        String contentId = null;
        ClientInputStream stream = null;

        if (schemaType.equals("DIMEContent")) {
            contentId = context.getAttribute(
                    "http://schemas.xmlsoap.org/ws/2002/04/reference/", "location");

            context.nextEndToken();
        }
        else if (schemaType.equals("InlineContent")) {
            context.nextToken();
            // For inline content the reader is now inside Binary. An Include child means the data
            // is an attachment, and the two end-token moves pass Include and then Binary.
            if (context.isStartToken("Include")) {
                contentId = context.getAttribute("href");

                context.nextEndToken();
                context.nextEndToken();
            }
            else {
                stream = new ClientInputStream(connection, source, elementSequenceNumber, continueFrom,
                        util.parseBase64Binary(context.readContent()), totalSize);
                context.nextEndToken();
            }
        }
        else {
            context.throwException(ExceptionCode.TRANSPORT_WSI_INVALID_CONTENT_TYPE, schemaType);
        }

        // Reached for both DIME and Include references: the stream wraps the attachment found by
        // its content id.
        if (stream == null) {
            stream = new ClientInputStream(connection, source, elementSequenceNumber, continueFrom,
                    context.referenceAttachment(contentId), totalSize);
        }

        // Moves to the closing Value tag so that the caller continues after the element.
        context.nextEndToken();
        return stream;
    }

}
