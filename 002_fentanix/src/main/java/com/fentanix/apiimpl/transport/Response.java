/*
 * Names the keys that response messages use for their entries; SearchResponse stores its result
 * under VALUE.
 */
package com.fentanix.apiimpl.transport;

public interface Response
{
    final static String VALUE = "val";
    final static String CORRELATION_ID = "corrId";
    final static String METADATA_EPOCH_ID = "meid";
    final static String RETRIEVAL_NAME = "retrievalName";
    final static String CONTINUE_FROM = "continueFrom";
}
