/*
 * Adds a read-only VersionSeries link to ReferentialContainmentRelationship.
 */
package com.fentanix.api.core;

public interface DynamicReferentialContainmentRelationship extends RepositoryObject, ReferentialContainmentRelationship
{
    public VersionSeries get_VersionSeries();
}
