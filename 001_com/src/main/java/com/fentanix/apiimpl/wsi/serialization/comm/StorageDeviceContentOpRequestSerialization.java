/*
 * Converts a storage device content-operation request to and from its web service form. serialize
 * writes the operation name and its options as attributes, lets the parent class write its part
 * through super.serialize, and for a create then writes the content stream in a Content element.
 * deserialize reads the same attributes, maps the operation name onto one of five operations,
 * calls super.deserialize at the matching point, and then reads a Content element if one follows.
 * The class declares no fields, so the shared INSTANCE can serve every call.
 */
package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.transport.comm.StorageDeviceContentOpRequest;
import com.fentanix.apiimpl.transport.comm.StorageDeviceContentOpRequest.Operation;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.ContentSerialization;

import java.io.InputStream;

/**
* Class serializing or deserializing a storage device request for
* a content operation. (Content management)
*
*/
public class StorageDeviceContentOpRequestSerialization extends StorageDeviceRequestSerialization
{
    /**
     * Shared instance used by callers; this class keeps no per-call state in fields.
     */
    public static final StorageDeviceContentOpRequestSerialization INSTANCE = new StorageDeviceContentOpRequestSerialization();

    @Override
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        StorageDeviceContentOpRequest request = (StorageDeviceContentOpRequest) object;

        // The enum constant name written here is what deserialize compares against the five known
        // names, so renaming a constant changes the wire value.
        context.writeAttribute("operation", request.getOperation().name());
        context.writeAttribute("deleteMethod", Util.toIntString(request.getDeleteMethod()));
        context.writeAttribute("validateSignature", Util.toBooleanString(request.getValidateSignature()));
        context.writeAttribute("logWarningForMissingContent", Util.toBooleanString(request.getLogWarningForMissingContent()));
        context.writeAttribute("autoRepairWithinReplica", Util.toBooleanString(request.getAutoRepairWithinReplica()));
        context.writeAttribute("validateContent", Util.toBooleanString(request.getValidateContent()));
        // The content size goes out under the attribute name "size", which deserialize reads back
        // into setContentSize.
        context.writeAttribute("size", Util.toUnsignedLongString((request.getContentSize())));
        context.writeAttribute("compressedSize", Util.toUnsignedLongString(request.getCompressedSize()));
        context.writeAttribute("keyIndex", Util.toIntString(request.getKeyIndex()));
        context.writeAttribute("nonce", Util.toBase64BinaryString(request.getNonce()));
        context.writeAttribute("signature", Util.toBase64BinaryString(request.getContentSignature()));
        context.writeAttribute("isTrueSHA", Util.toBooleanString(request.getIsTrueSHA()));
        context.writeAttribute("asyncReplication", Util.toBooleanString(request.getAsyncReplication()));

        // The parent class writes its part only after this request's own attributes; deserialize
        // keeps the same order.
        super.serialize(object, context);

        // For a create, the content itself is sent in an element after the attributes.
        if (Operation.CREATE_CONTENT == request.getOperation())
        {
            // Only CREATE_CONTENT carries a body; every other operation ends after the parent
            // class's part, with no Content element.
            context.enterElement("Content", null);
            ContentSerialization.INSTANCE.serializeStream(context, request.getContent());
            context.leaveElement();
        }
    }

    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception
    {
        StorageDeviceContentOpRequest request = (StorageDeviceContentOpRequest) object;

        // An absent or unrecognised name, such as "RENAME_CONTENT", reaches the final else and is
        // reported with TRANSPORT_WSI_VALUE_EXPECTED and the received text.
        String operation = context.getAttribute("operation");
        if (Operation.CREATE_CONTENT.name().equals(operation))
        {
            request.setOperation(Operation.CREATE_CONTENT);
        }
        else if (Operation.RETRIEVE_CONTENT.name().equals(operation))
        {
            request.setOperation(Operation.RETRIEVE_CONTENT);
        }
        else if (Operation.BACKOUT_CONTENT.name().equals(operation))
        {
            request.setOperation(Operation.BACKOUT_CONTENT);
        }
        else if (Operation.DELETE_CONTENT.name().equals(operation))
        {
            request.setOperation(Operation.DELETE_CONTENT);
        }
        else if (Operation.VALIDATE_CONTENT.name().equals(operation))
        {
            request.setOperation(Operation.VALIDATE_CONTENT);
        }
        else
        {
            context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED
                    , new Object[] { operation });
        }
        
        // Each remaining attribute is parsed by a Util helper into the wrapper type its setter
        // takes: Integer, Boolean, Long or byte[].
        Integer deleteMethod = Util.parseInteger(context.getAttribute("deleteMethod"));
        request.setDeleteMethod(deleteMethod);

        Boolean validateSignature = Util.parseBoolean(context.getAttribute("validateSignature"));
        request.setValidateSignature(validateSignature);

        Boolean logWarningForMissingContent = Util.parseBoolean(context.getAttribute("logWarningForMissingContent"));
        request.setLogWarningForMissingContent(logWarningForMissingContent);

        Boolean validateContent = Util.parseBoolean(context.getAttribute("validateContent"));
        request.setValidateContent(validateContent);

        Boolean autoRepairWithinReplica = Util.parseBoolean(context.getAttribute("autoRepairWithinReplica"));
        request.setAutoRepairWithinReplica(autoRepairWithinReplica);

        Long contentSize = Util.parseLong(context.getAttribute("size"));
        request.setContentSize(contentSize);

        Long compressedSize = Util.parseLong(context.getAttribute("compressedSize"));
        request.setCompressedSize(compressedSize);

        Integer keyIndex = Util.parseInteger(context.getAttribute("keyIndex"));
        request.setKeyIndex(keyIndex);

        byte[] nonce = Util.parseBase64Binary(context.getAttribute("nonce"));
        request.setNonce(nonce);

        // The signature and isTrueSHA are read together because setContentSignature takes both in
        // one call.
        byte[] contentSignature = Util.parseBase64Binary(context.getAttribute("signature"));
        Boolean isTrueSHA = Util.parseBoolean(context.getAttribute("isTrueSHA"));
        request.setContentSignature(contentSignature, isTrueSHA);

        Boolean asyncReplication = Util.parseBoolean(context.getAttribute("asyncReplication"));
        request.setAsyncReplication(asyncReplication);

        // The parent class reads its part after this request's attributes, mirroring the order in
        // serialize.
        super.deserialize(object, context);

        // For a create, the content itself follows in an element after the attributes.
        if (context.isStartToken("Content"))
        {
            // The stream read from the Content element becomes the request's content.
            InputStream content = ContentSerialization.INSTANCE.deserializeStream(context, null, null, null, null, null, null);
            request.setContent(content);
            // Checks that the reader is on the Content end tag, then moves on to the next element
            // so the caller continues after it.
            context.checkEndToken();
            context.nextElementToken();
        }
        
        // The result is stored in the request object the caller passed in, so nothing is returned.
        return null;
    }
}
