package filenet.vw.base.exprcomp;

import java.util.Enumeration;

/**
 * The fields an expression runs against, by name.
 */
public interface IFieldCollection
{
    Enumeration getFields();

    /**
     * IdentOp pushes the collection itself with a name, so the look-up happens when the value is
     * taken.
     */
    IField getField(String name);
}
