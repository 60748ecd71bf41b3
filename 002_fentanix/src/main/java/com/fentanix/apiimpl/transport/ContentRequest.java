/*
 * Holds the parameters of one request to read content for an object: which element and item, a
 * start offset, a byte limit, a continuation marker, whether caching is allowed and a correlation
 * id. The constructor sets all of these; the content element info is assigned only by its setter.
 */
package com.fentanix.apiimpl.transport;

import com.fentanix.apiimpl.core.ObjectReferenceBase;

public class ContentRequest
{
    ObjectReferenceBase objectReference;
    /**
     * Wrapper types rather than primitives, so these values may be null, and the getters return
     * them unchanged.
     */
    Boolean cacheAllowed;
    String correlationId;
    Integer elementSequenceNumber;
    Integer itemIndex;
    Long startOffset;
    Integer maxBytes;
    String continueFrom;
    /**
     * Null until setContentElementInfoData is called.
     */
    ContentElementInfoData contentElementInfoData;

    public ContentRequest(ObjectReferenceBase orbVal, Boolean cacheAllowedVal, String correlationIdVal, Integer elementSequenceNumberVal, 
        Integer itemIndexVal, Long startOffsetVal, Integer maxBytesVal, String continueFromVal)
    {
        objectReference = orbVal;
        cacheAllowed = cacheAllowedVal;
        correlationId = correlationIdVal;
        elementSequenceNumber = elementSequenceNumberVal;
        itemIndex = itemIndexVal;
        startOffset = startOffsetVal;
        maxBytes = maxBytesVal;
        continueFrom = continueFromVal;
    }
    
     public ObjectReferenceBase getObjectReference()
     {
        return objectReference; 
     }
     
     public Boolean getCacheAllowed()
     {
        return cacheAllowed;
     }
     
     public String getCorrelationId()
     {
        return correlationId;
     }
     
     public Integer getElementSequenceNumber()
     {
        return elementSequenceNumber;
     }
     
     public Integer getItemIndex()
     {
        return itemIndex;
     }
     
     public Long getStartOffset()
     {
        return startOffset;
     }
     
     public Integer getMaxBytes()
     {
        return maxBytes;
     }
     
     public String getContinueFrom()
     {
        return continueFrom;
     }

     public ContentElementInfoData getContentElementInfoData()
     {
        return contentElementInfoData;
     }

     public void setContentElementInfoData(ContentElementInfoData ceiData)
     {
        contentElementInfoData = ceiData;
     }
}
