/*
 * Runs one web-service call inside a temporary SessionContext and turns any failure into an
 * EngineRuntimeException. run saves the caller's session context, traces the request, and installs
 * a new context holding binding, version and request. It then lets the subclass fill the call
 * context and calls the subclass's execute. finish then restores the saved context, maps the
 * recorded exception and traces the outcome. The static helpers build the SOAP header objects
 * (Security from a credential, Localization from locale and time zone, ApiContext from call
 * parameters) and resolve that credential from a thread override, the user context or the
 * container's current Subject.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.core.Connection;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.core.ConnectionImpl;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.transport.ClientCallContext;
import com.fentanix.apiimpl.transport.Message;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.util.SubSystem;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.security.auth.Subject;

/**
 * Subclasses supply execute and setCallContext; the instance fields carry inputs, the response,
 * the recorded failure and the saved context between the steps of run.
 */
public abstract class ClientOperation
{

    /**
     * Inputs
     */
    private final ServiceSessionWsi session;
    private final String operation;
    private final ConnectionImpl connection;
    private final ClientCallContext context;
    private final Request request;

    /**
     * Outputs
     */
    private Response response;
    /**
     * The failure recorded by error; evaluate converts it into the exception that run throws.
     */
    private Throwable exception;

    /**
     * Saved State
     */
    private SessionContext savedSessionContext;
    

    /**
     * Per-thread credential set through setThreadCredential; while it is present, getCredential
     * returns it without consulting any Subject.
     */
    private static ThreadLocal overrideCredential = new ThreadLocal();
    

    //////////////////////////////////////////////////////////////////

    protected ClientOperation(ServiceSessionWsi session, String operation, ConnectionImpl connection, Request request, ClientCallContext context)
    {
        this.session = session;
        this.operation = operation;
        this.connection = connection;
        this.request = request;
        this.context = context;
    }

    //////////////////////////////////////////////////////////////////

    protected abstract Response execute() throws Exception;

    
    /**
     * Passing null makes getCredential find nothing here for this thread and fall through to the
     * Subject lookup.
     */
    public static void setThreadCredential(WSICredential credential)
    {
    	overrideCredential.set(credential);
    }
    
    /**
     * Executes the operation in a wrapped environment.
     * Basically this method takes care of initializing of the context
     * prior to executing the request.
     * Once complete, it restores the saved context and traces the outcome.
     *
     * @return the response
     */
    Response run()
    {
        // The caller's context is saved before the try, so finish can restore it whatever start or
        // execute do.
        init();
        EngineRuntimeException excep = null;
        try
        {
            // A failure in start, including in the subclass's setCallContext, skips execute and is
            // recorded the same way as one thrown by execute.
            start();
            this.response = execute();
        }
        catch (Throwable e)
        {
            // Every Throwable, Errors included, is only recorded here; run decides what to throw
            // after finish.
            error(e);
        }
        finally
        {
            // finish runs on every path, so the caller's session context is restored even when
            // execute fails.
            excep = finish();
        }

        if (excep == null)
        {
            return this.response;
        }

        // Only reached when a failure was recorded; response is then not returned, even if it was
        // set.
        throw excep; //NOSONAR
    }

    private void init()
    {
        this.savedSessionContext = SessionContext.getSessionContext();
        // Clears an exception left by an earlier run of this instance.
        this.exception = null;
    }

    private void start() throws Exception
    {
        traceRequest();
        // setCallContext runs after the new session context exists, so helpers that read runtime
        // values, such as the WSDL version, see this call's binding.
        setSessionContext(this.session, this.connection, this.request);
        setCallContext(this.session, this.connection, this.context);
    }

    private EngineRuntimeException finish()
    {
        // Restoring before evaluating and tracing means both run, and the caller resumes, under
        // the original context.
        SessionContext.setSessionContext(this.savedSessionContext);
        EngineRuntimeException excep = evaluate(this.exception);
        traceResponse(excep);
        return excep;
    }

    protected void error(Throwable excep)
    {
        // a null clears the recorded exception; otherwise only the first one is kept
        if (excep == null || this.exception == null)
        {
            // A null argument clears the record; otherwise a second failure never replaces the
            // first.
            this.exception = excep;
        }
    }

    ///////////////////////////////////////////////////////////////////////

    /**
     * Returns the deepest EngineRuntimeException found in the chain of causes,
     * or the exception itself if it is one. Otherwise, errors are packaged as
     * unexpected exceptions and everything else as a recoverable exception.
     */

    private static EngineRuntimeException evaluate(Throwable e)
    {
        if (e == null)
        {
            return null;
        }
        
        // Get the EngineRuntimeException possibly cuddling within
        // the chain of causes.
        Throwable cause = e.getCause();
        // Walks the whole chain and keeps the last EngineRuntimeException seen, e.g. an
        // IOException caused by ERE A caused by ERE B gives B; with none in the chain, e stays the
        // top-level throwable.
        while (cause != null)
        {
            if (cause instanceof EngineRuntimeException)
            {
                e = cause;
            }
            cause = cause.getCause();
        }
        
        if (e instanceof EngineRuntimeException)
        {
            return (EngineRuntimeException) e;
        }

        // Errors map to E_UNEXPECTED_EXCEPTION; any other Throwable maps to E_EXCEPTION_RETRY
        // below, and both keep the original as cause.
        if (e instanceof Error)
        {
            return new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }

        return new EngineRuntimeException(e, ExceptionCode.E_EXCEPTION_RETRY, null);
    }
    
    //////////////////////////////////////////////////////////////////////

    private static final TransportLogger logger = TransportLogger.getLogger(ClientOperation.class, SubSystem.WSI);

    //////////////////////////////////////////////////////////////////////

    private void traceRequest() throws Exception
    {
        if (!logger.isCallTraceEnabled() )
        {
            return;
        }
        
        // Only Message requests are traced; other Request types pass without trace output.
        if( this.request instanceof Message ) {
        	logger.traceRequest(this.context,this.operation, (Message)this.request);
        }
    }

    private void traceResponse(EngineRuntimeException excep)
    {
        // Either the exception or the response is traced, never both; the timestamp is taken at
        // trace time.
        if (excep != null)
        {
            logger.traceException(this.context, this.operation, excep, System.currentTimeMillis());
        }
        else
        {
            if( this.response instanceof Message ) {
            	logger.traceResponse(this.context,this.operation, (Message)this.response, System.currentTimeMillis());

            }
        }
    }

    /////////////////////////////////////////////////////////////////////
    private static void setSessionContext(ServiceSessionWsi session, Connection connection, Request request) 
    {
        // A fresh SessionContext for each call; its runtime values map is where ClientInfo writes
        // the binding, version and request.
        SessionContext.setSessionContext(new SessionContext(connection));
        ClientBinding binding = session.getBinding();
        ClientInfo.setBinding(binding.getType());
        ClientInfo.setVersion(binding.getVersion());
        ClientInfo.setRequest(request);
    }

    /////////////////////////////////////////////////////////////////////

    protected abstract void setCallContext(ServiceSessionWsi session, ConnectionImpl connection, ClientCallContext context);

    /**
     * Fills the four entries that become SOAP header data; getSoapEnvelopeSecurity runs first and
     * throws when no credential is found, before anything is put.
     */
    protected static void setCallContextHelper(Map contextData, ClientCallContext optionalCCC)
    {
        Security sec = ClientOperation.getSoapEnvelopeSecurity();
        Localization loc = ClientOperation.getSoapEnvelopeLocalization(optionalCCC);
        ApiContext ctx = ClientOperation.getSoapEnvelopeApiContext(optionalCCC);

        contextData.put("Security", sec);
        contextData.put("Localization", loc);
        contextData.put("ApiContext", ctx);
        // Copies the version that setSessionContext stored, so this must be called from
        // setCallContext inside run, after the new context is in place.
        contextData.put(ClientInfo.WSDL_VERSION, SessionContext.getRuntimeValues().get(ClientInfo.WSDL_VERSION));
    }

    public static Localization getSoapEnvelopeLocalization(ClientCallContext optionalCCC)
    {
        Localization loc = new Localization();
        
        // The loc parameter is used only when it is a String; otherwise the user's locale gives
        // language-country, e.g. en-US.
        if (optionalCCC != null && optionalCCC.getParam("loc") instanceof String)
        {
        	loc.Locale = (String) optionalCCC.getParam("loc");
        }
        else
        {
            UserContext uc = UserContext.get();
            loc.Locale = uc.getLocale().getLanguage() + '-' + uc.getLocale().getCountry();
        }


        // synthesize timezone string
        int tzOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // The offset is for the current instant, so any daylight-saving shift in effect is
        // included.
        String sign = "+";
        
        // Working from the absolute value keeps both division and remainder non-negative, so the
        // sign appears only once, at the front.
        if (tzOffset < 0)
        {
            sign = "-";
            tzOffset = -tzOffset; // take absolute value
        }
        
        DecimalFormat twoDigits = new DecimalFormat("00");  // NOSONAR
        
        // E.g. an offset of -19800000 ms gives sign -, 19800000 / 3600000 = 5 hours, and the
        // 1800000 remainder / 60000 = 30 minutes, so -05:30.
        loc.Timezone = sign +
                twoDigits.format(tzOffset / (1000l * 60l * 60l)) +
                ":" + twoDigits.format((tzOffset % (1000l * 60l * 60l)) / (1000l * 60l));
        return loc;
    }


    /**
     * Read and trimmed once, at class load; used whenever the call context supplies no clibuild
     * parameter.
     */
    private static String DEFAULT_BUILD = ConfigValueLookup.getValue("BuildVersion", "unknown").trim();

    public static ApiContext getSoapEnvelopeApiContext(ClientCallContext optionalCCC)
    {
        ApiContext ctx = new ApiContext();
        ctx.type = "Java";

        // Each of the three values may come back null from the call context and is then defaulted
        // below.
        if (optionalCCC!=null)
        {
            ctx.version = optionalCCC.getClientVersion();
            ctx.build = (String) optionalCCC.getParam("clibuild");
            ctx.threadId = (String) optionalCCC.getParam("ctid");
        }
        
        if (ctx.version == null)
        {
            // The same number ClientInfo uses as its default version.
            ctx.version = 500;
        }
        
        if (ctx.threadId == null)
        {
            // Same fallback as ApiContext.getClientThreadId: the calling thread's identity hash.
            ctx.threadId = String.valueOf(System.identityHashCode(Thread.currentThread()));
        }
        
        if (ctx.build == null)
        {
            ctx.build = DEFAULT_BUILD;
        }

        return ctx;
    }

    public static Security getSoapEnvelopeSecurity()
    {
        
    	WSICredential credential = getCredential();
    	// getCredential throws when it finds no credential, so a missing login surfaces here as
    	// SECURITY_INVALID_CREDENTIALS.
    	Security sec = credential.getSecurityToken();
    	
    	return sec ;
    }
    
    
    //-------------------------------------------------------------------------------------
    
    
    protected static WSICredential getCredential()
    { 
    	// a credential set for this thread takes precedence over the user context.
    	WSICredential cred = (WSICredential)overrideCredential.get();
    	
    	if( cred != null ) {
    		return cred;
    	}
    	
    	
		// Used only to word the trace message below.
		boolean isFromUserContext = false;

		// The user context's Subject wins; the container's current Subject is asked for only when
		// that one is null.
		Subject sub = UserContext.get().getSubject();
		
		if (sub == null)
		{
			sub = J2EEUtil.getInstance().getCurrentSubject();			
		}
		else
		{
			isFromUserContext = true;
		}

		if (sub == null)
		{
			// No Subject from either source means there is no security context at all.
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[])null, ExceptionContext.SECURITY_NO_SECURITY_CONTEXT, (Object[])null);
		}

		Set creds = null;

		try
		{
			// read the private credentials in a privileged block.
			creds = cDoPrivilegedGetPrivateCredentials(sub);
		}
		catch (Throwable t)
		{
			// Any failure while reading credentials, including the class lookup inside the
			// privileged action, is wrapped with SECURITY_CANNOT_RETRIEVE_CREDENTIALS.
			throw new EngineRuntimeException(t, ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[])null, ExceptionContext.SECURITY_CANNOT_RETRIEVE_CREDENTIALS,(Object[]) null);
		}

		if (creds == null)
		{
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, (
					Object[])null, ExceptionContext.SECURITY_MISSING_CREDENTIALS, (Object[])null);
		}

		Iterator iter = creds.iterator();

		// An empty set is treated the same as a missing one.
		if (iter == null || !iter.hasNext())
		{
			throw new EngineRuntimeException(ExceptionCode.SECURITY_INVALID_CREDENTIALS, (Object[])null, ExceptionContext.SECURITY_MISSING_CREDENTIALS,(Object[]) null);
		}

		// Only the first credential the set's iterator returns is used; with several, which comes
		// first depends on the set's iteration order.
		WSICredential ret = (WSICredential) iter.next();

		if (logger.isDetailTraceEnabled())
		{
			if (isFromUserContext)
			{
				logger.traceDetail("Using Principal<" + getPrincipal(ret) + "> from UserContext");
			}
			else
			{
				logger.traceDetail("Using Principal<" + getPrincipal(ret) + "> from ambient context");
			}
		}

		return ret;
	}
	
	//---------------------------------------------------------------
	private static final Set cDoPrivilegedGetPrivateCredentials(final Subject sub) throws Throwable
	{
		PrivilegedExceptionAction paProp = new PrivilegedExceptionAction() {
			public Object run() throws ClassNotFoundException {
				// getPrivateCredentials with a Class returns only private credentials that are
				// instances of WSICredential, which makes the cast in getCredential hold.
				return (Set)sub.getPrivateCredentials(Class.forName("com.fentanix.apiimpl.wsi.WSICredential")); 
				}
			};
		try
		{
			// doPrivileged stops the permission check at this class's protection domain instead of
			// requiring it of every caller on the stack.
			return (Set) AccessController.doPrivileged(paProp);
		} catch (PrivilegedActionException e)
		{		    
			// this is a PrivilegedActionException that wraps the "real" exception;
			// rethrow the wrapped one.
			Throwable throwable = e.getCause();
			// Rethrowing the cause lets getCredential's catch see, e.g., the
			// ClassNotFoundException itself rather than the wrapper.
			throw throwable;
		}
	}
	
	
	//---------------------------------------------------------------
	private static String getPrincipal(WSICredential cred)
	{
		// Each link is checked so the trace call cannot throw; any missing link yields an empty
		// name.
		if (cred == null || cred.getSecurityToken() == null || cred.getSecurityToken().UsernameToken == null || cred.getSecurityToken().UsernameToken.Username == null)
		{
			return "";
		}

		return cred.getSecurityToken().UsernameToken.Username;
	}

	/**
	 * Assists derived classes in retrieving the appropriate WSI_TRANSPORT_CONNECTION_TIMEOUT connection
	 * parameter or config value.
	 * @param conn Used to query the WSI_TRANSPORT_CONNECTION_TIMEOUT parameter.
	 * @return The connection timeout.
	 */
	protected static int getConnectionTimeout(Connection conn)
	{
		// Check for the API parameter
		Object rawValue = conn.getParameter(ConfigurationParameter.WSI_TRANSPORT_CONNECTION_TIMEOUT);

		// Precedence: connection parameter first, then the named config string, then the config
		// int lookup with Integer.MAX_VALUE as its fallback.
		if (rawValue == null)
		{
			// Check for the corresponding config value string
			rawValue = ConfigValueLookup.getValue("FileNet.WSI.TransportConnectionTimeout", null);
		}

		if (rawValue == null)
		{
			// Nothing specified, return default
			return ConfigValueLookup.getInt(ConfigurationParameter.WSI_TRANSPORT_CONNECTION_TIMEOUT, Integer.MAX_VALUE);
		}

		if (rawValue instanceof String)
		{
			// A non-numeric string makes parseInt throw NumberFormatException to the caller.
			return Integer.parseInt((String)rawValue);
		}
		else if (rawValue instanceof Integer)
		{
			// Any other type, e.g. a Long, falls to the branch below and yields Integer.MAX_VALUE.
			return ((Integer)rawValue).intValue();
		}
		else
		{
			// Invalid parameter value, return the default
			return Integer.MAX_VALUE;
		}
	}
}
