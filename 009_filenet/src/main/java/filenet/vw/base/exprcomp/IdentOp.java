/*
 * Pushes the field collection and then the field name as a pair for later op codes to take, and
 * returns -1 to go on with the next op.
 */
package filenet.vw.base.exprcomp;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Identifier op code: pushes the field collection (main or alternate) and the field's name.
 */
class IdentOp extends OpCode
{
    private String m_name;
    private boolean m_alt;

    IdentOp(String name, boolean alt)
    {
        super(IdentOpCode);
        m_name = name;
        m_alt = alt;
    }

    boolean isAlt()
    {
        return m_alt;
    }

    public String toString()
    {
        return super.toString() + "(" + (m_alt ? "alt:" : "") + m_name + ")";
    }

    public int dispatch(Stack runStack, IFieldCollection mainFields, IFieldCollection alternateFields, Hashtable envData)
    {
        // VWExpr sets m_alt when it found the name in an alternate signature but not in a main
        // one.
        runStack.push(m_alt ? alternateFields : mainFields);
        runStack.push(m_name);
        return -1;
    }
}
