/*
 * Static helpers that turn an integer into the key "FN_IS_RA_" + number and look up its text. The
 * lookup goes through one shared FN_IS_MessageImpl, created by reflection when the class loads.
 */
package com.fentanix.engine.is.ssi.util;

import java.text.MessageFormat;

public class FN_IS_LocaleException {
    private static FN_IS_MessageImpl m_message = null;
    
    static {
        try {
            // If creation fails, the stack trace is printed and m_message stays null.
            m_message = (FN_IS_MessageImpl)Class.forName("com.fentanix.engine.is.ssi.util.FN_IS_MessageImpl").newInstance();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        }
    }
    private FN_IS_LocaleException()
    {
        
    }
    
    /**
     * The method text is prepended with no separator. Passing false leaves the key itself out of
     * the looked-up text.
     */
    public static String findMessage(int integer, Object obj, String method){
        boolean flag = false;
        String messkey = null;
        String msgn = null;
        messkey = getMsgKey(integer);
        msgn = method + m_message.getMessage(messkey, obj, flag);
        return msgn;
    }
    
    public static String findMessage(int integer, Object obj){
        boolean flag = false;
        String messkey = null;
        String msgn = null;
        messkey = getMsgKey(integer);
        msgn = m_message.getMessage(messkey, obj, flag);
        return msgn;
    }
    
    /**
     * For example, 12 gives "FN_IS_RA_12".
     */
    public static String getMsgKey(int in){
        String key = "FN_IS_RA_" + in;
        return key;
    }
    
    public static String customMessage(int key, Object[] args){
        String msg = null;
        String key1 = getMsgKey(key);
        String msg1 = m_message.getMessage(key1);
        // MessageFormat fills placeholders such as {0} and {1} in the bundle text with args, in
        // order.
        msg = MessageFormat.format(msg1,args);
        return msg;
    }
    
    
}
