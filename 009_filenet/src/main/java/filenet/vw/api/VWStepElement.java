package filenet.vw.api;

import filenet.pe.peorb.FileNet_PERPC.FValue;
import filenet.pe.peorb.FileNet_PERPC.Field;

import java.util.Arrays;

/**
 * A step of a work item (here a launch step): its fields, set by name, then dispatched.
 */
public class VWStepElement
{
    /**
     * The session is the one that doDispatch sends the step through.
     */
    private VWSession m_session;
    private String m_workflowName;
    private Field[] m_fields;

    /**
     * The fields array is kept as given, not copied.
     */
    VWStepElement(VWSession session, String workflowName, Field[] fields)
    {
        m_session = session;
        m_workflowName = workflowName;
        m_fields = fields;
    }

    public String getWorkObjectNumber() throws VWException
    {
        return getParameter("F_WobNum").getStringValue();
    }

    public VWFieldDefinition getParameter(String name) throws VWException
    {
        // Names match exactly and case-sensitively. With duplicate names the first field wins.
        for (Field f : m_fields)
            if (f.name.equals(name))
                return new VWFieldDefinition(f);
        // A missing parameter, F_WobNum included, is an exception here, never a null.
        throw new VWException("vw.api.VWStepElement.noParameter", "The step has no parameter {0}.", name);
    }

    /**
     * Sets a parameter's value; with compareValue, an equal value leaves it as it is.
     */
    public void setParameterValue(String name, Object value, boolean compareValue) throws VWException
    {
        VWFieldDefinition def = getParameter(name);
        // The parameter's declared type replaces whatever type toFValue chose, so the stored value
        // always carries the definition's type.
        FValue fv = VWSession.toFValue(value);
        fv.type = def.getFieldType();
        // Only the value arrays are compared, element by element, because the type has just been
        // made equal.
        if (!compareValue || !Arrays.equals(def.m_field.value.values, fv.values))
            def.m_field.value = fv;
    }

    /**
     * Saves the step and sends the work item on its way.
     */
    public void doDispatch() throws VWException
    {
        // Every field of the step is sent, whether it was set or not.
        m_session.rpc("orb_rpc_saveNewStepElement", m_fields, m_workflowName, 0, new Field[0]);
    }
}
