/*
 * Supplies the application-server-specific settings that J2EEUtil asks for: a JAAS configuration
 * file name, the JNDI paths of the transaction manager and of the user transaction, and an MBean
 * server.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.lang.reflect.Method;

/**
 * This class provides any functionality that is datasource/appserver dependent.  This impl is for Oracle AS.
 */
public class J2EEUtilOC extends J2EEUtil
{
	public String getJaasContextFile()
	{
		return "jaas.conf.Oracle";
	}

	public String getTransactionManagerPath()
	{
		return "java:comp/pm/TransactionManager";
	}

	public String getUserTransactionPath()
	{
		return "java:comp/UserTransaction";
	}

	protected J2EEUtilOC()
	{
	}

	public Object getMBeanServer()
	{
		try
		{
			// The factory is found and called by reflection. A new server is created on every
			// call, and any failure, including a missing class, becomes an EngineRuntimeException
			// with E_UNEXPECTED_EXCEPTION.
			Class mbeanServerFactoryClass = Class.forName("javax.management.MBeanServerFactory");
			Method createMBeanServerMethod = mbeanServerFactoryClass.getDeclaredMethod("createMBeanServer", null);
			Object mbeanServer = createMBeanServerMethod.invoke(null, null);
			System.out.println("mbeanServer=" + mbeanServer);
			return mbeanServer;
		}
		catch (Exception ex)
		{
			throw new EngineRuntimeException(ex, ExceptionCode.E_UNEXPECTED_EXCEPTION, null); 
		}
	}
}
