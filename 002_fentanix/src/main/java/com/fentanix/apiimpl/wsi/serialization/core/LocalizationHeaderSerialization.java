/*
 * Writes a Localization header with Locale and Timezone children in the schema namespace and reads
 * it back, accepting the children in any order and skipping unknown ones.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.apiimpl.wsi.Localization;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.IOException;

public class LocalizationHeaderSerialization extends Serialization
{
	public static final LocalizationHeaderSerialization INSTANCE = new LocalizationHeaderSerialization();

	public void serialize(Object object, SerializerContext ctx) throws IOException
	{
		Localization lcl = (Localization)object;
		String namespace = ctx.getSchemaNamespace();

		ctx.enterNamespacedElement(namespace,"Localization");

		ctx.enterNamespacedElement(namespace,"Locale");
		ctx.writeContent(lcl.Locale);
		ctx.leaveElement();

		ctx.enterNamespacedElement(namespace,"Timezone");
		ctx.writeContent(lcl.Timezone);
		ctx.leaveElement();

		ctx.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext ctx)
	{
		Localization lcl = new Localization();

		ctx.nextElementToken();

		// A repeated child overwrites the earlier value. An unknown child is passed by moving to
		// its end and then one token further, so it never stalls the loop.
		while (this.util.isStartToken(ctx.getTokenType()))
		{
			String tzOrLcl = ctx.getLocalName();
			if ("Locale".equals(tzOrLcl))
			{
				lcl.Locale = ctx.readElement();
			}
			else if ("Timezone".equals(tzOrLcl))
			{
				lcl.Timezone = ctx.readElement();
			}
			else
			{
				String namespace = ctx.getNamespace();
				ctx.moveToEndOfEntireElement(namespace,tzOrLcl);
				ctx.nextElementToken();
			}
		}

		// After the loop the Localization end tag must be the current token.
		ctx.checkEndToken();
		return lcl;
	}

}
