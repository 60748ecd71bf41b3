/*
 * Gives an instruction type's localized name under key vw.api.VWActionType plus the type,
 * defaulting to WaitForCondition for type 19 and to Action with the number otherwise.
 */
package filenet.vw.api;

import filenet.vw.base.VWString;

/**
 * Instruction (action) types of a step.
 */
public final class VWActionType
{
    private static final int WAIT_FOR_CONDITION = 19;

    public static String getLocalizedString(int type)
    {
        return new VWString("vw.api.VWActionType." + type, type == WAIT_FOR_CONDITION ? "WaitForCondition" : "Action {0}",
            String.valueOf(type)).toString();
    }
}
