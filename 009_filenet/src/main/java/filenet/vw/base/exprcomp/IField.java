package filenet.vw.base.exprcomp;

/**
 * A named, typed value that an expression reads.
 */
public interface IField
{
    String getName();

    int getFieldType();

    boolean isArray();

    Object getValue();
}
