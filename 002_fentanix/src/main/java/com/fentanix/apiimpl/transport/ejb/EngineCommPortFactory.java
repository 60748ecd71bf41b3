/*
 * Builds an EngineCommPort from either an EJB home or an existing bean reference, choosing the
 * local or remote adapter by the object's runtime type.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.apiimpl.transport.ejbstubs.EngineComm;
import com.fentanix.apiimpl.transport.ejbstubs.EngineCommHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineCommLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineCommLocalHome;

import javax.rmi.PortableRemoteObject;

public class EngineCommPortFactory 
{
	public static EngineCommPort create(Object home) throws java.rmi.RemoteException,
			javax.ejb.CreateException
	{
		// A local home needs no narrowing; any other object is treated as a remote home, and
		// narrowing fails with ClassCastException when it is not one.
		if (home instanceof EngineCommLocalHome)
		{
			EngineCommLocalHome localHome = (EngineCommLocalHome) home;
			EngineCommLocal localEngineComm = localHome.create();
 			return new EngineCommPortLocal(localEngineComm);
		}
		else
		{
			EngineCommHome remoteHome = (EngineCommHome) PortableRemoteObject.narrow(home,
					EngineCommHome.class);
			EngineComm remoteEngineComm = remoteHome.create();
 			return new EngineCommPortRemote(remoteEngineComm);
		}
	}
	
	public static EngineCommPort wrap(Object engineComm)
	{
		// Anything that is not a remote EngineComm is cast to EngineCommLocal, so other types
		// throw ClassCastException; a null argument passes the cast and is rejected by
		// EngineCommPortLocal's constructor.
		if (engineComm instanceof EngineComm)
			return new EngineCommPortRemote((EngineComm) engineComm);
		else
			return new EngineCommPortLocal((EngineCommLocal) engineComm);
	}
}
