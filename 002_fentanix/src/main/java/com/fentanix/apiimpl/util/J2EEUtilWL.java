/*
 * Application-server helper for APPSERVER_WEBLOGIC, instantiated by name from J2EEUtil's
 * detection. Its static initializer resolves runAs(Subject, PrivilegedExceptionAction) and
 * getCurrentSubject() on the server security class by reflection, and a failure there fails class
 * initialization. doAs and the getCurrentSubject fallback call those methods. The transaction
 * paths are replaced with other JNDI names used by the inherited lookups, and getMBeanServer
 * reaches the server's MBean home through JNDI.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.lang.reflect.Method;
import java.security.PrivilegedExceptionAction;

import javax.naming.Context;
import javax.security.auth.Subject;

/**
 * @exclude
 */
public class J2EEUtilWL extends J2EEUtil
{
	static private Class runAsClass;
	
	static private Method getSubjectMethod;
	
	static private Method runAsMethod;

	static
	{
		Class[] args = { Subject.class, PrivilegedExceptionAction.class };
		try
		{
			runAsClass = Class.forName("weblogic.security.Security");
			runAsMethod = runAsClass.getDeclaredMethod("runAs", args);
			getSubjectMethod = runAsClass.getDeclaredMethod(
					"getCurrentSubject", null);
		}
		catch (Throwable e)
		{
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException) e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException) e;
			else
				throw new EngineRuntimeException(e,
						ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}
	
	protected J2EEUtilWL()
	{
	}
	
	/**
	 * The inherited getTransactionManager and getUserTransaction look up these names instead of
	 * the base-class defaults.
	 */
	public String getTransactionManagerPath()
	{
		return "javax/transaction/TransactionManager";
	}   
	public String getUserTransactionPath()
	{
		return "javax/transaction/UserTransaction";
	}  
	
	public Object doAs(Subject subject, PrivilegedExceptionAction action)
	{
		try
		{
			// runAs is static, hence the null target. An EngineRuntimeException that is the cause
			// of the reflection exception is rethrown bare, and other failures are wrapped as
			// E_UNEXPECTED_EXCEPTION.
			return runAsMethod.invoke(null, subject, action);
		}
		catch (Exception e)
		{
			if (e.getCause() instanceof EngineRuntimeException)
				throw (EngineRuntimeException) e.getCause();
			else if (e instanceof EngineRuntimeException)
				throw (EngineRuntimeException) e;
			else
				throw new EngineRuntimeException(e,
						ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}

	public Subject getCurrentSubject()
	{
		Subject subject = super.getCurrentSubject();
		if (subject == null)
			try
			{
				// Fallback used only when the standard access-control lookup returns null.
				subject = (Subject) getSubjectMethod.invoke(null, null);
			}
			catch (Exception e)
			{
				if (e.getCause() instanceof EngineRuntimeException)
					throw (EngineRuntimeException) e.getCause();
				else if (e instanceof EngineRuntimeException)
					throw (EngineRuntimeException) e;
				else
					throw new EngineRuntimeException(e,
							ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
			}

		return subject;
	}
	
	/**
	 * Looks up the local WebLogic MBeanHome through JNDI and returns
	 * its MBeanServer.
	 */
	public Object getMBeanServer() 
	{
		try
		{
			Class mbhomeClass = Class.forName("weblogic.management.MBeanHome");
			// LOCAL_JNDI_NAME is read as a static field with a null target. The lookup uses the
			// process-wide environment from getInitialContextWithParameters(null), and any failure
			// along the way is wrapped as E_UNEXPECTED_EXCEPTION.
			String mbhomeName  = (String) mbhomeClass.getField("LOCAL_JNDI_NAME").get(null);
			Method getMBeanServerMethod = mbhomeClass.getDeclaredMethod("getMBeanServer",null);
			Context context = J2EEUtil.getInitialContextWithParameters(null);
			Object mbhome = context.lookup(mbhomeName);
			return getMBeanServerMethod.invoke(mbhome,null);
		}
		catch (Exception ex)
		{
			throw new EngineRuntimeException(ex,
					ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}

	public String getJaasContextFile()
	{
		return "jaas.conf.WebLogic";
	}
}
