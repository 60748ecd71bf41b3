package filenet.vw.base.logging;

/**
 * The log levels of the process-engine loggers: log4j's levels.
 */
public class Level extends org.apache.log4j.Level
{
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so only subclasses and classes in this package can create new levels.
     */
    protected Level(int level, String name, int syslogEquivalent)
    {
        super(level, name, syslogEquivalent);
    }
}
