/*
 * Looks up localized text in a ResourceBundle loaded once for the default locale when the class
 * loads. A missing key, or a bundle that failed to load, gives a fixed "not found" message instead
 * of an exception.
 */
package com.fentanix.engine.is.ssi.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FN_IS_MessageImpl {
    private static ResourceBundle m_bundle = null;
    static {
        try {
            Locale currentLocale = Locale.getDefault();
            
            // If the bundle is missing, m_bundle stays null, and every later lookup ends in the
            // NullPointerException branch, which returns the "not found" text.
            m_bundle = ResourceBundle.getBundle("com.fentanix.is.ra.util.FNISRAMessages", currentLocale);
        } catch (MissingResourceException mrex) {
            mrex.printStackTrace();
        }
    }
    /**
     * With key "K", text "T" and an exception whose message is "m", true gives "KT: m" and false
     * gives "T: m". An object that is not an Exception adds nothing.
     */
    public String getMessage(String key, Object object, boolean errflag){
        String localemesssage = key;
        try{
            if(errflag == true){
                if(object!=null && object instanceof Exception){
                    localemesssage = localemesssage + m_bundle.getString(key) + ": " + ((Exception)object).getMessage();
                }else{
                    localemesssage = localemesssage + m_bundle.getString(key);
                }
            }else{
                if(object!=null && object instanceof Exception){
                    localemesssage =  m_bundle.getString(key) + ": " + ((Exception)object).getMessage();
                }else{
                    localemesssage = m_bundle.getString(key);
                }
            }
            return localemesssage;
        }
        catch (MissingResourceException  mrex)
        {
            return "Message for key '[" + key + "]' not found in ResourceBundle.";
        }catch (NullPointerException  mrex)
        {
            return "Message for key '[" + key + "]' not found in ResourceBundle.";
        }
    }
    
    /**
     * Returns the raw bundle text with no formatting. Callers such as customMessage fill in the
     * placeholders.
     */
    public String getMessage(String key){
        String custommessage = null;
        try{
            custommessage = m_bundle.getString(key);
            return custommessage;
        }catch(MissingResourceException mre){
            return "Message for key '[" + key + "]' not found in ResourceBundle.";
        }catch(NullPointerException mrex){
            return "Message for key '[" + key + "]' not found in ResourceBundle.";
        }
    }
    
}
