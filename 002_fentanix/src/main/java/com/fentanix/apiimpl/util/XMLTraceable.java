package com.fentanix.apiimpl.util;

/**
 * Any object may be traced by implementing this interface and supporting the
 * method {@link #trace}. When found, the method is invoked instead of the
 * default processing in the trace. The implementation must follow the contract
 * of the tracer by starting elements and outputting data in a well-formed
 * manner. Any other output is likely to cause the trace to fail or be
 * incomplete. The method should output all of the fields that are meaningful,
 * but it is not required to visit every field.
 * <p>
 * The method signature for the trace method is:
 * 
 * <pre>
 * 
 * public void trace(XMLTraceReader anXMLTraceReader, String anElementName) throws Exception;
 * 
 * </pre>
 * 
 * <strong>Exceptions</strong>: If an exception is thrown by any XML method,
 * then it should be treated as fatal and tracing should stop immediately. Do not
 * continue to try to trace fields because subsequent operations will likely
 * also fail.
 */
public interface XMLTraceable
{
    /**
     * Dump the state of an object so that all fields mean something, without
     * regard to internal formatting or implementation details.
     * 
     * @param anXMLTraceReader
     *            The utility that outputs the XML representation of the object.
     * @param anElementName
     *            The name to assign to this object in the trace file.
     * @throws Exception
     *             If an error occurs in a trace reader.
     */
    void trace(XMLTraceReader anXMLTraceReader, String anElementName) throws Exception;
}
