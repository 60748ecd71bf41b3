/* Stand-in for the content server's engine internals: the engine's logger. Not the real one; it is
   the client library's BaseLogger under the engine's name, so engine code logs through log4j. */
package com.fentanix.engine.util;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.SubSystem;

public class Logger extends BaseLogger
{
    protected Logger(String name, SubSystem subSystem)
    {
        super(name, subSystem);
    }

    public static Logger getLogger(Class clazz, SubSystem subSystem)
    {
        return new Logger(clazz.getName(), subSystem);
    }

    public void exception(Throwable t)
    {
        traceDetail(t);
    }
}
