package com.fentanix.apiimpl.transport.ejbstubs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 *  Local home interface for EngineContentLocal beans
 */

public interface EngineContentLocalHome extends EJBLocalHome
{
    /**
     * Local create is only usable by callers inside the same JVM.
     */
    public EngineContentLocal create() throws CreateException;

}
