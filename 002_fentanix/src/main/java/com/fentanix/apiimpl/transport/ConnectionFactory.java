/*
 * Declares a serializable, JNDI-referenceable factory that hands out a Connection for a given
 * Principal and is set up, started and destroyed with parameter maps.
 */
package com.fentanix.apiimpl.transport;

import java.io.Serializable;
import java.security.Principal;
import java.util.HashMap;

import javax.resource.Referenceable;
import javax.resource.ResourceException;

public interface ConnectionFactory extends Serializable, Referenceable
{
    public Connection getConnection(Principal subject) throws ResourceException;

    public void start(HashMap parms);

    public void setup(HashMap parms);
    
    public void destroy();
}
