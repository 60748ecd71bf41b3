/*
 * Converts engine objects to and from an element: identity attributes first, then properties. A
 * repeat occurrence of an independent object is written only as a marker. On write, dependent
 * objects carry just classId and superClasses, while others also carry ids, store, sequence number
 * and access flag. Others are also registered through addObject, whose result decides whether
 * properties follow. On read, a new object is built from the attributes through the util factory.
 * A duplicate marker makes the context resolve it to the copy read earlier; otherwise the new
 * object is registered before its properties are parsed.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.apiimpl.core.DependentIdentity;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.property.PropertiesSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;
import com.fentanix.apiimpl.wsi.serialization.reference.ReferenceValues;

public class EngineObjectSerialization extends Serialization
{
	public static final EngineObjectSerialization INSTANCE = new EngineObjectSerialization();

	public void serialize(Object object, SerializerContext ctx) throws Exception
	{
		EngineObjectImpl obj = (EngineObjectImpl)object;
		serialize(obj, true, ctx);
	}

	/**
	 * writeXsiType false lets a caller that sets the element type itself reuse this body. Every
	 * path ends with leaveElement, so the enclosing element must already be open.
	 */
	public void serialize(EngineObjectImpl obj, boolean writeXsiType, SerializerContext ctx) throws Exception
	{
		boolean first = true;

		ObjectReferenceBase or = (ObjectReferenceBase)obj.getObjectReference();
		if (or instanceof DependentIdentity)
		{
			if (writeXsiType)
				ctx.writeSchemaType("DependentObjectType");
			ctx.writeAttribute("classId",((DependentIdentity)or).getClassIdentity());
		}
		else
        {
			if (writeXsiType)
				ctx.writeSchemaType("ObjectValue");
			ReferenceValues rv = ctx.getReferenceValues(or);
			ctx.writeAttribute("classId",rv.classId);
			ctx.writeAttribute("objectId",rv.objectId);
			ctx.writeAttribute("objectStore",rv.objectStore);
			ctx.writeAttribute("updateSequenceNumber", this.util.toIntString(obj.getUpdateSequenceNumber()));
			ctx.writeAttribute("accessAllowed", this.util.toIntString(obj.getInternalAccessAllowed()));
			// addObject reports whether this object is seen for the first time in this output.
			// Dependent objects skip it, so first stays true and their properties are always
			// written.
			first = ctx.addObject(obj);
		}
		ctx.writeAttribute("superClasses",this.util.toStringList(obj.getSuperClasses()));

        if (first)
        {
            PropertiesSerialization.INSTANCE.serialize(obj, ctx);
        }
        else
        {
            // A repeat omits its properties. From version 400 on it is flagged, so deserialize can
            // resolve it; older versions get the bare attributes.
            if (ctx.getVersion() >= 400)
            {
                ctx.writeAttribute("serializationDuplicate","1");
            }
        }

		ctx.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext ctx) throws Exception
	{
		PropertyDeserializerCall call = (PropertyDeserializerCall)object;

		String classId = this.util.emptyAsNull(ctx.getAttribute("classId"));
		String objectId = this.util.emptyAsNull(ctx.getAttribute("objectId"));
		String objectStore = this.util.emptyAsNull(ctx.getAttribute("objectStore"));
		Integer updateSequenceNumber = this.util.parseInteger(ctx.getAttribute("updateSequenceNumber"));
		Integer accessAllowed = this.util.parseInteger(ctx.getAttribute("accessAllowed"));
		String[] superClasses = this.util.parseStringList(ctx.getAttribute("superClasses"));
		Boolean serializationDuplicate = this.util.nullAsFalse(this.util.parseBoolean(ctx.getAttribute("serializationDuplicate")));

		EngineObjectImpl newObj = this.util.createEngineObject(ctx.getConnection(),call.request, this.util.reference(call.parent),call.propertyId,call.propertyIndex, classId, superClasses, objectId, objectStore);
		newObj.setUpdateSequenceNumber(updateSequenceNumber);
		newObj.setInternalAccessAllowed(accessAllowed);
        newObj.setSuperClasses(superClasses);

		EngineObjectImpl returnObj = newObj;
		// The marker means the properties came with an earlier occurrence, so the object already
		// registered is returned instead of the new one.
		if (serializationDuplicate)
        {
            returnObj = ctx.resolveObject(newObj);
        }
        else
        {
		    ctx.addObject(newObj);
        }

		// Any property children are still parsed into newObj, so the reader moves past them even
		// when a resolved duplicate is returned.
		if (this.util.isStartToken(ctx.nextElementToken()))
		{
			PropertyDeserializerCall propertyCall = new PropertyDeserializerCall(call,newObj);
			PropertiesSerialization.INSTANCE.deserialize(propertyCall, ctx);
		}

        if (returnObj != newObj)
		{
			return returnObj;
		}
        else
        {
            // Only a freshly read object is marked clean after its properties are set; a resolved
            // duplicate keeps whatever state it already had.
            newObj.setDirty(false);
            return newObj;
        }
	}
}
