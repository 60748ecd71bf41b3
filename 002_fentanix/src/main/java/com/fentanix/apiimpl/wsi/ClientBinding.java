/*
 * Maps each supported pairing of binding type and WSDL version to a fixed description: WSDL path,
 * port name, service QName and the SOAP headers it understands. A static block builds five entries
 * once, at class load, and stores them in a map keyed by the private Key class. getBinding parses
 * an endpoint URI through ClientInfo into a type and a version, looks that pair up, and throws
 * EngineRuntimeException when the URI names no registered pairing.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Instances are created only inside this class, and callers treat the returned entries as
 * read-only descriptions shared by every session with the same URI shape.
 */
final class ClientBinding
{
    private int type;
    private int version;
    private String wsdlPath;
    private String portName;
    private QName serviceName;
    /**
     * Header QNames the client marks as understood for this binding; the array is shared, not
     * copied, between entries.
     */
    private QName[] understoodHeaders;

    private static final String SERVICE_NAME40 = "FNCEWS40Service";

    public int getType()
    {
        return this.type;
    }

    public int getVersion()
    {
        return this.version;
    }

    public String getWsdlPath()
    {
        return this.wsdlPath;
    }

    public String getPortName()
    {
        return this.portName;
    }

    public QName getServiceName()
    {
        return this.serviceName;
    }

    public QName[] getUnderstoodHeaders()
    {
        return this.understoodHeaders;
    }

    /**
     * Both QNames share one namespace; every registered binding, the 3.5 ones included, points at
     * this same array, so a change here reaches all of them.
     */
    private static final QName[] UNDERSTOOD_HEADERS40 = new QName[]{
            new QName("http://www.fentanix.com/ns/fnce/2006/11/ws/schema", "Security"),
            new QName("http://www.fentanix.com/ns/fnce/2006/11/ws/schema", "Localization")
    };

    /**
     * Written only by the static block below and read only by getBinding; keys are Key objects,
     * values ClientBinding objects.
     */
    private static final Map bindings = new HashMap();
    /**
     * Each entry gets a new ClientBinding before its fields are set, because the map stores the
     * reference; refilling the previous object would silently change the entry already put.
     */
    static 
    {
        ClientBinding binding = new ClientBinding();

        // dime4.0
        binding.type = ClientInfo.BINDING_DIME;
        binding.version = ClientInfo.VERSION_FNCEWS40;
        binding.wsdlPath = "wsdl/FNCEWS40DIME.wsdl";
        binding.portName = "FNCEWS40DimePort";
        binding.serviceName = new QName("http://www.fentanix.com/ns/fnce/2006/11/ws/DIME/wsdl", SERVICE_NAME40);
        binding.understoodHeaders = UNDERSTOOD_HEADERS40;
        bindings.put(new Key(binding.type, binding.version), binding);

        // soap4.0
        binding = new ClientBinding();
        binding.type = ClientInfo.BINDING_SOAP;
        binding.version = ClientInfo.VERSION_FNCEWS40;
        binding.wsdlPath = "wsdl/FNCEWS40SOAP.wsdl";
        binding.portName = "FNCEWS40InlinePort";
        binding.serviceName = new QName("http://www.fentanix.com/ns/fnce/2006/11/ws/SOAP/wsdl", SERVICE_NAME40);
        binding.understoodHeaders = UNDERSTOOD_HEADERS40;
        bindings.put(new Key(binding.type, binding.version), binding);

        // mtom 4.0
        binding = new ClientBinding();
        binding.type = ClientInfo.BINDING_MTOM;
        binding.version = ClientInfo.VERSION_FNCEWS40;
        binding.wsdlPath = "wsdl/FNCEWS40MTOM.wsdl";
        binding.portName = "FNCEWS40MTOMPort";
        binding.serviceName = new QName("http://www.fentanix.com/ns/fnce/2006/11/ws/MTOM/wsdl", SERVICE_NAME40);
        binding.understoodHeaders = UNDERSTOOD_HEADERS40;
        bindings.put(new Key(binding.type, binding.version), binding);

        // DIME 3.5
        binding = new ClientBinding();
        binding.type = ClientInfo.BINDING_DIME;
        binding.version = ClientInfo.VERSION_FNCEWS35;
        // The 3.5 WSDL paths have no wsdl/ folder prefix, unlike the three 4.0 entries above.
        binding.wsdlPath = "FNCEWS35DIME.wsdl";
        binding.portName = "FNCEWS35DimePort";
        binding.serviceName = new QName("http://www.fentanix.com/ns/fnce/2005/02/ws/DIME/wsdl", "FNCEWS35Service");
        binding.understoodHeaders = UNDERSTOOD_HEADERS40;
        bindings.put(new Key(binding.type, binding.version), binding);

        // SOAP 3.5
        binding = new ClientBinding();
        binding.type = ClientInfo.BINDING_SOAP;
        binding.version = ClientInfo.VERSION_FNCEWS35;
        binding.wsdlPath = "FNCEWS35SOAP.wsdl";
        binding.portName = "FNCEWS35InlinePort";
        binding.serviceName = new QName("http://www.fentanix.com/ns/fnce/2005/02/ws/SOAP/wsdl", "FNCEWS35Service");
        binding.understoodHeaders = UNDERSTOOD_HEADERS40;
        bindings.put(new Key(binding.type, binding.version), binding);
    }

    ///////////////////////////////////////////////////////////////////////////
    // A private class for looking up clientBindings

    private static final class Key
    {
        private final int type;
        private final int version;

        public Key(int type, int version)
        {
            this.type = type;
            this.version = version;
        }

        /**
         * A null part becomes -1, a value no registered entry uses, so a URI whose binding or
         * version cannot be determined finds nothing in the map.
         */
        public Key(Integer type, Integer version)
        {
            this.type = (type == null ? -1 : type.intValue());
            this.version = (version == null ? -1 : version.intValue());
        }

        /**
         * Equality is on both ints, so a Key built from Integers matches one built from ints with
         * the same values.
         */
        public boolean equals(Object o)
        {
            Key other = (Key) o;
            return other.type == this.type && other.version == this.version;
        }

        /**
         * Sum of the two parts, e.g. DIME 4.0 gives 1 + 400 = 401; different pairs can share a sum
         * and are then told apart by equals.
         */
        public int hashCode()
        {
            return this.type + this.version;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // A static lookup function

    public static ClientBinding getBinding(String uri)
    {
        // For a URI containing /FNCEWS40 and MTOM this yields 4 and 400, the MTOM 4.0 entry; a
        // /FNCEWS10 URI yields 300, which no entry registers, so the lookup fails.
        Integer type = ClientInfo.determineBinding(uri);
        Integer version = ClientInfo.determineWsdlVersion(uri);
        ClientBinding binding = (ClientBinding) bindings.get(new Key(type, version));
        if (binding == null)
        {
            // Reached for any URI without a recognized version or binding marker, and for a
            // recognized pair that has no entry.
            throw new EngineRuntimeException(ExceptionCode.API_INVALID_URI, new Object[]{uri});
        }

        return binding;
    }

}
