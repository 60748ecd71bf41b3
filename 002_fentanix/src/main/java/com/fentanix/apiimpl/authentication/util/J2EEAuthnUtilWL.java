/*
 * Loads the application server's security classes once by reflection, caching their methods and
 * constructors in static fields so that the class compiles and links without the server's
 * libraries. Server logins pass a callback handler to the server's static login service. Client
 * pre-commit builds a JNDI environment from the provider URL, the user's full name and the
 * password, authenticates it into a fresh Subject, and copies that subject's principals and
 * credentials into the pending sets of the LmState. Errors from reflective calls are unwrapped to
 * their cause, logged, and rethrown as the declared checked type, as a RuntimeException, or
 * wrapped.
 */
package com.fentanix.apiimpl.authentication.util;

import com.fentanix.apiimpl.authentication.FnceCallbackHandler;
import com.fentanix.apiimpl.exception.ExceptionAuthn;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/**
 * BEA WebLogic authentication utilities.
See the {@link J2EEAuthnUtil} superclass for complete documentation.
 */
class J2EEAuthnUtilWL extends J2EEAuthnUtil
{
	/** For debugging */
	private static final String FNAME = "[J2EEAuthnUtilWL] ";
	/**
	 * Assigned only by the static initializer below; every instance method depends on these
	 * handles.
	 */
	private static Method authenticateMethod;
	private static Method authenticationLoginMethod;
	private static Method environmentSetProviderUrlMethod;
	private static Method environmentSetSecurityCredentialsMethod;
	private static Method environmentSetSecurityPrincipalMethod;
	private static Method securityGetCurrentSubjectMethod;
	private static Method securityRunAsMethod;
	private static Method securityRunAsExMethod;
	private static Method urlCallbackSetUrlMethod;
	private static Class environmentClass;
	private static Constructor wlsGroupImplConstructor;
	private static Constructor wlsUserImplConstructor;

	static
	{
		try
		{
			// The context class loader is used because the server classes may not be visible to
			// this class's own loader; passing false loads each class without running its static
			// initializer yet.
			ClassLoader cl = Thread.currentThread().getContextClassLoader();

			Class authenticateClass = Class.forName(
				"weblogic.security.auth.Authenticate", false, cl);

			Class authenticationClass = Class.forName(
				"weblogic.security.services.Authentication", false, cl);

			Class environmentLocalClass = Class.forName(
				"weblogic.jndi.Environment", false, cl);

			Class securityClass = Class.forName(
				"weblogic.security.Security", false, cl);

			Class urlCallbackClass = Class.forName(
				"weblogic.security.auth.callback.URLCallback", false, cl);

			Class wlsGroupImplClass = Class.forName(
				"weblogic.security.principal.WLSGroupImpl", false, cl);

			Class wlsUserImplClass = Class.forName(
				"weblogic.security.principal.WLSUserImpl", false, cl);

			authenticateMethod = authenticateClass.getMethod(
				"authenticate", new Class[] {
					environmentLocalClass,
					Subject.class } );

			authenticationLoginMethod = authenticationClass.getMethod(
				"login", new Class[] {
					CallbackHandler.class } );

			environmentSetProviderUrlMethod = environmentLocalClass.getMethod(
				"setProviderUrl", new Class[] {
					String.class } );

			environmentSetSecurityCredentialsMethod =
				environmentLocalClass.getMethod(
					"setSecurityCredentials", new Class[] { Object.class } );

			environmentSetSecurityPrincipalMethod = environmentLocalClass.getMethod("setSecurityPrincipal", new Class[] { String.class } );

			// A null parameter-type array selects the no-argument overload.
			securityGetCurrentSubjectMethod = securityClass.getMethod(
				"getCurrentSubject", (Class[]) null);

			securityRunAsMethod = securityClass.getMethod(
				"runAs", new Class[] {
					Subject.class,
					PrivilegedAction.class } );

			securityRunAsExMethod = securityClass.getMethod(
				"runAs", new Class[] {
					Subject.class,
					PrivilegedExceptionAction.class } );

			urlCallbackSetUrlMethod = urlCallbackClass.getMethod(
				"setURL", new Class[] { String.class } );

			// Kept so that precommitClientLogin can create a new environment object for each
			// login.
			environmentClass = environmentLocalClass;
			wlsGroupImplConstructor = wlsGroupImplClass.getConstructor(
				new Class[] { String.class } );

			wlsUserImplConstructor = wlsUserImplClass.getConstructor(
				new Class[] { String.class } );
		}
		catch (Exception e)
		{
			AuthnUtil.error( FNAME + "Failed static initialization: "
				+ e.getLocalizedMessage() );

			// An exception escaping a static initializer makes the language raise
			// ExceptionInInitializerError, and later uses of the class then fail with
			// NoClassDefFoundError.
			if ( e instanceof RuntimeException )
				throw (RuntimeException) e;

			throw wrappedException( e );
		}
	}

	/** Protected constructor so that J2EEAuthnUtil can create it */
	protected J2EEAuthnUtilWL()
	{
		fname = FNAME;
	}

	/**
	 * Wraps the user name and password in an FnceCallbackHandler and passes it to the static login
	 * method; the target is null because that method is static.
	 */
	public Subject doServerLogin(
		String appConfig,
		String user,
		char[] pwd,
		boolean debug )
		throws LoginException
	{
		if ( debug )
			AuthnUtil.log( fname + "doServerLogin for '" + user + '\'' );

		try
		{
			CallbackHandler cbh = new FnceCallbackHandler( user, pwd );
			return (Subject) authenticationLoginMethod.invoke(
				null, new Object[] { cbh } );
		}
		catch (Exception e)
		{
			// Unwrapping exposes the server's own exception, such as a FailedLoginException, so
			// the LoginException check below can rethrow it unchanged.
			if ( e instanceof InvocationTargetException &&
				e.getCause() != null )
			{
				e = (Exception) (((InvocationTargetException) e).getCause());
			}

			AuthnUtil.error( fname + "Authentication.login failed: " + e.getLocalizedMessage() );
			if ( e instanceof LoginException )
				throw (LoginException) e;

			if ( e instanceof RuntimeException )
				throw (RuntimeException) e;

			throw wrappedException( e );
		}
	}

	/**
	 * Behaves like the overload above, but the caller supplies the callback handler.
	 */
	public Subject doServerLogin(
		String appConfig, CallbackHandler cbh, boolean debug )
		throws LoginException
	{
		if ( debug )
			AuthnUtil.log( fname + "doServerLogin using a callback handler" );

		try
		{
			return (Subject) authenticationLoginMethod.invoke(
				null, new Object[] { cbh } );
		}
		catch (Exception e)
		{
			if ( e instanceof InvocationTargetException &&
				e.getCause() != null )
			{
				e = (Exception) (((InvocationTargetException) e).getCause());
			}

			AuthnUtil.error( fname + "Authentication.login failed: " + e.getLocalizedMessage() );
			if ( e instanceof LoginException )
				throw (LoginException) e;

			if ( e instanceof RuntimeException )
				throw (RuntimeException) e;

			throw wrappedException( e );
		}
	}

	public boolean precommitClientLogin(
		LmState state, char[] pwd )
		throws LoginException, IOException
	{
		// A null password is rejected before the try block, so it is neither logged nor wrapped.
		if ( pwd == null )
			throw new IllegalArgumentException();

		try
		{
			Subject s = new Subject();

			// A new environment for each call means that no principal or credential remains from
			// an earlier login.
			Object lctx = environmentClass.newInstance();

			environmentSetProviderUrlMethod.invoke(
				lctx, new Object[] { getProviderURL() } );

			environmentSetSecurityPrincipalMethod.invoke(
				lctx, new Object[] { state.fullName } );

			// The setter takes an Object, and the password is given as a String built from the
			// char array.
			environmentSetSecurityCredentialsMethod.invoke(
				lctx, new Object[] { new String(pwd) } );

	        if ( state.isDebug )
				AuthnUtil.log( fname + "precommit authenticate" );

			// The static authenticate call fills in the Subject that is passed to it rather than
			// returning one.
			authenticateMethod.invoke(
				null, new Object[] { lctx, s } );

			if ( s == null )
			{
				AuthnUtil.warn( fname + "precommit authenticate returned null subject" );
				throw new FailedLoginException(
					ExceptionAuthn.SECURITY_SUBJECT_NULL.toString() );
			}

			// Principals and credentials are gathered into the state's pending sets; extraCred,
			// when present, is added as one more private credential.
			state.newPrincipals.addAll( s.getPrincipals() );
			state.newPublicCredentials.addAll( s.getPublicCredentials() );
			state.newPrivateCredentials.addAll( s.getPrivateCredentials() );

			if ( state.extraCred != null )
				state.newPrivateCredentials.add( state.extraCred );

			return true;
		}
		catch (Exception e)
		{
			// After unwrapping, the checks run in this order: LoginException, then IOException,
			// then RuntimeException; anything else goes through wrappedException.
			if ( e instanceof InvocationTargetException &&
				e.getCause() != null )
			{
				e = (Exception) (((InvocationTargetException)e).getCause());
			}

			AuthnUtil.error( fname + "precommitClientLogin: " + e.getLocalizedMessage() );
			if ( e instanceof LoginException )
				throw (LoginException) e;
			else
				if ( e instanceof IOException )
					throw (IOException) e;
			else
				if ( e instanceof RuntimeException )
					throw (RuntimeException) e;

			throw wrappedException( e );
		}
	}

	public void addUserPrincipal(
		LmState state, String user )
	{
		// Builds the server's own user principal type from the name, so the server can recognise
		// the principal.
		Principal princ = (Principal) reflectionConstructor(
			wlsUserImplConstructor, new Object[] { user } );

		state.newPrincipals.add( princ );
	}

	public void addGroupPrincipal(
		LmState state, String group )
	{
		// Same as addUserPrincipal, but builds the server's group principal type.
		Principal princ = (Principal) reflectionConstructor(
			wlsGroupImplConstructor, new Object[] { group } );

		state.newPrincipals.add( princ );
	}

	public Object runAs( Subject subject, PrivilegedAction action )
	{
		// Delegates to the server's static runAs, which runs the action as the given subject.
		return reflectionCall( securityRunAsMethod, null,
			new Object[] { subject, action } );
	}

	public Object runAs( Subject subject, PrivilegedExceptionAction action )
		throws Exception
	{
		try
		{
			// The action's own exception reaches the caller instead of the reflection wrapper;
			// with no cause, the InvocationTargetException itself is thrown.
			return securityRunAsExMethod.invoke(
				null, new Object[] { subject, action } );
		}
		catch (InvocationTargetException ite)
		{
			Exception e = (Exception) ite.getCause();
			if ( e != null )
				throw e;

			throw ite;
		}
	}

	public Subject getCurrentSubject()
	{
		// Calls the server's static getCurrentSubject with no arguments.
		return (Subject) reflectionCall(
			securityGetCurrentSubjectMethod, null, null );
	}

	public void handleCallback( Callback cb, Map values )
		throws UnsupportedCallbackException
	{
		String cname = cb.getClass().getName();

		// A URLCallback gets the given URL, or the provider URL if none is given.
		if ( cname.equals("weblogic.security.auth.callback.URLCallback") )
		{
			// The "URL" entry of the values map overrides the provider URL for this callback only.
			String url = (String) values.get("URL");

			reflectionCall(
				urlCallbackSetUrlMethod, cb,
				new Object[] { (url != null) ? url : getProviderURL() } );
		}
		else
			super.handleCallback( cb, values );
	}
}
