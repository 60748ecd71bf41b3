/*
 * Defines a closed set of access-right constants in the typesafe-enum style, each an int value
 * registered in a shared map by the private constructor. getInstanceFromInt looks constants up by
 * that number, and serialization stores only the int, with readResolve handing back the registered
 * constant. Apart from NONE, each value is a distinct power of two, so each right occupies its own
 * bit and no two constants collide in the map. toString text comes from ToString and is cached per
 * instance.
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

public final class AccessRight implements Serializable {
  /**
   * The single bit for this right, or 0 for NONE. It is the map key and the only serialized state.
   */
  private int value;
  /**
   * Holds the toString result once computed. It stays null until the first call and is not
   * serialized.
   */
  private String string;

  private AccessRight(int value) {
    this.value = value;
    // Each value is unique, so each put adds a new entry rather than replacing one.
    m_instances.put(new Integer(value), this);
  }

  public int getValue() {
    return this.value;
  }

  public String toString() {
    String retVal;
    // The name is computed on first call and reused afterwards. Concurrent first calls each
    // compute and assign it.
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
   * Has to precede the constants, because static initializers run top to bottom and each
   * constant's constructor calls put on this map.
   */
  private static final Map m_instances = new HashMap();

  /**
   * 65536 is 1 << 16. The others follow the same pattern, for example WRITE 2 is 1 << 1 and
   * CONNECT 1048576 is 1 << 20.
   */
  public static final int DELETE_AS_INT = 65536;
  public static final AccessRight DELETE =
      new AccessRight(DELETE_AS_INT);

  public static final int MODIFY_OBJECTS_AS_INT = 4194304;
  public static final AccessRight MODIFY_OBJECTS =
      new AccessRight(MODIFY_OBJECTS_AS_INT);

  /**
   * Zero sets no bit, which sets it apart as the only non-power-of-two value here.
   */
  public static final int NONE_AS_INT = 0;
  public static final AccessRight NONE =
      new AccessRight(NONE_AS_INT);

  public static final int UNLINK_AS_INT = 32;
  public static final AccessRight UNLINK =
      new AccessRight(UNLINK_AS_INT);

  public static final int USE_MARKING_AS_INT = 134217728;
  public static final AccessRight USE_MARKING =
      new AccessRight(USE_MARKING_AS_INT);

  public static final int LINK_AS_INT = 16;
  public static final AccessRight LINK =
      new AccessRight(LINK_AS_INT);

  public static final int WRITE_AS_INT = 2;
  public static final AccessRight WRITE =
      new AccessRight(WRITE_AS_INT);

  public static final int REMOVE_MARKING_AS_INT = 67108864;
  public static final AccessRight REMOVE_MARKING =
      new AccessRight(REMOVE_MARKING_AS_INT);

  public static final int ADD_MARKING_AS_INT = 33554432;
  public static final AccessRight ADD_MARKING =
      new AccessRight(ADD_MARKING_AS_INT);

  public static final int PRIVILEGED_WRITE_AS_INT = 268435456;
  public static final AccessRight PRIVILEGED_WRITE =
      new AccessRight(PRIVILEGED_WRITE_AS_INT);

  public static final int PUBLISH_AS_INT = 2048;
  public static final AccessRight PUBLISH =
      new AccessRight(PUBLISH_AS_INT);

  public static final int CONNECT_AS_INT = 1048576;
  public static final AccessRight CONNECT =
      new AccessRight(CONNECT_AS_INT);

  public static final int MINOR_VERSION_AS_INT = 64;
  public static final AccessRight MINOR_VERSION =
      new AccessRight(MINOR_VERSION_AS_INT);

  public static final int WRITE_ACL_AS_INT = 262144;
  public static final AccessRight WRITE_ACL =
      new AccessRight(WRITE_ACL_AS_INT);

  public static final int WRITE_ANY_OWNER_AS_INT = 16777216;
  public static final AccessRight WRITE_ANY_OWNER =
      new AccessRight(WRITE_ANY_OWNER_AS_INT);

  public static final int READ_ACL_AS_INT = 131072;
  public static final AccessRight READ_ACL =
      new AccessRight(READ_ACL_AS_INT);

  public static final int CREATE_CHILD_AS_INT = 512;
  public static final AccessRight CREATE_CHILD =
      new AccessRight(CREATE_CHILD_AS_INT);

  public static final int CHANGE_STATE_AS_INT = 1024;
  public static final AccessRight CHANGE_STATE =
      new AccessRight(CHANGE_STATE_AS_INT);

  /**
   * 8192 is 1 << 13. Likewise RESERVED12 below is 4096, 1 << 12, so the digits in these names
   * match their bit positions.
   */
  public static final int RESERVED13_AS_INT = 8192;
  public static final AccessRight RESERVED13 =
      new AccessRight(RESERVED13_AS_INT);

  public static final int VIEW_CONTENT_AS_INT = 128;
  public static final AccessRight VIEW_CONTENT =
      new AccessRight(VIEW_CONTENT_AS_INT);

  public static final int MODIFY_RETENTION_AS_INT = 536870912;
  public static final AccessRight MODIFY_RETENTION =
      new AccessRight(MODIFY_RETENTION_AS_INT);

  public static final int RESERVED12_AS_INT = 4096;
  public static final AccessRight RESERVED12 =
      new AccessRight(RESERVED12_AS_INT);

  public static final int MAJOR_VERSION_AS_INT = 4;
  public static final AccessRight MAJOR_VERSION =
      new AccessRight(MAJOR_VERSION_AS_INT);

  public static final int REMOVE_OBJECTS_AS_INT = 8388608;
  public static final AccessRight REMOVE_OBJECTS =
      new AccessRight(REMOVE_OBJECTS_AS_INT);

  public static final int STORE_OBJECTS_AS_INT = 2097152;
  public static final AccessRight STORE_OBJECTS =
      new AccessRight(STORE_OBJECTS_AS_INT);

  public static final int WRITE_OWNER_AS_INT = 524288;
  public static final AccessRight WRITE_OWNER =
      new AccessRight(WRITE_OWNER_AS_INT);

  public static final int CREATE_INSTANCE_AS_INT = 256;
  public static final AccessRight CREATE_INSTANCE =
      new AccessRight(CREATE_INSTANCE_AS_INT);

  public static final int READ_AS_INT = 1;
  public static final AccessRight READ =
      new AccessRight(READ_AS_INT);

  /**
   * Matches only values registered by a constructor. A combined mask such as READ_AS_INT |
   * WRITE_AS_INT = 3 is not a key in the map.
   */
  public static AccessRight getInstanceFromInt(int value) {
    return (AccessRight) ToInstance.toInstance(m_instances, new Integer(value));
  }

  /**
   * Empty, so default serialization writes no fields. The stream format is just the int from
   * writeObject.
   */
  private static final ObjectStreamField[] serialPersistentFields =
      new ObjectStreamField[0];
  private static final long serialVersionUID  = -4846791583317622768L;

  /**
   * readObject must mirror this by reading exactly one int.
   */
  private void writeObject(ObjectOutputStream s) throws IOException {
    s.writeInt(this.value);
  }

  private void readObject(ObjectInputStream s) throws IOException {
    this.value = s.readInt();
  }

  /**
   * Replaces the decoded copy with the registered constant, so identity checks against the static
   * fields hold after a round trip.
   */
  private Object readResolve() throws ObjectStreamException {
    return getInstanceFromInt(this.value);
  }
}
