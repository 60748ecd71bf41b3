/*
 * Marshals PECallStats in field order as a string, an IDL long and two doubles, and read mirrors
 * write.
 */
package filenet.pe.peorb.FileNet_PERPC;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class PECallStatsHelper
{
    public static PECallStats read(InputStream in)
    {
        PECallStats value = new PECallStats();
        value.name = in.read_string();
        value.nCalls = in.read_long();
        // procTimePerCallInMs comes before totalTimeInSec. If the order of the two doubles were
        // swapped on one side only, the read would still succeed but would put each value in the
        // other field.
        value.procTimePerCallInMs = in.read_double();
        value.totalTimeInSec = in.read_double();
        return value;
    }

    public static void write(OutputStream out, PECallStats value)
    {
        out.write_string(value.name);
        out.write_long(value.nCalls);
        out.write_double(value.procTimePerCallInMs);
        out.write_double(value.totalTimeInSec);
    }
}
