package com.fentanix.api.util;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * Base of the objects that the server numbers in the order they are created
 * (get_SequenceNumber), with their audit values and security.
 */
public interface CmAbstractSequential extends RepositoryObject, IndependentlyPersistableObject
{
}
