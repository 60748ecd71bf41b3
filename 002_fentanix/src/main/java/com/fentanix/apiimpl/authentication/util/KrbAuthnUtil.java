package com.fentanix.apiimpl.authentication.util;

import com.fentanix.apiimpl.authentication.FnceCallbackHandler;

import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.kerberos.KerberosKey;
import javax.security.auth.kerberos.KerberosTicket;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class KrbAuthnUtil
{
	private KrbAuthnUtil() { }

	/**
	 * Expiry assumed when the subject holds no matching Kerberos ticket: created + 7,200,000 ms.
	 */
	private static final long NO_TICKET_EXPIRATION  = 2 * 60 * 60 * 1000; // 2 hours
	/**
	 * Subtracted from the ticket end time so a cached ticket is renewed 120,000 ms before it
	 * really expires.
	 */
	private static final long EXPIRATION_FUDGE_MSEC = 120 * 1000; // 2 minutes (keep Tickets from expiring)

	
	public static Subject tgtLogin(String user, char[] cpass, String config, String keyTabPath, String runAsServicePrincipal, boolean isDebug) throws LoginException
	{
		return tgtLogin(user, cpass, config, keyTabPath, runAsServicePrincipal, isDebug, /*isForceRefresh=*/false);
	}
	
	
	/**
	 * Synchronized on the class so that cache lookups and the JAAS login for one user|SPN key
	 * cannot interleave; every caller waits for any login in progress.
	 */
	public static synchronized Subject tgtLogin(String user, char[] cpass, String config, String keyTabPath, String runAsServicePrincipal, boolean isDebug, boolean isForceRefresh) throws LoginException
	{
		// check login cache
		LoginInfo loginInfo = cacheCheck(user, runAsServicePrincipal, isDebug, isForceRefresh);

		boolean isNewSubject   = false;
		boolean isNewLoginInfo = false;
		
		if (loginInfo == null) {
			isNewSubject   = true;
			isNewLoginInfo = true;
			loginInfo = new LoginInfo(); // create new login info for cache
		}
		else if (loginInfo.subject == null) {
			isNewSubject = true;
		}

		if (isNewSubject) {
			// call JAAS to perform in-memory ticket request
			if (config != null) {
				CallbackHandler handler = new FnceCallbackHandler(user, cpass);
				LoginContext loginctx = new LoginContext(config, handler);
				loginctx.login();
				loginInfo.subject = loginctx.getSubject();
			}
			else {
				// no configuration specified, use default mechanism
				// for mapping passed name & pass to proper Krb entities
				loginInfo.subject = J2EEAuthnUtil.getInstance().defaultTgtLogin(user, cpass, keyTabPath, isDebug);
			}

			if (isDebug)
				AuthnUtil.log("[KrbAuthnUtil] TGT login successful");

			// expiration is computed on the next cache check
			loginInfo.created = System.currentTimeMillis();
			// A value of -1 means "not yet computed"; cacheCheck fills it in from the ticket end
			// time on first lookup.
			loginInfo.expires = -1;
			
			// update caches
			if (isNewLoginInfo) {
				// use the principal found by the TGT login as the
				// canonical entry for this subject (which may originally
				// have been logged in using an alias)
				String princName = ((Principal) loginInfo.subject.getPrincipals().toArray()[0]).getName();
				// An alias and its canonical principal share one LoginInfo, so a later login under
				// either name reuses the same subject and expiry.
				LoginInfo btLoginInfo = cacheCheck(princName, runAsServicePrincipal, isDebug, isForceRefresh);

				if (btLoginInfo != null) {
					if (btLoginInfo.subject != null) {
						if (isDebug)
							AuthnUtil.log("[KrbAuthnUtil] linking '" + user + "' with cached canonical name entry and using cached entry's subject");
					}
					else {
						if (isDebug)
							AuthnUtil.log("[KrbAuthnUtil] linking '" + user + "' with expired cached canonical name entry and using new subject");
						// The canonical entry had expired (subject cleared by cacheCheck), so it
						// takes over the subject just obtained; expires -1 makes the next check
						// recompute it.
						btLoginInfo.subject = loginInfo.subject;
						btLoginInfo.created = loginInfo.created;
						btLoginInfo.expires = -1;
					}
					
					loginInfo = btLoginInfo;
				}
				else if (! princName.equals(user)) {
					// Only when the canonical name differs from the given user; otherwise the put
					// below already covers that key.
					cachedTGTs.put(princName + '|' + runAsServicePrincipal, loginInfo);
				}

				cachedTGTs.put(user + '|' + runAsServicePrincipal, loginInfo);
			}
		}

		return loginInfo.subject;
	}

	
	/**
	 * Keyed by "user|runAsServicePrincipal"; a null SPN gives the key suffix "|null". Only read
	 * and written under the class lock.
	 */
	private static HashMap cachedTGTs = new HashMap();

	
	/**
	 * Returns the first private-credential ticket whose server name matches. With no SPN, only a
	 * "krbtgt/" ticket matches. An SPN with a realm must match exactly. An SPN without one must be
	 * followed directly by '@'; e.g. SPN "http/host" matches "http/host@REALM" but not
	 * "http/hostx@REALM".
	 */
	public static KerberosTicket findKrbCredentials(Subject subject, String runAsServicePrincipal)
	{
		for (Iterator cit = subject.getPrivateCredentials().iterator(); cit.hasNext(); ) {
			Object obj = cit.next();

			if (obj instanceof KerberosTicket) {
				KerberosTicket kt = (KerberosTicket)obj;

				String ktspn = kt.getServer().getName();

				// if we don't have an SPN, then we should only ever find the TGT ticket
				if (runAsServicePrincipal == null) {
					if (ktspn.startsWith("krbtgt/"))
						return kt;
				}
				else if (ktspn.startsWith(runAsServicePrincipal)) {
					if (runAsServicePrincipal.indexOf('@') > 0) {
						if (ktspn.length() == runAsServicePrincipal.length())
							return kt;
					}
					else if (ktspn.charAt(runAsServicePrincipal.length()) == '@') {
						return kt;
					}
				}
			} // end if
		} // end for all private creds

		return null;
	}
	
	
	/**
	 * Returns the first KerberosKey whose principal name equals princName, or null; princName must
	 * be non-null.
	 */
	public static KerberosKey findKrbKey(Subject subject, String princName)
	{
		KerberosKey key = null;
		
		// look for the Kerberos key of the given principal
		for (Iterator cit = subject.getPrivateCredentials().iterator(); cit.hasNext(); ) {
			Object obj = cit.next();
			if (! (obj instanceof KerberosKey))
				continue;
			
			KerberosKey kk = (KerberosKey)obj;
			if (princName.equals(kk.getPrincipal().getName())) {
				key = kk;
				break;
			}
		}
		
		return key;
	}
	
	
	/**
	 * Returns the cached entry or null. An expired or force-refreshed entry is returned with
	 * subject cleared, so the caller logs in again but keeps the same LoginInfo, which stays
	 * linked under all its cache keys.
	 */
	private static LoginInfo cacheCheck(String user, String runAsServicePrincipal, boolean isDebug, boolean isForceRefresh)
	{
		// cache check
		String cacheKey = user + '|' + runAsServicePrincipal;
		
		LoginInfo loginInfo = (LoginInfo) cachedTGTs.get(cacheKey);
		
		if (loginInfo != null) {
			if ((loginInfo.expires == -1) && (loginInfo.subject != null)) {
				// compute expiration time for previously cached ticket
				KerberosTicket kt = findKrbCredentials(loginInfo.subject, runAsServicePrincipal);
				
				if (kt == null) {
					// assume 2 hour ticket lifetime
					loginInfo.expires = loginInfo.created + NO_TICKET_EXPIRATION;
				}
				else {
					long exp = kt.getEndTime().getTime();
					loginInfo.expires = exp - EXPIRATION_FUDGE_MSEC;
				}
			}
			
			long remaining = loginInfo.expires - System.currentTimeMillis();
			// remaining of exactly 0 still counts as valid.
			if ((remaining >= 0) && (! isForceRefresh)) {
				// found non-expired cached TGT
				if (isDebug)
					AuthnUtil.log("[KrbAuthnUtil] reusing cached ticket with " + remaining + " msec remaining");
			}
			else {
				// TGT expired; give up on this cache entry and request a new TGT
				if (isDebug) {
					if (isForceRefresh)
						AuthnUtil.log("[KrbAuthnUtil] cached ticket invalidated because of forced refresh; renewing ticket");
					else
						AuthnUtil.log("[KrbAuthnUtil] cached ticket expired " + (- remaining) + " msec ago; renewing ticket");
				}
					
				loginInfo.subject = null;
			}
		} // end if (loginInfo)

		return loginInfo;
	}
	
	
	/**
	 * A cache entry: times are epoch milliseconds, and expires is -1 until computed.
	 */
	private static class LoginInfo
	{
		Subject subject;
		long    expires;
		long    created;
	}
}
