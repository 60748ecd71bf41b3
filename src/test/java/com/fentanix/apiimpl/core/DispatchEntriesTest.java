/*
 * Document and folder calls only queue pending actions on the client objects, and the tests read
 * those actions back without saving. Checkout and checkin queue Checkout and Checkin actions in
 * call order. Filing a document returns a relationship carrying a Create action. Each test
 * compares the queued fields with the arguments given, including how enum choices become Boolean
 * flags.
 */
package com.fentanix.apiimpl.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.Create;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.util.Id;

import org.junit.jupiter.api.Test;

class DispatchEntriesTest
{
    /**
     * Built with getInstance rather than fetchInstance, and no test here saves, so the assertions
     * look only at pending actions held in the client.
     */
    private final ObjectStore os = Factory.ObjectStore.getInstance(
        Factory.Domain.getInstance(Factory.Connection.getConnection("http://localhost:9/wsi/FNCEWS40MTOM/"), null), "DevOS1");

    @Test
    void checkoutAndCheckinQueueTheirActionsOnTheDocument()
    {
        Document doc = Factory.Document.getInstance(os, "Document", new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A30}"));
        Id reservation = Id.createId();
        doc.checkout(ReservationType.EXCLUSIVE, reservation, "Invoice", null);
        doc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MINOR_VERSION);
        // Actions come back in the order they were queued: the checkout first, then the checkin.
        PendingAction[] actions = doc.getPendingActions();
        assertEquals(2, actions.length);
        Checkout out = (Checkout) actions[0];
        // The action stores the reservation Id in its string form, so the Id is compared through
        // toString.
        assertEquals(reservation.toString(), out.getReservationId());
        assertSame(ReservationType.EXCLUSIVE, out.getReservationType());
        assertEquals("Invoice", out.getReservationClass());
        // DO_NOT_AUTO_CLASSIFY becomes autoClassify false, and MINOR_VERSION becomes
        // checkinMinorVersion true.
        assertEquals(Boolean.FALSE, ((Checkin) actions[1]).getAutoClassify());
        assertEquals(Boolean.TRUE, ((Checkin) actions[1]).getCheckinMinorVersion());
    }

    @Test
    void filingADocumentCreatesADynamicRelationshipFromFolderToDocument()
    {
        Folder folder = Factory.Folder.getInstance(os, "Folder", "/Invoices");
        Document doc = Factory.Document.createInstance(os, "Document");
        ReferentialContainmentRelationship rcr = folder.file(doc, AutoUniqueName.AUTO_UNIQUE, "inv.txt",
            DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE);
        // The relationship's first pending action is its Create, and the class it names is the
        // dynamic relationship class.
        Create create = (Create) rcr.getPendingActions()[0];
        assertEquals("DynamicReferentialContainmentRelationship", create.getClassId());
        assertEquals(Boolean.TRUE, create.getAutoUniqueContainmentName());
        assertEquals(Boolean.FALSE, create.getDefineSecurityParentage());
        // The folder is the tail and the document the head, and both are the very instances passed
        // to file.
        assertSame(folder, rcr.get_Tail());
        assertSame(doc, rcr.get_Head());
        assertEquals("inv.txt", rcr.get_ContainmentName());
    }
}
