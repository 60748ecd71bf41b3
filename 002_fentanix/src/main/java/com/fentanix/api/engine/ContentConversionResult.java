package com.fentanix.api.engine;

import java.io.InputStream;

/**
 * Holds exactly one outcome per conversion, read back through getResultType; the setters choose
 * which of STREAM, DEFERRED, UNABLE or ABANDONED it is.
 */
public interface ContentConversionResult
{
    /**
     * UNABLE means this handler cannot do the conversion, while ABANDONED means it decided the
     * conversion should not be done at all.
     */
    public enum ResultType
    {
        /**
         * Indicates that the conversion produced a stream that contains the
         * converted content.
         */
        STREAM,

        /**
         * Indicates that the conversion deferred completion until later.
         */
        DEFERRED,

        /**
         * Indicates that the conversion was unable to perform the required 
         * conversion.
         */
        UNABLE,

        /**
         * Indicates that the conversion abandoned the attempt to convert the 
         * document.
         */
        ABANDONED
    }

    /**
     * Retrieves the type of result of the conversion.
     */
    ResultType getResultType();    
    
    /**************************************************************************
     * Sets the converted stream for this conversion
     * @param resultStream
     *          The stream containing the converted content for this
     *          conversion.
     *************************************************************************/
    void setStreamResult
        (InputStream resultStream);
    
    /**************************************************************************
     * Gets the converted stream for this conversion if one was set.
     * @return
     *          The converted stream if one was set; null otherwise.
     *************************************************************************/
    InputStream getStreamResult();
    
    /**************************************************************************
     * Sets a deferral for this conversion.
     * @param deferralData
     *          The opaque data that defines this deferral. 
     * @param deferralDurationSeconds
     *          The minimum number of seconds that must pass before this 
     *          deferral is attempted again. 
     *************************************************************************/
    void setDeferral
        (byte[] deferralData,
         int deferralDurationSeconds);
    
    /**************************************************************************
     * Gets the DeferralData for this conversion if one was set.
     * @return
     *          The DeferralData byte array if one was set; null otherwise.
     *************************************************************************/
    byte[] getDeferralData();
    
    /**************************************************************************
     * Gets the deferral delay in seconds for this conversion.
     * @return
     *          The deferral delay in seconds for this conversion.
     *************************************************************************/
    int getDeferralDelay();
    
    /**************************************************************************
     * Sets this conversion as unable. This should be used when this handler is
     * unable to perform the desired conversion.
     *************************************************************************/
    void setUnableResult();
    
    /**************************************************************************
     * Sets this conversion as abandoned. This should be used when this handler
     * determines that the desired conversion should not be done.
     *************************************************************************/
    void setAbandonedResult();
}
