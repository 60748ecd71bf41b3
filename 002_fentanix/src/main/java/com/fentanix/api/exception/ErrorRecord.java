package com.fentanix.api.exception;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of an ErrorStack: where the error came from, its message and its diagnostics
 * ("exceptionCode", "stackTrace", "failedBatchItem").
 */
public class ErrorRecord implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String source;

    private String description;

    /**
     * The caller's map is kept as is. Serializing the record serializes the map, so its values
     * must be Serializable.
     */
    private Map diagnosticTypes;

    public ErrorRecord(String source, String description, Map diagnosticTypes)
    {
        this.source = source;
        this.description = description;
        this.diagnosticTypes = diagnosticTypes;
    }

    public String getSource()
    {
        return source;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * Returns the live map, so a diagnostic put into it stays with the record.
     */
    public Map getDiagnosticTypes()
    {
        return diagnosticTypes;
    }
}
