/*
 * Int-keyed constants for three summary kinds: STATIC, DYNAMIC and NONE. Each constructor call
 * registers its instance in a shared static map, which getInstanceFromInt searches. Serialization
 * writes only the int, and readResolve swaps the read copy for the constant looked up by that int.
 */
package com.fentanix.api.constants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;

public final class CBRSummaryType
    implements java.io.Serializable
{
   private int value;
   private String string;

   /**
    * Must stay above the constants, because static initializers run in textual order and the
    * constructor puts into this map.
    */
   private static final java.util.Map instances = new java.util.HashMap();

   private CBRSummaryType(int value)
   {
      this.value = value;
      instances.put(Integer.valueOf(value), this);
   }

   public int getValue() {
      return value; 
   }

   public String toString() {
      // The name is computed on first call and cached in string.
      String s = string;
      if ( s == null)
      {
         s = string = com.fentanix.apiimpl.constants.ToString.toString(this);
      }
      return s;
   }

   /** 1 */
   public static final int STATIC_AS_INT = 1;

   public static final CBRSummaryType STATIC = new CBRSummaryType(STATIC_AS_INT);

   /** 2 */
   public static final int DYNAMIC_AS_INT = 2;

   public static final CBRSummaryType DYNAMIC = new CBRSummaryType(DYNAMIC_AS_INT);

   /** 0 */
   public static final int NONE_AS_INT = 0;

   public static final CBRSummaryType NONE = new CBRSummaryType(NONE_AS_INT);

   public static CBRSummaryType getInstanceFromInt(int value)
   {
		return (CBRSummaryType)com.fentanix.apiimpl.constants.ToInstance.toInstance(instances, value);
   }

   /**
    * No default fields are serialized, so the cached string never travels.
    */
   private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[] {};

   private static final long serialVersionUID = -4846791583317622768L;

   private void writeObject(ObjectOutputStream s) throws IOException
   {
      s.writeInt(value);
   }

   private void readObject(ObjectInputStream s) throws IOException
   {
      this.value = s.readInt();
   }

   /**
    * For example, a read value of 2 resolves through getInstanceFromInt to DYNAMIC.
    */
   private Object readResolve() throws ObjectStreamException
   {
      return getInstanceFromInt(value);
   }
}
