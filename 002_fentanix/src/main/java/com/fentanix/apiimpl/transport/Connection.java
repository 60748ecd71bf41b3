package com.fentanix.apiimpl.transport;

import javax.resource.ResourceException;

/**
 * A connection that gives access to a RequestBroker.
 */
public interface Connection
{
    public RequestBroker getRequestBroker();

    /**
     *Close connection.
     *
     *
     *@throws ResourceException
     *             Close failure.
     */
    public void close() throws ResourceException;
}
