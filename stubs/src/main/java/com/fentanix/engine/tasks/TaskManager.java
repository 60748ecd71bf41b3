/* Stand-in for the content server's engine internals: the server's task manager. Not the real one;
   each task gets a thread, and the object store tasks are remembered to be found again. */
package com.fentanix.engine.tasks;

import com.fentanix.api.util.Id;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskManager
{
    private static final List<BackgroundTask> OBJECT_STORE_TASKS = new CopyOnWriteArrayList<>();

    /** Starts the task for the id (an object store), as a child of parent (or null). */
    public static boolean runTask(BackgroundTask task, Id id, String name, BackgroundTask parent)
    {
        if (task instanceof ScheduledObjectStoreTask)
            OBJECT_STORE_TASKS.add(task);
        task.start(id, name, parent);
        return true;
    }

    public static void runTaskNow(BackgroundTask task)
    {
        task.wake(0);
    }

    public static void runTaskWithDelay(BackgroundTask task, long delay)
    {
        task.wake(delay);
    }

    public static BackgroundTask getObjectStoreTask(Id objectStoreId, Class taskClass)
    {
        for (BackgroundTask task : OBJECT_STORE_TASKS)
        {
            if (task.getClass() == taskClass && objectStoreId.equals(task.getTaskId()) && !task.shouldStop())
                return task;
        }
        return null;
    }
}
