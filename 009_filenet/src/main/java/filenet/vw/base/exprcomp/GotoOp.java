/*
 * A jump op that leaves the run stack alone and returns its offset, which is -1 until setOffset is
 * called. VWExpr emits it after an if's then branch to skip the else branch.
 */
package filenet.vw.base.exprcomp;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Unconditional jump to its offset.
 */
class GotoOp extends OpCode
{
    private int m_offset = -1;

    GotoOp()
    {
        super(GotoOpCode);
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
        return m_offset;
    }
}
