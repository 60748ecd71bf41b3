package com.fentanix.api.engine;

import com.fentanix.api.core.Document;
import com.fentanix.api.exception.EngineRuntimeException;

/**
 * This interface defines the class that the class Id user must
 * implement to define the classifier behavior.
 */
public interface DocumentClassifier
{

    /**
     * Runs the code to classify the document.
     *  
     * @param document is the Document being classified.
     */
    public void classify(Document document)
    throws com.fentanix.api.exception.EngineRuntimeException;
    
}
