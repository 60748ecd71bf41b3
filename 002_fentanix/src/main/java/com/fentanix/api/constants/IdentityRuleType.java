/*
 * Typesafe enumeration of identity rules in which each constant is built with an int code and
 * registers itself in a static map keyed by that code, which getInstanceFromInt looks up.
 * Serialization writes only the int, and readResolve swaps the deserialized copy for the
 * registered constant, so == comparisons still hold after a round trip.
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

/**
 * Rules that allow, block or allow self-registration of users.
 */
 public final class IdentityRuleType implements Serializable {

        private int value;
        private String string;
        /**
         * Declared before the constants because static initializers run in textual order, so the
         * map must exist when each constructor calls put.
         */
        private static final Map instances = new HashMap();

        private IdentityRuleType(int value) {
            this.value = value;
            // The code is autoboxed as the key, so two constants sharing a code would leave only
            // the later one reachable.
            instances.put(value, this);
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            // The text is computed on the first call and cached, but it is never serialized.
            return (string == null) ? string = ToString.toString(this) : string;
        }
        /**
        * Allow users to self-register, as int.
        */
        public static final int ALLOW_SELF_REGISTER_AS_INT = 1;
        /**
        * Allow users to self-register, as IdentityRuleType.
        */
        public static final IdentityRuleType ALLOW_SELF_REGISTER = new IdentityRuleType(ALLOW_SELF_REGISTER_AS_INT);
        /**
        * Block users, as int.
        */
        public static final int BLOCK_AS_INT = 2;
        /**
        * Block users, as IdentityRuleType.
        */
        public static final IdentityRuleType BLOCK = new IdentityRuleType(BLOCK_AS_INT);
        /**
        * Allow users, as int.
        */
        public static final int ALLOW_AS_INT = 0;
        /**
        * Allow users, as IdentityRuleType.
        */
        public static final IdentityRuleType ALLOW = new IdentityRuleType(ALLOW_AS_INT);

        public static IdentityRuleType getInstanceFromInt(int value) {
            return (IdentityRuleType)ToInstance.toInstance(instances, value);
        }

        /**
         * With no default fields, the stream carries only the int written by writeObject.
         */
        private static final ObjectStreamField [] serialPersistentFields = new ObjectStreamField [0];

        private static final long serialVersionUID = -4846791583317622768L;

        private void writeObject(ObjectOutputStream s) throws IOException 
        {
                s.writeInt(this.value);
        }

        private void readObject(ObjectInputStream s) throws IOException
        {
                this.value = s.readInt();
        }

        private Object readResolve() throws ObjectStreamException 
        {
                // A stream holding 2, for example, resolves to BLOCK rather than to a new
                // instance.
                return getInstanceFromInt(this.value);
        }

}
