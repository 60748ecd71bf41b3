package com.fentanix.api.engine;

import com.fentanix.api.core.IndependentlyPersistableObject;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * The metadata map is passed into every call, so values build up in the map the caller owns rather
 * than in the services object.
 */
public interface TextIndexingPreprocessorServices
{
    /**************************************************************************
     * Returns the text extracted from a content element of the unprocessed
     * document.
     * @param unprocessedDocument The object for the document being processed.
     * @param contentIndex The zero-based index of the content element to 
     *                     extract the text from.
     * @param metadata The metadata map for the document.
     * @return The text extraction result.
     *************************************************************************/
    TextExtractionResult getTextExtract
        (IndependentlyPersistableObject unprocessedDocument, 
        int contentIndex, 
        Map<String, Set<String>> metadata);
    
    /**************************************************************************
     * Adds a field value to the indexing metadata.
     * @param fieldName The name of the field to set.
     * @param fieldValue Value to save to the field.
     * @param metadata The metadata map the value is added to.
     *************************************************************************/
    void addFieldValue
        (String fieldName,
        String fieldValue,
        Map<String, Set<String>> metadata);
    
    /**
     * Holds stream, status code and locale together; setResult sets all three at once, and getters
     * read what was last set.
     */
    public interface TextExtractionResult
    {
        /**********************************************************************
         * Gets the InputStream for the extracted text.
         * @return The stream for reading the output.
         *********************************************************************/
        InputStream getStream();
        
        /**********************************************************************
         * Sets the result of the text extraction.
         * @param stream The stream with the extracted text.
         * @param resultCode The extraction status.
         * @param locale The locale of the extracted text, or null.
         *********************************************************************/
        void setResult
            (InputStream stream,
             int resultCode, 
             String locale);
        
        /**********************************************************************
         * Gets the extraction status.
         * @return The extraction status.
         *********************************************************************/
        int getExtractionStatus();
        
        /**********************************************************************
         * Gets the locale of the extracted content. 
         * @return Locale String value.
         *********************************************************************/
        String getLocale();
        
    } // End of TextExtractionResult
}
