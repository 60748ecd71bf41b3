/* Stand-in for the content server's engine internals: the types of the domain's configuration (GCD)
   objects. Not the real list; only the types that the replication code names, and the group. */
package com.fentanix.engine.gcd;

public enum GCDObjectType
{
    REPLICATION_CONFIGURATION, REPLICATION_GROUP, OBJECT_STORE, OBJECT_STORE_PARTIPANT, EXTERNAL_PARTICIPANT,
    EXTERNAL_REPOSITORY, IMAGE_SERVICES_REPOSITORY
}
