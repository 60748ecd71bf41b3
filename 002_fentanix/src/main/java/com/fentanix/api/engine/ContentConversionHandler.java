package com.fentanix.api.engine;

import com.fentanix.api.admin.CmContentConversionAction;
import com.fentanix.api.admin.CmContentConversionSettings;

import java.io.InputStream;

/**
 * A handler answers requiresFile and isSynchronous per target MIME type, so one handler may choose
 * a file path for one target and a stream for another.
 */
public interface ContentConversionHandler
{
    /**************************************************************************
     * Determines whether the target content type requires a temporary file
     * for conversion.  If this method returns True, convertFile is used;
     * otherwise convertStream is passed an InputStream providing the
     * contents of the document.
     *
     * @param targetMimeType
     *          The target MIME type.
     */
    boolean requiresFile
        (String targetMimeType);
    
    /**************************************************************************
     * Determines whether this handler completes convertStream/convertFile
     * synchronously, i.e. so that no deferral is required.
     *
     * @param targetMimeType
     *          The target MIME type.
     */
    boolean isSynchronous
        (String targetMimeType);
    
    /**************************************************************************
     * Converts the given document from the source format to the target 
     * format.  The conversion is to be done by calling the result.set... to 
     * set the result.
     * @param documentContent
     *          An InputStream providing the document content.
     * @param sourceMimeType
     *          The source MIME type.
     * @param targetMimeType
     *          The target MIME type.
     * @param action
     *          The action being performed.                                          
     * @param settings
     *          The settings to use for the content conversion.
     * @param result
     *          The interface object for setting the result.
     */    
    void convertStream
        (InputStream documentContent,
         String sourceMimeType,
         String targetMimeType,
         CmContentConversionAction action,
         CmContentConversionSettings settings,
         ContentConversionResult result);
    
    /**************************************************************************
     * Converts the given document from the source format to the target 
     * format.  The conversion is to be done by calling the result.set... to 
     * set the result.
     * @param localFilePath
     *          The path to the temporary local file.
     * @param sourceMimeType
     *          The source MIME type.
     * @param targetMimeType
     *          The target MIME type.
     * @param action
     *          The action being performed.                                              
     * @param settings
     *          The settings to use for the content conversion.
     * @param result
     *          The interface object for setting the result.
     */    
    void convertFile
        (String localFilePath,
         String sourceMimeType,
         String targetMimeType,
         CmContentConversionAction action,
         CmContentConversionSettings settings,
         ContentConversionResult result);
    
    /**************************************************************************
     * Resumes a conversion that was deferred. The result is to be set by
     * calling result.set... .
     * @param action
     *          The action being performed.                                         
     * @param deferralData
     *          The deferralData that was provided by the conversion when it 
     *          called result.setDeferral.
     * @param settings
     *          The settings to use for the content conversion.
     * @param result
     *          The interface object for setting the result.
     */      
    void resumeConversion
        (CmContentConversionAction action,
         byte[] deferralData,
         CmContentConversionSettings settings,
         ContentConversionResult result);
}
