package com.fentanix.api.core;

import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.property.Properties;

import java.io.Serializable;

/**
 * <p>
 * Defines methods for serializable objects in the engine runtime.
 * </p>
 */

public interface EngineObject extends Serializable {

    /**
     * Engine objects are Serializable, so implementing classes must keep their state serializable;
     * Connection is Serializable as well.
     */
    public ClassDescription get_ClassDescription();

    /**
     * Returns the connection for the object.
     *
     * @return the connection
     */
    public Connection getConnection();

    /**
     * Gets the properties of this object.
     *
     * @return the properties
     */
    public Properties getProperties();

    /**
     * Gets the symbolic name of the class of which
     * this object is an instance.
     *
     * @return the name of the class
     */
    public String getClassName();

    /**
     * Gets the superclass hierarchy
     * of the class of which this
     * object is an instance.
     *
     * @return an array containing
     *         the superclass hierarchy
     */
    public String[] getSuperClasses();

}
