package filenet.vw.base.exprcomp;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Conditional jump: pops a Boolean and jumps to its offset when it is false.
 */
class IfOp extends OpCode
{
    private int m_offset = -1;

    IfOp()
    {
        super(IfFuncOpCode);
    }

    void setOffset(int offset)
    {
        m_offset = offset;
    }

    public String toString()
    {
        return super.toString() + "(" + m_offset + ")";
    }

    public int dispatch(Stack runStack, IFieldCollection mainFields, IFieldCollection alternateFields, Hashtable envData)
    {
        // The condition is popped on both paths. A value that is not a Boolean, for example from
        // an untyped field, fails here at run time.
        return ((Boolean)runStack.pop()).booleanValue() ? -1 : m_offset;
    }
}
