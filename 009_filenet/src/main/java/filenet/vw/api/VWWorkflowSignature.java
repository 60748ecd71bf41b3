package filenet.vw.api;

import filenet.pe.peorb.FileNet_PERPC.WorkfloSignature;

import java.util.Arrays;

/**
 * The data fields and maps of a workflow, as the process server describes it.
 */
public class VWWorkflowSignature
{
    private WorkfloSignature m_sig;

    public VWWorkflowSignature(WorkfloSignature sig)
    {
        m_sig = sig;
    }

    /**
     * New wrappers are made on every call, one per field in the server's order.
     */
    public VWFieldDefinition[] getFieldDefinitions()
    {
        VWFieldDefinition[] defs = new VWFieldDefinition[m_sig.fields.length];
        for (int i = 0; i < defs.length; i++)
            defs[i] = new VWFieldDefinition(m_sig.fields[i]);
        return defs;
    }

    /**
     * The field of that name, or null.
     */
    public VWFieldDefinition getField(String name)
    {
        // Names match exactly and case-sensitively. With duplicate names the first field wins.
        for (VWFieldDefinition def : getFieldDefinitions())
            if (def.getName().equals(name))
                return def;
        return null;
    }

    /**
     * The type of the F_Tag field that events match on; 0 when there is none.
     */
    public int getFTagType()
    {
        VWFieldDefinition tag = getField("F_Tag");
        return tag == null ? 0 : tag.getFieldType();
    }

    public boolean isInstructionSheetName(String name)
    {
        // Names are compared with equals, so case matters.
        return Arrays.asList(m_sig.mapNames).contains(name);
    }
}
