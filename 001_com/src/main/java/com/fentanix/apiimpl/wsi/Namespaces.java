/*
 * Holds namespace URI constants for standard XML, SOAP and security schemas, and for three
 * versions of the service's own schema and WSDL namespaces. The FNCEWS_ aliases point at the 400
 * set. The static helpers turn one service namespace into a related one by cutting it at fixed
 * character offsets and appending a new suffix, and they read a version number from the date
 * segment. The offsets come from template strings, so every helper assumes its input has the same
 * prefix layout as the service namespaces defined here.
 */
package com.fentanix.apiimpl.wsi;

/** defines namespaces used in the WS-I implementation */

public final class Namespaces
{

   private Namespaces()
   {
       // purely static (we don't want any instances)
   }

   public static final String OASIS_SECURITY    = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
   public static final String XML         	    = "http://www.w3.org/XML/1998/namespace";
   public static final String XML_SCHEMA_2001 	= "http://www.w3.org/2001/XMLSchema";
   public static final String XML_SCHEMA_INSTANCE_2001 = "http://www.w3.org/2001/XMLSchema-instance";
   /**
    * Same URI as XML_SCHEMA_2001. The same duplication holds for the instance and SOAP reference
    * pairs.
    */
   public static final String XML_SCHEMA        = "http://www.w3.org/2001/XMLSchema";
   public static final String XML_SCHEMA_INSTANCE = "http://www.w3.org/2001/XMLSchema-instance";
   public static final String XML_SOAP_REFERENCE_2002  = "http://schemas.xmlsoap.org/ws/2002/04/reference/";
   public static final String XML_SOAP_REFERENCE            = "http://schemas.xmlsoap.org/ws/2002/04/reference/";
   public static final String W3C_XOP			= "http://www.w3.org/2004/08/xop/include";
   public static final String W3C_SOAP_ENVELOPE         = "http://www.w3.org/2003/05/soap-envelope";
   public static final String SOAP11_ENVELOPE    		= "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * Interface version numbers are plain ints, and the ten version is 300. ExceptionCodeMapper
     * uses 300 as its cut-off for newer error names.
     */
    public static final int FNCEWS10_VERSION = 300;
    private static final String FNCEWS10_DATE = "2004/06";
   public static final String FNCEWS10_SCHEMA    		= "http://www.fentanix.com/ns/fnce/2004/06/ws/schema";
   public static final String FNCEWS10_WSDL      		= "http://www.fentanix.com/ns/fnce/2004/06/ws/wsdl";
   public static final String FNCEWS10_SOAP_WSDL 		= "http://www.fentanix.com/ns/fnce/2004/06/ws/SOAP/wsdl";

   public static final int FNCEWS35_VERSION = 350;
    private static final String FNCEWS35_DATE = "2005/02";
   public static final String FNCEWS35_SCHEMA    		= "http://www.fentanix.com/ns/fnce/2005/02/ws/schema";
   public static final String FNCEWS35_WSDL      		= "http://www.fentanix.com/ns/fnce/2005/02/ws/wsdl";
   public static final String FNCEWS35_SOAP_WSDL 		= "http://www.fentanix.com/ns/fnce/2005/02/ws/SOAP/wsdl";

   public static final int FNCEWS40_VERSION = 400;
   private static final String FNCEWS40_DATE = "2006/11";
   public static final String FNCEWS40_SCHEMA    		= "http://www.fentanix.com/ns/fnce/2006/11/ws/schema";
   public static final String FNCEWS40_MTOM_SCHEMA   	= "http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/schema";
   public static final String FNCEWS40_WSDL      		= "http://www.fentanix.com/ns/fnce/2006/11/ws/wsdl";
   public static final String FNCEWS40_SOAP_WSDL 		= "http://www.fentanix.com/ns/fnce/2006/11/ws/SOAP/wsdl";
   public static final String FNCEWS40_MTOM_WSDL 		= "http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/wsdl";

   /**
    * The unversioned names always point to the newest (400) set, so changing the current version
    * means changing only these six lines.
    */
   public static final int FNCEWS_VERSION = FNCEWS40_VERSION;
   public static final String FNCEWS_SCHEMA    	  	= FNCEWS40_SCHEMA;
   public static final String FNCEWS_MTOM_SCHEMA 	= FNCEWS40_MTOM_SCHEMA;
   public static final String FNCEWS_WSDL      	  	= FNCEWS40_WSDL;
   public static final String FNCEWS_SOAP_WSDL 	  	= FNCEWS40_SOAP_WSDL;
   public static final String FNCEWS_MTOM_WSDL 	   	= FNCEWS40_MTOM_WSDL;

   /**
    * Used only as the starting capacity of the buffer in getSchemaNamespace.
    */
   private static final int SCHEMA_LENGTH = FNCEWS_SCHEMA.length();
   /**
    * Offset just past the "/ws/" segment. Everything before it (host path plus date) is kept when
    * a namespace is rewritten.
    */
   private static final int SCHEMA_SUFFIX_INDEX = "http://www.fentanix.com/ns/fnce/xxxx/xx/ws/".length();
   private static final int MAX_WSDL_SCHEMA_LENGTH = "http://www.fentanix.com/ns/fnce/xxxx/xx/ws/xxxx/wsdl".length();
   /**
    * Same offset, named for its second use: the start of the optional MTOM or SOAP segment.
    */
   private static final int ATTACHMENT_INDEX = SCHEMA_SUFFIX_INDEX;
   /**
    * Offset where the date segment begins, read by getNamespaceVersion.
    */
   private static final int DATE_INDEX = "http://www.fentanix.com/ns/fnce/".length();

   /**
    * Checks for "MTOM" right after "/ws/". FNCEWS40_MTOM_WSDL gives true, while FNCEWS40_WSDL has
    * "wsdl" at that offset and gives false. A string too short for the offset gives false, not an
    * exception.
    */
   public static boolean isMtom(String namespace)
   {
      return namespace.startsWith("MTOM", ATTACHMENT_INDEX);
      }

   /**
    * Keeps the prefix and date and replaces the rest with "schema". For example,
    * FNCEWS35_SOAP_WSDL becomes FNCEWS35_SCHEMA, and FNCEWS40_MTOM_WSDL becomes the plain
    * FNCEWS40_SCHEMA because the MTOM segment is cut away.
    */
   public static String getSchemaNamespace(String namespace)
   {
      StringBuilder buffer = new StringBuilder(Math.max(SCHEMA_LENGTH, namespace.length()));
      buffer.append(namespace);
      buffer.setLength(SCHEMA_SUFFIX_INDEX);
      buffer.append("schema");
      return buffer.toString();
      }

   /**
    * Like getSchemaNamespace, but keeps the MTOM segment. FNCEWS40_MTOM_WSDL gives
    * FNCEWS40_MTOM_SCHEMA, and FNCEWS40_WSDL gives FNCEWS40_SCHEMA.
    */
   public static String getWsdlSchemaNamespace(String namespace)
   {
      StringBuilder buffer = new StringBuilder(Math.max(MAX_WSDL_SCHEMA_LENGTH, namespace.length()));
      buffer.append(namespace);
      buffer.setLength(ATTACHMENT_INDEX);
      // The test reads the original string, because the buffer has already been cut at this
      // offset.
      if (namespace.startsWith("MTOM", ATTACHMENT_INDEX))
      {
         buffer.append("MTOM/");
         }
      buffer.append("schema");
      return buffer.toString();
      }

   /**
    * Replaces whatever follows "/ws/" with "SOAP/wsdl". For example, FNCEWS40_MTOM_WSDL becomes
    * FNCEWS40_SOAP_WSDL.
    */
   public static String getSoapWsdlNamespace(String namespace)
   {
      StringBuilder buffer = new StringBuilder(Math.max(MAX_WSDL_SCHEMA_LENGTH, namespace.length()));
      buffer.append(namespace);
      buffer.setLength(ATTACHMENT_INDEX);
      buffer.append("SOAP/wsdl");
      return buffer.toString();
      }

   /**
    * Compares the date segment against the known dates, newest first, and returns the matching
    * version. For example, FNCEWS35_WSDL gives 350. Any other date throws
    * IllegalArgumentException, with the namespace as the message.
    */
   public static int getNamespaceVersion(String namespace)
   {
      if (namespace.startsWith(FNCEWS40_DATE, DATE_INDEX))
      {
         return FNCEWS40_VERSION;
         }
      else if (namespace.startsWith(FNCEWS35_DATE, DATE_INDEX))
      {
         return FNCEWS35_VERSION;
         }
      else if (namespace.startsWith(FNCEWS10_DATE, DATE_INDEX))
      {
         return FNCEWS10_VERSION;
         }
      else
      {
         throw new IllegalArgumentException(namespace);
         }
      }

   }
