/*
 * Defines the key names that request messages use to store their parts, and requires every request
 * to report the object store references it touches.
 */
package com.fentanix.apiimpl.transport;

import java.util.List;

public interface Request
{
   /**
    * These strings are the keys passed to put and get on a message, as SearchRequest does.
    * Renaming a value makes any entry stored under the old key unreachable. CORRELATION_ID and
    * CONTINUE_FROM match the same keys in Response.
    */
   final static String PENDING_ACTIONS        = "pendingActions";
   final static String OBJECT_ADDRESS         = "oa";
   final static String PROPERTY_FILTER        = "propFilter";
   final static String PROPERTIES             = "properties";
   final static String UPDATE_SEQ_NUMBER      = "usn";
   final static String REFRESH_MODE           = "refreshM";
   final static String CACHE_ALLOWED          = "cacheAllowed";
   final static String MAX_ELEMENTS           = "maxElements";
   final static String CONTINUE_FROM          = "continueFrom";
   final static String SEARCH_MODE            = "searchMode";
   final static String SEARCH                 = "search";
   final static String SEARCH_SCOPE           = "searchScope";
   final static String CONTINUEABLE           = "cable";
   final static String CORRELATION_ID         = "corrId";
   final static String CLASS_FILTER           = "cf";
   final static String INTERNAL_MEMBERS       = "internalMembers";
   final static String START_OFFSET           = "offset";
   final static String MAX_BYTES              = "maxBytes";
   final static String ELEMENT_SEQ_NUMBER     = "elementSequenceNumber";
   final static String ITEM_INDEX             = "itemIndex";
   final static String STORAGE_AREA_ID        = "saId";
   final static String STORAGE_POLICY_ID      = "spId";
   final static String RETRIEVAL_NAME         = "retrievalName";
   final static String CONTENT                = "content";
   final static String LAST_CHUNK             = "lastChunk";
   
   /**
    * Implementations append their object store references to the given list. SearchRequest adds
    * one entry per object store scope it finds, walks merged scopes recursively, and adds nothing
    * when no scope is set.
    */
   public void getObjectStoreReferences( List references );
}
