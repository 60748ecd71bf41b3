/*
 * Carries the working state of a JAAS-style login step in public, mutable fields: the subject,
 * callback handler, shared-state and options maps, and debug and client flags. It also holds
 * collections of principals and credentials to be added later, and naming fields such as principal
 * name, realm and lifetime.
 */
package com.fentanix.apiimpl.authentication.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;

public class LmState
{
	public Subject subject;

	public CallbackHandler callbackHandler;

	public Map sharedState;

	public Map options;

	public boolean isDebug;
	
	public boolean isClient;
	
	// --------------------------------------------------------------------------------
	// attributes that module causes to be added...
	// --------------------------------------------------------------------------------

	public Collection newPrincipals;

	public Collection newPrivateCredentials;

	public Collection newPublicCredentials;
	
	// --------------------------------------------------------------------------------
	// join interface...
	// --------------------------------------------------------------------------------

	public String princName;
	
	public String fullName;
	
	public String shortName;
	
	public String realm;
	
	public int    lifetime;
	
	public Object extraCred;

	public Object extra;

	// ================================================================================
	// initialization
	// ================================================================================
	
	public LmState()
	{
		// The three collections start as empty, non-null lists, so callers can add to them without
		// null checks. Every other field keeps its Java default (null, false or 0) until something
		// assigns it.
		newPrincipals			= new ArrayList();
		newPrivateCredentials	= new ArrayList();
		newPublicCredentials	= new ArrayList();
	}
}
