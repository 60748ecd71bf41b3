/*
 * Marshals a workflow signature as the name string, then the fields and then the map names, each
 * as a long count followed by that many elements.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class WorkfloSignatureHelper
{
    public static WorkfloSignature read(InputStream in)
    {
        WorkfloSignature value = new WorkfloSignature();
        value.name = in.read_string();
        // The count comes from the stream, and a negative count makes the array creation throw.
        value.fields = new Field[in.read_long()];
        for (int i = 0; i < value.fields.length; i++)
            value.fields[i] = FieldHelper.read(in);
        value.mapNames = new String[in.read_long()];
        for (int i = 0; i < value.mapNames.length; i++)
            value.mapNames[i] = in.read_string();
        return value;
    }

    public static void write(OutputStream out, WorkfloSignature value)
    {
        // A null fields or mapNames array throws here, since their lengths are read.
        out.write_string(value.name);
        out.write_long(value.fields.length);
        for (int i = 0; i < value.fields.length; i++)
            FieldHelper.write(out, value.fields[i]);
        out.write_long(value.mapNames.length);
        for (int i = 0; i < value.mapNames.length; i++)
            out.write_string(value.mapNames[i]);
    }
}
