/*
 * Represents a queued thumbnail request. It adds two values to CmAbstractQueueEntryImpl, a source
 * document and an element sequence number, and reads and writes each under its own name in
 * getProperties().
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmThumbnailRequest;

import java.io.ObjectStreamField;

public class CmThumbnailRequestImpl extends CmAbstractQueueEntryImpl
        implements
        RepositoryObject,
        CmThumbnailRequest
{
    private static final ObjectStreamField[] serialPersistentFields = { 
        };

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmThumbnailRequestImpl(
            Connection connection,
            String className,
            ObjectReferenceBase oa)
    {
        super(
                connection,
                className,
                oa);
    }

    public Document get_InputDocument()
    {
        return (Document)this.getProperties().getEngineObjectValue(
                "InputDocument");
    }

    /**
     * The EngineObjectImpl cast selects the engine-object putValue overload; null passes through,
     * while a Document of any other implementation throws ClassCastException.
     */
    public void set_InputDocument(
            Document value)
    {
        this.getProperties().putValue(
                "InputDocument",
                (EngineObjectImpl)value);
    }

    /**
     * Stored as a 32-bit integer under the same name CmThumbnailImpl uses for this value.
     */
    public Integer get_ElementSequenceNumber()
    {
        return this.getProperties().getInteger32Value(
                "ElementSequenceNumber");
    }

    public void set_ElementSequenceNumber(
            Integer value)
    {
        this.getProperties().putValue(
                "ElementSequenceNumber",
                value);
    }

}
