/*
 * Wraps a boolean in two constants, AUTO_CLASSIFY for true and DO_NOT_AUTO_CLASSIFY for false.
 * Instead of a map, getInstanceFromBoolean picks between the two fields directly. Serialization
 * writes the single boolean, and readResolve passes it through that same method, so a decoded
 * value is always one of the two constants.
 */
package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class AutoClassify implements Serializable {
  private boolean value;
  /**
   * Lazily cached toString text, not part of the stream.
   */
  private String string;

  private AutoClassify(boolean val) {
    this.value = val;
  }

  public boolean getValue() {
    return this.value;
  }

  /**
   * Returns the shared Boolean.TRUE or Boolean.FALSE rather than allocating a new Boolean.
   */
  public Boolean getBooleanValue() {
    return this.value ? Boolean.TRUE : Boolean.FALSE;
  }

  /**
   * For example, false gives DO_NOT_AUTO_CLASSIFY. This only works once static initialization has
   * assigned both fields.
   */
  public static AutoClassify getInstanceFromBoolean(boolean val) {
    return val ? AUTO_CLASSIFY : DO_NOT_AUTO_CLASSIFY;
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
  public final static AutoClassify AUTO_CLASSIFY = new AutoClassify(true);
  public final static AutoClassify DO_NOT_AUTO_CLASSIFY =
      new AutoClassify(false);

  private static final long serialVersionUID = -4846791583317622767L;
  /**
   * An empty set of default fields, so the custom writeObject defines the stream.
   */
  private static final ObjectStreamField[] serialPersistentFields =
      new ObjectStreamField[0];

  /**
   * Maps the decoded flag onto one of the two constants, so identity comparison holds after
   * deserialization.
   */
  private Object readResolve() throws ObjectStreamException {
    return getInstanceFromBoolean(this.value);
  }

  /**
   * Writes one boolean, and readObject reads exactly one back.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeBoolean(this.value);
  }

  private void readObject(ObjectInputStream s) throws IOException {
    this.value = s.readBoolean();
  }
}
