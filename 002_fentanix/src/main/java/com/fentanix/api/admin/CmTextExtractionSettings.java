package com.fentanix.api.admin;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.RepositoryObject;

/**
 * Represents the text extraction settings, a kind of CmContentConversionSettings.
 */
public interface CmTextExtractionSettings extends RepositoryObject, CmContentConversionSettings {

    /**
     * Returns the status of text extraction.
     *
     * @return the status of text extraction
     */
    public Integer get_ExtractionStatus();

    /**
     * Sets the status of text extraction.
     *
     * @param extractionStatus the status of text extraction
     */
    public void set_ExtractionStatus(Integer extractionStatus);

    /**
     * Returns an array of properties from which the content is extracted.
     *
     * @return an array of properties from which the content is extracted
     */
    public StringList get_ExtractedProperties();

    /**
     * Sets an array of properties from which the content is extracted.
     *
     * @param extractedProperties the array of properties from which the content is extracted
     */
    public void set_ExtractedProperties(StringList extractedProperties);

    /**
     * Returns the locale used for text extraction.
     *
     * @return the locale used for text extraction
     */
    public String get_ExtractLocale();

    /**
     * Set the locale used for text extraction.
     *
     * @param extractLocale the locale used for text extraction
     */
    public void set_ExtractLocale(String extractLocale);
}
