/*
 * Provides WebSphere-specific authentication hooks by reflection: WSSubject for runAs and the
 * caller subject, and WSTokenHolderCallback for server logins. It also reads the string constants
 * of AttributeNameConstants into a map that supplies the token property keys. A server login first
 * calls handleServerCallbacks, which appends a token-holder callback and reports whether a full
 * login is needed. precommitServerLogin then publishes a Hashtable of token properties in the
 * shared state and marks it in state.extra, and commitServerLogin or cleanupLogin removes it.
 * Client pre-commit runs a JAAS LoginContext and copies the resulting subject into the state's
 * pending sets. The constructor sets the Kerberos module class and the options that the superclass
 * uses.
 */
package com.fentanix.apiimpl.authentication.util;

import com.fentanix.apiimpl.authentication.FnceCallbackHandler;
import com.fentanix.apiimpl.exception.ExceptionAuthn;
import com.fentanix.apiimpl.util.J2EEType;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * IBM WebSphere authentication utilities.
See the {@link J2EEAuthnUtil} superclass for complete documentation.
 */
class J2EEAuthnUtilWS extends J2EEAuthnUtil
{
	/** For debugging */
	private static final String FNAME = "[J2EEAuthnUtilWS] ";

	 /** Callback package names */
	private static final String[] WS_CALLBACK_PACKAGES =
	{
		"com.ibm.websphere.security.auth.callback",
		"com.ibm.wsspi.security.auth.callback",
	};

	/**
	 * Call methods in this class by reflection to make our module independent of the app server.
	 */
	private static Constructor wsTokenHolderCallbackConstructor;
	/**
	 * Set only by the static initializer; a failure there prevents the class from initializing at
	 * all.
	 */
	private static Method wsSubjectDoAsMethod;
	private static Method wsSubjectDoAsExMethod;
	private static Method wsSubjectGetCallerSubjectMethod;
	private static Method wsTokenHolderCallbackGetRequiresLoginMethod;

	/** Static constants of AttributeNameConstants, by field name */
	private static HashMap consts = new HashMap();

	 /**
	  Auth token property names, fetched from AttributeNameConstants and
	  used as keys of the shared state hashtable.
	  */
	private static final String WSCREDENTIAL_EXPIRATION;
	/**
	 * These are assigned from the consts map after the try block. A name that is missing from the
	 * map leaves its field null, and Hashtable.put rejects null keys, so precommitServerLogin
	 * needs every one of them to be present.
	 */
	private static final String WSCREDENTIAL_LONGSECURITYNAME;
	private static final String WSCREDENTIAL_PROPERTIES_KEY;
	private static final String WSCREDENTIAL_SECURITYNAME;
	private static final String WSCREDENTIAL_UNIQUEID;
	private static final String WSCREDENTIAL_CACHE_KEY;
	private static final String WSCREDENTIAL_GROUPS;

	/**
	 * The constants class is loaded with single-argument forName, which uses this class's own
	 * loader and initializes the class, while the other two classes use the context loader without
	 * initializing.
	 */
	static
	{
		try
		{
			ClassLoader cl = Thread.currentThread().getContextClassLoader();

			Class wsSubjectClass = Class.forName(
				"com.ibm.websphere.security.auth.WSSubject", false, cl);

			Class wsTokenHolderCallbackClass = Class.forName(
				"com.ibm.wsspi.security.auth.callback.WSTokenHolderCallback", false, cl);

			wsSubjectDoAsMethod = wsSubjectClass.getMethod(
				"doAs", new Class[] {
					Subject.class,
					PrivilegedAction.class } );

			wsSubjectDoAsExMethod = wsSubjectClass.getMethod(
				"doAs", new Class[] {
					Subject.class,
					PrivilegedExceptionAction.class } );

			// A null parameter-type array selects the no-argument method.
			wsSubjectGetCallerSubjectMethod = wsSubjectClass.getMethod(
				"getCallerSubject", null );

			wsTokenHolderCallbackGetRequiresLoginMethod = wsTokenHolderCallbackClass.getMethod(
				"getRequiresLogin", null );

			// The constructor takes the prompt string that handleServerCallbacks passes in.
			wsTokenHolderCallbackConstructor = wsTokenHolderCallbackClass.getConstructor(
				new Class[] { String.class } );

			// Get the constants used for WebSphere and WebSphere Liberty.
			fetchStaticConstants(
				Class.forName(
					"com.ibm.wsspi.security.token.AttributeNameConstants" ),
				consts );
		}
		catch (Exception e)
		{
			AuthnUtil.error( FNAME + "Failed static initialization: "
				+ e.getLocalizedMessage() );

			if ( e instanceof RuntimeException )
				throw (RuntimeException) e;

			throw wrappedException( e );
		}

		// These assignments sit outside the try block because a final field must be assigned
		// exactly once, and the catch block always throws, so this point is reached only after the
		// constants were fetched.
		WSCREDENTIAL_EXPIRATION =
			(String) consts.get("WSCREDENTIAL_EXPIRATION");

		WSCREDENTIAL_LONGSECURITYNAME =
			(String) consts.get("WSCREDENTIAL_LONGSECURITYNAME");

		WSCREDENTIAL_PROPERTIES_KEY =
			(String) consts.get("WSCREDENTIAL_PROPERTIES_KEY");

		WSCREDENTIAL_SECURITYNAME =
			(String) consts.get("WSCREDENTIAL_SECURITYNAME");

		WSCREDENTIAL_UNIQUEID =
			(String) consts.get("WSCREDENTIAL_UNIQUEID");

		WSCREDENTIAL_CACHE_KEY =
			(String) consts.get("WSCREDENTIAL_CACHE_KEY");

		WSCREDENTIAL_GROUPS =
			(String) consts.get("WSCREDENTIAL_GROUPS");
	}

	/**
	 * Seconds taken off the lifetime when setting the auth token expiration;
	 * no expiration is set for lifetimes up to this value.
	 */
	private static final int MIN_TIME = 60;

	/** Protected constructor so that J2EEAuthnUtil can create it */
	protected J2EEAuthnUtilWS()
	{
		// Overrides the superclass's Kerberos settings with IBM's Krb5LoginModule and its option
		// syntax.
		fname = FNAME;
		krb5LoginModuleClass = "com.ibm.security.auth.module.Krb5LoginModule";

		krb5NormalClientLoginOptions = new String[] { "credsType=both" };

		krb5CachedClientLoginOptions = new String[] { "useDefaultCcache=true" };

		krb5ServiceLoginOptions = new String[]
		{
			"credsType=acceptor",
			"useDefaultKeytab=true",
		};

		krb5ServiceLoginOptionsKeytab = new String[] { "credsType=acceptor" };

		krb5KeytabOption = "useKeytab";

		// This prefixes the key table path
		krb5KeytabPrefix = "FILE:/";
	}

	@Override
	public boolean handleServerCallbacks(
		LmState state, Callback[] callbacks )
		throws UnsupportedCallbackException, IOException
	{
		try
		{
			//  Add a WSTokenHolderCallback as an additional Callback to the
			// array of Callback objects being modified.
			int clen = callbacks.length;
			// For a two-element array, newCallbacks has length 3, and the token holder sits at
			// index 2.
			Callback[] newCallbacks = new Callback[clen + 1];
			System.arraycopy( callbacks, 0, newCallbacks, 0, clen );
			newCallbacks[clen] = (Callback) wsTokenHolderCallbackConstructor.newInstance(
				new Object[] { "Authz token: " } );

			// One handle call fills the caller's callbacks and the token holder together.
			state.callbackHandler.handle( newCallbacks );

			// The token holder reports whether a full login is still needed, and that flag becomes
			// the result.
			boolean requiresLogin = ((Boolean) wsTokenHolderCallbackGetRequiresLoginMethod.invoke(
				newCallbacks[clen], null) ).booleanValue();

			return requiresLogin;
		}
		catch (Exception e)
		{
			if ( e instanceof InvocationTargetException &&
				e.getCause() != null )
			{
				e = (Exception) (((InvocationTargetException) e).getCause());
			}

			AuthnUtil.error( fname + "handleServerCallbacks: " + e.getLocalizedMessage() );
			if ( e instanceof UnsupportedCallbackException )
				throw (UnsupportedCallbackException) e;

			// An UnsupportedCallbackException is rethrown unchanged; every other failure goes
			// through processedException with this class and method name.
			throw processedException( e, getClass(), "handleServerCallbacks" );
		}
	}

	@Override
	public boolean precommitClientLogin( LmState state, char[] pwd )
		throws LoginException, IOException
	{
		if ( pwd == null )
			throw new IllegalArgumentException();

		try
		{
	        if ( state.isDebug )
				AuthnUtil.log( fname + "precommit authenticate" );

	        // A failed InitialContext check is only logged as a warning; the login continues.
	        if ( J2EEType.isInitialContextOk() == false )
				AuthnUtil.warn( fname + "InitialContext not okay!" );

			// The short name is used here, whereas the WebLogic variant passes the full name.
			CallbackHandler cbh = new FnceCallbackHandler(
				state.shortName, pwd );

			// Uses a fixed JAAS configuration name, so that entry must exist in the login
			// configuration.
			LoginContext lc = new LoginContext( "FileNetP8", cbh );
			lc.login();
			Subject s = lc.getSubject();
			{
				if ( s == null )
				{
					AuthnUtil.warn( fname + "precommit authenticate returned null subject" );
					throw new FailedLoginException(
						ExceptionAuthn.SECURITY_SUBJECT_NULL.toString() );
				}

				if ( state.isDebug )
					AuthnUtil.log( fname + "precommit ClientContainer login successful" );

				// As in the other pre-commits, the subject's contents go into the pending sets,
				// and extraCred, when present, is added as a private credential.
				state.newPrincipals.addAll( s.getPrincipals() );
				state.newPublicCredentials.addAll( s.getPublicCredentials() );
				state.newPrivateCredentials.addAll( s.getPrivateCredentials() );
				if ( state.extraCred != null )
					state.newPrivateCredentials.add( state.extraCred );

				return true;
			}
		}
		catch (Exception e)
		{
			// No reflection is used here, so the exception is not unwrapped before the type
			// checks.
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

	@Override
	public boolean precommitServerLogin( LmState state )
		throws LoginException, IOException
	{
		//  Construct the key/data items which constitute the WebSphere
		// long and short names.  Security name is the principal's name;
		// long security name and unique ID are the realm and that name.
		String securityName = state.princName;
        // For realm "EXAMPLE.COM" and principal "alice", the long name and unique ID are
        // "EXAMPLE.COM/alice", and the cache key becomes "EXAMPLE.COM/alice_KerberosUser".
        String longSecurityName = state.realm + '/' + securityName;
        String uniqueId = longSecurityName;

        // Construct a cache key from the unique ID.
        String cacheKey = uniqueId + "_KerberosUser";

		//  Create auth token properties
		Hashtable shared = new Hashtable();

		shared.put( WSCREDENTIAL_UNIQUEID, uniqueId );
		shared.put( WSCREDENTIAL_SECURITYNAME, securityName );
		shared.put( WSCREDENTIAL_LONGSECURITYNAME, longSecurityName );

		// The groups entry is always an empty list.
		shared.put( WSCREDENTIAL_GROUPS, new ArrayList() );
		shared.put( WSCREDENTIAL_CACHE_KEY, cacheKey );

		// 	Set the expiration.
		if ( state.lifetime > MIN_TIME &&
			state.lifetime < Integer.MAX_VALUE )
		{
			long time = new Date().getTime();
			time += (state.lifetime - MIN_TIME) * (long)1000;
			shared.put( WSCREDENTIAL_EXPIRATION, Long.toString(time) );
		}

		// save our values in shared state and in state.extra
		state.sharedState.put( WSCREDENTIAL_PROPERTIES_KEY, shared );
		// Setting state.extra to the Hashtable is the marker that commitServerLogin and
		// cleanupLogin check before removing the key.
		state.extra = shared;

		if ( state.isDebug )
		{
			StringBuffer buf = new StringBuffer();
			buf.append( fname );
			buf.append( "adding key '" );
			buf.append( WSCREDENTIAL_PROPERTIES_KEY );
			buf.append( "' to shared state with these values..." );

			// Each entry is logged as "key = value", so the empty groups list appears as "[]".
			Iterator it = shared.entrySet().iterator();
			for ( ; it.hasNext(); )
			{
				buf.append( '\n' );
				Map.Entry ent = (Map.Entry) it.next();
				buf.append( "  " );
				buf.append( ent.getKey().toString() );
				buf.append( " = " );
				buf.append( ent.getValue().toString() );
			}

			AuthnUtil.log( buf.toString() );
		}

		// Add the extra credential, if any.
		if ( state.extraCred != null )
			state.newPrivateCredentials.add( state.extraCred );

		return true;
	}

	@Override
	public boolean precommitLogin( LmState state )
		throws LoginException, IOException
	{
		// Always throws; this server variant supports only the client and server pre-commit paths.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean commitServerLogin( LmState state )
	{
		//  Remove our auth token properties from the shared state.
		if ( state.extra != null && state.extra instanceof Hashtable )
		{
			state.sharedState.remove( WSCREDENTIAL_PROPERTIES_KEY );
			state.extra = null;
		}

		// Commits through the shared commitLogin after the token properties are removed.
		return commitLogin( state );
	}

	@Override
	public void cleanupLogin( LmState state )
	{
		//  Remove our auth token properties from the shared state.
		if ( state.extra != null && state.extra instanceof Hashtable )
		{
			state.sharedState.remove( WSCREDENTIAL_PROPERTIES_KEY );
			state.extra = null;
		}

		// Cleanup is delegated to the superclass after the token entry is removed.
		super.cleanupLogin( state );
	}

	public Object runAs( Subject subject, PrivilegedAction action )
	{
		return reflectionCall( wsSubjectDoAsMethod, null,
			new Object[] { subject, action } );
	}

	public Object runAs( Subject subject, PrivilegedExceptionAction action )
		throws Exception
	{
		// Unlike the WebLogic variant, exceptions from the action are handled by reflectionCall
		// here.
		return reflectionCall( wsSubjectDoAsExMethod, null,
			new Object[] { subject, action } );
	}

	public boolean isTicketsSPNToMatchLogins()
	{
		// Always returns true for this server.
		return true;
	}

	public Subject getCurrentSubject()
	{
		// Calls WSSubject.getCallerSubject with no arguments.
		return (Subject) reflectionCall(
			wsSubjectGetCallerSubjectMethod, null, null );
	}

	public void handleCallback( Callback cb, Map values )
		throws UnsupportedCallbackException
	{
		String cname = cb.getClass().getName();

		// Callbacks from the WebSphere callback packages are ignored;
		// other callbacks go to the superclass's implementation.
		int dot = cname.lastIndexOf( '.' );
		if ( dot > 0 )
			cname = cname.substring( 0, dot );

		for ( int i = 0; i < WS_CALLBACK_PACKAGES.length; i++ )
		{
			if ( cname.equals(WS_CALLBACK_PACKAGES[i]) )
				return;
		}

		// Only callbacks from outside the listed packages reach the superclass.
		super.handleCallback( cb, values );
	}
}
