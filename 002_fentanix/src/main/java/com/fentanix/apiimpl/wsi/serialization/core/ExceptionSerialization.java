/*
 * Writes an EngineRuntimeException as an error stack element and reads one back. serialize builds
 * the stack while the request locale is set in the thread's UserContext. It then writes the mapped
 * error name and one ErrorRecord per record, each with source, description and up to three known
 * diagnostics. deserialize walks the same layout, skipping empty records, and builds a new
 * exception from the name and records. The first exceptionCode diagnostic replaces the name.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorRecord;
import com.fentanix.api.exception.ErrorStack;
import com.fentanix.api.util.UserContext;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.ExceptionCodeMapper;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExceptionSerialization extends Serialization
{
	public static final ExceptionSerialization INSTANCE = new ExceptionSerialization();

	public void serialize(Object object, SerializerContext ctx) throws IOException
	{
		serialize(object, ctx, "ErrorStackType");
	}

	/**
	 * errorStackType is the schema type of the outer element, so the fault form can share this
	 * body under another type name.
	 */
	void serialize(Object object, SerializerContext ctx, String errorStackType) throws IOException
	{
		EngineRuntimeException exception = (EngineRuntimeException)object;

		// Get the locale to use to get the error message.
		Locale locale = ctx.getRequestLocale();
		if (locale == null)
		{
			// Falling back to the JVM default means the locale pushed below is never null.
			locale = Locale.getDefault();
		}

		// Save the old locale in case we set a new one.
		Locale oldLocale = UserContext.get().getLocale();

		// stack is assigned only inside the try. If getAsErrorStack throws, the exception
		// propagates after the locale is restored and nothing is written.
		ErrorStack stack;
		try {
			// Push the new locale into the thread.
			UserContext.get().setLocale(locale);

			// Get the ErrorStack with the localized error messages.
			stack = exception.getAsErrorStack();
		}
		finally {
			// Restore the old locale regardless of exceptions above.
			UserContext.get().setLocale(oldLocale);
		}

		ctx.writeOptionalSchemaType(errorStackType);

		// The name comes from the exception code combined with the context version, so one code
		// may be written differently for different versions.
		ctx.writeElement("ErrorName",ctx.getOptionalSchemaType("ErrorNameType"),ExceptionCodeMapper.toErrorNameString(stack.getExceptionCode(), ctx.getVersion()));

		ErrorRecord[] records = stack.getErrorRecords();
		for (int i = 0; i < records.length; i++)
		{
			ErrorRecord record = records[i];
			ctx.enterElement("ErrorRecord",ctx.getOptionalSchemaType("ErrorRecordType"));
			ctx.writeOptionalElement("Source",ctx.getOptionalXsdType("string"),record.getSource());
			String desc = record.getDescription();
			// Text that XMLHelper reports as invalid goes through encodeText first; valid text is
			// written unchanged.
			if (! XMLHelper.isValidText(desc))
			{
				desc = XMLHelper.encodeText(desc);
			}
			ctx.writeOptionalElement("Description",ctx.getOptionalXsdType("string"),desc);
			Map diagnosticTypes = record.getDiagnosticTypes();

			// Only these three keys are written, in this fixed order; any other entries in the
			// record's map are not sent.
			writeOneDiagnosticElement(ctx, diagnosticTypes, "exceptionCode");
			writeOneDiagnosticElement(ctx, diagnosticTypes, "stackTrace");
			writeOneDiagnosticElement(ctx, diagnosticTypes, "failedBatchItem");
			ctx.leaveElement();
		}
		ctx.leaveElement();
	}

	/**
	 * A missing key writes nothing. A non-string value is turned into text by concatenation, for
	 * example an Integer 42 becomes "42".
	 */
	private void writeOneDiagnosticElement(SerializerContext ctx, Map diagnosticTypes, String diagnosticItemName) throws IOException
	{
		Object diagnostic = diagnosticTypes.get(diagnosticItemName);
		if(diagnostic == null)
		{
			return;
		}
		String dvalue;
		if(! (diagnostic instanceof String))
		{
			dvalue = "" + diagnostic;
		}
		else
		{
			dvalue = (String)diagnostic;
		}
		ctx.enterElement("Diagnostic",ctx.getOptionalSchemaType("DiagnosticType"));
		ctx.writeAttribute("diagnosticType", diagnosticItemName);
		ctx.writeContent(dvalue);
		ctx.leaveElement();
	}

	public Object deserialize(Object object, DeserializerContext ctx) throws Exception
	{
		ctx.nextStartToken();
		String errorName = ctx.readElement();
		boolean foundExceptionCode = false;

		List errorRecords = new ArrayList();
		while(ctx.isStartToken("ErrorRecord"))
		{
			// Empty error records are skipped.
			if (! util.isEndToken(ctx.nextElementToken()))
			{
				String source = ctx.readElement("Source");
				String description = ctx.readElement("Description");

				// LinkedHashMap keeps diagnostics in document order. A repeated diagnosticType
				// overwrites the earlier value but keeps its first position.
				HashMap diagnosticTypes = new LinkedHashMap();

				while(ctx.isStartToken("Diagnostic"))
				{
					String diagnosticType = this.util.emptyAsNull(ctx.getAttribute("diagnosticType"));
					String diagnosticValue = this.util.emptyAsNull(ctx.readElement());

					if(diagnosticType != null && diagnosticValue != null)
					{
						// Null diagnostics are ignored.
						diagnosticTypes.put(diagnosticType, diagnosticValue);
						if(! foundExceptionCode && diagnosticType.equals("exceptionCode"))
						{
							// The first exceptionCode diagnostic replaces the error name.
							foundExceptionCode = true;
							errorName = diagnosticValue;
						}
					}
				}
				// Moves past the ErrorRecord end tag before the next loop test.
				ctx.nextElementToken();
				errorRecords.add(new ErrorRecord(source, description, diagnosticTypes));
			}
			else
			{
				// Null element - skip it.
				ctx.nextElementToken();
			}
		}

		ctx.checkEndToken();
		ErrorRecord[] errorRecordArray = (ErrorRecord[])errorRecords.toArray(new ErrorRecord[errorRecords.size()]);

		ErrorStack errorStack = new ErrorStack(errorName, errorRecordArray);
		return new EngineRuntimeException(errorStack);
	}
}
