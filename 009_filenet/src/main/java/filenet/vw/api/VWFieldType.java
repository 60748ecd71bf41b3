package filenet.vw.api;

import filenet.vw.base.VWString;

/**
 * Field types: 1 integer, 2 string, 4 boolean, 8 float, 16 time, 32 attachment, 64 participant,
 * 128 xml, 256 guid.
 */
public final class VWFieldType
{
    private static final String[] NAMES = {"integer", "string", "boolean", "float", "time", "attachment", "participant", "xml", "guid"};

    /**
     * Whether a value of type source can be stored in a field of type target: the same type, or
     * an integer into a float.
     */
    public static boolean isCompatibleType(int target, int source)
    {
        // Only integer widens to float; float into integer is rejected.
        return target == source || (target == 8 && source == 1);
    }

    public static String typeToString(int type)
    {
        // type must be a single bit: 16 has i 4, giving time; 12, 1024 or 0 give unknown.
        int i = Integer.numberOfTrailingZeros(type);
        return type > 0 && type == (1 << i) && i < NAMES.length ? NAMES[i] : "unknown(" + type + ")";
    }

    public static String getLocalizedString(int type)
    {
        // The English type name serves as both the key suffix and the default text.
        return new VWString("vw.api.VWFieldType." + typeToString(type), typeToString(type)).toString();
    }
}
