/*
 * Runs a JAAS two-phase login over login modules named in configuration entries, with no
 * configuration file. login builds each module by reflection, initializes it with the same
 * subject, handler and one shared map, and calls login(); commit() follows on the modules built.
 * If a phase fails, every built module is aborted and a LoginException is thrown. Control flags
 * decide the outcome in both phases and in logout: a REQUIRED failure dooms the run but continues,
 * a REQUISITE failure dooms and stops, and a SUFFICIENT success stops unless already doomed.
 * buildConf makes entries from option maps and "key=value" strings.
 */
package com.fentanix.apiimpl.authentication.util;

import com.fentanix.apiimpl.exception.ExceptionAuthn;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Minimal LoginContext replacement driven by a programmatically built
 * array of AppConfigurationEntry instead of a JAAS configuration file.
 */

public class DynLoginContext {

	private Subject subject;
	private CallbackHandler handler;
	private AppConfigurationEntry[] confs;
	private boolean isDebug;

	private LoginModule[] mods;
	/**
	 * One map given to every module, so modules can pass data to each other during a login.
	 */
	private HashMap sharedState;
	private int nmods;
	/**
	 * Set only after both phases succeed; a later login call then throws IllegalStateException.
	 */
	private boolean isLogin = false;
	
	private static final String FNAME = "[DynLoginContext] ";


	public DynLoginContext(Subject subject, CallbackHandler handler, AppConfigurationEntry conf, boolean isDebug) {
		this(subject, handler, new AppConfigurationEntry[]{conf}, isDebug);
	}


	/**
	 * confs must not be null, since its length sizes mods at once.
	 */
	public DynLoginContext(Subject subject, CallbackHandler handler, AppConfigurationEntry[] confs, boolean isDebug) {
		this.subject = subject;
		this.handler = handler;
		this.isDebug = isDebug;
		this.confs = confs;

		// login modules are instantiated later, in the login phase
		nmods = confs.length;
		mods = new LoginModule[nmods];
		sharedState = new HashMap();
	}


	public void login () throws LoginException {
		if (isLogin) throw new IllegalStateException();
		
		if (subject==null) {
			// A fresh subject is made when none was given; getSubject returns it afterwards.
			subject = new Subject();
		}

		// phase 1 invokes login() on each module, phase 2 invokes commit()
		boolean doomed = false;
		boolean success;
		LoginException ex;
		Exception firstException;
		for (int phase = 1; phase <= 2; phase++) {
			// firstException and oneSuccess restart each phase, while doomed is declared outside
			// the phase loop.
			firstException = null;
			boolean oneSuccess = false;
			for (int i = 0; i < nmods; i++) {
				success = false;
				LoginModuleControlFlag flag = confs[i].getControlFlag();
				try {
					if (phase==1) {
						// Class.forName here uses this class's loader. Any failure to load,
						// construct, initialize or log in leaves success false and is treated as a
						// failed module.
						LoginModule mod = (LoginModule)J2EEAuthnUtil.reflectionConstructor(Class.forName(confs[i].getLoginModuleName()));
						mods[i] = mod;
						mod.initialize(subject, handler, sharedState, confs[i].getOptions());
						success = mod.login();
					}
					else {
						// A module never built in phase 1, for example one after a SUFFICIENT
						// break, is skipped with success left false, so its flag is applied as a
						// failure.
						if (mods[i]!=null)
							success = mods[i].commit();
					}
				}
				catch (Exception ex2) {
					/* save first exception or save any non-REQUIRED exception already saved */
					if (firstException==null || !doomed && flag==LoginModuleControlFlag.REQUIRED) firstException = ex2;
				}
				// Example with flags REQUIRED, SUFFICIENT: the first fails and sets doomed; the
				// second succeeds but does not break because doomed is set; the phase then fails.
				if (!success) {
					if (flag==LoginModuleControlFlag.REQUIRED)
						doomed = true;
					else if (flag==LoginModuleControlFlag.REQUISITE)
						{ doomed=true; break; }
				}
				else {
					oneSuccess = true;
					if (flag==LoginModuleControlFlag.SUFFICIENT && !doomed)
						break;
				}
			}
	
			// the phase failed, so report back invalid
			if (doomed || !oneSuccess) {
				// abort any modules 
				for (int i = 0; i < nmods; i++) {
					// Every built module is aborted, including those that succeeded. Exceptions
					// are swallowed so each remaining module still gets its abort.
					try { if (mods[i] != null) mods[i].abort(); }
					catch (Exception ignore) {}
				}
				String logmsg = isDebug ? FNAME+"JAAS " + (phase==1?"login":"commit") + " "+"phase failed: " : "";
				String msg = null;
				ex = null;
				// No saved exception means modules only returned false, or there were no entries,
				// leaving oneSuccess false.
				if (firstException==null) {
					msg = ExceptionAuthn.SECURITY_ALL_LOGIN_MODULES_IGNORED.toString();
				}
				else if (firstException instanceof LoginException) {
					// A LoginException from a module is rethrown unchanged; other exceptions are
					// wrapped below with the original as cause.
					ex = (LoginException)firstException;
					msg = firstException.getLocalizedMessage();
				}
				else {
					msg = ExceptionAuthn.E_AUTHN_UNEXPECTED_EXCEPTION.toString(
							new Object[]{firstException.getLocalizedMessage()});
				}
				if (isDebug)
					AuthnUtil.log(logmsg+msg);
				if (ex==null) {
					ex = new LoginException(msg);
					if (firstException!=null)
						ex.initCause(firstException);
				}
				throw ex;
			}
		}
		
		if (subject==null) {
			throw new LoginException(
				ExceptionAuthn.SECURITY_FAILED_DEFAULT_TGT_LOGIN.toString(
				new Object[]{ExceptionAuthn.SECURITY_SUBJECT_NULL.toString()}));
		}

		this.isLogin = true;
	}



	public Subject getSubject() {
		return this.subject;
	}

	public void logout() throws LoginException {
		// A subject given to the constructor allows logout without login. All mods are then null,
		// oneSuccess stays false, and a LoginException follows.
		if (subject==null) throw new IllegalStateException();
		
        boolean success;
        LoginException ex;
        Exception firstException = null;
        boolean doomed = false;
        boolean oneSuccess = false;
        for (int i = 0; i < nmods; i++) {
            success = false;
            LoginModuleControlFlag flag = confs[i].getControlFlag();
            if (mods[i]!=null) { 
	            try {  success = mods[i].logout(); }
	            catch (Exception ex2) {
	            	// Same rule for keeping the first exception as in login.
	            	firstException = ((firstException==null || !doomed && flag==LoginModuleControlFlag.REQUIRED) ?
								ex2 :
								firstException);
	            }
	            if (!success) {
	            	if (flag==LoginModuleControlFlag.REQUIRED)
	            		doomed = true;
	            	else if (flag==LoginModuleControlFlag.REQUISITE) {
	            		doomed = true;
	            		break;
	            	}
	            }
	            else {
	            	oneSuccess = true;
	            	if (flag==LoginModuleControlFlag.SUFFICIENT && !doomed)
	            		break;
	            }
            }
        }

        // logout failed, so report back invalid
        if (doomed || !oneSuccess) {
            String logmsg = isDebug ? FNAME+"JAAS logout failed: " : "";
            String msg = null;
            ex = null;
            // Unlike a failed login, a failed logout aborts no modules.
            if (firstException==null) {
            	msg = ExceptionAuthn.SECURITY_ALL_LOGIN_MODULES_IGNORED.toString();
            }
            else if (firstException instanceof LoginException) {
            	ex = (LoginException)firstException;
				msg = firstException.getLocalizedMessage();
            }
            else {
            	msg = ExceptionAuthn.E_AUTHN_UNEXPECTED_EXCEPTION.toString(
								new Object[]{firstException.getLocalizedMessage()});
            }
            if (isDebug)
            	AuthnUtil.log(logmsg+msg);
            if (ex==null) {
	            ex = new LoginException(msg);
            	if (firstException!=null)
            		ex.initCause(firstException);
            }
            throw ex;
        }
	}


	/**
	 * A given options map is changed in place. Each extra option is split at its first '=':
	 * "a=b=c" gives key "a" and value "b=c". An entry without '=' makes indexOf return -1, so
	 * substring throws StringIndexOutOfBoundsException.
	 */
	public static AppConfigurationEntry buildConf(String loginModuleClass, LoginModuleControlFlag flag, HashMap options, String[] moreOptions) {
		if (options==null) options = new HashMap();
		if (moreOptions!=null)
			for (int i = 0; i < moreOptions.length; i++) {
				String opt = moreOptions[i];
				int eq = opt.indexOf('=');
				options.put(opt.substring(0,eq),opt.substring(eq+1));
			}
		return new AppConfigurationEntry(loginModuleClass,flag,options);
	}
}
