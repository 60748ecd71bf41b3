/*
 * Checks an IS annotation by running its XML through AnnotUtil's XML-to-binary conversion and
 * throwing the result away, so success simply means no exception was raised. validate turns every
 * conversion failure into an EngineRuntimeException, picking the exception code by the kind of
 * failure. main is a command-line wrapper: it opens a file, calls validate and reports the
 * outcome, exiting with -1 on any failure.
 */
package com.fentanix.engine.is.pd;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.apiimpl.exception.ExceptionContext;
import com.fentanix.engine.replication.provider.ReplicaPoisonException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.BufferOverflowException;

public class AnnotValidator 
{
    // Validates an IS annotation by converting its XML to the binary form.
    public static void validate(InputStream XML, String annotIdStr, String charSetEncoding)
    {
        // AnnotUtil is built outside the try, so an exception from its constructor reaches the
        // caller without being mapped.
        AnnotUtil annotUtil = new AnnotUtil(XML, annotIdStr, charSetEncoding);
        try {
            // Only whether this call throws matters here; no binary output is kept.
            annotUtil.convertXMLToBinary();
        }
        catch (BufferOverflowException boe) {
            // A buffer overflow during conversion is reported as the annotation being too large,
            // naming the annotation id.
            throw new EngineRuntimeException(boe, ExceptionCode.IS_ANNOT_TOO_LARGE, new Object[] { annotIdStr });
        }
        catch (ReplicaPoisonException rpe) {
            // Exceptions thrown from this catch block are not handled by the later catch clauses,
            // so the codes chosen here reach the caller as they are.
            Throwable cause = rpe.getExCause();
            
            // Convert ReplicaPoisonExceptions to EngineRuntimeExceptions.
            if (rpe.getExCtx() == ExceptionContext.IS_UNEXPECTED_ANNOT_ATTR)
            {
                if (cause != null)
                    throw new EngineRuntimeException(cause, ExceptionCode.IS_ANNOT_ATTR_INVALID, rpe.getExCtxArgs());
                else
                    throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_ATTR_INVALID, rpe.getExCtxArgs());
            }
            else if ((rpe.getExCtx() == ExceptionContext.IS_UNEXPECTED_ANNOT_ENCODING) || 
                (rpe.getExCtx() == ExceptionContext.IS_UNEXPECTED_ANNOT_TEXT_LEN) ||
                (rpe.getExCtx() == ExceptionContext.IS_ANNOT_ENCODING_ERR))
            {
                // Encoding and text-length problems become IS_ANNOT_INVALID with an empty detail
                // string, keeping the poison exception's context and its arguments.
                if (cause != null)
                    throw new EngineRuntimeException(cause, ExceptionCode.IS_ANNOT_INVALID, new Object[] { annotIdStr, 
                        "" }, rpe.getExCtx(), rpe.getExCtxArgs());
                else
                    throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_INVALID, new Object[] { annotIdStr, 
                        "" }, rpe.getExCtx(), rpe.getExCtxArgs());
            }
            else
            {
                // Any other context keeps the poison exception's own code, code arguments, context
                // and context arguments; only the exception type changes.
                if (cause != null)
                    throw new EngineRuntimeException(cause, rpe.getExceptionCode(), rpe.getExCodeArgs(), rpe.getExCtx(), 
                        rpe.getExCtxArgs());
                else
                    throw new EngineRuntimeException(rpe.getExceptionCode(), rpe.getExCodeArgs(), rpe.getExCtx(), 
                        rpe.getExCtxArgs());
            }
        }
        catch (EngineRuntimeException ert) {
            // Only the outbound replication error is rewritten as an invalid-annotation error;
            // every other EngineRuntimeException is rethrown unchanged.
            if (ert.getExceptionCode() == ExceptionCode.IS_OUTBOUND_REPL_ERROR)
            {
                String msg = ert.getLocalizedMessage();
                // Strips the first occurrence of the generic code's text so that the specific
                // detail is what remains; if the message was nothing but that text, the remainder
                // is blank and the next check substitutes the E_UNEXPECTED text.
                msg = msg.replaceFirst(ExceptionCode.IS_OUTBOUND_REPL_ERROR.toString(null), "");
                if (msg.trim().length() == 0)
                    msg = ExceptionCode.E_UNEXPECTED.toString(null);

                Throwable cause = ert.getCause();
                if (cause == null)
                    throw new EngineRuntimeException(ExceptionCode.IS_ANNOT_INVALID, new Object[] { annotIdStr, msg });
                else
                    throw new EngineRuntimeException(cause, ExceptionCode.IS_ANNOT_INVALID, new Object[] { annotIdStr, msg });
            }
            else
                throw ert;
        }
        catch (Throwable ex) {
            // Catching Throwable means errors as well as checked and unchecked exceptions all end
            // up as IS_ANNOT_INVALID with an empty detail.
            throw new EngineRuntimeException(ex, ExceptionCode.IS_ANNOT_INVALID, new Object[] { annotIdStr, 
                "" });
        }
    }

    public static void main(String[] args)
    {
        // All three arguments are positional and required; any other count prints the usage text
        // and exits with -1.
        if (args.length != 3) {
            System.out.println("Syntax: AnnotValidator <annotId> <IS Annotation XML File> <Character Encoding>");
            System.out.println("The annotId must be the same as the F_ANNOTATEDID field in the XML file.");
            System.exit(-1);
        }

        String annotId = args[0];
        String annotFileName = args[1];
        String charsetEncoding = args[2];
        File annotFile = new File(annotFileName);
        // Checking existence before opening gives a short message for a missing path instead of a
        // stack trace.
        if (!annotFile.exists()) {
            System.out.println("IS Annotation file does not exist: " + annotFileName);
            System.exit(-1);
        }
        
        try {
            InputStream is = new BufferedInputStream(new FileInputStream(annotFile));
            AnnotValidator.validate(is, annotId, charsetEncoding);
        }
        catch (Exception e) {
            // Any failure from opening or validating prints the stack trace and exits with -1, so
            // the success line below is reached only when validate returns normally.
            System.out.println("IS annotation failed validation: " + annotFileName);
            e.printStackTrace();
            System.exit(-1);
        }

        System.out.println("The IS annotation is valid: " + annotFileName);
    }
}
