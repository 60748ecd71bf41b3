package filenet.pe.ce.casehandlers;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What a user entered on a launch step: its data fields (name to TypeValue, with F_WorkflowName
 * and F_WobNum) and its parameter values by name.
 */
public class StepElementData
{
    private HashMap m_dataFields;
    private LinkedHashMap<String, Object> m_parameters;

    public StepElementData(HashMap dataFields, LinkedHashMap<String, Object> parameters)
    {
        m_dataFields = dataFields;
        m_parameters = parameters;
    }

    public HashMap getDataFieldsMap()
    {
        return m_dataFields;
    }

    public String[] getParameterNames()
    {
        // Names come in the map's insertion order; passing them back to getParameterValues gives
        // values in the same order.
        return m_parameters.keySet().toArray(new String[0]);
    }

    public Object[] getParameterValues(String[] names)
    {
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++)
            values[i] = m_parameters.get(names[i]);
        return values;
    }
}
