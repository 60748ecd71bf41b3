package com.fentanix.api.engine;

import com.fentanix.api.core.Document;
import com.fentanix.api.events.DocumentLifecyclePolicy;
import com.fentanix.api.exception.EngineRuntimeException;

/**
 * This interface defines the class that the class Id user must
 * implement to define the life cycle event behavior.
 */
public interface DocumentLifecycleActionHandler
{

    /**
     * Runs the code to promote the document.
     *  
     * @param document is the Document being promoted.
     * @param policy is the DocumentLifecyclePolicy resulting from
     * the promotion.
     */
    public void onDocumentPromote(Document document, DocumentLifecyclePolicy policy)
    throws com.fentanix.api.exception.EngineRuntimeException;

    /**
     * Runs the code to demote the document.
     *  
     * @param document is the Document being demoted.
     * @param policy is the DocumentLifecyclePolicy resulting from
     * the demotion.
     */
    public void onDocumentDemote(Document document, DocumentLifecyclePolicy policy)
    throws com.fentanix.api.exception.EngineRuntimeException;

    /**
     * Runs the code to set the exception state on the document.
     * 
     * @param document is the Document being modified.
     * @param policy is the DocumentLifecyclePolicy of this document
     * resulting from the set exception.
     */
    public void onDocumentSetException(Document document, DocumentLifecyclePolicy policy)
    throws com.fentanix.api.exception.EngineRuntimeException;

    /**
     * Runs the code to clear the exception state for the document.
     * 
     * @param document is the Document being modified.
     * @param policy is the DocumentLifecyclePolicy of this document
     * resulting from the clear.
     */
    public void onDocumentClearException(Document document, DocumentLifecyclePolicy policy)
    throws com.fentanix.api.exception.EngineRuntimeException;

    /**
     * Runs the code to reset the life cycle of the document.
     * 
     * @param document is the Document being modifed.
     * @param policy is the DocumentLifecyclePolicy of this document
     * resulting from the reset operation.
     */
    public void onDocumentResetLifecycle(Document document, DocumentLifecyclePolicy policy)
    throws com.fentanix.api.exception.EngineRuntimeException;
    
}
