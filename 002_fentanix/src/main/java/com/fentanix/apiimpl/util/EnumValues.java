/*
 * Collects, once at class load, the values of every public field of ConfigurationParameter whose
 * declared type is that class, and publishes them as CONFIGURATION_PARAMETERS. The reflection runs
 * inside AccessController.doPrivileged, and an IllegalAccessException is rethrown as
 * EngineRuntimeException.
 */
package com.fentanix.apiimpl.util;

import com.fentanix.api.constants.ConfigurationParameter;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

public class EnumValues
{
  public static final ConfigurationParameter[] CONFIGURATION_PARAMETERS = (ConfigurationParameter[]) getValues(ConfigurationParameter.class);

  private static Object[] getValues(Class enumClass) 
  {
    return (Object[]) AccessController.doPrivileged(new PrivilegedAction() 
    {
      public Object run() 
      {
        try 
        {
          List values = new ArrayList();
          Field[] fields = enumClass.getFields();
          for (int i = 0; i < fields.length; ++i) 
          {
            Field field = fields[i];
            // The type must match exactly, so fields typed as a subclass or supertype are skipped.
            // field.get(null) reads the static value.
            if (field.getType().equals(enumClass)) {
              values.add(field.get(null));
            }
          }
          // Array.newInstance gives the array the runtime type ConfigurationParameter[], which the
          // cast on CONFIGURATION_PARAMETERS requires. The element order follows getFields, which
          // is unspecified.
          return values.toArray((Object[])Array.newInstance(enumClass, values.size()));
        } 
        catch (IllegalAccessException e) 
        {
          throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, new Object[0]);
        }
      }
    });
  }
}
