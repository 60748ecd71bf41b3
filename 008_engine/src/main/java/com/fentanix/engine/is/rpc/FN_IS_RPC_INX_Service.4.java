package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_Boolean;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Capability;
import com.fentanix.engine.is.fntypes.FN_IS_INX_FolderDesc;
import com.fentanix.engine.is.fntypes.FN_IS_INX_Menu;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Client for the INX folder and menu calls. Each call builds its whole request in memory, sends
 * it, and reads one reply. When the reply's error value is 2, it logs on again and repeats the
 * call.
 */
public class FN_IS_RPC_INX_Service extends FN_IS_RPC_AbstractRPCService {
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_INX_Service.class, SubSystem.SSI);
    /**
     * Every method that sends a request throws IS_SSI_5120 while this handle is null. The handle
     * is written right after the request code in each request.
     */
    private FN_IS_LongCardinal m_INXHandle = null;
    
    /**
     * Fetches one folder's attributes by ID, by name, or by both, and fills folders_desc from the
     * reply. Passing neither ID nor name throws IS_SSI_5347. folders_desc is filled only when the
     * reply reports success.
     */
    public FN_IS_ErrorTuple getFolderAtts(FN_IS_LongCardinal folder_id, FN_IS_String folder_name,FN_IS_INX_FolderDesc folders_desc)throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getFolderAtts()"), "IS_SSI_5120");
            throw rpcEx;
        }
        else
        {
          if (folders_desc == null) {
              FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getFolderAtts()"), "IS_SSI_5120");
              throw rpcEx;
          }
          else if (folder_id == null && folder_name == null)
          {
              FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5347", null, "getFolderAtts()"), "IS_SSI_5347");
              throw rpcEx;
          }
         
          
        }
        FN_IS_ErrorTuple error = null;
        // The loop ends only through a return or an exception. Each reply with error value 2
        // followed by a successful logon sends the same request again.
        do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            // The request code goes first, then the handle, then the arguments. The write order is
            // the wire layout, so reordering these writes changes what the server reads.
            FN_IS_RPC_Util.writeCardinal(dos, 18);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                // Only one of ID and name was given; send a default for the other
                if (folder_id == null && folder_name != null)
                    folder_id = new FN_IS_LongCardinal(0l);
                else if (folder_name == null && folder_id != null)
                    folder_name = new FN_IS_String("");
                // Both fields are written on every call, so whichever one was not given is filled
                // with the placeholder set just above before this point.
                folder_id.serialize(dos, this.m_CharSetEncoding);
                String folder = folder_name.getString();
                // The name is checked before it is written and before any connection is opened. A
                // rejected name therefore stops the call without anything being sent.
                FN_IS_RPC_Util.checkFolderRestrictions(folder);
                folder_name.serialize(dos, this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        // The request is fully built before the connection opens. A serialization IOException is
        // turned into IS_SSI_5006 without any network traffic.
        openConnection(false);
        sendRPC(baos);
        // A fresh tuple is used on each pass so a retry does not carry over the error state from
        // the earlier reply.
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        // Error value 2 is the invalid-session case named in the log text. It is handled by
        // logging on again rather than by returning the error.
        if (error.getErrorValue() == 2) {
                // Re-logon and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess()) {
                    // re-logon was successful, retry the call
                    continue;
                }
                else {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    // re-logon failed. return its error
                    error.reset(err);
                    
                    // Close the connection
                    closeConnection(false);
                    
                    // The caller receives the logon's error, not the original value 2.
                    return error;
                }
        }
        else {

            // Close the connection
            closeConnection(false);
            
            if (error.isSuccess()) {
                
                DataInputStream dis = new DataInputStream(bais);
                // The reply body is read only on success. On failure the caller's folders_desc is
                // left untouched.
                folders_desc.deSerialize(dis, this.m_CharSetEncoding);
            }
            
            // Return data
            return error;
        }
        
        
    } while (true);
    }
       
    /**
     * Fetches every key descriptor into key_desc. The request carries only the handle.
     */
    public FN_IS_ErrorTuple getAllKeyDescs(FN_IS_Vector key_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllKeyDescs()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (key_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllKeyDescs()"), "IS_SSI_5113");
            throw rpcEx;
        } 
        
        FN_IS_ErrorTuple error = null;
        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            {
                FN_IS_RPC_Util.writeCardinal(dos, 5);
                try {
                    this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                    dos.flush();
                }
                catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                    throw rpcEx;
                }
            }
            openConnection(false);
            sendRPC(baos);
        
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            
            if (error.getErrorValue() == 2) {
                // Re-logon and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess()) {
                    // re-logon was successful, retry the call
                    continue;
                }
                else {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                        // re-logon failed. return its error
                    error.reset(err);
                    
                    // Close the connection
                    closeConnection(false);
                    
                    return error;
                }            
            }
            else {
                // Close the connection
                closeConnection(false);
                
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    // The vector is filled with elements of the class named here. Changing the
                    // name changes the type that is read from the reply.
                    key_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_KeyDesc", this.m_CharSetEncoding);
                }
                // Return data
                return error;
            }   
        } while(true);
    }

    /**
     * Fetches every menu descriptor into menu_desc. On success it also passes the vector to the
     * menu cache that getMenuDesc reads from.
     */
    public FN_IS_ErrorTuple getAllMenuDesc(FN_IS_Vector menu_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAllMenuDescs()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (menu_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAllMenuDescs()"), "IS_SSI_5113");
            throw rpcEx;
        } 
        
        FN_IS_ErrorTuple error = null;
        do {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            {
                FN_IS_RPC_Util.writeCardinal(dos, 19);
                try {
                    this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                    dos.flush();
                }
                catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                    throw rpcEx;
                }
            }
            openConnection(false);
            sendRPC(baos);
        
            error = new FN_IS_ErrorTuple();
            ByteArrayInputStream bais = receiveRPC(error);
            
            if (error.getErrorValue() == 2) {
                // Re-logon and retry
                if (logger.isModerateTraceEnabled()) {
                    logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
                }
                FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                err = logon();
                if (err.isSuccess()) {
                    // re-logon was successful, retry the call
                    continue;
                }
                else {
                    logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + getLogonInfo());
                    // re-logon failed. return its error
                    error.reset(err);
                    
                    // Close the connection
                    closeConnection(false);
                    
                    return error;
                }            
            }
            else {
                // Close the connection
                closeConnection(false);
                
                if (error.isSuccess()) {
                    DataInputStream dis = new DataInputStream(bais);
                    menu_desc.deSerialize(dis, "com.fentanix.engine.is.fntypes.FN_IS_INX_Menu", this.m_CharSetEncoding);
                    // getMenuDesc looks menus up here, so it sees only what the last successful
                    // call to this method stored.
                    this.m_NCHObject.setMenuCache(menu_desc);
                }
                
                // Return data
                return error;
            }   
        } while(true);
    }
    /**
     * Looks a menu up by name without any RPC and without checking the handle. A null name throws
     * IS_SSI_5113. The result is whatever the cache returns for that name.
     */
    public FN_IS_INX_Menu getMenuDesc(FN_IS_String menu_name) 
        throws FN_IS_RPCException
    {
        if (menu_name == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getMenuDesc()"), "IS_SSI_5113");
            throw rpcEx;
        }
        
        FN_IS_INX_Menu menuDesc = this.m_NCHObject.getMenu(menu_name);
        
        return menuDesc;
    }
    /**
     * Creates a folder from folderDesc. On success the new folder's ID is read into folderID.
     * folderID must be non-null because it is filled in place, not replaced.
     */
    public FN_IS_ErrorTuple createFolder(FN_IS_INX_FolderDesc folderDesc,FN_IS_LongCardinal folderID) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "createFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (folderDesc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createFolder()"), "IS_SSI_5113");
            throw rpcEx;
        } else if (folderID == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "createFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 23);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                folderDesc.serialize(dos, this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(true);
                
                return error;
            }            
        }
        else {
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);
                // The ID is read from the reply before the connection is closed.
                folderID.deSerialize(dis, this.m_CharSetEncoding);
                // Close the connection
                closeConnection(false);
            }
            
            // Return data
            return error;
        }
    } while (true);
}
    /**
     * Deletes the named folder, sending unFileDocs with the request. The reply body is not read,
     * so only the error tuple reports the outcome.
     */
    public FN_IS_ErrorTuple deleteFolder(FN_IS_String folderName, FN_IS_Boolean unFileDocs) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "deleteFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (folderName == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteFolder()"), "IS_SSI_5113");
            throw rpcEx;
        } else if (unFileDocs == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "deleteFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 24);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                folderName.serialize(dos, this.m_CharSetEncoding);
                unFileDocs.serialize(dos, this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        // The returned stream is discarded because this call reads nothing from the reply beyond
        // the error tuple.
        receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(true);
                
                return error;
            }            
        }
        else {
            if (error.isSuccess()) 
                // Close the connection
                closeConnection(false);
            
            // Return data
            return error;
        }
    } while (true);
}
    /**
     * Sends capability_typ and folders_desc to update a folder. Nothing is read back into either
     * argument on success.
     */
    public FN_IS_ErrorTuple updateFolder(FN_IS_INX_Capability capability_typ, FN_IS_INX_FolderDesc folders_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "updateFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (capability_typ == null || folders_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "updateFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 28);
            try {
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                capability_typ.serialize(dos,this.m_CharSetEncoding);
                folders_desc.serialize(dos,this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(false);
                
                return error;
            }            
        }
        else {
            // Close the connection
            closeConnection(false);
            
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);
                // No foldersDescs returned from updateFolder call
            }
            
            // Return data
            return error;
        }
    } while (true);
}
    /**
     * Reads and locks a folder by ID. folder_desc and capability_typ must be non-null because both
     * are filled from the reply. A null override is sent as false.
     */
    public FN_IS_ErrorTuple getAndLockFolder(FN_IS_LongCardinal folder_id, FN_IS_Boolean override, FN_IS_INX_Capability capability_typ, FN_IS_INX_FolderDesc folder_desc) throws FN_IS_RPCException
    {
        if (this.m_INXHandle == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "getAndLockFolder()"), "IS_SSI_5120");
            throw rpcEx;
        } else if (folder_id == null || capability_typ == null || folder_desc == null) {
            FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5113", null, "getAndLockFolder()"), "IS_SSI_5113");
            throw rpcEx;
    }

    FN_IS_ErrorTuple error = null;
    do {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        {
            FN_IS_RPC_Util.writeCardinal(dos, 27);
            try {
                // Of the optional inputs, only override gets a default. The other arguments were
                // checked for null above.
                if (override == null)
                    override = new FN_IS_Boolean(false);
                
                // capability_typ is not part of this request. Only the handle, folder_id and
                // override are sent.
                this.m_INXHandle.serialize(dos, this.m_CharSetEncoding);
                folder_id.serialize(dos,this.m_CharSetEncoding);
                override.serialize(dos,this.m_CharSetEncoding);
                dos.flush();
            }
            catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                throw rpcEx;
            }
        }
        openConnection(false);
        sendRPC(baos);
        
        error = new FN_IS_ErrorTuple();
        ByteArrayInputStream bais = receiveRPC(error);
        
        if (error.getErrorValue() == 2) {
            // Re-logon and retry
            if (logger.isModerateTraceEnabled()) {
                logger.traceModerate("INX_INVALID_SESSION_HANDLE received. Attempting to re-logon: " + getLogonInfo());
            }
            FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
            err = logon();
            if (err.isSuccess()) {
                // re-logon was successful, retry the call
                continue;
            }
            else {
                logger.warn("FN_IS_RPC_INX_Service re-logon failed after receiving INX_INVALID_SESSION_HANDLE: " + this.getLogonInfo());
                // re-logon failed. return its error
                error.reset(err);
                
                // Close the connection
                closeConnection(false);
                
                return error;
            }            
        }
        else {
            // Close the connection
            closeConnection(false);
            
            if (error.isSuccess()) {
                DataInputStream dis = new DataInputStream(bais);
                folder_desc.deSerialize(dis, this.m_CharSetEncoding);
                // The reply holds the folder description followed by the capability. The reads
                // must stay in this order to match the reply layout.
                capability_typ.deSerialize(dis, this.m_CharSetEncoding);
                // Close the connection
                closeConnection(false);
            }
            
            // Return data
            return error;
        }
    } while (true);
}
}
