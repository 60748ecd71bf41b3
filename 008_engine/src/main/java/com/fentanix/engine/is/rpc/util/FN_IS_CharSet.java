/*
 * Holds a fixed table that maps CS code strings to character-set name strings. The static
 * initializer fills it once, when the class loads, so every reader of CHAR_SET_MAP sees all thirty
 * entries. The class has only static constants, and it cannot be instantiated.
 */
package com.fentanix.engine.is.rpc.util;

import java.util.HashMap;

/**********************************************************************
* This class contains the character set names
* These are used by the classes that handle character conversion
***********************************************************************/
public class FN_IS_CharSet
{

    /**
     * Keys are the CS constants below and values are the name strings they are paired with in the
     * static block. A lookup with any other string returns null from HashMap.get, so callers must
     * handle a code that was never put here.
     */
    public final static HashMap CHAR_SET_MAP = new HashMap(30);
    /**
     * Each lookup key's text is just its own constant name, and it is matched by exact,
     * case-sensitive string equality in CHAR_SET_MAP.
     */
    public final static String  CS11         = "CS11";
    public final static String  CS12         = "CS12";
    public final static String  CS13         = "CS13";
    public final static String  CS14         = "CS14";
    public final static String  CS15         = "CS15";
    public final static String  CS16         = "CS16";
    public final static String  CS17         = "CS17";
    public final static String  CS18         = "CS18";
    public final static String  CS19         = "CS19";
    public final static String  CS30         = "CS30";
    public final static String  CS31         = "CS31";
    public final static String  CS32         = "CS32";
    public final static String  CS33         = "CS33";
    public final static String  CS40         = "CS40";
    public final static String  CS41         = "CS41";
    public final static String  CS42         = "CS42";
    public final static String  CS874        = "CS874";
    public final static String  CS932        = "CS932";
    public final static String  CS936        = "CS936";
    public final static String  CS949        = "CS949";
    public final static String  CS950        = "CS950";
    public final static String  CS1200        = "CS1200";
    public final static String  CS1250       = "CS1250";
    public final static String  CS1251       = "CS1251";
    public final static String  CS1252       = "CS1252";
    public final static String  CS1253       = "CS1253";
    public final static String  CS1254       = "CS1254";
    public final static String  CS1255       = "CS1255";
    public final static String  CS1256       = "CS1256";
    public final static String  CS1257       = "CS1257";

    /**
     * These are the values stored for the codes CS11 through CS42, in the same order as their
     * keys.
     */
    public final static String ISO8859_1 = "ISO8859_1";
    public final static String ISO8859_2 = "ISO8859_2";
    public final static String ISO8859_3 = "ISO8859_3";
    public final static String ISO8859_4 = "ISO8859_4";
    public final static String ISO8859_5 = "ISO8859_5";
    public final static String ISO8859_6 = "ISO8859_6";
    public final static String ISO8859_7 = "ISO8859_7";
    public final static String ISO8859_8 = "ISO8859_8";
    public final static String ISO8859_9 = "ISO8859_9";
    public final static String SJIS      = "SJIS";
    public final static String EUC_JP    = "EUC_JP";
    public final static String EUC_TW    = "EUC_TW";
    public final static String GB18030   = "GB18030";
    public final static String EUC_KR    = "EUC_KR";
    public final static String TIS620    = "TIS620";
    public final static String HPROMAN8  = "";

    /**
     * These are code-page names in Java's Cp-prefixed spelling. Each one is paired with the CS
     * constant that carries the same number.
     */
    public final static String CP874     = "Cp874";
    public final static String CP932     = "Cp932";
    public final static String CP936     = "Cp936";
    public final static String CP949     = "Cp949";
    public final static String CP950     = "Cp950";
    public final static String CP1200     = "Cp1200";
    public final static String CP1250    = "Cp1250";
    public final static String CP1251    = "Cp1251";
    public final static String CP1252    = "Cp1252";
    public final static String CP1253    = "Cp1253";
    public final static String CP1254    = "Cp1254";
    public final static String CP1255    = "Cp1255";
    public final static String CP1256    = "Cp1256";
    public final static String CP1257    = "Cp1257";

    static{
        // Initialize the Character Set pointing to their Actual Java Converters
        CHAR_SET_MAP.put(CS11,ISO8859_1);
        // The puts run once, in this order, during class initialization. Every key is distinct, so
        // no put overwrites an earlier one, and the map ends with thirty entries.
        CHAR_SET_MAP.put(CS12,ISO8859_2);
        CHAR_SET_MAP.put(CS13,ISO8859_3);
        CHAR_SET_MAP.put(CS14,ISO8859_4);
        CHAR_SET_MAP.put(CS15,ISO8859_5);
        CHAR_SET_MAP.put(CS16,ISO8859_6);
        CHAR_SET_MAP.put(CS17,ISO8859_7);
        CHAR_SET_MAP.put(CS18,ISO8859_8);
        CHAR_SET_MAP.put(CS19,ISO8859_9);
        // From CS30 on, the key number no longer follows the ISO8859 part number. Each code from
        // here to CS42 is paired by hand with its name.
        CHAR_SET_MAP.put(CS30,SJIS);
        CHAR_SET_MAP.put(CS31,EUC_JP);
        CHAR_SET_MAP.put(CS32,EUC_TW);
        CHAR_SET_MAP.put(CS33,GB18030);
        CHAR_SET_MAP.put(CS40,EUC_KR);
        CHAR_SET_MAP.put(CS41,TIS620);
        CHAR_SET_MAP.put(CS42,HPROMAN8);
        // For the three- and four-digit codes, the key number equals the code-page number of the
        // value. For example, CS874 gives Cp874 and CS1257 gives Cp1257.
        CHAR_SET_MAP.put(CS874,CP874);
        CHAR_SET_MAP.put(CS932,CP932);
        CHAR_SET_MAP.put(CS936,CP936);
        CHAR_SET_MAP.put(CS949,CP949);
        CHAR_SET_MAP.put(CS950,CP950);
        CHAR_SET_MAP.put(CS1200,CP1200);
        CHAR_SET_MAP.put(CS1250,CP1250);
        CHAR_SET_MAP.put(CS1251,CP1251);
        CHAR_SET_MAP.put(CS1252,CP1252);
        CHAR_SET_MAP.put(CS1253,CP1253);
        CHAR_SET_MAP.put(CS1254,CP1254);
        CHAR_SET_MAP.put(CS1255,CP1255);
        CHAR_SET_MAP.put(CS1256,CP1256);
        CHAR_SET_MAP.put(CS1257,CP1257);
    }

    /**
     * The constructor is private because the class is used only through its static fields, so no
     * instance can be made outside it.
     */
    private FN_IS_CharSet()
    {
    }

}
