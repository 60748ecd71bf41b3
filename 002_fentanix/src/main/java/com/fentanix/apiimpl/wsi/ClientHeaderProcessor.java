/*
 * Adds client credentials and locale settings as SOAP headers to outgoing requests. handleOutput
 * reads the Security and Localization objects from the data map of the current call context. For
 * each object present, it builds a header element. The namespace of that element comes from the
 * WSDL_VERSION entry in the same map: 400 or higher uses the 2006/11 schema names (SEC, LOC), and
 * anything lower uses the 2005/02 names (SEC35, LOC35). getHeaders reports all four names, so the
 * handler framework knows which header blocks this handler deals with.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;

import org.systinet.wasp.handler.WaspGenericHandler;
import org.systinet.wasp.webservice.CallContext;
import org.systinet.wasp.webservice.Current;

/**
 * HeaderProcessor for the Client.
 */
public class ClientHeaderProcessor extends WaspGenericHandler
{

    public CallContext m_callContext = null;

    /**
     * Runs for each outgoing message and returns true so the handler chain continues. A header is
     * written only when its context entry exists, so a call with neither Security nor Localization
     * data goes out unchanged.
     */
    public boolean handleOutput(MessageContext context)
    {
        try
        {
            if (!(context instanceof SOAPMessageContext))
            {
                // The type check must come first because the SOAP header can only be reached
                // through a SOAPMessageContext. The error names both the expected and the actual
                // context class.
                throw new EngineRuntimeException(
                    ExceptionCode.TRANSPORT_WSI_INVALID_MESSAGE_CONTEXT,
                    new Object[] { (soapMessageContextClass == null? (soapMessageContextClass = classForName("javax.xml.rpc.handler.soap.SOAPMessageContext")): soapMessageContextClass).getName(), context.getClass().getName() });
            }

            // Both header blocks below are appended to this single envelope header.
            SOAPHeader header = ((SOAPMessageContext) context).getMessage().getSOAPPart().getEnvelope().getHeader();

            // Get client data from call context
            CallContext ctx = Current.getCallContext();
            // Both blocks read from this one map, including the WSDL_VERSION entry that selects
            // their namespace.
            Map ctxData = ctx.getContextData();
            String localPart = null, namespaceURI = null;
            Security sec = (Security) ctxData.get("Security");
            if (sec != null)
            {
                // A Security entry needs both a username and a password. If either is null, the
                // handler throws instead of sending a partial token.
                String user = sec.UsernameToken.Username;
                String pass = sec.UsernameToken.Password;

                // sanity check
                if ((user == null) || (pass == null))
                    throw new JAXRPCException("username or password null");

                // Create a SOAP Factory
                SOAPFactory factory = SOAPFactory.newInstance();

                Integer potentialFixPackVersion = (Integer) ctx.getContextData().get("WSDL_VERSION");
                // Example: a WSDL_VERSION of 400 or 410 selects SEC in the 2006/11 namespace,
                // while 350 selects SEC35 in the 2005/02 namespace. The child elements below use
                // the same namespace.
                if ( potentialFixPackVersion.intValue() >= 400)
                {
            		localPart = SEC.getLocalPart();
            		namespaceURI = SEC.getNamespaceURI();
                }
                else
                {
            		localPart = SEC35.getLocalPart();
            		namespaceURI = SEC35.getNamespaceURI();
                }

                // Create a Name object and add it to the header
                Name name = factory.createName(localPart, null,
                        namespaceURI);
                // Resulting shape: Security containing UsernameToken, which contains Username and
                // Password text nodes. Every element is in the chosen namespace, and the prefix
                // argument is null.
                SOAPHeaderElement throwAway = header.addHeaderElement(name);

                // Create the UsernameToken element under the header element
                SOAPElement usernameToken = throwAway.addChildElement(
                        "UsernameToken", null,namespaceURI);

                // Create the credential elements under the UsernameToken
                SOAPElement username = usernameToken.addChildElement("Username", null,namespaceURI);
                username.addTextNode(user);
                SOAPElement password = usernameToken.addChildElement("Password", null,namespaceURI);
                password.addTextNode(pass);
            }

            Localization loc = (Localization) ctxData
                    .get("Localization");
            // A Localization header is written only when at least one of locale or timezone is
            // set. When both are null, nothing is added.
            if (loc != null)
            {
                String locale = loc.Locale;
                String timezone = loc.Timezone;

                // only send SOAPHeaders if there is something to send
                if ((locale != null) || (timezone != null))
                {
                    // Create a SOAP Factory
                    SOAPFactory factory = SOAPFactory.newInstance();

                    Integer potentialFixPackVersion = (Integer) ctx.getContextData().get("WSDL_VERSION");
                    // The same version rule as for Security applies: 400 or higher picks LOC, and
                    // anything lower picks LOC35.
                    if ( potentialFixPackVersion.intValue() >= 400)
                    {
                		localPart = LOC.getLocalPart();
                		namespaceURI = LOC.getNamespaceURI();
                    }
                    else
                    {
                		localPart = LOC35.getLocalPart();
                		namespaceURI = LOC35.getNamespaceURI();
                    }

                    // Create a Name object and add it to the header
                    Name name = factory.createName(localPart, null,
                            namespaceURI);
                    SOAPHeaderElement throwAway = header.addHeaderElement(name);

                    // Create the locale and timezone elements under the header element
                    // Either of locale or timezone may be null here, since only one of them has to
                    // be set to reach this point.
                    if (locale != null)
                    {
                        SOAPElement loca = throwAway.addChildElement("Locale", null,namespaceURI);
                        loca.addTextNode(locale);
                    }
                    if (timezone != null)
                    {
                        SOAPElement zone = throwAway.addChildElement("Timezone", null,namespaceURI);
                        zone.addTextNode(timezone);
                    }
                }
            }
            return true;
        }
        catch (EngineRuntimeException ere)
        {
            // Engine exceptions pass through unchanged so their exception code reaches the caller.
            // Every other failure, including errors while building SOAP elements, is wrapped in a
            // JAXRPCException that keeps the original as its cause.
            throw ere;
        }
        catch (Exception e)
        {
            throw (JAXRPCException) new JAXRPCException(e.getMessage())
                    .initCause(e);
        }
    }

    /**
     * Lists both schema generations of both headers, because handleOutput can write either
     * namespace depending on WSDL_VERSION.
     */
    public QName[] getHeaders()
    {
        return new QName[] { SEC, SEC35, LOC, LOC35 };
    }

    // Loads a class by name, rethrowing a lookup failure as NoClassDefFoundError.
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    /**
     * These are the names used when WSDL_VERSION is 400 or above. SEC35 and LOC35 below hold the
     * older names for lower versions.
     */
    public static final QName SEC = new QName(
            "http://www.fentanix.com/ns/fnce/2006/11/ws/schema", "Security");

    public static final QName LOC = new QName(
            "http://www.fentanix.com/ns/fnce/2006/11/ws/schema",
            "Localization");

    public static final QName SEC35 = new QName(
            "http://www.fentanix.com/ns/fnce/2005/02/ws/schema", "Security");

    public static final QName LOC35 = new QName(
            "http://www.fentanix.com/ns/fnce/2005/02/ws/schema",
            "Localization");

    /**
     * Filled on the first pass through the error path in handleOutput and reused afterwards.
     */
    private static Class soapMessageContextClass;
}
