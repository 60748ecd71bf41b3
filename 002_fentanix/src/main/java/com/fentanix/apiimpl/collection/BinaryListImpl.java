/*
 * Builds a ListImpl whose element class is the byte-array class, resolved by name on first
 * construction and cached in a static field.
 */
package com.fentanix.apiimpl.collection;

import com.fentanix.api.collection.BinaryList;
import com.fentanix.apiimpl.core.ListImpl;

import java.io.ObjectStreamField;
import java.util.List;

public class BinaryListImpl
   extends ListImpl
   implements BinaryList
{
   private static final long serialVersionUID = -6676629596362100970L;
   /**
    * The empty array means serialization writes no fields declared by this class.
    */
   private static final ObjectStreamField[] serialPersistentFields =
      new ObjectStreamField[0];

   /**
    * Construct a list of byte arrays.
    *
    * @param  list The objects contained in the list.
    */
   public BinaryListImpl(List list)
   {
      super(byteArrayClass == null ? (byteArrayClass = loadClass("[B")) : byteArrayClass, list);
   }

    static Class byteArrayClass;

    static Class loadClass(String name) {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException e) {
        // Rethrows the checked lookup failure as an Error, keeping it as the cause.
        throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
    }
}
