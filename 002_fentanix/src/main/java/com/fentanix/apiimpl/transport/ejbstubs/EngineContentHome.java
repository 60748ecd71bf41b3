/*
 * Remote EJB home whose create call hands clients an EngineContent reference for batch content
 * uploads.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 *  Home interface for EngineContent beans
 */

public interface EngineContentHome extends EJBHome
{
    public EngineContent create() throws RemoteException, CreateException;

}
