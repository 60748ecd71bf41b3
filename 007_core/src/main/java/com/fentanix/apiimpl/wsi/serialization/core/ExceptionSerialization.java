/*
 * Converts an EngineRuntimeException to and from an XML error stack. Writing emits an ErrorName,
 * then one ErrorRecord per record with optional Source and Description and Diagnostic children for
 * the exceptionCode and stackTrace entries. Reading walks the same layout back into ErrorRecord
 * objects and wraps them in a new ErrorStack and exception. An explicit exceptionCode diagnostic
 * can override the ErrorName that was read.
 */
package com.fentanix.apiimpl.wsi.serialization.core;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ErrorRecord;
import com.fentanix.api.exception.ErrorStack;
import com.fentanix.apiimpl.util.XMLHelper;
import com.fentanix.apiimpl.wsi.ExceptionCodeMapper;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExceptionSerialization extends Serialization {

    /**
     * This class declares no fields, so one shared instance can serve every call.
     */
    public static final ExceptionSerialization INSTANCE = new ExceptionSerialization();

    public void serialize(Object object, SerializerContext context) throws IOException {
        serialize(object, context, "ErrorStackType");
    }

    /**
     * stackType lets callers in this package pick the schema type name, while the public overload
     * passes "ErrorStackType". The final leaveElement closes an element the caller entered, since
     * this method opens no stack-level element itself.
     */
    void serialize(Object object, SerializerContext context, String stackType) throws IOException {
        EngineRuntimeException exception = (EngineRuntimeException) object;

        ErrorStack errorStack = exception.getAsErrorStack();

        context.writeOptionalSchemaType(stackType);

        context.writeElement("ErrorName", context.getOptionalSchemaType("ErrorNameType"), ExceptionCodeMapper.toErrorNameString(errorStack.getExceptionCode(), context.getVersion()));

        ErrorRecord[] records = errorStack.getErrorRecords();
        for (int i = 0; i < records.length; i++) {
            ErrorRecord record = records[i];

            context.enterElement("ErrorRecord", context.getOptionalSchemaType("ErrorRecordType"));

            context.writeOptionalElement("Source", context.getOptionalXsdType("string"), record.getSource());

            String desc = record.getDescription();
            // Descriptions holding text that XML cannot carry as-is are encoded first, and valid
            // descriptions are written unchanged.
            if (!XMLHelper.isValidText(desc)) {
                desc = XMLHelper.encodeText(desc);
            }
            context.writeOptionalElement("Description", context.getOptionalXsdType("string"), desc);

            Map types = record.getDiagnosticTypes();

            // Only the exceptionCode and stackTrace entries are written, exceptionCode first. Any
            // other diagnostic types in the map are not serialized.
            String code = (String) types.get("exceptionCode");
            if (code != null) {
                context.enterElement("Diagnostic", context.getOptionalSchemaType("DiagnosticType"));
                context.writeAttribute("diagnosticType", "exceptionCode");
                context.writeContent(code);
                context.leaveElement();
            }

            String stack = (String) types.get("stackTrace");
            if (stack != null) {
                context.enterElement("Diagnostic", context.getOptionalSchemaType("DiagnosticType"));
                context.writeAttribute("diagnosticType", "stackTrace");
                context.writeContent(stack);
                context.leaveElement();
            }

            context.leaveElement();
        }

        context.leaveElement();
    }

    public Object deserialize(Object object, DeserializerContext context) throws Exception {
        context.nextStartToken();
        String errorName = context.readElement();
        boolean codeFound = false;
        List errorRecords = new ArrayList();
        while (context.isStartToken("ErrorRecord")) {
            // Moving past the ErrorRecord start tag and finding an end tag means the record is
            // empty. That record is skipped and adds nothing to the list.
            if (Util.isEndToken(context.nextElementToken())) {
                context.nextElementToken(); // skip empty elements
            } else {
                String source = context.readElement("Source");
                String description = context.readElement("Description");

                // LinkedHashMap keeps diagnostics in document order. A repeated type keeps its
                // first position but takes the later content.
                HashMap types = new LinkedHashMap();
                while (context.isStartToken("Diagnostic")) {
                    String type = Util.emptyAsNull(context.getAttribute("diagnosticType"));
                    String content = Util.emptyAsNull(context.readElement());
                    if (type != null && content != null) {
                        types.put(type, content);

                        // Only the first exceptionCode across all records replaces the ErrorName.
                        // For example, ErrorName "A" with codes "B" then "C" yields "B".
                        if (!codeFound && type.equals("exceptionCode")) {
                            // the exception code is specified explicitly
                            codeFound = true;
                            errorName = content;
                        }
                    }
                }
                // Consumes the ErrorRecord end tag after its last Diagnostic.
                context.nextElementToken();

                errorRecords.add(new ErrorRecord(source, description, types));
            }
        }
        // Requires the stack element to close right after the final record.
        context.checkEndToken();

        ErrorRecord[] recordArray = (ErrorRecord[]) errorRecords.toArray(new ErrorRecord[errorRecords.size()]);

        ErrorStack errorStack = new ErrorStack(errorName, recordArray);
        return new EngineRuntimeException(errorStack);
    }

}
