/*
 * Turns a local or remote Engine EJB home, or an already created Engine reference, into an
 * EnginePort.
 */
package com.fentanix.apiimpl.transport.ejb;

import com.fentanix.apiimpl.transport.ejbstubs.Engine;
import com.fentanix.apiimpl.transport.ejbstubs.EngineHome;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocal;
import com.fentanix.apiimpl.transport.ejbstubs.EngineLocalHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.rmi.PortableRemoteObject;

/**
 * An EnginePort builder. Given a local or remote Engine EJB home, build the appropriate EnginePort instance.
 */
public class EnginePortFactory {
    public static EnginePort create(Object home) throws RemoteException, CreateException  {
        // Anything that is not a local home is treated as a remote home. narrow is the portable
        // cast for an RMI-IIOP stub and throws ClassCastException if the object is not an
        // EngineHome.
        if (home instanceof EngineLocalHome) {
            EngineLocalHome localHome = (EngineLocalHome) home;
            EngineLocal localEngine = localHome.create();
            return new EnginePortLocal(localEngine);
        } else {
            EngineHome remoteHome = (EngineHome) PortableRemoteObject.narrow(home, EngineHome.class);
            Engine remoteEngine = remoteHome.create();
            return new EnginePortRemote(remoteEngine);
        }
    }

    public static EnginePort wrap(Object engine) {
        // Only remote Engine references are tested for, and any other object goes to
        // EnginePortLocal. A null reference reaches that constructor and gets a
        // NullPointerException; an unrelated object fails the cast with a ClassCastException.
        if (engine instanceof Engine) {
            return new EnginePortRemote((Engine)engine);
        } else {
            return new EnginePortLocal((EngineLocal) engine);
        }
    }
}
