/*
 * Holds a workflow's name, data fields and map names as public fields, which
 * WorkfloSignatureHelper reads and writes in that same order.
 */
package filenet.pe.peorb.FileNet_PERPC;

/**
 * The fields and map names of a workflow.
 */
public final class WorkfloSignature implements org.omg.CORBA.portable.IDLEntity
{
    private static final long serialVersionUID = 1L;

    public String name;
    public Field[] fields;
    public String[] mapNames;

    public WorkfloSignature()
    {
    }

    public WorkfloSignature(String name, Field[] fields, String[] mapNames)
    {
        this.name = name;
        this.fields = fields;
        this.mapNames = mapNames;
    }
}
