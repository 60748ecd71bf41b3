package com.fentanix.apiimpl.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.util.ConfigValueLookup;

import java.lang.reflect.Method;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;

/**
 * Holds credentials used to answer the callbacks of a JAAS login.
 */
class UserPasswordCallback implements CallbackHandler
{
    /** The user name used during the call back. */
    private String userName;

    /** The password used during the call back. */
    private String password;
    
    /** The provider URL passed to the WebLogic URL callback. */
    private String providerURL;

    /**
     * Read from configuration once per handler instance, defaulting to false. When true, the
     * WebLogic URL callback is left unanswered.
     */
    final boolean useLocalAuthentication = ConfigValueLookup.getValueAsBoolean("com.fentanix.api.useLocalAuthentication", false);
    
    /**
     * Matched by class name, so no WebLogic class is needed to compile or load this handler.
     */
    private static String webLogicCallBackClassName = "weblogic.security.auth.callback.URLCallback";
    
    /**
     * Stores the credential data for the callback handler.
     * @param userName The user name used during the call back.
     * @param password The password used during the call back.
     * @param providerURL The provider URL passed to the WebLogic URL callback.
     */
    public UserPasswordCallback(String userName, String password, String providerURL)
    {
        this.userName = userName;
        this.password = password;       
        this.providerURL = providerURL;
    }
    
    /**
     * Handles the code exchange requests called during the
     * LoginContext.login() method call.
     * @param callbacks The callbacks to answer.
     */
    public void handle(Callback[] callbacks)
    {
        // Callbacks of any unmatched type are skipped silently rather than raising
        // UnsupportedCallbackException. The WebLogic name test comes before the NameCallback and
        // PasswordCallback tests, so a matching callback is answered only through setURL.
        for (int i = 0; i < callbacks.length; i++)
        {
            if (callbacks[i] instanceof TextOutputCallback)
            {
                // display a message according to a message type
                TextOutputCallback toc = (TextOutputCallback)callbacks[i];
                switch (toc.getMessageType())
                {
                	default:
                		break;
                }
            }
            else if(callbacks[i].getClass().getName().equals(webLogicCallBackClassName))
            {
            	// WebLogic is different so dynamically call ....
            	callWebLogicSetURL(callbacks[i]);
            }
            else if (callbacks[i] instanceof NameCallback)
            {
                NameCallback nc = (NameCallback)callbacks[i];
                nc.setName(userName);
            }
            else if (callbacks[i] instanceof PasswordCallback)
            {
                PasswordCallback pc = (PasswordCallback)callbacks[i];
                // Each call gives the callback a new char array copied from the stored string.
                pc.setPassword(password.toCharArray());
            }
        }
    }

    /**
     * Calls setURL(String) by reflection on the WebLogic callback.
     */
    private void callWebLogicSetURL(Callback obj) 
	{
    	if(useLocalAuthentication)
    	{
    		return;
    	}
    	
    	Class webLogicCallBack = null;
    	Class[] params = {String.class};
    	Method method = null;
		
    	// Fall back to the configured value when no provider URL was given.
    	String providerURLToUse = providerURL != null ? providerURL : ConfigValueLookup.getValue("Engine", null);

    	try
    	{
    		webLogicCallBack = obj.getClass();
    		// getMethod finds only public methods, so setURL must be public on the callback's
    		// class.
    		method = webLogicCallBack.getMethod("setURL",params);

    		// Pass the URL back to the callback
    		Object[] args = {providerURLToUse};

    		// And invoke the setURL() method on the callback object
    		method.invoke(obj, args);
    	}
    	catch (Throwable t)
    	{
            // Unwrap pooled exceptions
            if (t instanceof EngineRuntimeException)
            {
                throw (EngineRuntimeException)t;
            }
            
            // Method.invoke wraps anything thrown by setURL in InvocationTargetException. This
            // surfaces a wrapped EngineRuntimeException as itself.
            if (t.getCause() instanceof EngineRuntimeException)
            {
                throw (EngineRuntimeException)t.getCause();
            }
            
            // Some other runtime exception came up, we squelch it
            // and throw a more generic exception.
            throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
    	}
	}

}
