/*
 * Wraps a boolean in two constants, AUTO_UNIQUE for true and NOT_AUTO_UNIQUE for false.
 * getInstanceFromBoolean selects the matching field directly, without any map. Serialization
 * writes only the boolean, and readResolve passes it through getInstanceFromBoolean, so any
 * decoded value is replaced by one of the two shared constants.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class AutoUniqueName implements Serializable {
  private boolean value;
  /**
   * Caches toString output and is excluded from serialization.
   */
  private String string;

  private AutoUniqueName(boolean val) {
    this.value = val;
  }

  public boolean getValue() {
    return this.value;
  }

  /**
   * Hands back the shared Boolean.TRUE or Boolean.FALSE, so no new object is created.
   */
  public Boolean getBooleanValue() {
    return this.value ? Boolean.TRUE : Boolean.FALSE;
  }

  /**
   * For example, true yields AUTO_UNIQUE. Both constants must already be initialized when this
   * runs.
   */
  public static AutoUniqueName getInstanceFromBoolean(boolean val) {
    return val ? AutoUniqueName.AUTO_UNIQUE : AutoUniqueName.NOT_AUTO_UNIQUE;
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

  public final static AutoUniqueName AUTO_UNIQUE = new AutoUniqueName(true);
  public final static AutoUniqueName NOT_AUTO_UNIQUE = new AutoUniqueName(false);

  private static final long serialVersionUID = -4846791583317622767L;
  /**
   * No default fields are serialized, so writeObject and readObject alone define the format.
   */
  private static final ObjectStreamField[] serialPersistentFields =
      new ObjectStreamField[0];

  /**
   * Converts the decoded flag back into the canonical constant.
   */
  private Object readResolve() throws ObjectStreamException {
    return getInstanceFromBoolean(this.value);
  }

  /**
   * One boolean is the entire stream content, read back by readObject.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeBoolean(this.value);
  }

  private void readObject(ObjectInputStream s) throws IOException {
    this.value = s.readBoolean();
  }
}
