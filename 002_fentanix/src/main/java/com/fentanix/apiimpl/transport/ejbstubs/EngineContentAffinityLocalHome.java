package com.fentanix.apiimpl.transport.ejbstubs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 *  Local home interface for EngineContentAffinityLocal beans
 */

public interface EngineContentAffinityLocalHome extends EJBLocalHome
{
    /**
     * Local create declares no RemoteException because the bean runs in the same JVM.
     */
    public EngineContentAffinityLocal create() throws CreateException;

}
