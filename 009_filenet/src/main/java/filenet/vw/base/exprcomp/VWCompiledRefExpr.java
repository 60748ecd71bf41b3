package filenet.vw.base.exprcomp;

/**
 * A compiled assignment target (an L value): execute leaves the field collection and the field
 * name on the run stack, and returns the zero-based index when the target is an array element.
 */
public class VWCompiledRefExpr extends VWCompiledExpr
{
    /**
     * Set by the compiler when the target has "[index]"; the compiled type is then the element
     * type.
     */
    private boolean m_isIndexed;

    public boolean getIsIndexed()
    {
        return m_isIndexed;
    }

    protected void setIsIndexed(boolean isIndexed)
    {
        m_isIndexed = isIndexed;
    }
}
