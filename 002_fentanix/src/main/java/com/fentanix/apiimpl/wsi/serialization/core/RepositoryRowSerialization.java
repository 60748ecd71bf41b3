/*
 * Serializes a query result row as a QueryResultRow element with one Property child per property.
 * It reads the children back into RepositoryRowProperties keyed by position. On write, each
 * property's runtime class picks its serializer; on read, the element's xsi type picks the
 * deserializer.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.query.RepositoryRowImpl;
import com.fentanix.apiimpl.query.RepositoryRowProperties;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;
import com.fentanix.apiimpl.wsi.serialization.property.PropertySerializerCall;

public class RepositoryRowSerialization extends Serialization
{
	public static final RepositoryRowSerialization INSTANCE = new RepositoryRowSerialization();

	public void serialize(Object object, SerializerContext ctx) throws Exception
	{
		RepositoryRowImpl row = (RepositoryRowImpl)object;
		ctx.writeAttribute("classId", "QueryResultRow");

		PropertyImpl[] properties = (PropertyImpl[])row.getProperties().toArray();
		// One call object is reused for every property, with only its property field replaced per
		// iteration. Each serializeObject call must therefore be done with it before the next one
		// starts.
		PropertySerializerCall call = new PropertySerializerCall(null);
		for (int i = 0; i < properties.length; i++)
		{
			PropertyImpl property = properties[i];
			call.property = property;
			ctx.serializeObject("Property", property.getClass(), call);
		}
		ctx.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext ctx) throws Exception
	{
		PropertyDeserializerCall call = (PropertyDeserializerCall)object;
		ctx.nextElementToken();
		// Properties are stored under 0, 1, 2 and so on in document order, so a row with three
		// children fills indices 0 to 2.
		int index = 0;
		RepositoryRowProperties rrp = new RepositoryRowProperties();
		// The loop stops at the first token that is not a start tag; this method does not consume
		// the row's end tag itself.
		while(this.util.isStartToken(ctx.getTokenType()))
		{
			// Every property deserializer receives the same incoming call.
			PropertyImpl property = (PropertyImpl)ctx.deserializeObject(ctx.getXsiType(), call);
			rrp.put(index, property);
			index++;
		}
		RepositoryRowImpl row = new RepositoryRowImpl(rrp);
		return row;
	}
}
