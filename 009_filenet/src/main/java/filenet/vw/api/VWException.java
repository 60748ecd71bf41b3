package filenet.vw.api;

import filenet.vw.base.VWString;

/**
 * Exception of the process-engine API: a keyed message, formatted with its arguments.
 */
public class VWException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * args are formatted into the text, and the first Throwable among them also becomes the cause.
     */
    public VWException(String key, String defaultText, Object... args)
    {
        super(new VWString(key, defaultText, args).toString());
        for (Object arg : args)
        {
            // initCause may succeed only once, so later Throwables appear only in the text.
            if (arg instanceof Throwable && getCause() == null)
            {
                initCause((Throwable)arg);
            }
        }
    }

    public VWException(Throwable t)
    {
        // The message is the cause's toString, its class name included.
        super(t.toString(), t);
    }

    /**
     * The throwable and each of its causes, one per line.
     */
    public static String DescribeThrowableAndItsCause(Throwable t)
    {
        StringBuilder buf = new StringBuilder();
        for (; t != null; t = t.getCause())
        {
            buf.append(buf.length() == 0 ? "" : "\n  caused by: ").append(t);
            // Stops at a cause that is the throwable itself, which would otherwise loop forever.
            if (t.getCause() == t)
                break;
        }
        return buf.toString();
    }
}
