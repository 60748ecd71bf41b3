package com.fentanix.apiimpl.util;

/**
 * Bit flags for the async upgrade tasks (Security Parent, MIME Type,
 * Replication and Event) and helpers to track their state in a bitmask.
 * 
 */
public class AsyncUpgradeType
{

  /**
   * static value (1)
   */
  public static int SECURITY_PARENT_UPGRADE_AS_INT = 1;

  /**
   * Integer value for above
   */
  public static final Integer SECURITY_PARENT_UPGRADE = new Integer(SECURITY_PARENT_UPGRADE_AS_INT);

  /**
   * static value (2)
   */
  public static final int MIME_TYPE_UPGRADE_AS_INT = 2;

  /**
   * Integer value for above
   */
  public static final Integer MIME_TYPE_UPGRADE = new Integer(MIME_TYPE_UPGRADE_AS_INT);

  /**
   * static value (4)
   */
  public static final int REPLICATION_UPGRADE_AS_INT = 4;

  /**
   * Integer value for above
   */
  public static final Integer REPLICATION_UPGRADE = new Integer(REPLICATION_UPGRADE_AS_INT);

  /**
   * static value (8)
   */
  public static final int EVENT_UPGRADE_AS_INT = 8;

  /**
   * Integer value for above
   */
  public static final Integer EVENT_UPGRADE = new Integer(EVENT_UPGRADE_AS_INT);

  /**
   * static value (1024)
   */
  public static final int ASYNC_UPGRADE_STARTED_AS_INT = 1024;

  /**
   * Integer value for above
   */
  public static final Integer ASYNC_UPGRADE_STARTED = new Integer(ASYNC_UPGRADE_STARTED_AS_INT);

  /**
   * Combined bits of the server upgrade tasks; must be updated when a new
   * upgrade is added
   */
  public static final int ALL_UPGRADES_SERVER_AS_INT = SECURITY_PARENT_UPGRADE_AS_INT
      + MIME_TYPE_UPGRADE_AS_INT + REPLICATION_UPGRADE_AS_INT + EVENT_UPGRADE_AS_INT;

  /**
   * Combined bits of the server upgrade tasks plus the started flag; must be
   * updated when a new upgrade is added
   */
  public static final int ALL_UPGRADES_AS_INT = ALL_UPGRADES_SERVER_AS_INT + ASYNC_UPGRADE_STARTED_AS_INT;

  /**
   * The bit of each upgrade task; must be updated when a new upgrade is added
   */
  public static final int[] ALL_UPGRADES_BITMASK = { SECURITY_PARENT_UPGRADE_AS_INT,
      MIME_TYPE_UPGRADE_AS_INT, REPLICATION_UPGRADE_AS_INT, EVENT_UPGRADE_AS_INT };

  /**
   * The name of each upgrade task, in the order of ALL_UPGRADES_BITMASK; must be
   * updated when a new upgrade is added
   */
  public static final String[] ALL_UPGRADES_BITMASK_NAMES = { "Security Parent", "MIME Type",
      "Replication", "Event" };

  /**
   * Determines if the task is completed
   * 
   * @param curAsyncUpgradeState
   * @param testAsyncUpgradeType
   * @return true if the task is completed, otherwise, false
   */
  public static final boolean isTaskCompleted(final int curAsyncUpgradeState,
      final int testAsyncUpgradeType)
  {
    // A set bit means the task is still pending; a cleared bit means done. For example, state 7
    // with type 2 gives 7 & 2 = 2, which is not 0, so the task is not yet done.
    return ((curAsyncUpgradeState & testAsyncUpgradeType) == 0);
  }

  /**
   * Updates a given bitmask (asyncUpgradeState) with the task identified with
   * asyncUpgradeTypeCompleted as completed
   * 
   * @param curAsyncUpgradeState
   * @param asyncUpgradeTypeCompleted
   * @return the enumeration values that indicate which async upgrade tasks have
   *         completed
   */
  public static final int markTaskCompleted(final int curAsyncUpgradeState,
      final int asyncUpgradeTypeCompleted)
  {
    // The guard is needed because XOR toggles. Applying it to a bit that is already clear would
    // set it again and mark the task pending.
    if (isTaskCompleted(curAsyncUpgradeState, asyncUpgradeTypeCompleted))
    {
      // it is already marked as done so we do not need to do anything
      return curAsyncUpgradeState;
    }
    // mark the task done
    return curAsyncUpgradeState ^ asyncUpgradeTypeCompleted;
  }

  /**
   * Updates a given bitmask (asyncUpgradeState) with the task identified with
   * asyncUpgradeType as started
   * 
   * @param currentAsyncUpgradeState
   * @param asyncUpgradeType
   * @return the enumeration values that indicate which async upgrade tasks have
   *         started
   */
  public static final int markTaskStarted(final int currentAsyncUpgradeState,
      final int asyncUpgradeType)
  {
    // if the task is marked completed, set its bit again
    if (isTaskCompleted(currentAsyncUpgradeState, asyncUpgradeType))
    {
      // XOR sets the cleared bit back, marking the task as pending again. For example, state 5
      // with type 2 gives 5 ^ 2 = 7.
      return currentAsyncUpgradeState ^ asyncUpgradeType;
    }
    return currentAsyncUpgradeState;

  }

  /**
   * Static utility for looking up a task name given its enumeration
   * 
   * @param asyncUpgradeType
   * @return the name of the task or null if the task is not found
   */
  public static final String getTaskName(final int asyncUpgradeType)
  {
    String taskName = null;
    // Only exact single-bit matches are found. A combined mask such as 3, or the started flag
    // 1024, returns null.
    for (int i = 0; (taskName == null) && (i < ALL_UPGRADES_BITMASK.length); i++)
    {
      if (asyncUpgradeType == ALL_UPGRADES_BITMASK[i])
      {
        taskName = ALL_UPGRADES_BITMASK_NAMES[i];
      }
    }
    return taskName;
  }
}
