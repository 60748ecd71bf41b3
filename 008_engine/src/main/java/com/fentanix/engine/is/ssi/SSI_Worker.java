/*
 * Holds one replication worker's session with an IMS through the handle inherited from SSI_Base.
 * logon stores the worker's device, host and domain ids, then opens the session. Every index
 * service query goes through call, which checks for shutdown and a handle and reserves the handle
 * by locking it and setting in-progress. It turns an unsuccessful error tuple or an RPC failure
 * into a logged SSI_Exception and releases the handle afterwards. logoff reserves the handle the
 * same way, so it waits for a running call.
 */
package com.fentanix.engine.is.ssi;

import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_GUID;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.util.SSI_ConnectionParameters;

import java.util.Vector;

/**
 * Session of a replication worker with an IMS: logon from the worker's connection parameters,
 * logoff, and the index service descriptions the workers cache.
 */
public abstract class SSI_Worker extends SSI_Base
{
    private static final String CLASS = "SSI_Worker";

    /**
     * Set by logon from the parameters' fixed content device id; the host id and domain GUID
     * beside it come from the same parameters, and the GUID stays null when the parameters have
     * none.
     */
    FN_IS_GUID m_OS_GUID;
    String m_CeHostId;
    FN_IS_GUID m_CeDomainGuid;

    /**
     * Logs on to the IMS named by the parameters; an empty cache name means no local cache.
     */
    public void logon(SSI_ConnectionParameters cp) throws SSI_Exception
    {
        final String METHOD = "logon";
        if (Log.d_enter)
            Log.enter(CLASS, METHOD);

        // Checked before any field changes, so a shutdown stops the logon before the stored ids
        // are replaced.
        g_check_shutdown();
        m_OS_GUID = new FN_IS_GUID(cp.fixedContentDeviceId);
        m_CeHostId = cp.ceHostId;
        m_CeDomainGuid = cp.domainGuid != null ? new FN_IS_GUID(cp.domainGuid) : null;
        try
        {
            // A null or empty cache name passes null to g_logon, so no three-part cache name is
            // built.
            FN_IS_ThreePartName cacheName = cp.cacheName == null || cp.cacheName.equals("") ? null
                    : new FN_IS_ThreePartName(cp.cacheName);
            // The client type sent depends on the concrete class: an SSI_PD logs on as
            // SSI_CLIENT_TYPE_PULL_DEMON and any other subclass as SSI_CLIENT_TYPE_CFS_WORKER.
            g_logon(cp.isNCHName, cp.userName, cp.password,
                    this instanceof SSI_PD ? SSI_CLIENT_TYPE_PULL_DEMON : SSI_CLIENT_TYPE_CFS_WORKER,
                    cp.tempFileDir, cp.javaVirtualMachine, cacheName, cp.fixedContentDeviceId);
        }
        catch (FN_IS_RPCException rpce)
        {
            SSI_Exception ex = new SSI_Exception(rpce);
            Log.error("IS_SSI_8101", ex);
            throw ex;
        }
        finally
        {
            // When a handle exists at this point, its in-progress flag is cleared and its lock
            // released on success and failure alike, leaving it free for call and logoff.
            if (b_handle != null)
            {
                b_handle.inprogress = false;
                b_handle.m_lock_handle.unlock();
            }
            if (Log.d_enter)
                Log.exit(CLASS, METHOD);
        }
    }

    /**
     * Logs off; does nothing without a logon and throws nothing.
     */
    public void logoff()
    {
        if (b_handle == null)
            return;
        // Taking the lock makes logoff wait for a call in progress on the same handle before the
        // session closes.
        b_handle.m_lock_handle.lock();
        b_handle.inprogress = true;
        try
        {
            g_logoff(b_handle);
        }
        finally
        {
            b_handle.inprogress = false;
            b_handle.m_lock_handle.unlock();
        }
    }

    public Vector getAllDclDescs() throws SSI_Exception
    {
        FN_IS_Vector v = new FN_IS_Vector();
        // The lambda fills v through the index service and returns its error tuple for call to
        // check; the plain Vector inside is returned here, while the other queries return the
        // FN_IS_Vector itself.
        call("getAllDclDescs", () -> b_handle.inx.getAllDclDescs(v));
        return v.getVector();
    }

    public FN_IS_Vector getAllIndexDesc() throws SSI_Exception
    {
        FN_IS_Vector v = new FN_IS_Vector();
        call("getAllIndexDesc", () -> b_handle.inx.getAllIndexDesc(v));
        return v;
    }

    public FN_IS_Vector getAllMenuDesc() throws SSI_Exception
    {
        FN_IS_Vector v = new FN_IS_Vector();
        call("getAllMenuDesc", () -> b_handle.inx.getAllMenuDesc(v));
        return v;
    }

    /**
     * @return the time stamp of the last change of the IS data dictionary
     */
    public FN_IS_LongCardinal getDictTS() throws SSI_Exception
    {
        FN_IS_LongCardinal ts = new FN_IS_LongCardinal();
        call("getDictTS", () -> b_handle.inx.getDictTS(ts));
        return ts;
    }

    private interface Call
    {
        FN_IS_ErrorTuple run() throws FN_IS_RPCException;
    }

    /**
     * Makes the index service call with the handle reserved; an unsuccessful tuple or an RPC
     * failure is thrown as an SSI_Exception.
     */
    private void call(String method, Call call) throws SSI_Exception
    {
        if (Log.d_enter)
            Log.enter(CLASS, method);
        g_check_shutdown();
        if (b_handle == null)
        {
            SSI_Exception ex = new SSI_Exception();
            Log.error("IS_SSI_8408", ex);
            throw ex;
        }
        // The lock is taken only after the null check, so a missing logon throws after logging
        // IS_SSI_8408 without touching any lock.
        b_handle.m_lock_handle.lock();
        b_handle.inprogress = true;
        try
        {
            FN_IS_ErrorTuple err = call.run();
            // A tuple that is not a success is logged under IS_SSI_8404 with the method name and
            // the tuple's text, then thrown.
            if (!err.isSuccess())
            {
                SSI_Exception ex = new SSI_Exception(err);
                Log.error("IS_SSI_8404", ex, new Object[] { method + " " + err.getString() });
                throw ex;
            }
        }
        catch (FN_IS_RPCException rpce)
        {
            SSI_Exception ex = new SSI_Exception(rpce);
            Log.error("IS_SSI_8409", ex, new Object[] { method });
            throw ex;
        }
        finally
        {
            // Runs after every outcome, including the exceptions above, so a failed call does not
            // leave the handle locked.
            b_handle.inprogress = false;
            b_handle.m_lock_handle.unlock();
            if (Log.d_enter)
                Log.exit(CLASS, method);
        }
    }
}
