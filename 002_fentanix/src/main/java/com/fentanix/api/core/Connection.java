package com.fentanix.api.core;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.constants.ConnectionType;
import com.fentanix.api.util.ConfigurationParameters;

import java.io.Serializable;

/**
 * <p>
 * Describes a connection.
 * </p>
 */
public interface Connection extends Serializable
{

    /**
     * Gets the connection URI.
     *
     * @return the connection URI
     */
    public String getURI();

    /**
     * Gets the connection type.
     *
     * @return the connection type
     */
    public ConnectionType getConnectionType();

    /**
     * Gets the connection configuration
     * parameter's value.
     *
     * @param parameter the connection configuration parameter
     * @return the configuration value
     */
    public Object getParameter(ConfigurationParameter parameter);

    /**
     * Sets a connection configuration
     * parameter and its value.
     *
     * @param parameter the connection configuration parameter
     * @param value the value to be set
     * @return the previous value associated with the parameter
     */
    public Object setParameter(ConfigurationParameter parameter, Object value);

    /**
     * Sets the connection configuration parameters
     * collection directly.
     *
     * @param params the parameters collection
     */
    public void setParameters(ConfigurationParameters params);
    
}
