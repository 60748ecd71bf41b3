package com.fentanix.apiimpl.wsi;

/**
 * Public-field holder for the ApiContext header; getSoapEnvelopeApiContext fills all four fields.
 */
public class ApiContext {
	public java.lang.Integer version;
    public String build;
    public String type;
    public String threadId;

    /**
     * The identity hash of the calling thread, as ClientOperation also falls back to; it is not
     * guaranteed unique across threads.
     */
    public static String getClientThreadId() {
        return String.valueOf(System.identityHashCode(Thread.currentThread()));
    }
}
