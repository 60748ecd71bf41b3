/*
 * Represents a thumbnail-generation class subscription that adds nothing to ClassSubscriptionImpl,
 * whose constructor receives the connection, class name and object reference unchanged.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.CmThumbnailGenerationSubscription;

import java.io.ObjectStreamField;

public class CmThumbnailGenerationSubscriptionImpl extends
        ClassSubscriptionImpl
        implements
        RepositoryObject,
        CmThumbnailGenerationSubscription
{
    /**
     * Empty, so default Java serialization writes no fields declared in this class.
     */
    private static final ObjectStreamField[] serialPersistentFields = { 
        };

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmThumbnailGenerationSubscriptionImpl(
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
