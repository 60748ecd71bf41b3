/*
 * Holds a mutable endpoint URI and WSDL path for a connection. The constructor sets only the URI,
 * and the setters replace either value without checks.
 */
package com.fentanix.apiimpl.wsi;

/**
 * Generic connection class used to serve
 * typesafe access to over the wire Objects
 */
public class WSIConnection 
{
//-----------------------------------------------------------
// Instance Variables
//-----------------------------------------------------------    
    private String              m_serviceEndpointURI;
    /**
     * Starts as an empty string, not null, so getWSDLPath returns "" until setWSDLPath is called.
     */
    private String              m_WSDLPath = ""; 
//-----------------------------------------------------------
// Constructors
//-----------------------------------------------------------    
    public WSIConnection(String serviceEndpointURI)
    {
        // The URI is stored as given; null is accepted.
        m_serviceEndpointURI = serviceEndpointURI;
    }
//-----------------------------------------------------------
// Properties
//-----------------------------------------------------------    
    public String getServiceEndpointURI()
    {
        return m_serviceEndpointURI;
    }
    
    public String getWSDLPath()
    {
        return m_WSDLPath;
    }
    
    public void setServiceEndpointURI(String serviceEndpointURI)
    {
        m_serviceEndpointURI = serviceEndpointURI;
    }

    public void setWSDLPath(String path)
    {
        m_WSDLPath = path;
    }
}
