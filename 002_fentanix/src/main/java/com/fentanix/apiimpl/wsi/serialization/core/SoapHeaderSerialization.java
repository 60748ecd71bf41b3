/*
 * Writes and reads the SOAP Header block. Each header goes to its own serializer, chosen by type
 * on output and by element local name on input. serialize emits one Header element in the SOAP 1.2
 * or SOAP 1.1 envelope namespace, depending on the context's attachment mode. It writes nothing
 * when the list is null or empty. deserialize collects the recognized headers into a list, skips
 * unrecognized ones, and rejects an unrecognized header flagged mustUnderstand.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.wsi.ApiContext;
import com.fentanix.apiimpl.wsi.Localization;
import com.fentanix.apiimpl.wsi.Security;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SoapHeaderSerialization extends Serialization
{
	public static final SoapHeaderSerialization INSTANCE = new SoapHeaderSerialization();

	@Override
	public void serialize(Object object, SerializerContext context)
			throws IOException
	{
		List headers = (List) object;
		// With a null or empty list no Header element is written at all.
		if (headers != null && headers.size() > 0)
		{
			String soapEnvelopeNS = "http://www.w3.org/2003/05/soap-envelope";

			// attachment mode 1 uses the SOAP 1.1 envelope namespace
			if (context.getAttachmentMode() == 1)
				soapEnvelopeNS = "http://schemas.xmlsoap.org/soap/envelope/";

			context.enterNamespacedElement(soapEnvelopeNS, "Header");
			Iterator it = headers.iterator();
			while (it.hasNext())
			{
				Object o = it.next();

				// Entries of any other type are skipped without output.
				if (o instanceof Security)
					SecurityHeaderSerialization.INSTANCE.serialize(o, context);
				else if (o instanceof Localization)
					LocalizationHeaderSerialization.INSTANCE.serialize(o, context);
				else if (o instanceof ApiContext)
					ApiContextHeaderSerialization.INSTANCE.serialize(o, context);
			}
			context.leaveElement();
		}
	}

	@Override
	public Object deserialize(Object version, DeserializerContext context)
	{
		List headers = new ArrayList();

		while (util.isStartToken(context.nextElementToken()))
		{
			String localName = context.getLocalName();
			// Only the local name is compared here, not the namespace.
			if ("Security".equals(localName))
			{
				Object header = SecurityHeaderSerialization.INSTANCE.deserialize(
						version, context);
				headers.add(header);
			}
			else if ("Localization".equals(localName))
			{
				Object header = LocalizationHeaderSerialization.INSTANCE.deserialize(
						version, context);
				headers.add(header);
			}
			else if ("ApiContext".equals(localName))
			{
				Object header = ApiContextHeaderSerialization.INSTANCE.deserialize(
						version, context);
				headers.add(header);
			}
			else
			{
				String soapNS = context.getNamespace();
				String mustU = context.getAttribute("mustUnderstand");

				if (mustU != null && mustU.length() > 0)
				{
					char mu = mustU.charAt(0);
					// Only the first character is tested, so "1", "true" and "TRUE" all reject the
					// header, while "0", "false" or an absent attribute let it be skipped; for
					// example mustUnderstand="true" on an element Foo in namespace N throws with
					// "N:Foo".
					if (mu == '1' || mu == 't' || mu == 'T')
					{
						String fullName = soapNS + ":" + localName;
						throw new EngineRuntimeException(
								ExceptionCode.TRANSPORT_WSI_SOAP_HEADER_NOT_UNDERSTOOD, fullName);
					}
				}

				// Skips the unknown element with all its children so the next pass starts on the
				// following sibling.
				context.moveToEndOfEntireElement(soapNS, localName);
			}
		}
		context.checkEndToken();

		return headers;
	}

}
