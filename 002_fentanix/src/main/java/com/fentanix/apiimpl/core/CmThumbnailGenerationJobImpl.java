/*
 * Represents a thumbnail-generation sweep job as a repository object; it declares no properties of
 * its own, and its constructor hands the connection, class name and object reference unchanged to
 * CmSweepJobImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmThumbnailGenerationJob;

import java.io.ObjectStreamField;

public class CmThumbnailGenerationJobImpl extends CmSweepJobImpl
        implements
        RepositoryObject,
        CmThumbnailGenerationJob
{
    /**
     * An empty serialPersistentFields array tells Java serialization that this class writes no
     * fields of its own.
     */
    private static final ObjectStreamField[] serialPersistentFields = { 
        };

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmThumbnailGenerationJobImpl(
            Connection connection,
            String className,
            ObjectReferenceBase oa)
    {
        super(
                connection,
                className,
                oa);
    }

}
