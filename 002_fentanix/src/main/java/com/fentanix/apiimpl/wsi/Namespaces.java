/*
 * Defines the namespace URIs for standard XML and SOAP namespaces and for three versioned families
 * of service schema and WSDL namespaces, plus static helpers that work on them. Every family URI
 * shares one prefix, followed by a seven-character year/month segment and then a suffix under ws/.
 * Because of that layout, the helpers can classify or rewrite a namespace by fixed character
 * offsets rather than by parsing it. They can tell an attachment variant (DIME or MTOM) apart, map
 * any family namespace to its schema or SOAP WSDL sibling, and map the date segment to a version
 * number.
 */
package com.fentanix.apiimpl.wsi;

@SuppressWarnings( "unused" )
public final class Namespaces 
{
    //-----------------------------------------------------------
    // Public
    //-----------------------------------------------------------
    public static final String XML = "http://www.w3.org/XML/1998/namespace";
    public static final String XML_SCHEMA_2001 = "http://www.w3.org/2001/XMLSchema";
    public static final String XML_SCHEMA_INSTANCE_2001 = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XML_SCHEMA = XML_SCHEMA_2001;
    public static final String XML_SCHEMA_INSTANCE = XML_SCHEMA_INSTANCE_2001;
    public static final String XML_SOAP_REFERENCE_2002 = "http://schemas.xmlsoap.org/ws/2002/04/reference/";
    public static final String XML_SOAP_REFERENCE = "http://schemas.xmlsoap.org/ws/2002/04/reference/";
    public static final String W3C_XOP = "http://www.w3.org/2004/08/xop/include";
    public static final String W3C_SOAP_ENVELOPE = "http://www.w3.org/2003/05/soap-envelope";
    public static final String SOAP11_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    
    /**
     * getNamespaceVersion returns these numbers, chosen by the date segment of a namespace.
     */
    public static final int FNCEWS10_VERSION = 300;

    private static final String FNCEWS10_DATE = "2004/06";
    /**
     * Each family URI is the shared prefix, the date, then ws/ and a suffix. The offset helpers
     * below depend on every date being exactly seven characters, as 2004/06, 2005/02 and 2006/11
     * are.
     */
    public static final String FNCEWS10_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS10_DATE + "/ws/schema";
    public static final String FNCEWS10_DIME_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS10_DATE + "/ws/DIME/schema";
    public static final String FNCEWS10_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS10_DATE + "/ws/wsdl";
    public static final String FNCEWS10_SOAP_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS10_DATE + "/ws/SOAP/wsdl";
    public static final String FNCEWS10_DIME_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS10_DATE + "/ws/DIME/wsdl";
    
    public static final int FNCEWS35_VERSION = 350;

    private static final String FNCEWS35_DATE = "2005/02";
    public static final String FNCEWS35_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS35_DATE + "/ws/schema";
    public static final String FNCEWS35_DIME_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS35_DATE + "/ws/DIME/schema";
    public static final String FNCEWS35_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS35_DATE + "/ws/wsdl";
    public static final String FNCEWS35_SOAP_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS35_DATE + "/ws/SOAP/wsdl";
    public static final String FNCEWS35_DIME_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS35_DATE + "/ws/DIME/wsdl";
    
    public static final int FNCEWS40_VERSION = 400;
    private static final String FNCEWS40_DATE = "2006/11";
    public static final String FNCEWS40_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/schema";
    public static final String FNCEWS40_DIME_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/DIME/schema";
    public static final String FNCEWS40_MTOM_SCHEMA = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/MTOM/schema";
    public static final String FNCEWS40_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/wsdl";
    public static final String FNCEWS40_SOAP_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/SOAP/wsdl";
    public static final String FNCEWS40_DIME_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/DIME/wsdl";
    public static final String FNCEWS40_MTOM_WSDL = "http://www.fentanix.com/ns/fnce/" + FNCEWS40_DATE + "/ws/MTOM/wsdl";
    
    /**
     * The unversioned names alias the 4.0 family, so any code that uses them follows whatever
     * family they point at.
     */
    public static final int FNCEWS_VERSION = FNCEWS40_VERSION;
    public static final String FNCEWS_SCHEMA = FNCEWS40_SCHEMA;
    public static final String FNCEWS_DIME_SCHEMA = FNCEWS40_DIME_SCHEMA;
    public static final String FNCEWS_MTOM_SCHEMA = FNCEWS40_MTOM_SCHEMA;
    public static final String FNCEWS_WSDL = FNCEWS40_WSDL;
    public static final String FNCEWS_SOAP_WSDL = FNCEWS40_SOAP_WSDL;
    public static final String FNCEWS_DIME_WSDL = FNCEWS40_DIME_WSDL;
    public static final String FNCEWS_MTOM_WSDL = FNCEWS40_MTOM_WSDL;

    //-----------------------------------------------------------
    // Private 
    //-----------------------------------------------------------
    private Namespaces()
    {
    }
    
    //-----------------------------------------------------------
    // Utility
    //-----------------------------------------------------------
    private static final int SCHEMA_LENGTH = FNCEWS40_SCHEMA.length();
    /**
     * Worked offsets: the prefix up to the date is 32 characters (DATE_INDEX), the text up to the
     * suffix is 43 (SCHEMA_SUFFIX_INDEX and ATTACHMENT_INDEX), the longest suffix form is 52, and
     * a full schema URI is 49 (SCHEMA_LENGTH).
     */
    private static final int SCHEMA_SUFFIX_INDEX = "http://www.fentanix.com/ns/fnce/xxxx/xx/ws/".length();
    private static final int MAX_WSDL_SCHEMA_LENGTH = "http://www.fentanix.com/ns/fnce/xxxx/xx/ws/xxxx/wsdl".length();
    private static final int ATTACHMENT_INDEX = SCHEMA_SUFFIX_INDEX;
    private static final int DATE_INDEX = "http://www.fentanix.com/ns/fnce/".length();
    
    public static boolean isDime(String namespace)
    {
        // Tests the four characters at offset 43, where DIME/ or MTOM/ would begin. A namespace
        // shorter than that gives false, while a null namespace throws NullPointerException.
        return namespace.startsWith("DIME",ATTACHMENT_INDEX);
    }
    public static boolean isMtom(String namespace)
    {
        return namespace.startsWith("MTOM",ATTACHMENT_INDEX);
    }
    public static String getSchemaNamespace(String namespace)
    {
        // The buffer is sized so that truncating to 43 characters and appending "schema" needs no
        // growth. For example, the 3.5 DIME WSDL URI becomes the 3.5 schema URI, keeping its date.
        // An input shorter than 43 characters would be padded with NUL characters by setLength.
        StringBuffer buffer = new StringBuffer(Math.max(SCHEMA_LENGTH,namespace.length()));
        buffer.append(namespace);
        buffer.setLength(SCHEMA_SUFFIX_INDEX);
        buffer.append("schema");
        return buffer.toString();
    }
    
    public static String getWsdlSchemaNamespace(String namespace)
    {
        StringBuffer buffer = new StringBuffer(Math.max(MAX_WSDL_SCHEMA_LENGTH,namespace.length()));
        buffer.append(namespace);
        // Keeps the prefix and date, then re-adds the attachment segment if there is one. For
        // example, a 4.0 MTOM/wsdl URI becomes MTOM/schema, while a SOAP/wsdl URI becomes the
        // plain schema URI, because SOAP matches neither test.
        buffer.setLength(ATTACHMENT_INDEX);
        if( namespace.startsWith("DIME",ATTACHMENT_INDEX))
        {
            buffer.append("DIME/");
        }
        else if( namespace.startsWith("MTOM",ATTACHMENT_INDEX))
        {
            buffer.append("MTOM/");
        }
        buffer.append("schema");
        return buffer.toString();
    }
    
    public static String getSoapWsdlNamespace(String namespace)
    {
        StringBuffer buffer = new StringBuffer(Math.max(MAX_WSDL_SCHEMA_LENGTH,namespace.length()));
        buffer.append(namespace);
        // Any suffix is replaced by SOAP/wsdl. For example, a 4.0 DIME/wsdl URI becomes the 4.0
        // SOAP/wsdl URI.
        buffer.setLength(ATTACHMENT_INDEX);
        buffer.append("SOAP/wsdl");
        return buffer.toString();
    }
    
    public static int getNamespaceVersion(String namespace)
    {
        // Only the seven characters at offset 32 are compared, so the host and the suffix are not
        // checked. Any other date falls through to IllegalArgumentException, whose message carries
        // the namespace.
        if( namespace.startsWith(FNCEWS40_DATE, DATE_INDEX) )
        {
            return FNCEWS40_VERSION;
        }
        else if( namespace.startsWith(FNCEWS35_DATE, DATE_INDEX) )
        {
            return FNCEWS35_VERSION;
        }
        else if( namespace.startsWith(FNCEWS10_DATE, DATE_INDEX) )
        {
            return FNCEWS10_VERSION;
        }
        else
        {
            // encountered an unknown namespace.
            throw new IllegalArgumentException(namespace);
        }
    }
}
