/* Stand-in for the content server's engine internals: the async upgrade queue item. Not the real one;
   the state is the one kept in the database context (0, every upgrade task done, unless set). */
package com.fentanix.engine.queueitem;

import com.fentanix.engine.dbpersist.DBContext;

public class AsyncUpgrade
{
    public static int getAsyncUpgradeState(DBContext dbContext)
    {
        return dbContext.asyncUpgradeState;
    }
}
