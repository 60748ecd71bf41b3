package com.fentanix.apiimpl.transport.ejbstubs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 *  Local home interface for EngineLocal beans
 */

public interface EngineLocalHome extends EJBLocalHome
{
    /**
     * The returned EngineLocal methods take no RMI round trip.
     */
    public EngineLocal create() throws CreateException;

}
