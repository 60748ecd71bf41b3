/*
 * Defines the two access-type constants, 1 and 2, in the typesafe-enum style. The constructor
 * registers each one in a map by its number, getInstanceFromInt looks them up, and serialization
 * stores only the int. readResolve then maps the int back to the registered constant, so a decoded
 * value is the very same object as ALLOW or DENY.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class AccessType implements Serializable {
  private int value;
  /**
   * Caches the toString result and is not serialized.
   */
  private String string;

  private AccessType(int value) {
    this.value = value;
    m_instances.put(new Integer(value), this);
  }

  public int getValue() {
    return this.value;
  }

  public String toString() {
    String retVal;
    if (this.string == null) {
      retVal = ToString.toString(this);
      this.string = retVal;
    }
    else {
      retVal = this.string;
    }
    return retVal;
  }

  /**
   * Declared before the constants, because their constructors put into it while static fields
   * initialize in textual order.
   */
  private static final Map m_instances = new HashMap();

  public static final int ALLOW_AS_INT = 1;
  public static final AccessType ALLOW =
      new AccessType(ALLOW_AS_INT);

  public static final int DENY_AS_INT = 2;
  public static final AccessType DENY =
      new AccessType(DENY_AS_INT);

  /**
   * A number other than 1 or 2 has no entry in the map.
   */
  public static AccessType getInstanceFromInt(int value) {
    return (AccessType) ToInstance.toInstance(m_instances, new Integer(value));
  }

  private static final ObjectStreamField[] serialPersistentFields =
      new ObjectStreamField[0];
  private static final long serialVersionUID  = -4846791583317622768L;

  /**
   * Writes only the int, matching the single read in readObject.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeInt(this.value);
  }

  private void readObject(ObjectInputStream s) throws IOException {
    this.value = s.readInt();
  }

  /**
   * Returns the registered instance, so == against ALLOW or DENY works after deserialization.
   */
  private Object readResolve() throws ObjectStreamException {
    return getInstanceFromInt(this.value);
  }
}
