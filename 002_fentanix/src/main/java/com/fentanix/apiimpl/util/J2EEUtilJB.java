/*
 * Application-server helper that J2EEUtil instantiates by name when detection selects
 * APPSERVER_JBOSS. Its static initializer resolves getSubject and getPrincipal on a server
 * security-association class by reflection. A failure there makes the class fail to initialize,
 * which J2EEUtil's classpath probing treats as "not this server". getCurrentSubject falls back to
 * the reflected getSubject only when the standard lookup gives null, and doAs delegates to
 * J2EEAuthnUtil instead of Subject.doAs.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.authentication.util.J2EEAuthnUtil;

import java.lang.reflect.Method;
import java.security.Principal;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

/**
 * @exclude
 */
public class J2EEUtilJB extends J2EEUtil
{
	static private Class getSubjectClass;
	
	static private Method getSubjectMethod;
	
	static private Method getPrincipalMethod;
	static
	{
	    try
	    {
			getSubjectClass = Class.forName("org.jboss.security.SecurityAssociation");
			// The null parameter-type array selects the no-argument overloads. Both methods are
			// later invoked with a null target, which works only for static methods.
			getSubjectMethod = getSubjectClass.getDeclaredMethod("getSubject",null);
			getPrincipalMethod = getSubjectClass.getDeclaredMethod("getPrincipal",null);
	    }
	    catch (Throwable e)
	    {
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e;
			else	
				throw new EngineRuntimeException(e,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);									
	    }		
	}
	
	protected J2EEUtilJB()
	{
	}

	public Principal getCurrentPrincipalFromSecurityAssociation()
	{
		Principal principal = null;
    	try
		{
			// Any reflective failure yields null instead of an exception, unlike
			// getCurrentSubject, which wraps it.
			principal = (Principal) getPrincipalMethod.invoke(null,null);
		}
		catch (Exception e)
		{
			principal = null;
		}
    	return principal;
	}
	
	public Subject getCurrentSubject()
	{
		Subject subject = super.getCurrentSubject();
		if (subject == null)
		try
		{
			// Reached only when the standard access-control lookup found no Subject. An
			// EngineRuntimeException that is the cause of the reflection exception is rethrown
			// bare.
			subject = (Subject) getSubjectMethod.invoke(null,null);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException)e;
			else	
				throw new EngineRuntimeException(e,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);									
		}

		return subject;
	}
	
	public String getJaasContextFile()
	{
		return "jaas.conf.JBoss";
	}	
	
	public Object doAs (Subject subject,PrivilegedExceptionAction action)
	{
		try
		{
			return J2EEAuthnUtil.getInstance().runAs(subject, action);
		}
		catch (Throwable t)
		{
			if (t.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException)t.getCause();
			else if (t instanceof EngineRuntimeException)
				throw (EngineRuntimeException)t;
			else	
				throw new EngineRuntimeException(t,ExceptionCode.E_UNEXPECTED_EXCEPTION,null);									
		}
	}		
}
