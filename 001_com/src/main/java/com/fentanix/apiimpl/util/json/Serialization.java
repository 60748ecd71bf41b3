/*
 * Converts engine objects, properties and object sets into JSON text, and converts a JSONObject
 * back into an engine object. Each serializing method follows the same sequence: a StringWriter
 * receives tokens from a TokenWriterJson, and a SerializerContext with property sorting enabled
 * drives a serializer between startDocument and endDocument. The writer's contents are read only
 * after flushing. serializeEngineObjectResponse then parses that text into a JSONObject, while the
 * other two methods return the string.
 */
package com.fentanix.apiimpl.util.json;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.property.Property;
import com.fentanix.apiimpl.collection.AbstractEngineSet;
import com.fentanix.apiimpl.collection.RepositoryRowCollectionImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertyEngineObjectImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectListImpl;
import com.fentanix.apiimpl.property.PropertyEngineObjectSetImpl;
import com.fentanix.apiimpl.wsi.serialization.Serializer;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.TokenWriterJson;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.core.CollectionTerminatorSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.EngineObjectSerialization;
import com.fentanix.apiimpl.wsi.serialization.core.RepositoryRowSerialization;
import com.fentanix.apiimpl.wsi.serialization.operation.GetObjectsResponseSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;

import java.io.StringWriter;

public class Serialization {

    /**
     * Deserialize an object from a JSON object. hasDeltasFlag tells whether the JSON object carries deltas.
     */
	public static EngineObject deserializeEngineObject(JSONObject o, Connection conn, boolean hasDeltasFlag) {
		// The cast gives the null argument a definite type for the constructor. The call object is
		// then handed to the JSON deserializer together with the element name object.
		PropertyDeserializerCall call = new PropertyDeserializerCall((ObjectReferenceBase) null);
		return (EngineObject) EngineObjectSerialization.INSTANCE.deserializeJson(conn, o, "object", hasDeltasFlag, call);
	}

    /**
     * Serialize an EngineObject to a JSONObject.
     */
	public static JSONObject serializeEngineObjectResponse(EngineObject eo) {
        try {
            StringWriter writer = new StringWriter();
            TokenWriterJson tokenWriter = new TokenWriterJson(writer, "fetchInstance");
            SerializerContext sCtx = null;
            Serializer ser = GetObjectsResponseSerialization.ENGINE_OBJECT;
            String namespace = "http://www.fentanix.com/ns/fnce/2006/11/ws/SOAP/wsdl";
            sCtx = new SerializerContext(false, namespace, tokenWriter, false);
            sCtx.setShouldSortProperties(true);
            // startDocument must come first and endDocument must follow the serializer. flush and
            // close then run before writer.toString, so the whole document is in the StringWriter
            // when it is read.
            tokenWriter.startDocument();
            ser.serialize(eo, sCtx);
            tokenWriter.endDocument();
            tokenWriter.flush();
            tokenWriter.close();
			String s = writer.toString();
			// Parsing the produced text turns it into a map the caller can query. A JSON error
			// here lands in the generic catch below.
			return JSONObject.parse(s);
        }
        catch (EngineRuntimeException e) {
            throw e;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
	}

    /**
     * Serialize a Property object.
     */
    public static String serializeProperty(Property po) {
        try {
            StringWriter writer = new StringWriter();
            TokenWriterJson tokenWriter = new TokenWriterJson(writer, "fetchInstance");
            SerializerContext sCtx = null;
            Serializer ser = null;
            // Only these three property kinds are supported. Any other kind throws
            // UnsupportedOperationException, which the catch for Exception below wraps in a
            // RuntimeException.
            if (po instanceof PropertyEngineObjectImpl) {
            	ser = GetObjectsResponseSerialization.PROPERTY_OBJECT;
            }
            else if (po instanceof PropertyEngineObjectSetImpl) {
            	ser = GetObjectsResponseSerialization.PROPERTY_SET;
            }
            else if (po instanceof PropertyEngineObjectListImpl) {
            	ser = GetObjectsResponseSerialization.PROPERTY_LIST;
            }
            else {
            	throw new UnsupportedOperationException("Unknown property type: " + po.getPropertyName());
            }
            String namespace = "http://www.fentanix.com/ns/fnce/2006/11/ws/SOAP/wsdl";
            sCtx = new SerializerContext(false, namespace, tokenWriter, false);
            sCtx.setShouldSortProperties(true);
            tokenWriter.startDocument();
            ser.serialize(po, sCtx);
            tokenWriter.endDocument();
            tokenWriter.flush();
            tokenWriter.close();
			return writer.toString();
        }
        catch (EngineRuntimeException e) {
            throw e;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The op string names the operation for TokenWriterJson instead of the fixed name the other
     * methods use, and the namespace differs from theirs. Unlike them, this method wraps every
     * exception in a RuntimeException, engine errors included.
     */
    public static String serializeObjectSet(AbstractEngineSet set, String op) {
        try {
            StringWriter writer = new StringWriter();
            TokenWriterJson tokenWriter = new TokenWriterJson(writer, op);
            SerializerContext sCtx = null;
            String namespace = "http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/wsdl";
            sCtx = new SerializerContext(false, namespace, tokenWriter, false);
            sCtx.setShouldSortProperties(true);
            Serializer ser = EngineObjectSerialization.INSTANCE;
            Util util = Util.INSTANCE;
			tokenWriter.startDocument();
			// The ObjectSet element opened here wraps both the items and the terminator. It must
			// be closed by leaveElement before endDocument.
			sCtx.enterElement("ObjectSet", sCtx.getOptionalSchemaType("ObjectSetType"));
			// Repository row collections use the row serializer, and all other sets use the engine
			// object serializer. Both write each item under the name Object.
			if (set instanceof RepositoryRowCollectionImpl) {
			    sCtx.serializeObjectArray("Object", RepositoryRowSerialization.INSTANCE, Util.objects(set));
			}
			else {
			    sCtx.serializeObjectArray("Object", EngineObjectSerialization.INSTANCE, Util.objects(set));
			}
			// The terminator carries the set's continuation when traversal succeeded, or the
			// traversal error otherwise.
			if (set.getTraversalError() == null) {
			    sCtx.serializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, Util.nullAsEmpty(Util.continuation(set)));
			}
			else {
			    sCtx.serializeObject("CollectionTerminator", CollectionTerminatorSerialization.INSTANCE, set.getTraversalError());
			}
			sCtx.leaveElement();
			tokenWriter.endDocument();
            tokenWriter.flush();
            return writer.toString();
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
