package filenet.vw.base.exprcomp;

import java.io.PrintStream;
import java.util.Stack;

/**
 * Run stack that writes each push and pop to a stream, for tracing expression execution.
 */
class TraceStack extends Stack
{
    private static final long serialVersionUID = 1L;

    private PrintStream m_os;

    TraceStack(PrintStream os)
    {
        m_os = os;
    }

    public Object push(Object item)
    {
        // Written before the push and after the pop, so each line shows the item concerned.
        m_os.println("   push (" + item + ")");
        return super.push(item);
    }

    public synchronized Object pop()
    {
        Object item = super.pop();
        m_os.println("   pop  (" + item + ")");
        return item;
    }
}
