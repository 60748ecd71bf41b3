/*
 * Remote EJB home through which clients obtain EngineContentAffinity references for content upload
 * and retrieval.
 */
package com.fentanix.apiimpl.transport.ejbstubs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 *  Home interface for EngineContentAffinity beans
 */

public interface EngineContentAffinityHome extends EJBHome
{
    public EngineContentAffinity create() throws RemoteException, CreateException;

}
