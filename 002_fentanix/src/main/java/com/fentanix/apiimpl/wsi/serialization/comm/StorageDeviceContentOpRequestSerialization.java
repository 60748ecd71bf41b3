/*
 * Writes and reads a storage-device content operation request as attributes plus an optional
 * Content child. Serialization writes the operation name and its settings (delete method,
 * validation flags, sizes, key index, nonce, signature) as attributes, then lets the superclass
 * add its fields, and only for CREATE_CONTENT streams the request content inside a Content
 * element. Deserialization reads the same attributes in the same order, maps the operation name
 * back to the enum, calls the superclass, and rebuilds the content stream if a Content element
 * follows.
 */
package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.transport.comm.StorageDeviceContentOpRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.ContentSerialization;

import java.io.InputStream;

/**
 * Serialize CommRequest objects of type StorageDeviceContentOpRequest.
 */
public class StorageDeviceContentOpRequestSerialization extends StorageDeviceRequestSerialization
{
    /**
     * Shared singleton with no instance state.
     */
    public static final StorageDeviceContentOpRequestSerialization INSTANCE = new StorageDeviceContentOpRequestSerialization();

    @Override
    public void serialize(Object object, SerializerContext context) throws Exception 
    {
        // Serialize attributes
        StorageDeviceContentOpRequest request = (StorageDeviceContentOpRequest) object;
        // All attributes go out before super.serialize and the Content child, since attributes
        // belong to the element's start tag and cannot follow child content.
        context.writeAttribute("operation", request.getOperation().name());
        context.writeAttribute("deleteMethod", Util.toIntString(request.getDeleteMethod()));
        context.writeAttribute("validateSignature", Util.toBooleanString(request.getValidateSignature()));
        context.writeAttribute("validateContent", Util.toBooleanString(request.getValidateContent()));
        context.writeAttribute("size", Util.toUnsignedLongString(request.getContentSize()));
        context.writeAttribute("compressedSize", Util.toUnsignedLongString(request.getCompressedSize()));
        context.writeAttribute("keyIndex", Util.toIntString(request.getKeyIndex()));
        context.writeAttribute("nonce", Util.toBase64BinaryString(request.getNonce()));
        context.writeAttribute("signature", Util.toBase64BinaryString(request.getContentSignature()));
        context.writeAttribute("isTrueSHA", Util.toBooleanString(request.getIsTrueSHA()));
        context.writeAttribute("asyncReplication", Util.toBooleanString(request.getAsyncReplication()));

        // Serialize base class fields
        super.serialize(object, context);
        
        // Serialize content so it can be read back into a stream on the other side
        if (StorageDeviceContentOpRequest.Operation.CREATE_CONTENT == request.getOperation())
        {
            // Only CREATE_CONTENT carries a body; for every other operation no Content element is
            // written, and the reader's isStartToken check then finds none.
            context.enterElement("Content", null);
            ContentSerialization.INSTANCE.serializeStream(context, request.getContent());
            context.leaveElement();
        }        
    }

    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception 
    {
        // Deserialize attributes
        StorageDeviceContentOpRequest request = (StorageDeviceContentOpRequest)object;

        String operation = context.getAttribute("operation");
        // Each known name is matched exactly against Operation.name(), the form serialize writes.
        // An absent attribute yields null, matches nothing and falls through to throwException
        // with that null, as does any unknown or differently cased name such as "create_content".
        if (StorageDeviceContentOpRequest.Operation.CREATE_CONTENT.name().equals(operation))
        {
            request.setOperation(StorageDeviceContentOpRequest.Operation.CREATE_CONTENT);
        }
        else if (StorageDeviceContentOpRequest.Operation.RETRIEVE_CONTENT.name().equals(operation))
        {
            request.setOperation(StorageDeviceContentOpRequest.Operation.RETRIEVE_CONTENT);
        }
        else if (StorageDeviceContentOpRequest.Operation.BACKOUT_CONTENT.name().equals(operation))
        {
            request.setOperation(StorageDeviceContentOpRequest.Operation.BACKOUT_CONTENT);
        }
        else if (StorageDeviceContentOpRequest.Operation.DELETE_CONTENT.name().equals(operation))
        {
            request.setOperation(StorageDeviceContentOpRequest.Operation.DELETE_CONTENT);
        }
        else if (StorageDeviceContentOpRequest.Operation.VALIDATE_CONTENT.name().equals(operation))
        {
            request.setOperation(StorageDeviceContentOpRequest.Operation.VALIDATE_CONTENT);
        }
        else
        {
            context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, new Object[] { operation });
        }
        
        Integer deleteMethod = Util.parseInteger(context.getAttribute("deleteMethod"));
        request.setDeleteMethod(deleteMethod);
        
        Boolean validateSignature = Util.parseBoolean(context.getAttribute("validateSignature"));
        request.setValidateSignature(validateSignature);
        
        Boolean validateContent = Util.parseBoolean(context.getAttribute("validateContent"));
        request.setValidateContent(validateContent);
        
        Long contentSize = Util.parseLong(context.getAttribute("size"));
        request.setContentSize(contentSize);        
        
        Long compressedSize = Util.parseLong(context.getAttribute("compressedSize"));
        request.setCompressedSize(compressedSize);

        Integer keyIndex = Util.parseInteger(context.getAttribute("keyIndex"));
        request.setKeyIndex(keyIndex);
        
        byte[] nonce = Util.parseBase64Binary(context.getAttribute("nonce"));
        request.setNonce(nonce);
        
        byte[] contentSignature = Util.parseBase64Binary(context.getAttribute("signature"));
        // The signature and the isTrueSHA flag are applied together through one setter, so both
        // attributes are read before either is stored.
        Boolean isTrueSHA = Util.parseBoolean(context.getAttribute("isTrueSHA"));
        request.setContentSignature(contentSignature, isTrueSHA);
        
        Boolean asyncReplication = Util.parseBoolean(context.getAttribute("asyncReplication"));
        request.setAsyncReplication(asyncReplication);
        
        // Deserialize base class fields
        super.deserialize(object, context);
 
        // Deserialize content stream
        if (context.isStartToken("Content"))
        {
            // Every argument after the context is null here, whereas the response side passes its
            // connection and the declared total size when it rebuilds a stream.
            InputStream content = ContentSerialization.INSTANCE.deserializeStream(context, null, null, null, null, null);
            request.setContent(content);
            // checkEndToken confirms the reader now sits on the closing Content token, and
            // nextElementToken then steps past it so the caller continues after the content.
            context.checkEndToken();
            context.nextElementToken();
        }
        
        // Fills the request in place and returns null, as CommSerialization does.
        return null;
    }

}
