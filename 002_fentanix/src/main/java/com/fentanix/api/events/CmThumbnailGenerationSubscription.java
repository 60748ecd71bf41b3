package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/*******************************************************************************
 * Class subscription for thumbnail generation.
 ******************************************************************************/
public interface CmThumbnailGenerationSubscription extends RepositoryObject, ClassSubscription
{
}
