/*
 * Gives server-side service classes a per-operation helper that times and traces each call, finds
 * the engine EJB through a shared naming context, and turns failures into EngineRuntimeException
 * codes. A call is expected to run traceRequest first, which records the start time, and then
 * traceResponse, which logs either the response or the exception against that time. The static
 * methods are used on their own. One boils an exception chain down to the most specific
 * EngineRuntimeException. The others install a new session context and fill in the client binding,
 * WSDL version, location and subject from a binding hint.
 */
package com.fentanix.apiimpl.wsi;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.apiimpl.smm.TimerMeasurement;
import com.fentanix.apiimpl.transport.Message;
import com.fentanix.apiimpl.transport.Request;
import com.fentanix.apiimpl.transport.Response;
import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.transport.ejb.EnginePort;
import com.fentanix.apiimpl.transport.ejb.EnginePortFactory;
import com.fentanix.apiimpl.util.SessionContext;
import com.fentanix.apiimpl.util.SessionLocator;

import java.security.GeneralSecurityException;
import java.util.Map;

import javax.ejb.AccessLocalException;
import javax.ejb.EJBException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;

@SuppressWarnings( "unused" )
// Base class for server-side WSDL service
class ServerHelperNst 
{
    //-----------------------------------------------------------
    // Instance Variables
    //-----------------------------------------------------------
    private final String operation;
    /**
     * Static, so it is shared by every instance. It is created on first use and then reused.
     */
    private static InitialContext namingContext;
    private String namespace;
    /**
     * Set only by traceRequest, so traceResponse measures from zero if traceRequest was never
     * called.
     */
    private long start;

    //-----------------------------------------------------------
    // Constructors
    //-----------------------------------------------------------
    public ServerHelperNst(String operation, String namespace) 
    {
        this.operation = operation;
        this.namespace = namespace;
    }
    
    //-----------------------------------------------------------
    // Logging
    //-----------------------------------------------------------
    protected void traceRequest(Request request, TransportLogger logger) throws Exception 
    {
        // The request is traced only when call tracing is on, but the start time is recorded in
        // every case.
        if (logger != null && logger.isCallTraceEnabled()) 
        {
            logger.traceRequest(null, operation, (Message)request);
        }

        start = TimerMeasurement.getMillis();
    }

    protected void traceResponse(EngineRuntimeException ere, Response response, TransportLogger logger) 
    {
        // A null exception means success. Either branch calls the logger whenever one is given,
        // without the call-trace check used in traceRequest.
        if (ere == null) 
        {
            if (logger != null)
            {
                logger.traceResponse(null, operation, (Message)response, start);
            }
        } 
        else 
        {
            if (logger != null)
            {
                logger.traceException(operation, ere, start);
            }
        }
    }

    //-----------------------------------------------------------
    // Naming and Session
    //-----------------------------------------------------------
    protected Context getNamingContext()
    {
        // A NamingException is wrapped as TRANSPORT_NO_INITIAL_CONTEXT, and the field stays null
        // so the next call tries again.
        if (null == namingContext)
        {
            try
            {
                namingContext = new InitialContext();
            }
            catch(NamingException e) 
            {
                throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_NO_INITIAL_CONTEXT, null);
            }
        }

        return namingContext;
    }

    protected EnginePort getEnginePort() throws Exception 
    {
        // A null home gives TRANSPORT_UNABLE_TO_LOCATE_EJB at once. Any Throwable from the
        // factory, errors included, is wrapped below.
        Object home = SessionLocator.getEJB(getNamingContext());
        if (null == home) 
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_UNABLE_TO_LOCATE_EJB, null);
        }

        try 
        {
            return EnginePortFactory.create(home);
        } 
        catch (Throwable e) 
        {
            // Only an AccessLocalException caused by a SecurityException or
            // GeneralSecurityException becomes E_NOT_AUTHENTICATED. Every other failure reports
            // TRANSPORT_UNABLE_TO_LOCATE_EJB with the home's text.
            Throwable aleCause = e.getCause();
            if ((e instanceof AccessLocalException)
                && (aleCause instanceof SecurityException || aleCause instanceof GeneralSecurityException )) 
            {
                throw new EngineRuntimeException (e, ExceptionCode.E_NOT_AUTHENTICATED, null);
            } 
            else 
            {
                throw new EngineRuntimeException(e, ExceptionCode.TRANSPORT_UNABLE_TO_LOCATE_EJB, new Object[] {home.toString()});
            }
        }
    }
    
    protected static EngineRuntimeException distillInterestingException(Throwable e, String identity, TransportLogger logger) 
    {
      // Walks the cause chain and remembers the last EngineRuntimeException seen, stopping at the
      // first whose code is not E_UNEXPECTED_EXCEPTION. For an EJBException it follows
      // getCausedByException instead of getCause. For example, EJBException, then an
      // unexpected-code exception, then one with a specific code, returns the one with the
      // specific code.
      if (e == null) return null;
      Throwable t = e;
      Throwable temp = e;

      while (temp != null) 
      {
        if (temp instanceof EngineRuntimeException) 
        {
          t = temp;
          if (((EngineRuntimeException)t).getExceptionCode() != ExceptionCode.E_UNEXPECTED_EXCEPTION) 
          {
            break;
          }
          temp = temp.getCause();
        } 
        else if (temp instanceof EJBException)
        {
          temp = ((EJBException)temp).getCausedByException();
        }
        else
        {
          temp = temp.getCause();
        }
      }

      EngineRuntimeException ere;
      // If the chain holds no EngineRuntimeException, t is still the outermost throwable. It is
      // then wrapped as E_SERVER_ERROR and logged, which is the only case that logs.
      if (t instanceof EngineRuntimeException) 
      {
          ere = ((EngineRuntimeException)t);
      } 
      else 
      {
          ere = new EngineRuntimeException(t, ExceptionCode.E_SERVER_ERROR, null);
          if( logger != null )
          {
              logger.logError(ere, identity, Boolean.FALSE, Boolean.FALSE);
          }
      }
      return ere;
    }
    
    /**
     * Keeps the CBR password of the request in the runtime values, beside the subject; dropped
     * when there is no runtime values map.
     */
    protected static void setClientInfoCbrPassword(String cbrPassword)
    {
        Map values = SessionContext.getRuntimeValues();
        if (values != null)
        {
            values.put("CBR_PASSWORD", cbrPassword);
        }
    }

    protected static void setClientInfo(String bindingVersionHint, Subject subject) 
    {
        Integer binding = ClientInfo.determineBinding(bindingVersionHint);
        Integer version = ClientInfo.determineWsdlVersion(bindingVersionHint);
        // Binding and version are both derived from the one hint, and either being null fails the
        // call. A null hint is reported as <unknown>.
        if( (binding == null) || (version == null) )
        {
            throw new EngineRuntimeException(ExceptionCode.TRANSPORT_FAILED_SERVER_CALL_CONTEXT_CREATE, 
                                             null,
                                             ExceptionContext.TRANSPORT_WSI_BINDING_FAILED,
                                             new Object[]{(bindingVersionHint == null) ? "<unknown>" : bindingVersionHint});
        }

        // Create session context and set ClientInfo.
        SessionContext.setSessionContext(new SessionContext(null));
        // These values are set only after a new SessionContext has replaced the current one.
        ClientInfo.setVersion(version);
        ClientInfo.setBinding(binding);
        ClientInfo.setLocation(2);
        ClientInfo.setSubject(subject);
    }
}
