/*
 * Adds one integer setting, PartitionDateInterval, on top of the partition property's id and name
 * from CmTextSearchPartitionPropertyImpl.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchPartitionDateProperty;

import java.io.ObjectStreamField;

public class CmTextSearchPartitionDatePropertyImpl extends CmTextSearchPartitionPropertyImpl implements CmTextSearchPartitionDateProperty 
{
   private static final long serialVersionUID = -4846791583317622768L;
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   /**
    * Passes its arguments unchanged to the superclass constructor.
    */
   protected CmTextSearchPartitionDatePropertyImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public Integer get_PartitionDateInterval()
   {
      // Returns a boxed Integer, so an unset entry is null rather than zero.
      return getProperties().getInteger32Value("PartitionDateInterval");
   }
   
   public void set_PartitionDateInterval(Integer value)
   {
      getProperties().putValue("PartitionDateInterval", value);
   }
   
}
