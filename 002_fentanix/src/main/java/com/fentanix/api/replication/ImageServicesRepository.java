package com.fentanix.api.replication;

/**
 * Represents a content federating repository of the Image Services type.
 *
 */
public interface ImageServicesRepository extends
		ContentFederatingRepository 
{
}
