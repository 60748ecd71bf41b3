/*
 * Converts search scopes to and from XML elements. When writing, serialize adds an xsi:type of
 * ObjectStoreScope or MergedScope plus its attributes, and then closes the element that the caller
 * entered. A merged scope writes one ComponentScope child per component by recursing through this
 * same instance. When reading, deserialize branches on the xsi type read back and rebuilds the
 * matching scope, so nested merged scopes round-trip.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.constants.MergeMode;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.query.MergedScope;
import com.fentanix.apiimpl.query.ObjectStoreScope;
import com.fentanix.apiimpl.query.SearchScope;

import java.util.HashMap;
import java.util.List;

public class SearchScopeSerialization extends Serialization
{
	/**
	 * Maps the mergeMode attribute text back to MergeMode values for deserializeEnumAttribute. Its
	 * keys must match the strings that serialize writes in its switch.
	 */
	private static HashMap MAP_MERGE_MODE = new HashMap();
	static
	{
		MAP_MERGE_MODE.put("Union", MergeMode.UNION);
		MAP_MERGE_MODE.put("Intersection", MergeMode.INTERSECTION);
	}
	public static final SearchScopeSerialization INSTANCE =
		new SearchScopeSerialization();
	public void serialize(Object object, SerializerContext context) throws Exception
	{
		if(object instanceof ObjectStoreScope)
		{
			context.writeSchemaType("ObjectStoreScope");
			ObjectStoreScope oscope = (ObjectStoreScope)object;
			GlobalIdentity objStore = oscope.getObjectStore();
			context.writeAttribute("objectStore", objStore.getObjectIdentity());
		}
		else if(object instanceof MergedScope)
		{
			MergedScope mscope = (MergedScope)object;
			context.writeSchemaType("MergedScope");
			// A merge mode other than these two writes no mergeMode attribute, and deserialize
			// then falls back to UNION.
			switch(mscope.getMergeMode().getValue())
			{
			case MergeMode.INTERSECTION_AS_INT:
				context.writeAttribute("mergeMode", "Intersection");
				break;
			case MergeMode.UNION_AS_INT:
				context.writeAttribute("mergeMode", "Union");
				break;
			}
			// serializeObjectArray skips null components and enters a ComponentScope element for
			// each of the others. The recursive serialize call closes that element with its own
			// leaveElement.
			context.serializeObjectArray("ComponentScope", this, mscope.getComponentScope());
		}
		// This runs for every object, so an object of neither scope type produces an element with
		// no type or attributes.
		context.leaveElement();
	}
	public Object deserialize(Object object, DeserializerContext context) throws Exception
	{
		String type = context.getXsiType();
		if(type.equals("ObjectStoreScope"))
		{
			String objStore = context.getAttribute("objectStore");
			if(objStore == null)
			{
				// A missing objectStore attribute is reported through the context with the
				// attribute name.
				context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, "objectStore");
			}
			context.nextElementToken();
			context.checkEndToken();
			return new ObjectStoreScope(new GlobalIdentity("ObjectStore", objStore));
		}
		else if(type.equals("MergedScope"))
		{
			// UNION is passed as the fallback value, matching what serialize leaves out for other
			// modes.
			MergeMode mode = (MergeMode)context.deserializeEnumAttribute("mergeMode", false, MAP_MERGE_MODE, MergeMode.UNION);
			context.nextToken();
			List components = context.deserializeObjectList("ComponentScope", this, null);
			context.checkEndToken();
			SearchScope[] scopes = (SearchScope[])components.toArray(new SearchScope[components.size()]);
			return new MergedScope(scopes, mode);
		}
		else
		{
			// An unrecognised xsi type yields null after the end token is checked.
			context.checkEndToken();
			return null;
		}
	}
}
