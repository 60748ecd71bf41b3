package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmReindexSweepJob;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * A re-index sweep job determines whether any documents in the content engine
 * object store have a missing, existing, or obsolete index area. If documents
 * are found with a missing, existing, or obsolete index area, the job creates
 * indexing requests for the index area of those documents, and then re-indexes
 * those documents.
 */
public class CmReindexSweepJobImpl extends CmSweepJobImpl
        implements
            RepositoryObject,
            CmReindexSweepJob
{
    /**
     * No instance fields are serialized by default; any job state is carried by the superclass.
     */
    private static final ObjectStreamField[] serialPersistentFields = {
    };

    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Adds no properties of its own; all sweep behaviour and properties come from the superclass.
     */
    protected CmReindexSweepJobImpl(Connection connection, String className,
            ObjectReferenceBase oa)
    {
        super(connection, className, oa);
    }
}
