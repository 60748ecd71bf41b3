package com.fentanix.apiimpl.wsi;

/**
 * Public-field holder for the ApiContext header; getSoapEnvelopeApiContext fills all four fields.
 */
public class ApiContext {
	public java.lang.Integer version;
    public String build;
    public String type;
    public String threadId;
}
