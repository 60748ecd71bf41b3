package filenet.vw.base.exprcomp;

import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

/**
* PropertyOp:
*
*  Object property op code.  Pushes the list of property names on the run stack.
*/
public class PropertyOp extends OpCode
{
    /**
     * Property names in access order; toString joins them with dots, so the list must be non-null.
     */
    private List properties = null;

    public PropertyOp( List props )
    {
        // 127 is this op's code as passed to OpCode.
        super( 127 );
        properties = props;
    }

    public List getProperties()
    {
        return properties;
    }

    public String toString()
    {
        StringBuilder pStr = new StringBuilder();
        for ( int i = 0; i < properties.size(); i++ )
        {
            if ( i > 0 )
            {
                pStr.append( "." );
            }
            pStr.append( properties.get( i ) );
        }
        return super.toString() + "(" + pStr.toString() + ")";
    }

    public int dispatch( Stack runStack, IFieldCollection mainFields, IFieldCollection alternateFields, Hashtable envData )
    {
        //  push the property list on the stack
        runStack.push( properties );
        // Returning -1 means no jump, so execution continues with the next op.
        return -1;
    }

}
