/*
 * Carries replication payloads as small maps keyed by fixed Short codes, so each message kind
 * stores only the values it was given. Each payload subclass fills the shared map in its
 * constructor through putValue, which skips nulls, and reads values back through typed getters.
 * Java serialization moves every entry through BaseData's hooks only: a version short, the entry
 * count, then each key and value through BinaryOutputStream. The subclass hooks add nothing to the
 * stream. Reading back depends on CallState supplying a call context with a connection.
 */
package com.fentanix.engine.replication.provider;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.DuplicateObjectCache;
import com.fentanix.apiimpl.util.BinaryInputStream;
import com.fentanix.apiimpl.util.BinaryOutputStream;
import com.fentanix.engine.context.CallState;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReplicationSerializer
{
    /**
     * The key codes are written to the stream as raw shorts, so changing a value stops older
     * serialized entries from matching their key.
     */
    private static final Short INITIAL_OBJECT =
        new Short((short)1);

    private static final Short FINAL_OBJECT =
        new Short((short)2);

    private static final Short NEW_SERIES =
        new Short((short)3);

    private static final Short FINAL_VERSION =
        new Short((short)4);

    private static final Short CHANGE_REQUEST =
        new Short((short)5);

    /**
     * Holds the final object, change request and new-series flag; a null change request or final
     * object is simply left out of the map.
     */
    public static class InitiateData
        extends BaseData
    {
        private static final long serialVersionUID = 8492142620051978010L;

        /***
         * The initialize constructor
         */
        public InitiateData(
            ChangeRequest changeRequest,
            IndependentlyPersistableObject finalObj, boolean newSeries)
        {
            super(finalObj);
            this.putValue(CHANGE_REQUEST, changeRequest);
            // The flag is always stored boxed, even when false, so the unboxing in getNewSeries
            // finds an entry instead of throwing NullPointerException on a missing key.
            this.putValue(NEW_SERIES,
                (newSeries) ? Boolean.TRUE:Boolean.FALSE);
        }

        public ChangeRequest getChangeRequest()
        {
            return(ChangeRequest)this.vals.get(CHANGE_REQUEST);
        }

        public boolean getNewSeries()
        {
            return(Boolean)this.vals.get(NEW_SERIES);
        }

        /**
         * writeObject is not used
         */
        private void writeObject(
            ObjectOutputStream s)
        {
        }

        /**
         * readObject is not used.
         */
        private void readObject(
            ObjectInputStream s)
        {
        }

        /**
         * With no serializable fields and empty hooks, this class writes nothing at its own level;
         * its entries go out through BaseData.writeObject.
         */
        @SuppressWarnings("rawtypes")
        private static final ObjectStreamField[] serialPersistentFields =
            new ObjectStreamField[]
        {
        };

    }

    /**
     * Holds the initial and final objects, the change request and a final-version flag; null
     * objects are left out, so their getters return null.
     */
    public static class UpdateData
        extends BaseData
    {
        private static final long serialVersionUID = 8492142620051978010L;

        public UpdateData(
            IndependentlyPersistableObject initialObj,
            ChangeRequest changeRequest,
            IndependentlyPersistableObject finalObj,
            boolean finalVersion)
        {
            super(finalObj);
            this.putValue(INITIAL_OBJECT,
                initialObj);
            this.putValue(CHANGE_REQUEST,
                changeRequest);
            this.putValue(FINAL_VERSION,
                (finalVersion) ? Boolean.TRUE:Boolean.FALSE);
        }

        public IndependentlyPersistableObject getInitialObject()
        {
            return(IndependentlyPersistableObject)this.vals.get(INITIAL_OBJECT);
        }

        public ChangeRequest getChangeRequest()
        {
            return(ChangeRequest)this.vals.get(CHANGE_REQUEST);
        }

        public boolean getFinalVersion()
        {
            return(Boolean)this.vals.get(FINAL_VERSION);
        }

        /**
         * writeObject is not used
         */
        private void writeObject(
            ObjectOutputStream s)
        {
        }

        /**
         * readObject is not used.
         */
        private void readObject(
            ObjectInputStream s)
        {
        }

        @SuppressWarnings("rawtypes")
        private static final ObjectStreamField[] serialPersistentFields =
            new ObjectStreamField[]
        {
        };
    }

    public static class DereplicateData
        extends BaseData
    {
        private static final long serialVersionUID = 8492142620051978010L;

        public DereplicateData(
            IndependentlyPersistableObject finalObj)
        {
            super(finalObj);
        }

        /**
         * writeObject is not used
         */
        private void writeObject(
            ObjectOutputStream s)
        {
        }

        /**
         * readObject is not used.
         */
        private void readObject(
            ObjectInputStream s)
        {
        }

        @SuppressWarnings("rawtypes")
        private static final ObjectStreamField[] serialPersistentFields =
            new ObjectStreamField[]
        {
        };
    }

    public static class NotificationData
        extends BaseData
    {
        private static final long serialVersionUID = 8492142620051978010L;

        /**
         * Passing null means putValue stores nothing, so a notification has an empty map and
         * getFinalObject returns null.
         */
        public NotificationData()
        {
            super(null);
        }


        /**
         * writeObject is not used
         */
        private void writeObject(
            ObjectOutputStream s)
        {
        }

        /**
         * readObject is not used.
         */
        private void readObject(
            ObjectInputStream s)
        {
        }

        @SuppressWarnings("rawtypes")
        private static final ObjectStreamField[] serialPersistentFields =
            new ObjectStreamField[]
        {
        };
    }

    protected static class BaseData
        implements Serializable
    {
        /**
         * It is transient because writeObject and readObject carry its contents by hand.
         */
        protected transient HashMap vals = new HashMap();
        private static final long serialVersionUID = 8492142620051978010L;

        protected BaseData(
            IndependentlyPersistableObject finalObj)
        {
            this.putValue(FINAL_OBJECT,
                finalObj);
        }

        public void putValue(
            Short key, Object val)
        {
            // Nulls are skipped, so a key is absent rather than mapped to null, and getValue
            // returns null in both cases.
            if(val != null)
                vals.put(key, val);
        }

        public Object getValue(
            Short key)
        {
            return vals.get(key);
        }

        public IndependentlyPersistableObject getFinalObject()
        {
            return(IndependentlyPersistableObject)this.vals.get(FINAL_OBJECT);
        }

        @Override
        public String toString()
        {
            // Builds one brace group per entry, such as {2=...}{5=...} for a final object plus a
            // change request, in the map's unspecified iteration order.
            StringBuffer sb = new StringBuffer();
            Iterator it = vals.entrySet().iterator();
            while(it.hasNext())
            {
                Map.Entry entry =
                    (Map.Entry)it.next();
                sb.append("{").append(entry.getKey()).append("=");
                sb.append(entry.getValue()).append("}");
            }
            return sb.toString();
        }

        /**
         * Writes the serialization version, the entry count and then each key and value.
         */
        private void writeObject(
            ObjectOutputStream s)
                throws IOException
        {
            // The version goes through the plain stream first, so readObject can build a matching
            // BinaryInputStream before reading anything else.
            s.writeShort(15);
            BinaryOutputStream tos =
                BinaryOutputStream.getInstance(
                    (short) 15, s);
            // The count tells readObject how many key and value pairs to loop over; an empty map
            // writes just the version and zero.
            tos.writeInt(vals.size());
            Iterator iter = vals.keySet().iterator();
            while(iter.hasNext())
            {
                Short key = (Short)iter.next();
                Object val = vals.get(key);
                tos.writeShort(key.shortValue());
                tos.putObject(val);
                // A new DuplicateObjectCache is set after every entry, and readObject does the
                // same, which keeps the writer's and reader's caches matched entry by entry.
                tos.setObjectCache(new DuplicateObjectCache());
            }
        }

        /**
         * Reads the entries written by writeObject.
         */
        @SuppressWarnings("unchecked")
        private void readObject(
            ObjectInputStream s)
                throws IOException, ClassNotFoundException
        {
            // The version written by writeObject is passed on, so the binary reader decodes in the
            // writer's format.
            short serializationVersion = s.readShort();
            BinaryInputStream tis =
                BinaryInputStream.getInstance(serializationVersion, s,
                    CallState.getCallContext().getConnection());
            int size = tis.readInt();
            // Field initializers do not run when a Serializable object is deserialized, so the
            // transient map must be created here before filling.
            vals = new HashMap();
            for(int lp=0;lp<size;lp++)
            {
                Short key = Short.valueOf(tis.readShort());
                Object val = tis.getObject();
                vals.put(key, val);
                tis.setObjectCache(new DuplicateObjectCache());
            }
        }

        @SuppressWarnings("rawtypes")
        private static final ObjectStreamField[] serialPersistentFields =
            new ObjectStreamField[]
        {
        };
    }


}
