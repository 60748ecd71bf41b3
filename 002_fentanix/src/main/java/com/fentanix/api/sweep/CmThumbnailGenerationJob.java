package com.fentanix.api.sweep;

import com.fentanix.api.core.RepositoryObject;

/**
 * The CmThumbnailGenerationJob is the Content Platform Engine
 * configuration object of an object sweep job that pre-generates
 * thumbnail images for individual objects in the WorkplaceXT cache.
 */
public interface CmThumbnailGenerationJob extends RepositoryObject, CmSweepJob
{
}
