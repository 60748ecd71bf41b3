package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;

/**
*	 This class allows utilities to open and close connections to an IS/SSI server.
*
*/
public class FN_IS_CorConnection implements Serializable
{
	// Declaring logger object
	private static final Logger logger = Logger.getLogger(FN_IS_CorConnection.class,SubSystem.SSI);
	
	/**
	 * The read timeout is in milliseconds: 500 * 1000 = 500000 ms, which is about 8.3 minutes
	 * before a blocked read throws.
	 */
	private static final int INPUT_TIMEOUT = 500 * 1000;
	private static final boolean LINGER_ENABLED = true;
	/**
	 * Socket linger takes seconds, not milliseconds, so 50 gives close() up to 50 s to
	 * flush unsent data.
	 */
	private static final int LINGER_TIMEOUT = 50;
	private static final boolean KEEP_ALIVE = true;
	private static final boolean TCP_NO_DELAY = true;

	// each connection object is associated with a single socket
	private transient Socket m_Socket;                 // an instance of java.net.Socket
	private String m_RemoteServer;     // name or IP address of the SSI server to connect to, i.e. "ssiserver.example" or "203.0.113.19".
	private int m_RemotePort;               // port number to connect to, i.e. 32770;
    
	/**
	 * Only 1 and 0 are described; both constructors start in synchronous mode (1).
	 */
	private int m_iConnMode;            // 1 for synchronous, 0 for asynchronous  
	/**
	 * 0 until open() succeeds; after that it is the local end's port, used to label log messages.
	 */
	private int m_localPort;

	/**
	*	Default constructor; the server address and port number are set later.
	*/
	public FN_IS_CorConnection(){
		m_RemoteServer = null;
		m_RemotePort = 0;
		m_iConnMode =1;
		m_Socket = null;
		m_localPort = 0;
	}

	/**
	*	Constructor for use when specifying a single string containing the domain name/address of the server,
	*              and a single int containing the port number.
	*/
	FN_IS_CorConnection(String remoteServerAddress, int portNumber){
		m_RemoteServer = remoteServerAddress;
		m_RemotePort = portNumber;
		m_iConnMode=1;
		m_Socket = null;
		m_localPort = 0;
	}
	
	/**
	*	Use this method to set the connection mode or leave it as synchronous.
	*
	*	@param int mode 		either a 1 for synchronous or a 0 for asynchronous mode.
	*/
	void setConnMode(int mode)
		{ m_iConnMode = mode; }

	/**
	*	Get the connection mode
	*/
	int getConnMode()
		{ return m_iConnMode; }

	/**
	*	Use this method to changed/set the IP address of the SSI server.
	*
	*	@param String remoteServerAddress		either a domain name or IP address of the SSI server. i.e.
	*															"ssiserver.example" or "203.0.113.64"
	*/
	public void setAddress(String remoteServerAddress)
		{ m_RemoteServer = remoteServerAddress; }

	/**
	*	Use this method to changed/set the port number. i.e. 32770.
	*
	*	@param int portNumber							the port number of the SSI.
	*/
	void setPort(int portNumber)
		{ m_RemotePort = portNumber; }

	/**
	*	Get the port number.
	*/
	int getPort()
		{ return( m_RemotePort ); }

	/**
	*	Get the address.
	*/
	public String getAddress()
		{ return( m_RemoteServer ); }

	/**
	*	Open a connection to an SSI.  Remote addresses for the server
	*			and port number are set externally.  
	*/
	void open() throws FN_IS_RPCException{

		// The socket options are applied only after the connect succeeds. The read timeout
		// therefore does not limit the connect itself.
		try {
            Object args[] = {m_RemoteServer, String.valueOf(m_RemotePort) };			
            String msg = FN_IS_RPC_LocaleException.customMessage("IS_SSI_1101",null,"CorConnection.open()",args);
            FN_IS_RPC_Logging.writeLog(msg);
            // If the connect fails, m_Socket keeps its old value, which is null on a fresh object.
            // The stream getters and close() handle that case.
            m_Socket= new java.net.Socket(m_RemoteServer,m_RemotePort);
	        m_localPort = m_Socket.getLocalPort();
	        // The args array is reused, so the second message gets the local port in place of the
	        // server name and keeps the remote port as its second argument.
	        args[0] = String.valueOf(m_localPort);
	        msg = FN_IS_RPC_LocaleException.customMessage("IS_SSI_1102",null,"CorConnection.open()",args);
	        FN_IS_RPC_Logging.writeLog(msg);

	        //	 Set Timeout
	        m_Socket.setSoTimeout(INPUT_TIMEOUT);
	        //Set Linger 
	        m_Socket.setSoLinger(LINGER_ENABLED,LINGER_TIMEOUT);
	        // Set KeepAlive
	        m_Socket.setKeepAlive(KEEP_ALIVE);
	        // Set TCP NoDelay
	        m_Socket.setTcpNoDelay(TCP_NO_DELAY);

		} catch (IOException e) {
            // Every connect or option failure is flagged as the IMS being unavailable, so callers
            // can tell an outage apart from other RPC errors.
            Object[] args = { m_RemoteServer, String.valueOf(m_RemotePort) };
            String msg = FN_IS_RPC_LocaleException.customMessage("IS_SSI_5051", e, "CorConnection.open()", args);
            FN_IS_RPCException exp = new FN_IS_RPCException(msg,e);
            exp.setImsUnavailable(true);
            FN_IS_RPC_Logging.writeLog(msg);
            throw exp;
		}
	}
	
	/**
	*	Close a connection to an SSI
	*/
    void close() throws FN_IS_RPCException {
        try {
            Object args[] = { String.valueOf(m_localPort) };
            String msg = FN_IS_RPC_LocaleException.customMessage("IS_SSI_1103", null, "CorConnection.close()", args);
            FN_IS_RPC_Logging.writeLog(msg);
            // A null socket is only warned about and not thrown, so close() can be called after a
            // failed open().
            if (null != m_Socket) {
                // Calling close() on a socket that is already closed has no effect, so any
                // IOException here is only traced.
                if (m_Socket.isClosed()) {
                    try {
                        if (logger.isModerateTraceEnabled()) {
                            logger.traceModerate("CorConnection.close(): Ensuring socket "
                                    + m_localPort + " is closed.");
                        }
                        m_Socket.close();
                    } catch (IOException ioexp) {
                        if (logger.isModerateTraceEnabled()) {
                            logger.traceModerate("CorConnection.close(): Ignoring exception closing socket "
                                    + m_localPort
                                    + " that should already be closed: "
                                    + ioexp.getLocalizedMessage());
                        }
                    }
                } else {
                    m_Socket.close();
                }
                // Verify that the socket is closed
                if (!m_Socket.isClosed()) {
                    // retry once
                    logger.warn("CorConnection.close(): Unable to close socket "
                            + m_localPort + ".  Attempting to close socket again ...");
                    // If the second close still leaves the socket open, that is only logged. The
                    // method returns normally and the caller sees no error.
                    m_Socket.close();
                    if (!m_Socket.isClosed()) {
                        logger.error("CorConnection.close(): Unable to close socket "
                                + m_localPort + " after retry.");
                    } else {
                        logger.info("CorConnection.close(): Successfully closed socket "
                                + m_localPort + " after retry");
                    }
                }
            } else {
                logger.warn("CorConnection.close(): The Socket cannot be closed because it is null. Most likely, this was the result of a connection failure that occurred when attempting to create it");
            }
        } catch (IOException e) {
            // An IOException from the close calls outside the inner guard is turned into an RPC
            // exception with code IS_SSI_5052.
            FN_IS_RPCException exp = new FN_IS_RPCException(
                    FN_IS_RPC_LocaleException.findMessage("IS_SSI_5052", e), e);
            FN_IS_RPC_Logging.writeLog("IS_SSI_5052", exp, "CorConnection.close()");
            throw exp;
        }
    }  // close

	/**
	*	Get an OutputStream to the server for writing data
	*/
	OutputStream getOutputStream() throws FN_IS_RPCException{

		try{
			// A null socket (open() never ran or failed) raises NullPointerException, which is
			// caught below and turned into an RPC exception.
			return m_Socket.getOutputStream();
		}
		catch (IOException e){

			FN_IS_RPCException exp = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5053", e), e);
			FN_IS_RPC_Logging.writeLog("IS_SSI_5053", exp, "getOutputStream()");
			throw exp;
		}
		catch (NullPointerException e)
		{
			logger.warn("getOutputStream(): An OutputStream cannot be obtained because the socket is null. Most likely, this was the result of a connection failure that occurred when attempting to create it");
			FN_IS_RPCException exp = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5053", e), e);
			FN_IS_RPC_Logging.writeLog("IS_SSI_5053", exp, "getOutputStream()");
			throw exp;
		}
	}
	
	/**
	*	Get an InputStream to the server for reading data
	*/
	InputStream getInputStream() throws FN_IS_RPCException{

		try{
			// As in getOutputStream, a null socket is reported as an RPC exception instead of
			// escaping as a NullPointerException.
			return m_Socket.getInputStream();
		}
		catch (IOException e){
			FN_IS_RPCException exp = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5054", e), e);
			FN_IS_RPC_Logging.writeLog("IS_SSI_5054", exp, "getInputStream()");
			throw exp;
		}
		catch (NullPointerException e)
		{
			logger.warn("getInputStream(): An OutputStream cannot be obtained because the socket is null. Most likely, this was the result of a connection failure that occurred when attempting to create it");
			FN_IS_RPCException exp = new FN_IS_RPCException(FN_IS_RPC_LocaleException.findMessage("IS_SSI_5054", e), e);
			FN_IS_RPC_Logging.writeLog("IS_SSI_5054", exp, "getInputStream()");
			throw exp;
		}
	}

	/**
	* Set Timeout (in milliseconds).
	* @param timeout
	*/
	protected void setTiemout(int timeout){
            // Has no effect before open(). A failure to apply the timeout is logged and not
            // rethrown.
            try{
            if(m_Socket != null )
	            m_Socket.setSoTimeout(timeout);
            } catch (IOException e){
                FN_IS_RPC_Logging.writeLog("Error occurred while setting timeout on the socket",e);
            }
            
	}
}
