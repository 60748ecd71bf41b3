/* Stand-in for the content server's engine internals: a scheduled task of which each object store
   runs one, found again by TaskManager.getObjectStoreTask. */
package com.fentanix.engine.tasks;

public abstract class ScheduledObjectStoreTask extends ScheduledBackgroundTask
{
}
