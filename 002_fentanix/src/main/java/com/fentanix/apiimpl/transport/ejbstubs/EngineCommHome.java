/*
 * EJB home through which remote clients get an EngineComm bean by calling create.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 *  Home interface for EngineComm beans
 */

public interface EngineCommHome extends EJBHome
{
    public EngineComm create() throws RemoteException, CreateException;

}
