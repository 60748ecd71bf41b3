/*
 * Writes and reads a storage-device content operation response, which wraps per-device operation
 * results. An error value is written as CommErrorResponseType with an ErrorStack; otherwise
 * StorageDeviceResponseType carries the storage area, content id and size as attributes, followed
 * by one StorageDeviceOpResponse element per device result whose xsi type names a success, an
 * exception failure or a detail failure. Success elements may hold a typed ReturnValue, including
 * a content stream, while failures hold an ErrorStack or a list of FailureDetail elements.
 * Deserialization walks the same structure, rebuilding StorageDeviceOpSuccess or
 * StorageDeviceOpFailure objects and appending them to the response in document order.
 */
package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.comm.StorageDeviceContentOpResponse;
import com.fentanix.apiimpl.transport.comm.StorageDeviceOpFailure;
import com.fentanix.apiimpl.transport.comm.StorageDeviceOpResponse;
import com.fentanix.apiimpl.transport.comm.StorageDeviceOpSuccess;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.ExceptionSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.ContentSerialization;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Serialize a StorageDeviceContentOpResponse
 */
public class StorageDeviceContentOpResponseSerialization extends CommResponseSerialization
{
    /**
     * Used only for detail tracing of each rebuilt operation response and of the finished response
     * during deserialization.
     */
    private static final TransportLogger logger = TransportLogger.getLogger(StorageDeviceContentOpResponseSerialization.class, SubSystem.ServerCommunication);
    
    /**
     * Shared singleton; instances keep no state of their own.
     */
    public static final StorageDeviceContentOpResponseSerialization INSTANCE = new StorageDeviceContentOpResponseSerialization();

    @Override
    public void serialize(Object object, SerializerContext context) throws Exception
    {
        // Serialize attributes
        StorageDeviceContentOpResponse response = (StorageDeviceContentOpResponse) object;
        // The error branch writes the same attributes, type and ErrorStack as
        // CommResponseSerialization, so an error here looks the same on the wire as a plain
        // CommResponse error.
        context.writeAttribute("id", response.getCorrelationId());

        // Figure out what type of response this is
        if (response.getValue() instanceof EngineRuntimeException)
        {
            // It's an error response
            context.writeSchemaType("CommErrorResponseType");
            context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, response.getValue());
        }
        else
        {
            // It's a normal CommResponse type
            context.writeSchemaType("StorageDeviceResponseType");
            // Response-level attributes are written before the loop because each
            // StorageDeviceOpResponse is a child element; the reader keeps the size attribute and
            // later passes it as the total size when rebuilding a returned content stream.
            context.writeAttribute("storageAreaId", Util.toIdString(response.getStorageAreaId()));
            context.writeAttribute("contentId", Util.toIdString(response.getContentId()));
            context.writeAttribute("size", Util.toUnsignedLongString(response.getContentSize()));
            
            // Iterate over the responses
            List<StorageDeviceOpResponse> storageDeviceOpResponse = response.getResponses();
            for (Iterator<StorageDeviceOpResponse> i = storageDeviceOpResponse.iterator(); i.hasNext();)
            {
                //  Figure out what type of response
                StorageDeviceOpResponse opResponse = i.next();
                // The initial value is always replaced or the loop throws: a success maps to
                // StorageDeviceOpSuccessType, a failure holding an exception to
                // CommErrorResponseType, a failure without one to ContentOpFailureType, and any
                // other subclass raises E_UNEXPECTED naming its class.
                String opResponseType = "StorageDeviceOpSuccessType";
                if (opResponse instanceof StorageDeviceOpSuccess)
                {
                    opResponseType = "StorageDeviceOpSuccessType";
                }
                else if (opResponse instanceof StorageDeviceOpFailure)
                {
                    // A failure counts as an exception failure whenever getEx is non-null, even if
                    // it also holds failure details, which are then not written.
                    StorageDeviceOpFailure opFailure = (StorageDeviceOpFailure)opResponse;
                    if (opFailure.getEx() != null)
                    {
                        opResponseType = "CommErrorResponseType";
                    }
                    else
                    {
                        opResponseType = "ContentOpFailureType";                        
                    }
                }
                else
                {
                    EngineRuntimeException ert = new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, ExceptionContext.E_BAD_DATA_TYPE, new Object[] {"StorageDeviceResponseType: " + opResponse.getClass().getName() + "; value=" + String.valueOf(opResponse)});
                    throw ert;
                }
                   
                
                     
                // Serialize the base class elements.  Place the details of the request inside of a 
                // "StorageDeviceOpResponse" element.  Place the response type into
                // the elementXsiType argument.
                context.enterElement("StorageDeviceOpResponse", opResponseType);
                // These two attributes are written for every result type, and the reader sets them
                // on both success and failure objects, applying externalIdentity only when the
                // attribute is present. The later == tests on opResponseType hold because it is
                // only ever assigned one of the string literals above, and equal literals are the
                // same interned object.
                context.writeAttribute("storageDeviceId", Util.toIdString(opResponse.getStorageDeviceId()));
                context.writeAttribute("externalIdentity", opResponse.getExternalIdentity());
                
                // Serialize the derived class elements
                if (opResponseType == "StorageDeviceOpSuccessType")
                {
                    // Send return value of request to the client side as a single value can
                    // be: Boolean, Long, Integer, String, or InputStream
                    StorageDeviceOpSuccess successResponse = (StorageDeviceOpSuccess)opResponse;
                    Object returnVal = successResponse.getReturnVal();
                    // A null return value writes no ReturnValue element, so the reader leaves the
                    // return value unset. Each scalar is tagged with its xsi type (boolean, long,
                    // int, string) so the reader can pick the matching parser.
                    if (returnVal != null)
                    {
                        if (returnVal instanceof Boolean)
                        {
                            context.writeElement("ReturnValue", "boolean", Util.toBooleanString((Boolean)returnVal));
                        }
                        else if (returnVal instanceof Long)
                        {
                            context.writeElement("ReturnValue", "long", Util.toUnsignedLongString((Long)returnVal));
                        }
                        else if (returnVal instanceof Integer)
                        {
                            context.writeElement("ReturnValue", "int", Util.toIntString((Integer)returnVal));
                        }
                        else if (returnVal instanceof String)
                        {
                            context.writeElement("ReturnValue", "string", (String)returnVal);
                        }
                        else if (returnVal instanceof InputStream)
                        {
                            // A stream return value needs two nested elements, ReturnValue typed
                            // InputStreamType around a Content element, and each enterElement is
                            // matched by one of the two leaveElement calls below.
                            context.enterElement("ReturnValue", "InputStreamType");
                            context.enterElement("Content");
                            ContentSerialization.INSTANCE.serializeStream(context, (InputStream)returnVal);

                            // Leave the content and return value elements
                            context.leaveElement();
                            context.leaveElement();
                        }
                        else
                        {
                            // Types outside Boolean, Long, Integer, String and InputStream cannot
                            // be written; the exception names the offending class.
                            EngineRuntimeException ert = new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, ExceptionContext.E_BAD_DATA_TYPE, new Object[] {"returnVal: " + returnVal.getClass().getName()});
                            throw ert;
                        }                        
                    }
                }
                else if (opResponseType == "CommErrorResponseType")
                {
                    context.serializeObject("ErrorStack", ExceptionSerialization.INSTANCE, ((StorageDeviceOpFailure)opResponse).getEx());                    
                }
                else if (opResponseType == "ContentOpFailureType")
                {
                    // Send failure details array
                    Object[] failureDetails = ((StorageDeviceOpFailure)opResponse).getFailureDetails();
                    // Null entries are skipped, so the reader may rebuild a shorter array: [5L,
                    // null, "x"] goes out as two FailureDetail elements and comes back as the
                    // two-element array [5L, "x"].
                    for (Object failureDetail : failureDetails)
                    {
                        if (failureDetail != null)
                        {
                            if (failureDetail instanceof Long)
                            {
                                context.writeElement("FailureDetail", "long", Util.toUnsignedLongString((Long)failureDetail));
                            }
                            else if (failureDetail instanceof Integer)
                            {
                                context.writeElement("FailureDetail", "int", Util.toIntString((Integer)failureDetail));
                            }
                            else
                            {
                                // Every type other than Long and Integer, Boolean included, is
                                // sent as its String.valueOf text typed string, so it is read back
                                // as a String such as "true".
                                context.writeElement("FailureDetail", "string", String.valueOf(failureDetail));
                            }                            
                        }
                    }                    
                }
                
                // Leave the response element
                context.leaveElement();
            }
        }
    } 
    
    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public Object deserialize(Object object, DeserializerContext context) throws Exception 
    {
        // Deserialize attributes
        StorageDeviceContentOpResponse response = (StorageDeviceContentOpResponse)object;
        String correlationId = context.getAttribute("id");
        response.setCorrelationId(correlationId);
        
        // Figure out what type of responses this is
        String type = context.getXsiType();
        Object value = null;
        // The xsi type of the outer element chooses the layout; a type that is neither
        // CommErrorResponseType nor StorageDeviceResponseType leaves the response with only its
        // correlation id set.
        if (type.equals("CommErrorResponseType"))
        {
            // No need to parse attributes; all error information is in stack trace
            context.nextElementToken();
            value = context.deserializeObject("ErrorStack", ExceptionSerialization.INSTANCE, null);
            response.putValue(value);
        }
        else if(type.equals("StorageDeviceResponseType"))
        {
            // Now deserialize the StorageDeviceResponse attributes
            Id storageAreaId = Util.parseId(context.getAttribute("storageAreaId"));
            response.setStorageAreaId(storageAreaId);
            Id contentId = Util.parseId(context.getAttribute("contentId"));
            response.setContentId(contentId);
            Long contentSize = Util.parseLong(context.getAttribute("size"));
            response.setContentSize(contentSize);
            
            // Now iterate through an unknown number of responses
            while (Util.isStartToken(context.nextElementToken()))
            {
                // Figure out what new derived class response to create
                StorageDeviceOpResponse opResponse = null;
                // Each pass of the loop begins after nextElementToken has moved to the next
                // sibling; the loop runs once per StorageDeviceOpResponse start token and stops at
                // the first token that is not a start, so a response with no results adds none.
                type = context.getXsiType();
                // Only StorageDeviceOpSuccessType builds a success; every other type, recognized
                // or not, builds a StorageDeviceOpFailure.
                if (type.equals("StorageDeviceOpSuccessType"))
                {
                    // Create the success response, then get the attributes of the success class
                    opResponse = new StorageDeviceOpSuccess();                        
                    Id storageDeviceId = Util.parseId(context.getAttribute("storageDeviceId"));
                    opResponse.setStorageDeviceId(storageDeviceId);
                    String externalIdentity = context.getAttribute("externalIdentity");
                    if (externalIdentity != null)
                    {
                        opResponse.setExternalIdentity(externalIdentity);
                    }

                    // Deserialize the return value, if specified.  It can be Boolean, Long, Integer, String, or InputStream.
                    context.nextElementToken();
                    // After moving into the element body, a missing ReturnValue start token leaves
                    // the success without a return value.
                    if(context.isStartToken("ReturnValue"))
                    {
                        String retvalType = context.getXsiType();
                        if (retvalType.equals("InputStreamType"))
                        {
                            // If return value is content, then need to enter additional "Content" token
                            context.nextElementToken();              
                            // The response-level size read above is passed as the total size of
                            // the returned stream, together with the current connection.
                            value = ContentSerialization.INSTANCE.deserializeStream(
                                                            context, 
                                                            (ConnectionImpl) context.getConnection(), // connection 
                                                            null, // source 
                                                            -1, // elementSequenceNumber 
                                                            null, // continueFrom 
                                                            contentSize); // totalSize 
                            ((StorageDeviceOpSuccess)opResponse).setReturnVal(value);
                            // checkEndToken requires the closing Content token; the two
                            // nextElementToken calls that follow mirror the two leaveElement calls
                            // on the writing side, so the check at the bottom of the loop meets
                            // the result's own end token.
                            context.checkEndToken();
                            context.nextElementToken();
                            context.nextElementToken();
                        }
                        else
                        {
                            // Scalar return values are read as element text and parsed by the xsi
                            // type written with them; an unknown type throws E_UNEXPECTED with
                            // both the type and the raw text.
                            String retval = context.readElement();
                            if (retvalType.equals("boolean"))
                            {
                                Boolean val = Util.parseBoolean(retval);
                                ((StorageDeviceOpSuccess)opResponse).setReturnVal(val);
                            }
                            else if (retvalType.equals("long"))
                            {
                                Long val = Util.parseLong(retval);
                                ((StorageDeviceOpSuccess)opResponse).setReturnVal(val);
                            }
                            else if (retvalType.equals("int"))
                            {
                                Integer val = Util.parseInteger(retval);
                                ((StorageDeviceOpSuccess)opResponse).setReturnVal(val);
                            }
                            else if (retvalType.equals("string"))
                            {
                                ((StorageDeviceOpSuccess)opResponse).setReturnVal(retval);
                            }
                            else
                            {
                                EngineRuntimeException ert = new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, ExceptionContext.E_BAD_DATA_TYPE, new Object[] {"return type: " + retvalType + "; value: " + String.valueOf(retval)});
                                throw ert;
                            }
                        }                            
                    }
                }
                else
                {
                    // Create the StorageDeviceOpFailure response, then get the attributes of the failure class
                    opResponse = new StorageDeviceOpFailure();                        
                    Id storageDeviceId = Util.parseId(context.getAttribute("storageDeviceId"));
                    opResponse.setStorageDeviceId(storageDeviceId);
                    String externalIdentity = context.getAttribute("externalIdentity");
                    if (externalIdentity != null)
                    {
                        opResponse.setExternalIdentity(externalIdentity);
                    }

                    // Inside a result, CommErrorResponseType marks a failure that carries an
                    // exception, not an error for the whole response.
                    if (type.equals("CommErrorResponseType"))
                    {
                        // It's an error response
                        context.nextElementToken();
                        Object ex = context.deserializeObject("ErrorStack", ExceptionSerialization.INSTANCE, null);
                        EngineRuntimeException ert = null;
                        // Whatever ErrorStack yields becomes an EngineRuntimeException: one is
                        // kept as is, another Exception is wrapped with E_UNEXPECTED_EXCEPTION,
                        // and any other object is described by its class and text under
                        // E_UNEXPECTED.
                        if (ex instanceof EngineRuntimeException)
                        {
                            ert = (EngineRuntimeException)ex;
                        }
                        else if (ex instanceof Exception)
                        {
                            ert = new EngineRuntimeException((Exception)ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
                        }
                        else
                        {
                            String className = ex.getClass().getName();
                            String err = "Unknown error response.  Class: " + className + "; Error: " + String.valueOf(ex);
                            ert = new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, ExceptionContext.E_BAD_DATA_TYPE, new Object[] {err});
                        }
                        
                        ((StorageDeviceOpFailure)opResponse).setEx(ert);
                    }
                    else if (type.equals("ContentOpFailureType"))
                    {
                        // Deserialize any failure details
                        context.nextElementToken();
                        // Details are collected in document order while the current token is a
                        // FailureDetail start; a failure with no details ends up with an empty
                        // array, not null.
                        List failureDetail = new LinkedList();
                        while (context.isStartToken("FailureDetail"))
                        {
                            String failureType = context.getXsiType();
                            String failureVal = context.readElement();
                                                      
                            Object val = null;
                            // boolean is accepted here although the writer never tags a detail as
                            // boolean, since Boolean details are sent as string.
                            if (failureType.equals("boolean"))
                            {
                                val = Util.parseBoolean(failureVal);
                            }
                            else if (failureType.equals("long"))
                            {
                                val = Util.parseLong(failureVal);
                            }
                            else if (failureType.equals("int"))
                            {
                                val = Util.parseInteger(failureVal);
                            }
                            else if (failureType.equals("string"))
                            {
                                val = failureVal;
                            }
                            else
                            {
                                EngineRuntimeException ert = new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, ExceptionContext.E_BAD_DATA_TYPE, new Object[] {"return type: " + failureType + "; value: " + String.valueOf(failureVal)});
                                throw ert;
                            }                        
                                      
                            failureDetail.add(val);
                        }
                                          
                        Object[] failureDetails = failureDetail.toArray();
                        ((StorageDeviceOpFailure)opResponse).setFailureDetails(failureDetails);
                    }                        
                    else 
                    {
                        // An unknown result type does not abort parsing; it becomes a failure
                        // whose exception names the type, and one token is advanced before the end
                        // check.
                        EngineRuntimeException ert = new EngineRuntimeException(ExceptionCode.E_UNEXPECTED, null, ExceptionContext.E_BAD_DATA_TYPE, new Object[] {type});
                        ((StorageDeviceOpFailure)opResponse).setEx(ert); 
                        
                        context.nextElementToken();
                    }
                }
                
                // Add current operation response to the response list
                if (logger.isDetailTraceEnabled())
                {
                    // The guard keeps the message string, and with it opResponse's toString, from
                    // being built when detail tracing is off.
                    logger.traceDetail("StorageDeviceContentOpResponse: adding operation response: " + opResponse);
                }
                // Results are appended in document order; checkEndToken then requires the reader
                // to be on the end of the current StorageDeviceOpResponse element before the loop
                // advances.
                response.addResponse(opResponse);
                context.checkEndToken();
            }
        }
        
        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("Server Communication response: " + response);
        }
        
        // The filled response is returned, unlike CommSerialization's deserialize.
        return response;
    }
}
