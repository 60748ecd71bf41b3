/*
 * Checks that the replication data classes nested in ReplicationSerializer survive Java
 * serialization. Each test builds a NotificationData, UpdateData or InitiateData and passes it
 * through roundTrip. roundTrip writes the value to a byte array with ObjectOutputStream and reads
 * a copy back. The test then asserts on that copy. The document helper gives every test a Document
 * with the same fixed id and a chosen title, so both identity and property values can be compared
 * after the trip.
 */
package com.fentanix.engine.replication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.ReplicationDirection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.engine.replication.provider.ReplicationSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.jupiter.api.Test;

class ReplicationSerializerTest
{
    /**
     * Used both to build the document and in the identity assertion, so the identity checked after
     * a round trip is the one set before it.
     */
    private static final Id DOC_ID = new Id("{6A1B4C2D-0001-0002-0003-000000000010}");

    private static Document document(String title)
    {
        // The title is put on the object's properties after it is built, so the tests can check
        // that property values, not only the reference, come back from the stream.
        Document doc = Factory.Document.getInstance(Factory.ObjectStore.getInstance(Factory.Domain.getInstance(
                Factory.Connection.getConnection("http://localhost:9080/wsi/FNCEWS40MTOM/"), null),
                new Id("{6A1B4C2D-0001-0002-0003-000000000001}")), "Document", DOC_ID);
        doc.getProperties().putValue("DocumentTitle", title);
        return doc;
    }

    /** Writes the data as a journal entry holds it and reads it back. */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T data) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            // Closing the stream in try-with-resources flushes its buffered block data before
            // toByteArray is read; reading earlier could see a truncated stream.
            out.writeObject(data);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            // The cast is unchecked, so a wrong T only fails where the caller uses the result.
            return (T) in.readObject();
        }
    }

    @Test
    void keysAndValuesComeBack() throws Exception
    {
        // Keys are shorts, and the values cover Integer, String, Boolean, an enum and Date, so
        // each kind must serialize and compare equal after reading.
        ReplicationSerializer.NotificationData data = new ReplicationSerializer.NotificationData();
        data.putValue((short) 101, 2);
        data.putValue((short) 102, "Invoice");
        data.putValue((short) 103, Boolean.TRUE);
        data.putValue((short) 104, ReplicationDirection.INBOUND);
        // 86400000 ms is one day after the epoch; Date compares by its millisecond value, so
        // equality shows the time survived.
        data.putValue((short) 105, new Date(86400000L));
        ReplicationSerializer.NotificationData back = roundTrip(data);
        assertEquals(2, back.getValue((short) 101));
        assertEquals("Invoice", back.getValue((short) 102));
        assertEquals(Boolean.TRUE, back.getValue((short) 103));
        assertEquals(ReplicationDirection.INBOUND, back.getValue((short) 104));
        assertEquals(new Date(86400000L), back.getValue((short) 105));
    }

    @Test
    void nullValuesAreNotStored() throws Exception
    {
        ReplicationSerializer.NotificationData data = new ReplicationSerializer.NotificationData();
        data.putValue((short) 101, 1);
        // Putting null leaves no entry, as toString shows with only the 101 key; the same must
        // hold after the trip.
        data.putValue((short) 102, null);
        assertEquals("{101=1}", data.toString());
        ReplicationSerializer.NotificationData back = roundTrip(data);
        assertEquals("{101=1}", back.toString());
        // No final object was ever set on this notification data, so the copy returns null for it.
        assertNull(back.getFinalObject());
    }

    @Test
    void updateDataKeepsItsObjectChangeRequestAndFlag() throws Exception
    {
        Document doc = document("before");
        PropertiesImpl changes = new PropertiesImpl();
        changes.putValue("DocumentTitle", "after");
        // The change request holds a checkin action, the document's reference, the changed title,
        // correlation id j0 and sequence number 7; each of these is asserted after the trip.
        ChangeRequest cr = new ChangeRequest(new PendingAction[] { new Checkin(Boolean.FALSE, Boolean.TRUE) },
                (ObjectReferenceBase) doc.getObjectReference(), null, changes, "j0", 7);
        // The arguments are the initial object, the change request, a null final object and the
        // final-version flag, as the asserts below read them back.
        ReplicationSerializer.UpdateData back = roundTrip(new ReplicationSerializer.UpdateData(doc, cr, null, true));
        assertTrue(back.getFinalVersion());
        assertNull(back.getFinalObject());
        assertEquals(DOC_ID.toString(), back.getInitialObject().getObjectReference().getObjectIdentity());
        // The initial object keeps "before" while the change request keeps "after", so the two
        // property sets travel separately.
        assertEquals("before", back.getInitialObject().getProperties().getStringValue("DocumentTitle"));
        assertEquals("j0", back.getChangeRequest().getCorrelationId());
        assertEquals(7, back.getChangeRequest().getUpdateSequenceNumber());
        assertEquals("after", back.getChangeRequest().getProperties().getStringValue("DocumentTitle"));
        assertTrue(back.getChangeRequest().getPendingActions()[0] instanceof Checkin);
    }

    @Test
    void initiateDataWithoutChangeRequestKeepsTheNewSeriesFlag() throws Exception
    {
        // The arguments are a null change request, the final object and the new-series flag false.
        ReplicationSerializer.InitiateData back = roundTrip(new ReplicationSerializer.InitiateData(null, document("t"), false));
        assertNull(back.getChangeRequest());
        assertFalse(back.getNewSeries());
        assertEquals("t", back.getFinalObject().getProperties().getStringValue("DocumentTitle"));
    }

    @Test
    void eachValueIsWrittenOnItsOwn() throws Exception
    {
        Document doc = document("t");
        ReplicationSerializer.UpdateData back = roundTrip(new ReplicationSerializer.UpdateData(doc, null, doc, false));
        // The same Document is passed as initial and final object. Default serialization would
        // restore one shared instance, but here the copies are distinct objects with equal
        // references.
        assertNotSame(back.getInitialObject(), back.getFinalObject());
        assertEquals(back.getInitialObject().getObjectReference(), back.getFinalObject().getObjectReference());
    }
}
