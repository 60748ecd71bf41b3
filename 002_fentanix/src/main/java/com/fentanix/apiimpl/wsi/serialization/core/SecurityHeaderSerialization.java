/*
 * Writes and reads a Security header holding an optional UsernameToken and an optional
 * BinarySecurityToken. On write, an impersonation token is first turned into a UsernameToken,
 * replacing any one already set. No element is written when neither token exists. On read,
 * children are matched by local name and unknown ones are skipped. A binary token's value is
 * either inline text or an Include reference to an attachment. When a configuration flag is set
 * and the context can clone, the raw header XML is also captured.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.wsi.BinarySecurityToken;
import com.fentanix.apiimpl.wsi.Security;
import com.fentanix.apiimpl.wsi.UsernameToken;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SecurityHeaderSerialization extends Serialization
{
	public static final SecurityHeaderSerialization INSTANCE = new SecurityHeaderSerialization();

	public void serialize(Object object, SerializerContext ctx) throws IOException
	{
		Security security = (Security)object;
		// This changes the passed Security. Its UsernameToken is replaced by one holding the
		// impersonation user name and the one-time password converted with String.valueOf.
		if (security != null && security.ImpersonationToken != null)
		{
			security.UsernameToken = new UsernameToken();
			security.UsernameToken.Username =
				security.ImpersonationToken.getImpersonationUsername();
			security.UsernameToken.Password =
				String.valueOf(security.ImpersonationToken.getOneTimePassword());
		}

		// A null Security, or one with neither token, produces no header element at all.
		if (security != null && (security.UsernameToken != null || security.BinarySecurityToken != null))
		{
			String namespace = ctx.getSchemaNamespace();
			ctx.enterNamespacedElement(namespace,"Security");

			if (security.UsernameToken != null)
			{
				ctx.enterNamespacedElement(namespace,"UsernameToken");

				ctx.enterNamespacedElement(namespace,"Username");
				ctx.writeContent(security.UsernameToken.Username);
				ctx.leaveElement();

				ctx.enterNamespacedElement(namespace,"Password");
				ctx.writeContent(security.UsernameToken.Password);
				ctx.leaveElement();

				ctx.leaveElement();
			}
	        
			if (security.BinarySecurityToken != null)
	        {
				ctx.enterNamespacedElement(namespace,"BinarySecurityToken");
				
	            // ValueType is written as an attribute before the element's text content.
	            ctx.writeAttribute("ValueType",security.BinarySecurityToken.ValueType);

				ctx.writeContent(security.BinarySecurityToken.Value);

				ctx.leaveElement();
	        }

			ctx.leaveElement();
		}
	}

	public Object deserialize(Object object, DeserializerContext ctx)
	{
        ByteArrayOutputStream byteArrayOutputStream = null;
        // The flag is read on each call and defaults to false when unset.
        boolean needsWSIHeader = ConfigValueLookup.getValueAsBoolean("com.fentanix.authentication.wsi.needsWSIHeader",false);

        if (needsWSIHeader && ctx.canClone())
        {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Cloning starts before the first nextElementToken and stops only after checkEndToken,
            // so it brackets all reading of this header.
            ctx.startCloning(byteArrayOutputStream);
        }

		Security security = new Security();
		
		ctx.nextElementToken();

		while (this.util.isStartToken(ctx.getTokenType()))
		{
			String unOrBsToken = ctx.getLocalName();
			if ("UsernameToken".equals(unOrBsToken))
			{
				security.UsernameToken = new UsernameToken();
				ctx.nextElementToken();

				// Username and Password may appear in any order; a repeat overwrites, and an
				// unknown child is skipped whole.
				while (this.util.isStartToken(ctx.getTokenType()))
				{
					String usrOrPw = ctx.getLocalName();
					if ("Username".equals(usrOrPw))
					{
						security.UsernameToken.Username = ctx.readElement();
					}
					else if ("Password".equals(usrOrPw))
					{
						security.UsernameToken.Password = ctx.readElement();
					}
					else
					{
						String namespace = ctx.getNamespace();
						ctx.moveToEndOfEntireElement(namespace,usrOrPw);
						ctx.nextElementToken();
					}
				}

				// The UsernameToken end tag must be current here; the following advance moves on
				// to the next sibling.
				ctx.checkEndToken();
				ctx.nextElementToken();
			}
			else if ("BinarySecurityToken".equals(unOrBsToken))
			{
				security.BinarySecurityToken = new BinarySecurityToken();
				security.BinarySecurityToken.ValueType = ctx.getAttribute("ValueType");
                Object value = deserializeBinaryValue(ctx);
                // An InputStream from an attachment is kept as AttachedValue. Any other non-string
                // object is stored as text through toString. Strings, including the empty string
                // and null, go straight into Value.
                if (value != null && !(value instanceof String))
				{
                    if (value instanceof InputStream)
                    {
                        security.BinarySecurityToken.AttachedValue = (InputStream)value;
                    }
                    else
                    {
                        security.BinarySecurityToken.Value = value.toString();
                    }
				}
				else
				{
					security.BinarySecurityToken.Value = (String)value;
                }
				// deserializeBinaryValue leaves the cursor on the token's end tag, so one advance
				// reaches the next sibling.
				ctx.nextElementToken();
			}
			else
			{
				String namespace = ctx.getNamespace();
				ctx.moveToEndOfEntireElement(namespace,unOrBsToken);
				ctx.nextElementToken();
			}
		}

		ctx.checkEndToken();

        if (byteArrayOutputStream != null)
        {
            ctx.stopCloning();
            // ByteArrayOutputStream.toString decodes the captured bytes with the platform default
            // charset.
            security.XmlBlob = byteArrayOutputStream.toString();
        }

		return security;
	}

    /**
     * Requires the BinarySecurityToken start tag to be current. Returns the referenced attachment
     * for an Include child, an empty string for an empty element, and the text content otherwise.
     */
    private final static Object deserializeBinaryValue(DeserializerContext ctx)
    {
        // Cursor starts on "BinarySecurityToken"
        Object val = null;

		ctx.nextToken();
        if (ctx.isStartToken("Include"))
        {
            // The href attribute names the attachment. Any failure resolving it is rethrown as an
            // EngineRuntimeException with E_UNEXPECTED_EXCEPTION, keeping the cause.
            String attach = ctx.getAttribute("href");
            ctx.nextEndToken();  // jump to the end of the text element

            try {
                val = ctx.referenceAttachment(attach);
            }
            catch (Exception exception) {
                throw new EngineRuntimeException(exception,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);
            }
        }
        else if (ctx.isEndToken())
        {
            //	Empty binary security token - element exists but no value; the cursor is already on
            //	the token end.
            return (Object)new String("");
        }
        else
        {
            // After the text is read, the shared nextEndToken below moves to the end of the
            // BinarySecurityToken.
            val = ctx.readContent();
        }
        // The other branches end here so the cursor is left on the token end.
        ctx.nextEndToken();

        // Cursor should end on "/BinarySecurityToken"
        return val;
    }
}
