/* Stand-in for the content server's engine internals: a background task that runs its work once. */
package com.fentanix.engine.tasks;

public abstract class WorkerBackgroundTask extends BackgroundTask
{
}
