/*
 * Wraps one request, response or exception together with its call context, so XMLHelper can render
 * it as an XML trace element. The constructor that is used fixes the role: the request
 * constructors leave elapsed at -1, while the response and exception constructors record an
 * elapsed time. trace then adds a Request or Response suffix to the element name, adds elapsed and
 * client attributes, and visits either the message or the throwable.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SessionLocator;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.util.XMLTraceReader;
import com.fentanix.apiimpl.util.XMLTraceable;

public class TraceDetail implements XMLTraceable
{
   private final Message message;
   private final Throwable exception;
   private final long elapsed;
   private final ClientCallContext ccc;
   /**
    * Only the three-argument request constructor can set this. When true, trace adds the calling
    * client method as an attribute.
    */
   private boolean clientCallInfo = false;

   TraceDetail( ClientCallContext cccVal, Message request )
   {
      this.message = request;
      this.exception = null;
      // The value -1 marks a request, and trace uses this sentinel to choose the Request suffix,
      // so a response or exception must carry an elapsed value other than -1.
      this.elapsed = -1;
      this.ccc = cccVal;
   }

   TraceDetail( ClientCallContext cccVal, Message request, boolean fillClientCallInfo )
   {
      this.message = request;
      this.exception = null;
      this.elapsed = -1;
      this.ccc = cccVal;
      this.clientCallInfo = fillClientCallInfo;
   }

   TraceDetail( ClientCallContext cccVal, Message responseVal, long elapsedVal )
   {
      this.message = responseVal;
      this.exception = null;
      this.elapsed = elapsedVal;
      this.ccc = cccVal;
   }

   /**
    * An exception trace has no message. trace visits the throwable instead and labels it Response,
    * since elapsed is set.
    */
   TraceDetail( ClientCallContext cccVal, Throwable exceptionVal, long elapsedVal )
   {
      this.message = null;
      this.exception = exceptionVal;
      this.elapsed = elapsedVal;
      this.ccc = cccVal;
   }

   public void trace(XMLTraceReader reader, String fieldName) throws Exception
   {
      // The trim removes padding from the name, so "getContent       " becomes "getContentRequest"
      // here or "getContentResponse" below.
      if (this.elapsed == -1)
      {
         fieldName = fieldName.trim() + "Request";
      }
      else
      {
         fieldName = fieldName.trim() + "Response";
         reader.addAttribute("elapsed", String.valueOf(this.elapsed));
      }

      if (this.ccc != null)
      {
         reader.addAttribute("clientVersion", String.valueOf(this.ccc.getClientVersion()));

         // Each client parameter becomes an attribute only when it is present, and its value is
         // cast to String.
         if (this.ccc.getParam("clitype") != null)
            reader.addAttribute("clientType", (String) this.ccc.getParam("clitype"));

         if (this.ccc.getParam("clibuild") != null)
            reader.addAttribute("clientBuild", (String) this.ccc.getParam("clibuild"));

         if (this.ccc.getParam("ctid") != null)
            reader.addAttribute("clientId", (String) this.ccc.getParam("ctid"));
      }

      if (this.clientCallInfo)
      {
         String methodInfo = BaseLogger.getClientMethodInfo();
         // The caller attribute is skipped when the info is blank or the code is running in the
         // server; otherwise the text is encoded before it goes into the attribute.
         if ((methodInfo != null) && (!methodInfo.trim().equals("")) && (!SessionLocator.isExecutingInServer()))
            reader.addAttribute("clientCaller", XMLHelper.encodeText(methodInfo));
      }

      if (this.exception == null)
         reader.visitValue(fieldName, this.message);
      else
         reader.visitThrowable(fieldName, this.exception);
   }
}
