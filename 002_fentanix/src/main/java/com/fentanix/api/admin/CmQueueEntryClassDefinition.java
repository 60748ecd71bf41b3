package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;

/**
 * An ObjectStore class defines the shape and behavior of a CmQueueEntry instance in the ContentEngine.
 */
public interface CmQueueEntryClassDefinition extends RepositoryObject, ClassDefinition {
}
