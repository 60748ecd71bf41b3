/*
 * Plugs a custom XML mapping into the WASP SOAP library, and also runs that mapping on plain
 * streams. Inside a message, serialize writes a wrapper element named after the current schema
 * construct and gives the object to the Serializer looked up under that name. deserialize picks a
 * Deserializer by the current element's local name and reads through a Tokens reader. The stream
 * methods build the same contexts from explicit arguments instead of CurrentService and
 * ClientInfo, and return tokenizers and writers to the library factories afterwards. Failures
 * surface as EngineRuntimeException, naming the object's class or the element and path reached.
 */
package com.fentanix.apiimpl.wsi.serialization;

import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.wsi.ClientInfo;
import com.fentanix.apiimpl.wsi.CurrentService;
import com.fentanix.apiimpl.wsi.Namespaces;
import com.idoox.wasp.serialization.SerializationHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.namespace.QName;

import org.idoox.config.Configurable;
import org.idoox.wasp.serialization.DeserializationChain;
import org.idoox.wasp.serialization.DeserializationContext;
import org.idoox.wasp.serialization.SerializationChain;
import org.idoox.wasp.serialization.SerializationContext;
import org.idoox.wasp.serialization.XMLDeserializer;
import org.idoox.wasp.serialization.XMLSerializer;
import org.idoox.xml.Token;
import org.idoox.xml.TokenWriter;
import org.idoox.xml.TokenWriterFactory;
import org.idoox.xml.Tokenizer;
import org.idoox.xml.TokenizerFactory;
import org.idoox.xmlrpc.MessageCreatingException;
import org.idoox.xmlrpc.MessageProcessingException;
import org.systinet.wasp.webservice.LookupException;

public class CustomSerialization implements XMLSerializer, XMLDeserializer
{
    /**
     * One shared instance; the class has no other fields, so every call can use it.
     */
    public static final CustomSerialization INSTANCE = new CustomSerialization();

    public String getMechanismType()
    {
        return "systinet:xmlser/1.0";
    }

    public void init(Configurable cfg)
    {
        // do nothing
    }

    public void grabReferences(Object obj, SerializationContext ctx, SerializationChain chain) throws MessageCreatingException
    {
        // do nothing
    }

    public void serialize(TokenWriter writer, Object obj, SerializationContext ctx, SerializationChain chain) throws MessageCreatingException
    {
        try
        {
            // The client-or-server flag and the WSDL target namespace come from CurrentService and
            // go into the SerializerContext together with the writer.
            boolean clientProcessing = CurrentService.isClientProcessing();
            String wsdlNamespace = CurrentService.getWSDL().getTargetNamespace();

            QName name = ctx.getCurrentSchemaConstruct().getName(); 
            String wrapperName = name.getLocalPart();

            // The wrapper element is opened with the schema construct's namespace and name. The
            // same local name selects the serializer, so a part named X is written by the
            // serializer found under X.
            writer.enter(name.getNamespaceURI(), wrapperName);

            SerializerContext serializerContext = new SerializerContext(clientProcessing, wsdlNamespace, writer, false);
            Serializer serializer = serializerContext.getSerializer(wrapperName);
            
            try
            {
                serializer.serialize(obj, serializerContext);
            }
            catch (Throwable t)
            {
                throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new Object[] {obj.getClass().getName()});
            }
        }
        catch (IOException e)
        {
            throw new MessageCreatingException(e);
        }
        catch (LookupException e)
        {
            throw new MessageCreatingException(e);
        }
    }

    public void serialize(boolean clientProcessing, String wsdlNamespace, String tag, Object serializerKey, Object obj, OutputStream out) throws EngineRuntimeException
    {
        TokenWriterFactory factory = (TokenWriterFactory)org.idoox.wasp.Context.getInstance("org.idoox.xml.TokenWriterFactory");
        TokenWriter writer = null;

        try
        {
            // The root element opens in the schema namespace derived from the WSDL namespace.
            // Prefix c is bound to that namespace and d to XML Schema, both before the serializer
            // writes anything.
            String schemaNamespace = Namespaces.getSchemaNamespace(wsdlNamespace);

            writer = factory.getTokenWriter(out);
            writer.enter(schemaNamespace, tag);
            writer.setPrefixForNamespace("d", "http://www.w3.org/2001/XMLSchema");
            writer.setPrefixForNamespace("c", schemaNamespace);

            SerializerContext ctx = new SerializerContext(clientProcessing, wsdlNamespace, writer, true);
            // serializerKey may itself be a Serializer, which is used as is; any other value is a
            // key looked up in the context.
            Serializer serializer = serializerKey instanceof Serializer ? (Serializer)serializerKey : ctx.getSerializer(serializerKey);
            serializer.serialize(obj, ctx);
            // Flushing before the finally block releases the writer pushes buffered output into
            // out.
            writer.flush();
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new Object[] {obj.getClass().getName()});
        }
        finally
        {
            // The writer goes back to the factory even on failure. It is null only when the
            // failure came before getTokenWriter returned.
            if (writer != null)
                factory.releaseTokenWriter(writer);
        }
    }

    public String serialize(boolean clientProcessing, String wsdlNamespace, String tag, Object serializerKey, Object obj) throws EngineRuntimeException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            serialize(clientProcessing, wsdlNamespace, tag, serializerKey, obj, out);
            // The buffered bytes are decoded as UTF-8. An EngineRuntimeException from the stream
            // variant passes through unchanged instead of being wrapped a second time.
            return out.toString("UTF-8");
        }
        catch (EngineRuntimeException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_SERIALIZATION_ERROR, new Object[] {obj.getClass().getName()});
        }
    }

    public Object deserialize(Tokenizer tokenizer, Token token, Class cls, DeserializationContext ctx, DeserializationChain chain) throws MessageProcessingException
    {
        // The local name is taken before the try, so the error can name the element even when
        // context setup fails.
        String name = token.getLocalName();

        DeserializerContext deserializerContext = null;

        try
        {
            Connection conn = SessionContext.getCurrentConnection();

            boolean clientProcessing = CurrentService.isClientProcessing();
            String wsdlNamespace = CurrentService.getWSDL().getTargetNamespace();

            Request req = ClientInfo.getRequest();

            // The connection, side flag, WSDL namespace and current request all come from static
            // accessors, not from the library's context.
            deserializerContext = new DeserializerContext(conn, clientProcessing, wsdlNamespace, req);
            deserializerContext.setTokenReader(new Tokens(tokenizer, token));
            Deserializer deserializer = deserializerContext.getDeserializer(name);
            return deserializer.deserialize(null, deserializerContext);
        }
        catch (Throwable t)
        {
            // Engine exceptions are rethrown as they are. Anything else is wrapped with the
            // element name and the path reached, or an empty path if the context was never built.
            if (t instanceof EngineRuntimeException)
            {
                throw (EngineRuntimeException)t;
            }

            String path = deserializerContext == null ? "" : deserializerContext.getPath();
            throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new Object[] {name, path});
        }
    }

    public Object deserialize(Connection conn, boolean clientProcessing, String wsdlNamespace, Object wrappedParamsClass, InputStream in, Request req) throws EngineRuntimeException
    {
        // desc starts as the WSDL namespace and becomes the root element's local name once that is
        // read, so an error names whichever was known at the time.
        String desc = wsdlNamespace;
        TokenizerFactory factory = (TokenizerFactory)org.idoox.wasp.Context.getInstance("org.idoox.xml.TokenizerFactory");
        Tokenizer tokenizer = null;
        DeserializerContext deserializerContext = null;

        try
        {
            tokenizer = factory.getTokenizer(in);
            // Whitespace before the root is skipped, and the root start token is read into a fresh
            // Token that Tokens then tracks.
            SerializationHelper.nextNonWhitespace(tokenizer);
            Token token = new Token();
            tokenizer.readToken(token);
            desc = token.getLocalName();
            deserializerContext = new DeserializerContext(conn, clientProcessing, wsdlNamespace, req);
            deserializerContext.setTokenReader(new Tokens(tokenizer, token));
            // As in serialize, wrappedParamsClass may be a Deserializer used directly, or a key
            // used to look one up.
            Deserializer deserializer = wrappedParamsClass instanceof Deserializer ? (Deserializer)wrappedParamsClass : deserializerContext.getDeserializer(wrappedParamsClass);
            return deserializer.deserialize(null, deserializerContext);
        }
        catch (Throwable t)
        {
            String path = deserializerContext == null ? "" : deserializerContext.getPath();    
            throw new EngineRuntimeException(t, ExceptionCode.TRANSPORT_WSI_DESERIALIZATION_ERROR, new Object[] {desc, path});
        }
        finally
        {
            // The tokenizer goes back to its factory whether or not deserialization succeeded.
            if (tokenizer != null)
                factory.releaseTokenizer(tokenizer);
        }
    }
}
