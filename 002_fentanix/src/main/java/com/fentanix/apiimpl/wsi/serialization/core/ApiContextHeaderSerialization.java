/*
 * Writes an ApiContext as one childless element in the schema namespace, with its four fields as
 * attributes, and reads one back; a single shared instance handles both directions.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.apiimpl.wsi.ApiContext;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.IOException;

public class ApiContextHeaderSerialization extends Serialization
{
	public static final ApiContextHeaderSerialization INSTANCE = new ApiContextHeaderSerialization();

	public void serialize(Object object, SerializerContext ctx) throws IOException
	{
		ApiContext context = (ApiContext)object;
		String namespace = ctx.getSchemaNamespace();

		ctx.enterNamespacedElement(namespace,"ApiContext");
		ctx.writeAttribute("type", context.type);
		// version goes out as text from String.valueOf and comes back through parseInteger in
		// deserialize.
		ctx.writeAttribute("version", String.valueOf(context.version));
		ctx.writeAttribute("build", context.build);
		ctx.writeAttribute("threadId", context.threadId);
		ctx.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext ctx)
	{
		ApiContext context = new ApiContext();

		context.type = this.util.emptyAsNull(ctx.getAttribute("type"));
		context.version = this.util.parseInteger(ctx.getAttribute("version"));
		context.build = this.util.emptyAsNull(ctx.getAttribute("build"));
		context.threadId = this.util.emptyAsNull(ctx.getAttribute("threadId"));

		// All attributes are read while the start tag is still current. Then one advance followed
		// by checkEndToken matches the empty element that serialize writes.
		ctx.nextElementToken();
		ctx.checkEndToken();
		return context;
	}
}
