/*
 * Builds a per-user security context from a JAAS Subject, obtained either by a JAAS login with
 * user name, password and CE URI or from the Subject already attached to the current thread's
 * UserContext or J2EE environment. The constructor takes a user name from the Subject's first
 * principal or, when there are none, from the username token of a WSI credential. checkShortName
 * can then replace that name with a matching principal name or the short name the CE returns for
 * the current user, keeping the previous name as the original. equals and hashCode treat contexts
 * whose subjects carry equal principals or equal private credentials as equal.
 */
package filenet.pe.peorb.client;

import com.fentanix.api.core.Factory;
import com.fentanix.api.security.User;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.authentication.FnceCallbackHandler;
import com.fentanix.apiimpl.util.J2EEUtil;
import com.fentanix.apiimpl.wsi.WSICredential;

import filenet.vw.api.VWException;
import filenet.vw.base.logging.Logger;

import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class JAASContext {
	static final String m_className = "JAASContext";
	protected static final Logger logger = Logger
			.getLogger("filenet.pe.peorb.client");

	public static String _get_FILE_DATE() {
		return "$Date:   05 Mar 2009 12:39:34  $";
	}

	public static String _get_FILE_AUTHOR() {
		return "$Author:   jdoe  $";
	}

	public static String _get_FILE_REVISION() {
		return "$Revision:   1.26  $";
	}

	/**
	 * Masks a password for logging as asterisks of the same length, so only its length shows; for
	 * example "abc" becomes "***" and null becomes an empty string.
	 */
	private static String printPW(String pw) {
		int len = pw == null ? 0 : pw.length();
		char[] x = new char[len];
		for (int i = 0; i < len; i++)
			x[i] = '*';

		return new String(x);
	}

	/**
	 * Stays empty when the subject is null or no name can be extracted; getJAASContext then falls
	 * back to the name the caller passed in.
	 */
	private String m_username = "";

	private String m_domain = "";

	private Subject m_subject = null;

	private String m_subjectAsString = null;

	/**
	 * Null until setUserName runs, after which it holds the name that was replaced.
	 */
	private String m_origUserName = null;

	private String m_ceURI = null;

	/**
	 * With a null subject only the URI and the "NOSUBJECT" string are set and the user name stays
	 * empty.
	 */
	public JAASContext(Subject mySubject, String ceURI) {
		m_ceURI = ceURI;

		m_subject = mySubject;
		m_subjectAsString = mySubject == null ? "NOSUBJECT" : mySubject
				.toString();

		if (m_subject == null) {
			return;
		}

		String m_method = "ctor:" + m_subjectAsString;
		try {
			// Try to extract [domain\extid] or extid name from Principal
			Set p = mySubject.getPrincipals();

			if ((p != null) && (!p.isEmpty())) {
				// Takes the first element of the principal set's array, so with several principals
				// which one is used depends on that set's iteration order.
				Principal m_principal = (Principal) mySubject.getPrincipals()
						.toArray()[0];
				m_username = m_principal.getName();
				// The check uses offset greater than zero, so "a/b" becomes "b" while "/b", with
				// the slash at index 0, is kept whole.
				int slashOffset = m_username.indexOf("/");
				if (slashOffset > 0) {
					if (logger.isFinest())
						logger.finest(m_className, m_method, "username="
								+ m_username
								+ ", adjusting because of slash character");
					// keep only the part after the slash
					m_username = m_username.substring(slashOffset + 1);
				}

				m_domain = "";
				if (logger.isFinest())
					logger.finest(m_className, m_method, "principal="
							+ m_principal + ", username=" + m_username);
			} else {
				if (logger.isFinest())
					logger.finest(m_className, m_method,
							" has no Principals yet...");
				// Falls back to private credentials; only a WSICredential supplies a name, other
				// credential types are skipped, and the loop stops at the first match.
				p = mySubject.getPrivateCredentials();

				if ((p != null) && (!p.isEmpty())) {
					Iterator iter = p.iterator();
					while (iter.hasNext()) {
						Object o = iter.next();
						if (o instanceof WSICredential) {
							WSICredential cred = (WSICredential) o;

							m_username = cred.getSecurityToken().UsernameToken.Username;
							// The password is read only so its masked form can be logged.
							String pw = cred.getSecurityToken().UsernameToken.Password;
							if (logger.isFinest())
								logger.finest(m_className, m_method,
										"WSI credentials username=" + m_username
												+ ", " + printPW(pw));
							break;
						}
					}
				}
			}

		} catch (Exception e) {
			// Any failure while extracting the name is logged at finest only; the object is still
			// built with whatever name had been set, possibly the empty initial one.
			if (logger.isFinest())
				logger.finest(m_className, m_method, "Exception: " + e);
		}
	}

	/**
	 * Returns the string captured at construction: the subject's toString or "NOSUBJECT".
	 */
	public String toString() {
		return m_subjectAsString;
	}

	protected String getUserName() {
		return m_username;
	}

	/**
	 * Records the current name before replacing it, so a second call overwrites the original with
	 * the first replacement.
	 */
	private void setUserName(String s) {
		m_origUserName = m_username;
		m_username = s;
	}

	protected String getOrigUserName() {
		return m_origUserName;
	}

	public String getDomain() {
		return m_domain;
	}

	public Subject getSubject() {
		return m_subject;
	}

	/**
	 * This is kept consistent with equals, which may match on principals or on private credentials
	 * alone, so a constant is returned. With no subject, identity hashing is used, and equals is
	 * then always false.
	 */
	public int hashCode() {
		if (m_subject == null)
			return super.hashCode();
		return 0;
	}

	/**
	 * Both subjects must be non-null. Equal, non-empty principal sets match first; failing that,
	 * equal private credential sets match, so two subjects with no principals and no private
	 * credentials compare equal.
	 */
	public boolean equals(Object another) {
		if (another == null)
			return false;

		if (!(another instanceof JAASContext))
			return false;

		JAASContext anotherJAASContext = (JAASContext) another;

		if ((m_subject == null) || (anotherJAASContext.getSubject() == null))
			return false;

		// Principals from the 2 subjects must be identical
		Set m_principals = m_subject.getPrincipals();
		Set anotherPrincipals = anotherJAASContext.getSubject()
				.getPrincipals();

		if ((m_principals != null) && (anotherPrincipals != null)
				&& (!m_principals.isEmpty())
				&& (anotherPrincipals.equals(m_principals)))
			return true;

		// If we failed, try with private credentials
		m_principals = m_subject.getPrivateCredentials();
		anotherPrincipals = anotherJAASContext.getSubject()
				.getPrivateCredentials();

		if ((m_principals != null) && (anotherPrincipals != null)
				&& (anotherPrincipals.equals(m_principals))) {
			return true;
		} else
			return false;
	}

	/**
	 * Accepts tokenName in up to three case-insensitive steps: it equals the current name, so
	 * nothing changes; it equals a principal name, which is then adopted; or it equals the short
	 * name the CE reports for the current user. If none match, the name is left unchanged.
	 * m_subject must be non-null, since its principals are read directly.
	 */
	@SuppressWarnings("unchecked")
	protected void checkShortName(String tokenName) {
		String m_method = "checkShortName:" + m_username + "," + tokenName;

		if ((m_username != null)
				&& (m_username.compareToIgnoreCase(tokenName) == 0)) {
			return;
		}

		// Let's check if tokenName matches one of the principal names
		Set principals = m_subject.getPrincipals();
		if ((principals != null) && (!principals.isEmpty())) {
			Iterator iter = principals.iterator();
			while (iter.hasNext()) {
				Principal p = (Principal) iter.next();
				String pName = p.getName();
				if ((pName != null)
						&& (0 == pName.compareToIgnoreCase(tokenName))) {
					setUserName(tokenName);
					return;
				}
			}
		}

		// Still not found, let's ask CE
		UserContext uc;
		// The thread's previous UserContext is saved and restored in finally, so the fresh context
		// carrying this subject never outlives the call, even when the CE fetch throws.
		UserContext old = UserContext.get();
		try {
			uc = new UserContext();
			UserContext.set(uc);

			uc.pushSubject(getSubject());
			User user = Factory.User.fetchCurrent(Factory.Connection
					.getConnection(m_ceURI), null);

			String dn = user.get_DistinguishedName();
			String shortname = user.get_ShortName();

			if (logger.isFinest())
				logger.finest(m_className, m_method, "ShortName=" + shortname
						+ ", DistinguishedName=" + dn);

			if (0 == shortname.compareToIgnoreCase(tokenName)) {
				setUserName(shortname);
			}
		} finally {
			UserContext.set(old);
		}
	}

	/**
	 * Reads the context class loader inside doPrivileged, so the permission check stops at this
	 * class instead of also requiring it from its callers.
	 */
	private static final ClassLoader getPrivilegedThreadClassLoader() {
		Object o = AccessController
				.doPrivileged(new PrivilegedAction() {
					public Object run() {
						return Thread.currentThread().getContextClassLoader();
					}
				});
		return (ClassLoader) o;
	}

	private final static void setPrivilegedThreadClassLoader() {
		AccessController
				.doPrivileged(new PrivilegedAction() {
					public Object run() {
						Thread.currentThread().setContextClassLoader(
								JAASContext.class.getClassLoader());
						return null;
					}
				});
	}

	/**
	 * Only a thread without a context class loader is changed, receiving the loader that loaded
	 * JAASContext; an existing loader is kept. Failures are logged at finest and not rethrown.
	 */
	public static void establishThreadContextClassLoader() {
		String m_method = "establishThreadContextClassLoader";
		try {
			ClassLoader contextClassLoader = getPrivilegedThreadClassLoader();

			if (contextClassLoader == null) {
				if (logger.isFinest())
					logger.finest(m_className, "establishThreadContextClassLoader",
							"contextClassLoader is NULL!!!!");
				setPrivilegedThreadClassLoader();

				contextClassLoader = Thread.currentThread()
						.getContextClassLoader();
			}
		} catch (Exception e) {
			if (logger.isFinest())
				logger.throwing(m_className, "establishThreadContextClassLoader", e);
		}
	}

	/**
	 * A subject with neither principals nor private credentials is reported as null, so
	 * getJAASContext goes on to ask the J2EE environment instead of using an empty subject.
	 */
	public static Subject getCurrentUserContextSubject() {
		final String m_method = "getCurrentUserContextSubject";

		UserContext uc = UserContext.get();
		Subject m_ucSubject = null;
		if (uc != null) {
			m_ucSubject = uc.getSubject();
			if (m_ucSubject != null) {
				Set p = m_ucSubject.getPrincipals();
				if ((p == null) || (p.isEmpty())) {
					if (logger.isFinest())
						logger.finest(m_className, m_method,
								"has no Principals yet...");

					p = m_ucSubject.getPrivateCredentials();

					if ((p == null) || (p.isEmpty())) {
						if (logger.isFinest())
							logger.finest(m_className, m_method,
									"has no private cred either..");
						m_ucSubject = null;
					}
				}
			}
		}

		return m_ucSubject;
	}

	public static JAASContext getJAASContext(boolean m_bNeedToLogonViaJAAS, // do
			// we
			// need
			// to
			// do
			// JAAS
			// login
			// ourselves?
			String m_username, // user name if JAAS login needed
			// (ignored otherwise)
			String m_pw, // password if JAAS login needed
			// (ignored otherwise)
			String m_cempUri, // CE Engine url of interest
			String callContext) throws VWException {
		Subject mySubject = null;
		JAASContext res = null;

		final String m_method = "getJAASContext:" + callContext + ":"
				+ m_cempUri;

		// This check runs before the try block, so a URI containing ".dll" in any letter case
		// throws this VWException directly instead of the wrapped one below.
		if ((m_cempUri != null)
				&& (m_cempUri.toLowerCase().indexOf(".dll") != -1)) {
			throw new VWException("orb.session.invalidCEURI",
					"Invalid CE URI: {0}", m_cempUri);
		}

		try {
			// Login happens only when the flag is set and user name, password and URI are all
			// non-null; if the flag is set but any of them is null, the ambient subject path is
			// taken instead.
			if ((m_bNeedToLogonViaJAAS) && (m_username != null)
					&& (m_pw != null) && (m_cempUri != null)) {
				establishThreadContextClassLoader();

				if (logger.isFinest())
					logger.finest(m_className, m_method,
							"Performing JAAS LoginContext.login for "
									+ m_username + ", " + printPW(m_pw));

				// Do JAAS login
				FnceCallbackHandler cbh = new FnceCallbackHandler(
						m_username, m_pw.toCharArray(), m_cempUri);

				LoginContext lc = null;
				LoginException loginFailure = null;
				String jaasSelector = "FileNetP8";
				int retryCount = 0;

				// Try up to 2 login configurations
				while (retryCount < 2) {
					try {
						lc = new LoginContext(jaasSelector, cbh);
						lc.login();
						loginFailure = null;
						break; // stop on success
					} catch (LoginException e) {
						loginFailure = e;
						if (jaasSelector.equals("FileNetP8"))
							jaasSelector = "FileNetP8Engine";

						// http URIs use the WSI login configuration
						if (m_cempUri.startsWith("http"))
							jaasSelector = "FileNetP8WSI";
						retryCount++;
					}

				}

				// loginFailure is null only after a successful login, so lc is non-null below.
				if (loginFailure != null)
					throw loginFailure;

				mySubject = lc.getSubject();

				if (logger.isFinest())
					logger.finest(m_className, m_method,
							"Got subject via userpassword callback handler - "
									+ jaasSelector);

				if (logger.isFinest())
					logger.finest(m_className, m_method, "JAAS login succeeded for "
							+ m_username + "\n" + "Subject = " + mySubject);

			} else {
				if (logger.isFinest())
					logger.finest(m_className, m_method,
							"Getting current JAAS Subject from CE 4.0");

				// The UserContext subject is tried first, then the J2EE current subject; if both
				// are null the context is built with "NOSUBJECT" and an empty name.
				mySubject = getCurrentUserContextSubject();

				if (mySubject == null) {
					mySubject = J2EEUtil
							.getInstance().getCurrentSubject();
				}
			}

			res = new JAASContext(mySubject, m_cempUri);

			// When no name came from the subject, the caller's user name is used, which may be
			// null on the ambient path; setUserName also records the empty name as the original.
			if ((res.getUserName() == null) || (res.getUserName().length() == 0)) {
				res.setUserName(m_username);
			}

			return res;
		} catch (Throwable t) {
			logger.throwing(m_className, m_method, t);
			logger.severe(m_className, m_method, t.getLocalizedMessage());
			throw new VWException("orb.session.FailedToCreateJAASContext",
					"Problem getting JAAS Context: {0}", t);
		}
	}

}
