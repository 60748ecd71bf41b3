package com.fentanix.apiimpl.transport.ejbstubs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 *  Local home interface for EngineCommLocal beans
 */

public interface EngineCommLocalHome extends EJBLocalHome
{
    /**
     * Local counterpart of EngineCommHome. It declares no RemoteException.
     */
    public EngineCommLocal create() throws CreateException;

}
