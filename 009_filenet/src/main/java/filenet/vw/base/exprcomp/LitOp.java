/*
 * Pushes a constant fixed at compile time and returns -1 to go on with the next op. VWExpr passes
 * an Integer for UnsLongLit, a Double for DoubleLit and a String for StringLit.
 */
package filenet.vw.base.exprcomp;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Literal op code (UnsLongLit, DoubleLit, StringLit): pushes its constant.
 */
class LitOp extends OpCode
{
    private Object m_value;

    LitOp(int opCode, Object value)
    {
        super(opCode);
        m_value = value;
    }

    public String toString()
    {
        return super.toString() + "(" + m_value + ")";
    }

    public int dispatch(Stack runStack, IFieldCollection mainFields, IFieldCollection alternateFields, Hashtable envData)
    {
        runStack.push(m_value);
        return -1;
    }
}
