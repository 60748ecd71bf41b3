package com.fentanix.apiimpl.exception;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorRecord;
import com.fentanix.api.exception.ErrorStack;
import com.fentanix.api.exception.ExceptionCode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Common exception utilities. All methods in this class are thread-safe.
 */
public final class Exceptions {
	private Exceptions() {
	}

	/**
	 * Find the innermost EngineRuntimeException in the causal chain of the specified throwable
	 * (or the throwable itself if it is one and no cause is) and return that exception. If there
	 * is no such exception, create and return a new EngineRuntimeException of type
	 * E_UNEXPECTED_EXCEPTION.
	 */
	public static EngineRuntimeException evaluate(Throwable e) {
		// Walks the whole chain and keeps the last EngineRuntimeException found, so the innermost
		// one wins. For A -> ERE1 -> IOException -> ERE2, ERE2 is returned. A null e throws
		// NullPointerException.
		Throwable cause = e.getCause();
		while (cause != null) {
			if (cause instanceof EngineRuntimeException) {
				e = cause;
			}

			cause = cause.getCause();
		}

		if (e instanceof EngineRuntimeException) {
			return (EngineRuntimeException) e;
		}

		return new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
	}

	/**
	 * Print and return a stack trace for the specified throwable.
	 */
	public static String printStackTrace(Throwable e) {
		return printStackTrace(e, null, false);
	}

	/**
	 * Print and return a stack trace for the specified throwable. This is similar to the printStackTrace method
	 * in Throwable, except that this gives some control over line separators.
	 */
	public static String printStackTrace(Throwable e, String newline, boolean trim) {
		StringWriter writer = new StringWriter(8192);
		printStackTrace(e, writer, newline, trim);
		return writer.getBuffer().toString();
	}

	public static void printStackTrace(Throwable e, StringWriter stringWriter, String newline, boolean trim) {
		StringBuffer sb = stringWriter.getBuffer();
		// Only text appended after this offset is trimmed or rewritten; earlier buffer content is
		// left alone.
		int start = sb.length();
		PrintWriter pw = new PrintWriter(stringWriter, false);
		e.printStackTrace(pw);
		pw.flush();

		if (trim) {
			int end = sb.length();

			while (end > start && Character.isWhitespace(sb.charAt(end - 1))) {
				end--;
			}

			sb.setLength(end);
		}

		if (newline != null) {
			int off = start;
			int newLineLength = newline.length();
			int end = sb.length();

			while (off < end) {
				char ch = sb.charAt(off);
				// 0 stands in when there is no next char, so a final '\r' is handled as a lone
				// break.
				char nextCh = ((off == end - 1) ? 0 : sb.charAt(off + 1));

				// CRLF counts as one break. With newline "<br>", "a\r\nb" becomes "a<br>b". off
				// skips the inserted text, so a newline containing '\r' or '\n' is not rewritten
				// again.
				if (ch == '\r' && nextCh == '\n') {
					sb.replace(off, off + 2, newline);
					off += newLineLength;
				} else if (ch == '\r' || ch == '\n') {
					sb.replace(off, off + 1, newline);
					off += newLineLength;
				} else {
					off++;
				}

				// Each replacement can change the length.
				end = sb.length();
			}
		}
	}

	/**
	 * A negative index leaves the records untouched. Every record of every EngineRuntimeException
	 * in the chain gets the same index.
	 */
	public static EngineRuntimeException indicateFailedBatchItem(EngineRuntimeException ere, int failedBatchItem) {
		Throwable t = ere;

		// Record the failed batch item index in every error record of the causal chain
		if (failedBatchItem >= 0) {
			while (t != null) {
				if (t instanceof EngineRuntimeException) {
					EngineRuntimeException thisERE = (EngineRuntimeException) t;
					ErrorStack es = thisERE.getAsErrorStack();
					ErrorRecord[] ers = es.getErrorRecords();

					for (int ii = 0; ii < ers.length; ii++) {
						ErrorRecord er = ers[ii];
						Map dTypes = er.getDiagnosticTypes();
						dTypes.put("failedBatchItem", Integer.valueOf(failedBatchItem));
					}
				}

				t = t.getCause();
			}
		}

		return ere;
	}

	/**
	 * Returns the first value found along the chain. Integers are used as they are and Strings are
	 * parsed. Unparsable text returns -1 at once, without checking later records, and -1 also
	 * means no record holds a value.
	 */
	public static int detectFailedBatchItem(EngineRuntimeException ere) {
		Throwable t = ere;

		while (t != null) {
			if (t instanceof EngineRuntimeException) {
				EngineRuntimeException thisERE = (EngineRuntimeException) t;
				ErrorStack es = thisERE.getAsErrorStack();
				ErrorRecord[] ers = es.getErrorRecords();

				for (int ii = 0; ii < ers.length; ii++) {
					ErrorRecord er = ers[ii];
					Map dTypes = er.getDiagnosticTypes();
					Object fbi = dTypes.get("failedBatchItem");

					if (fbi instanceof Integer) {
						return ((Integer) fbi).intValue();
					}

					if (fbi instanceof String) {
						try {
							return Integer.parseInt((String) fbi);
						} catch (NumberFormatException nfe) {
							return -1;
						}
					}
				}
			}

			t = t.getCause();
		}

		return -1;
	}
}
