package com.fentanix.apiimpl.authentication.util;

import java.lang.reflect.Method;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.security.auth.Destroyable;
import javax.security.auth.Subject;

/**
 * Utility methods for API-FNCE authentication.
 */
public class AuthnUtil {

	private static final String FNAME = "[AuthnUtil] ";
	
	private static boolean isInitLogger = true;
	private static AuthnLogLog4j logLog4j = null;

	private AuthnUtil() {
		/* static methods only */
	}
	
	/**
	 * Clears the logger and marks it resolved, so all later logging goes to System.out even if
	 * log4j is present.
	 */
	public static void setSysOutMode() {
		isInitLogger = false;
		logLog4j = null;
	}

	/**
	 * The logger is resolved once, on first use; after that the cached result, possibly null, is
	 * reused. Callers all hold the class lock.
	 */
	private static AuthnLogLog4j getLog4j() {
		if (isInitLogger) {
			isInitLogger = false;
			logLog4j = Log4jSetup.logLog4j;
		}
		return logLog4j;
	}

	/**
	 * Log informational message.
	 */
	public static synchronized void log(Object msg) {
		AuthnLogLog4j logger = getLog4j();
		if (logger != null) {
			logger.log(msg);
		}
		else {
			System.out.println(msg);
		}
	}

	
	/**
	 * Log informational message with exception.
	 * If log4j not configured, the stack trace will be on a new line after the message.
	 */
	public static synchronized void log(Object msg, Throwable t) {
		AuthnLogLog4j logger = getLog4j();
		if (logger != null) {
			logger.log(msg, t);
		}
		else {
			System.out.println(msg);
			t.printStackTrace();
		}
	}


	/**
	 * Log warning message.
	 */
	public static synchronized void warn(Object msg) {
		AuthnLogLog4j logger = getLog4j();
		if (logger != null) {
			logger.warn(msg);
		}
		else {
			System.out.println(msg);
		}
	}

	
	/**
	 * Log warning message with exception.
	 * If log4j not configured, the stack trace will be on a new line after the message.
	 */
	public static synchronized void warn(Object msg, Throwable t) {
		AuthnLogLog4j logger = getLog4j();
		if (logger != null) {
			logger.warn(msg, t);
		}
		else {
			System.out.println(msg);
			t.printStackTrace();
		}
	}


	/**
	 * Log error message.
	 */
	public static synchronized void error(Object msg) {
		AuthnLogLog4j logger = getLog4j();
		if (logger != null) {
			logger.error(msg);
		}
		else {
			System.out.println(msg);
		}
	}
	
	
	/**
	 * Log error message with exception.
	 * If log4j not configured, the stack trace will be on a new line after the message.
	 */
	public static synchronized void error(Object msg, Throwable t) {
		AuthnLogLog4j logger = getLog4j();
		if (logger != null) {
			logger.error(msg, t);
		}
		else {
			System.out.println(msg);
			t.printStackTrace();
		}
	}
	
	
	/**
	 * Destroy private credentials.
	 */
	public static void destroyCred(Object cred) {
    	// Char arrays are zeroed in place, so the caller's array no longer holds the secret.
    	if (cred instanceof char[]) {
    		char[] chars = (char[])cred;
    		for (int i = 0; i < chars.length; i++)
    			chars[i] = 0;
    	}
		else {
			// A successful destroy() returns at once; if it throws, the code falls through to the
			// dispose() attempt.
			if (cred instanceof Destroyable) {
				try { 
					((Destroyable)cred).destroy(); return; 
				} 
				catch (Exception ex) {} 
			}
			else if (cred instanceof String) {
				// Strings are immutable and cannot be wiped, so nothing is tried.
				return;
			}
			// Any failure here, including no dispose() method, is silently ignored; a null cred
			// throws inside this try and is ignored too.
			try {
				// fall back to a dispose() method, if the credential has one
				Method m = cred.getClass().getMethod("dispose", ((Class[])null));
				m.invoke(cred, ((Object[])null));
			}
			catch (Exception ex) {}
		}
	}

	
	/**
	 * Cache a private credential: a char[] is copied, so the caller can wipe its own while the
	 * copy stays until destroyCred; other credentials are kept as they are.
	 */
	public static Object cacheCred(Object cred) {
		if (cred instanceof char[])
			return ((char[])cred).clone();
		return cred;
	}


	/**
	 * Principal of a client login module, linked to the credential cached for it.
	 */
	public static class FnCLMPrincipal implements Principal {
		private final String name;
		private Object clm;

		public FnCLMPrincipal(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setCLM(Object token) {
			clm = token;
		}

		public boolean equals(Object o) {
			return (o instanceof FnCLMPrincipal) && name.equals(((FnCLMPrincipal)o).name);
		}

		public int hashCode() {
			return name.hashCode();
		}

		public String toString() {
			return name;
		}
	}

	
	/**
	 * Display full classloader hierarchy from the classloader of the given class. 
	 */
	public static void displayClassloaders(String where, Class cls) {
		StringBuffer buf = new StringBuffer();
		// The class prefix is added unless the caller's label already starts with '['. A null
		// label prints as "null".
		if (where==null || where.length()==0 || where.charAt(0)!='[')
			buf.append(FNAME);
		buf.append(where);
		buf.append(": classloaders...");
		for (ClassLoader cl = cls.getClassLoader(); cl != null; cl = cl.getParent()) {
			buf.append('\n'); buf.append("  ");
			displayObj(buf, cl);
		}
		log(buf.toString());
	}

	
	/**
	 * Display full Subject content.
	 * Subject passed can be null.
	 */
	public static void displaySubject(String where, Subject subject) {
		StringBuffer buf = new StringBuffer();
		if (where==null || where.length()==0 || where.charAt(0)!='[')
			buf.append(FNAME);
		buf.append(where);
		buf.append(": ");

		if (subject==null) {
			buf.append("subject is null!\n");
		}
		else {
			buf.append("contents of subject (");
			displayObj(buf, subject);
			// Group principals are expanded recursively, one indent level per nesting depth.
			for (Iterator iter = subject.getPrincipals().iterator(); iter.hasNext(); ) {
				Principal p = (Principal)iter.next();
				displayPrincipal(buf, p, 1);
			}
			displayCreds(buf, "public", subject.getPublicCredentials());
			displayCreds(buf, "private", subject.getPrivateCredentials());
		}
	
		log(buf.toString());
	}

	
	/**
	 * Display an object.
	 * Obj passed can be null.
	 */
	public static void displayObject(String where, Object obj) {
		StringBuffer buf = new StringBuffer();
		if (where==null || where.length()==0 || where.charAt(0)!='[')
			buf.append(FNAME);
		buf.append(where);
		buf.append(": ");
		displayObj(buf, obj);
		log(buf.toString());
	}
	
	
	private static void displayPrincipal(StringBuffer buf, Principal principal, int level) {
		buf.append('\n');
		for (int i = 0; i < level; i++)
			buf.append("  ");
		buf.append('[');
		buf.append(level);
		buf.append("] principal: ");
		buf.append(principal.getName());
		buf.append(" (");
		displayObj(buf, principal);
		buf.append(')');
		// An empty group gets an explicit "<no members>" line, indented one level deeper than the
		// group.
		Enumeration members = null;
		try {
			// a group principal lists its members through members(), as java.security.acl.Group did
			members = (Enumeration)principal.getClass().getMethod("members").invoke(principal);
		}
		catch (Exception ex) {}
		if (members != null) {
			int mems = 0;
			for (Enumeration mem = members; mem.hasMoreElements(); ) {
				Principal subprin = (Principal)mem.nextElement();
				displayPrincipal(buf, subprin, level+1);
				mems++;
			}
			if (mems == 0) {
				buf.append('\n');
				for (int i = 0; i <= level; i++)
					buf.append("  ");
				buf.append("<no members>");
			}
		}
	}


	private static void displayCreds(StringBuffer buf, String type, Collection creds) {
		for (Iterator iter = creds.iterator(); iter.hasNext(); ) {
			Object cred = iter.next();
			buf.append("\n  ");
			buf.append(type);
			buf.append(" credential: ");
			buf.append("private".equals(type) ? "<not shown>" : cred.toString());
			buf.append(" (");
			displayObj(buf, cred);
			buf.append(")");
		}
	}


	/**
	 * Prints class name and identity hash, for example "java.lang.Object@1b6d3586", without
	 * calling toString(), so it works on any object.
	 */
	private static void displayObj(StringBuffer buf, Object obj) {
		if (obj == null) {
			buf.append("null");
		}
		else {
			buf.append(obj.getClass().getName());
			buf.append('@');
			buf.append(Integer.toHexString(System.identityHashCode(obj)));
		}
	}


	/**
	 * The nested holder class defers the log4j probe until first access; the JVM runs its static
	 * initializer once.
	 */
	private static class Log4jSetup {
		static AuthnLogLog4j logLog4j = null;
		static {
			try {
				/* check whether log4j is visible to the context class loader */
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				// Only checks that the class is visible to the context loader; false means it is
				// not initialized here.
				Class.forName("org.apache.log4j.Logger", false, cl);				
				logLog4j = new AuthnLogLog4j();	
			}
			catch (Exception ex) {
				System.out.println(FNAME+"cannot use log4j, enabling System.out logging : "+
							ex.getLocalizedMessage());
				logLog4j = null;
			}
		}
	}

}
