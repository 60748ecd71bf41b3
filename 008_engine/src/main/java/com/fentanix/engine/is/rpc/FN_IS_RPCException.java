/*
 * Exception that an RPC call to the IS server raises when it cannot recover. Besides the message,
 * it can carry an error code, the wrapped cause, an IS error tuple, a flag saying the IMS is
 * unavailable, and a reject reason. Each constructor fills only some of these. Wrapping another
 * FN_IS_RPCException or an SSI_Exception copies that exception's details forward. getMessage and
 * getCause read this class's own fields, not the values held by Throwable.
 */
package com.fentanix.engine.is.rpc;

import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.SSI_Exception;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_ErrorConstants;

/**
*	RPC Exception is returned to the calling function when an unrecoverable error
*							occurs during the processing of a remote RPC function.  The fields
*							of this exception can be used to create an error object for translation
*							by IS.
*/
public class FN_IS_RPCException extends Exception
{
    private String m_errormsg = null;
    private String m_errorCode = null;    
    private Exception m_excObj=null;
    private boolean m_isImsUnavailable=false;
    private FN_IS_ErrorTuple m_errorTuple = null;
    /**
     * -1 means no reject reason was given; only the (String, short) constructor and
     * setRejectReason change it.
     */
    private short m_rejectReason=-1;
    
    public FN_IS_RPCException()
    {
    }
    
    public FN_IS_RPCException(Exception excObj)
    {
        super(excObj);
        m_excObj=excObj;
        
        //Propagate error details and message from the current wrapped exception 
        if(excObj instanceof FN_IS_RPCException){
        	// Copying code, tuple, message and flag lets the details survive when a lower layer's
        	// exception is wrapped again; any other exception type leaves them null or false.
        	m_errorCode= ((FN_IS_RPCException)excObj).getErrorCode();
        	m_errorTuple = ((FN_IS_RPCException)excObj).getErrorTuple();
            m_errormsg=excObj.getMessage();
            m_isImsUnavailable = ((FN_IS_RPCException)excObj).isImsUnavailable();
        } else if(excObj instanceof SSI_Exception){
    		m_errorCode= ((SSI_Exception)excObj).getErrorCode();
	    	m_errorTuple = ((SSI_Exception)excObj).getErrorTuple();
	    	m_errormsg=excObj.getMessage();
	        m_isImsUnavailable = ((SSI_Exception)excObj).isImsUnavailable();
        }
    }
        
    public FN_IS_RPCException(FN_IS_ErrorTuple err){
    	
    	// A match between the tuple's error number and any entry in IMS_NOT_AVAILABLE marks the
    	// exception as IMS unavailable; the message and code stay null.
    	int n = FN_IS_RPC_ErrorConstants.IMS_NOT_AVAILABLE.length;
    	long error = err.getErrNum();
    	for(int i=0;i<n;i++){    		
    		if(FN_IS_RPC_ErrorConstants.IMS_NOT_AVAILABLE[i] == error){
    			m_isImsUnavailable=true;
    			break;
    		}
    	}
    	setErrorTuple(err);
    }
    
    public FN_IS_RPCException(String str_errormsg)
    {
        m_errormsg=str_errormsg;
    }
    
    public FN_IS_RPCException(String str_errormsg,Exception excObj){
    	super(excObj);
    	m_errormsg=str_errormsg;
    	m_excObj=excObj;
    }
    
    public FN_IS_RPCException(String str_errormsg,String errorCode)
    {
        m_errormsg=str_errormsg;
        m_errorCode = errorCode;
    }

    public FN_IS_RPCException(String str_errormsg,String errorCode,Exception excObj)
    {
        super(excObj);
        m_errormsg=str_errormsg;
        m_errorCode=errorCode;
        m_excObj=excObj;
    }
     
   public FN_IS_RPCException(String str_errormsg, short rejectReason)
    {
        m_errormsg=str_errormsg;
        m_rejectReason = rejectReason;
    }
    
    public void setMessage(String str_errormsg){
    	m_errormsg = str_errormsg;
    }
    
    public void setErrorCode(String strErrorCode)
    {
        m_errorCode=strErrorCode;
    }
    
    public void setImsUnavailable(boolean b){
    	m_isImsUnavailable = b; 
    }
    
    public String getMessage()
    {
        // Concatenating with "" turns an unset message into the text "null" rather than returning
        // null, as after the error-tuple constructor.
        return "" + m_errormsg;
    }
   
    public Throwable getCause(){
        return this.m_excObj;
    }
    
    public boolean isImsUnavailable(){
    	return this.m_isImsUnavailable;
    }
    
    public String getErrorCode()
    {
       
        return m_errorCode;
    }
    
    /**
     * With code "E1", message "boom" and a cause, this gives "E1: boom", then CRLF and the cause's
     * toString; the class name is never included.
     */
    public String toString(){
    	String message="";
    	if(m_errorCode!=null){
    		message += m_errorCode + ": ";
    	}
    	if(m_errormsg!=null){
    		message+=m_errormsg;
    	}
    	if(m_excObj!=null){
    		message+="\r\n" + m_excObj.toString();
    	}
    	return message;
    }

    public FN_IS_ErrorTuple getErrorTuple() {
        return m_errorTuple;
    }

    public void setErrorTuple(FN_IS_ErrorTuple errorTuple) {
        m_errorTuple = errorTuple;
    }

    public short getRejectReason() {
        return m_rejectReason;
    }

    public void setRejectReason(short rejectReason) {
        m_rejectReason = rejectReason;
    }

}
