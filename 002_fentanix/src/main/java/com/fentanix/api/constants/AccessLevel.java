/*
 * Defines a closed set of access-level constants, each wrapping one int, in the typesafe-enum
 * style. The private constructor registers each instance in a shared map keyed by its number, and
 * getInstanceFromInt reads that map back. Serialization writes only the int, then readResolve
 * swaps the decoded object for the registered constant, so comparisons with == keep working across
 * streams. toString text comes from ToString and is cached per instance. Two pairs of levels share
 * a number, and for those the map keeps whichever constant was built last.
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

public final class AccessLevel implements Serializable {
  /**
   * The number that serves as the map key and is the only state written to a stream.
   */
  private int value;
  /**
   * Holds the toString result once computed. It stays null until the first call and is never
   * written to a stream.
   */
  private String string;

  private AccessLevel(int value) {
    this.value = value;
    // Registering here makes each constant findable by number. A later constant with the same
    // value replaces the earlier map entry.
    m_instances.put(new Integer(value), this);
  }

  public int getValue() {
    return this.value;
  }

  public String toString() {
    String retVal;
    // Computed on first use and then reused. Two threads racing here both compute and assign a
    // result, so neither fails.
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
   * Must stay above the constants. Static fields initialize in textual order, so if this came
   * later, the first constructor call would run put on a null map and class initialization would
   * fail with an ExceptionInInitializerError.
   */
  private static final Map m_instances = new HashMap();

  public static final int FULL_CONTROL_ANNOTATION_AS_INT = 983427;
  public static final AccessLevel FULL_CONTROL_ANNOTATION =
      new AccessLevel(FULL_CONTROL_ANNOTATION_AS_INT);

  public static final int FULL_CONTROL_CUSTOM_AS_INT = 995603;
  public static final AccessLevel FULL_CONTROL_CUSTOM =
      new AccessLevel(FULL_CONTROL_CUSTOM_AS_INT);

  public static final int USE_OBJECT_STORE_AS_INT = 15728640;
  public static final AccessLevel USE_OBJECT_STORE =
      new AccessLevel(USE_OBJECT_STORE_AS_INT);

  /**
   * Shares 999415 with FULL_CONTROL, which is built later and so owns the map entry.
   * getInstanceFromInt(999415) returns FULL_CONTROL, and a serialized FULL_CONTROL_FOLDER reads
   * back as FULL_CONTROL, while FULL_CONTROL_FOLDER == FULL_CONTROL is false in memory.
   */
  public static final int FULL_CONTROL_FOLDER_AS_INT = 999415;
  public static final AccessLevel FULL_CONTROL_FOLDER =
      new AccessLevel(FULL_CONTROL_FOLDER_AS_INT);

  public static final int FULL_CONTROL_CLASS_DEF_AS_INT = 983827;
  public static final AccessLevel FULL_CONTROL_CLASS_DEF =
      new AccessLevel(FULL_CONTROL_CLASS_DEF_AS_INT);

  public static final int FULL_CONTROL_AS_INT = 999415;
  public static final AccessLevel FULL_CONTROL =
      new AccessLevel(FULL_CONTROL_AS_INT);

  public static final int WRITE_DEFAULT_AS_INT = 131331;
  public static final AccessLevel WRITE_DEFAULT =
      new AccessLevel(WRITE_DEFAULT_AS_INT);

  public static final int VIEW_AS_INT = 131201;
  public static final AccessLevel VIEW =
      new AccessLevel(VIEW_AS_INT);

  public static final int WRITE_FOLDER_AS_INT = 135159;
  public static final AccessLevel WRITE_FOLDER =
      new AccessLevel(WRITE_FOLDER_AS_INT);

  public static final int FULL_CONTROL_MARKING_AS_INT = 234881024;
  public static final AccessLevel FULL_CONTROL_MARKING =
      new AccessLevel(FULL_CONTROL_MARKING_AS_INT);

  public static final int WRITE_ANNOTATION_AS_INT = 131459;
  public static final AccessLevel WRITE_ANNOTATION =
      new AccessLevel(WRITE_ANNOTATION_AS_INT);

  public static final int LINK_CUSTOM_AS_INT = 131089;
  public static final AccessLevel LINK_CUSTOM =
      new AccessLevel(LINK_CUSTOM_AS_INT);

  public static final int MINOR_VERSION_DOCUMENT_AS_INT = 132595;
  public static final AccessLevel MINOR_VERSION_DOCUMENT =
      new AccessLevel(MINOR_VERSION_DOCUMENT_AS_INT);

  public static final int WRITE_DOCUMENT_AS_INT = 132531;
  public static final AccessLevel WRITE_DOCUMENT =
      new AccessLevel(WRITE_DOCUMENT_AS_INT);

  public static final int FULL_CONTROL_DOMAIN_AS_INT = 459267;
  public static final AccessLevel FULL_CONTROL_DOMAIN =
      new AccessLevel(FULL_CONTROL_DOMAIN_AS_INT);

  public static final int PUBLISH_AS_INT = 133297;
  public static final AccessLevel PUBLISH =
      new AccessLevel(PUBLISH_AS_INT);

  public static final int USE_DOMAIN_AS_INT = 1;
  public static final AccessLevel USE_DOMAIN =
      new AccessLevel(USE_DOMAIN_AS_INT);

  public static final int FULL_CONTROL_DOCUMENT_AS_INT = 998903;
  public static final AccessLevel FULL_CONTROL_DOCUMENT =
      new AccessLevel(FULL_CONTROL_DOCUMENT_AS_INT);

  public static final int FULL_CONTROL_TASK_AS_INT = 984339;
  public static final AccessLevel FULL_CONTROL_TASK =
      new AccessLevel(FULL_CONTROL_TASK_AS_INT);

  public static final int WRITE_CUSTOM_AS_INT = 131347;
  public static final AccessLevel WRITE_CUSTOM =
      new AccessLevel(WRITE_CUSTOM_AS_INT);

  public static final int VIEW_OBJECT_STORE_AS_INT = 1048576;
  public static final AccessLevel VIEW_OBJECT_STORE =
      new AccessLevel(VIEW_OBJECT_STORE_AS_INT);

  public static final int FULL_CONTROL_OBJECT_STORE_AS_INT = 569769984;
  public static final AccessLevel FULL_CONTROL_OBJECT_STORE =
      new AccessLevel(FULL_CONTROL_OBJECT_STORE_AS_INT);

  public static final int MAJOR_VERSION_DOCUMENT_AS_INT = 132599;
  public static final AccessLevel MAJOR_VERSION_DOCUMENT =
      new AccessLevel(MAJOR_VERSION_DOCUMENT_AS_INT);

  public static final int LINK_FOLDER_AS_INT = 131121;
  public static final AccessLevel LINK_FOLDER =
      new AccessLevel(LINK_FOLDER_AS_INT);

  public static final int WRITE_CLASS_DEF_AS_INT = 131859;
  public static final AccessLevel WRITE_CLASS_DEF =
      new AccessLevel(WRITE_CLASS_DEF_AS_INT);

  public static final int FULL_CONTROL_DEFAULT_AS_INT = 995587;
  public static final AccessLevel FULL_CONTROL_DEFAULT =
      new AccessLevel(FULL_CONTROL_DEFAULT_AS_INT);

  /**
   * Shares 131089 with LINK_CUSTOM. Being registered after it, this constant is what lookup and
   * deserialization return for that number.
   */
  public static final int LINK_CLASS_DEF_AS_INT = 131089;
  public static final AccessLevel LINK_CLASS_DEF =
      new AccessLevel(LINK_CLASS_DEF_AS_INT);

  public static final int READ_AS_INT = 131073;
  public static final AccessLevel READ =
      new AccessLevel(READ_AS_INT);

  /**
   * Boxes the number as the same Integer key type the constructor used, so equal ints hit the same
   * entry, and casts the looked-up object back to this type.
   */
  public static AccessLevel getInstanceFromInt(int value) {
    return (AccessLevel) ToInstance.toInstance(m_instances, new Integer(value));
  }

  /**
   * An empty array declares that no fields are serialized by default, so the custom writeObject
   * and readObject below alone decide the stream format.
   */
  private static final ObjectStreamField[] serialPersistentFields =
      new ObjectStreamField[0];
  private static final long serialVersionUID  = -4846791583317622768L;

  /**
   * Writes a single int and nothing else. readObject must read exactly that one int for the stream
   * to stay aligned.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeInt(this.value);
  }

  private void readObject(ObjectInputStream s) throws IOException {
    this.value = s.readInt();
  }

  /**
   * Discards the freshly decoded object and returns the registered constant for its number, which
   * is why deserialized levels are the same objects as the static fields.
   */
  private Object readResolve() throws ObjectStreamException {
    return getInstanceFromInt(this.value);
  }
}
