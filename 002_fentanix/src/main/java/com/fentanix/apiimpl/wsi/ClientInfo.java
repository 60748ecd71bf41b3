/*
 * Reads and writes per-session client facts (WSDL version, binding type, location, transport
 * request and JAAS Subject) in the runtime values map of the current SessionContext, and derives
 * version and binding from an endpoint address. When no runtime map exists, getters fall back to a
 * default or null and setters do nothing, so values persist only once a session context is
 * installed. ClientOperation sets binding, version and request before each call runs, and
 * ClientBinding uses the two determine methods to choose its entry.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.util.SessionContext;

import java.util.Map;

import javax.security.auth.Subject;

/**
 * 
 * methods to "know stuff" about the client context in which the 
 * call is being made.  what version of the wsdl, the binding used,
 * where we are in a solution-assembly.
 *  
 *  we keep this stuff in the runtime values map of the session context.
 *
 */
public class ClientInfo
{
	
	public static final int VERSION_FNCEWS10    = 300;
    public static final int VERSION_FNCEWS35    = 350;
    public static final int VERSION_FNCEWS40    = 400;
    /**
     * Returned by getVersion when no Integer is stored; it is above every public version constant.
     */
    private static final int VERSION_DEFAULT    = 500;
    public static final int BINDING_DIME        = 1;
    public static final int BINDING_SOAP        = 3;
    public static final int BINDING_MTOM        = 4;
    private static final int BINDING_DEFAULT    = BINDING_DIME;  

    
    /**
     * Keys into the runtime values map; ClientOperation also copies the WSDL_VERSION entry into
     * call context data.
     */
    public static final String WSDL_VERSION     = "WSDL_VERSION";
    public static final String BINDING          = "FNCEWS_BINDING";
    public static final String LOCATION         = "FNCEWS_LOCATION";

    public static final int LOCATION_CLIENT     = 1;
    public static final int LOCATION_SERVER     = 2;

    /**
     * Matched against the upper-cased address, so the leading slash is part of each marker while
     * case is not.
     */
    private static final String FNCEWS10 = "/FNCEWS10";
    private static final String FNCEWS35 = "/FNCEWS35";
    private static final String FNCEWS40 = "/FNCEWS40";
    private static final String DIME     = "DIME";
    private static final String SOAP     = "SOAP";
    private static final String MTOM     = "MTOM";
    
	// key under which the subject is stashed in the runtime values.
	private static final String SECURITY_TOKEN = "SECURITY_TOKEN";

	// key for the opaque transport "request object".
	private static final String TRANSPORT_REQUEST = "TRANSPORT_REQUEST";	

    // ------------------------------------------------------------------------------

    public static int getVersion()
    {
        // Yields 500 until a version has been stored in the current session's runtime values.
        return getIntValue(WSDL_VERSION, VERSION_DEFAULT);
    }
    
    public static void setVersion( int versionVal   )
    {
    	setValue(WSDL_VERSION, versionVal);
    }
    
    // ------------------------------------------------------------------------------

    public static int getBinding()
    {
        return getIntValue(BINDING, BINDING_DEFAULT);
    }
    
    public static void setBinding( int bindingVal )
    {
    	setValue(BINDING,bindingVal);
    }
    
    // ------------------------------------------------------------------------------

    public static int getLocation()
    {
        return getIntValue(LOCATION, LOCATION_CLIENT);
    }
    
    public static void setLocation( int locationVal)
    {
    	setValue(LOCATION,locationVal);
    }
    

    // ------------------------------------------------------------------------------
    
    public static Request getRequest()
    {
    	return (Request) getValue(TRANSPORT_REQUEST);
    }
    
    public static void setRequest(Request request)
    {
    	setValue(TRANSPORT_REQUEST, request);
    }
    

    // ------------------------------------------------------------------------------

    
    private static int getIntValue(Object key, int defaultValue)
    {
        Object value = getValue(key);
        // Any stored value that is not an Integer, null included, yields the default instead of an
        // exception.
        return (value instanceof Integer ? ((Integer) value).intValue() : defaultValue);
    }
    
    private static Object getValue(Object key)
    {
    	// Without a current runtime map every key reads as null.
    	Map values = SessionContext.getRuntimeValues();
    	return (values == null ? null : values.get(key));
    }
 
    private static void setValue(Object key, Object value)
    {
    	Map values = SessionContext.getRuntimeValues();
    	// With no runtime map the value is dropped without notice, so a later get returns the
    	// default.
    	if (values != null)
        {
            values.put(key, value);
        }
    }
    // ------------------------------------------------------------------------------

    public static Integer determineWsdlVersion(String address)
    {
        // Upper-casing makes the search case-insensitive, so both /fncews40/ and /FNCEWS40 give
        // 400.
        String path = address.toUpperCase();
        // The 4.0 marker is tested first, so an address containing several markers resolves to the
        // highest version among them.
        if (path.indexOf(FNCEWS40) != -1)
        {
            return new Integer(VERSION_FNCEWS40);
        }
        else if (path.indexOf(FNCEWS35) != -1)
        {
            return new Integer(VERSION_FNCEWS35);
        }
        else if (path.indexOf(FNCEWS10) != -1)
        {
            return new Integer(VERSION_FNCEWS10);
        }
        // Null rather than a default signals an unrecognized address; ClientBinding's Key turns it
        // into -1.
        return null;
    }

    public static Integer determineBinding(String address)
    {
        String path = address.toUpperCase();
        // MTOM is tested before SOAP and DIME, so an address containing both MTOM and SOAP yields
        // 4.
        if (path.indexOf(MTOM) != -1)
        {
            return new Integer(BINDING_MTOM);
        }
        if (path.indexOf(SOAP) != -1)
        {
            return new Integer(BINDING_SOAP);
        }
        if (path.indexOf(DIME) != -1)
        {
            return new Integer(BINDING_DIME);
        }
        
        // No marker found; the caller decides what that means, and ClientBinding then throws.
        return null;
    }
    // ------------------------------------------------------------------------------
    
    
    public static void setSubject( Subject sub )
    {
    	Map values = SessionContext.getRuntimeValues();
    	
    	if (values != null)
        {
            // Stored under SECURITY_TOKEN; like the other setters, this does nothing when there is
            // no runtime map.
            values.put(SECURITY_TOKEN, sub);
        }
    }
    
    public static Subject getSubject( )
    {
    	Map values = SessionContext.getRuntimeValues();
    	// Null both when no runtime map exists and when no Subject was set.
    	Subject sub  = (Subject) (values == null ? null : values.get(SECURITY_TOKEN));
    	
    	return sub;
    }
    
    
}
