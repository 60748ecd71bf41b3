/*
 * Remote EJB home that supplies Engine references to clients.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 *  Home interface for Engine beans
 *
 */

public interface EngineHome extends EJBHome
{
    /**
     * CreateException reports a container bean-creation failure.
     */
    public Engine create() throws RemoteException, CreateException;

}
