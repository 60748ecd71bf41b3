/*
 * Tests the static helpers in ReplicationUtil. The argument checks on batch saves and external
 * identity calls must throw EngineRuntimeException with a given code. Other tests add external
 * identities to a new object and find a repository by its fixed content device in the GCD. Most
 * tests cover resolveConflict, which takes an external-source flag, the before image, the source's
 * properties and date, and the destination's properties and date. It returns the properties to
 * apply, or null when nothing applies. The props helper builds these images from a title, a
 * modifier and a modification date.
 */
package com.fentanix.engine.replication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.replication.ExternalIdentity;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.engine.gcd.GCD;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.replication.provider.ReplicationUtil;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ReplicationUtilTest
{
    private static final Domain DOMAIN = Factory.Domain.getInstance(
            Factory.Connection.getConnection("http://localhost:9080/wsi/FNCEWS40MTOM/"), null);
    private static final Id OS_ID = new Id("{6A1B4C2D-0001-0002-0003-000000000001}");
    private static final ObjectStore OS = Factory.ObjectStore.getInstance(DOMAIN, OS_ID);
    private static final ExternalRepository REPO = Factory.ExternalRepository.getInstance(DOMAIN, "ImageServicesRepository",
            new Id("{6A1B4C2D-0001-0002-0003-000000000002}"));
    /**
     * Only the order of the two dates matters: EARLIER is 1,000,000 ms after the epoch and LATER
     * is 2,000,000 ms.
     */
    private static final Date EARLIER = new Date(1000000L);
    private static final Date LATER = new Date(2000000L);

    private static PropertiesImpl props(String title, String modifier, Date modified)
    {
        PropertiesImpl p = new PropertiesImpl();
        p.putValue("DocumentTitle", title);
        p.putValue("LastModifier", modifier);
        p.putValue("DateLastModified", modified);
        return p;
    }

    private static void assertCode(ExceptionCode code, Runnable call)
    {
        // assertThrows returns the thrown exception, so its code can be compared; a call that
        // throws nothing, or throws another type, fails here.
        assertEquals(code, assertThrows(EngineRuntimeException.class, call::run).getExceptionCode());
    }

    @Test
    void anEmptyBatchIsRefused()
    {
        // A null batch and a zero-length batch are both refused with the same code, with different
        // refresh modes and flag values tried.
        assertCode(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,
                () -> ReplicationUtil.saveReplicationBatch(REPO, null, RefreshMode.NO_REFRESH, true));
        assertCode(ExceptionCode.E_NULL_OR_INVALID_PARAM_VALUE,
                () -> ReplicationUtil.saveReplicationBatch(REPO, new IndependentlyPersistableObject[0], null, false));
    }

    @Test
    void externalIdentitiesMustPairWithTheirObjects()
    {
        // One object id is paired with zero external identities; the arrays differ in length, and
        // that is refused as a bad parameter.
        assertCode(ExceptionCode.E_BAD_PARAMETER, () -> ReplicationUtil.commitExternalIdentities(OS_ID, null,
                new Id[] { Id.createId() }, new ExternalIdentity[0]));
    }

    @Test
    void anExternalIdentityNeedsAnObjectIdentity()
    {
        // Several arguments are null and the identity is made with an empty identity text; the
        // call must fail with the required-value code.
        assertCode(ExceptionCode.E_REQUIRED_VALUE_ABSENT, () -> ReplicationUtil.writeExternalIdentity(null, OS_ID,
                Id.createId(), null, ReplicationUtil.createExternalIdentityInstance(REPO, "", null)));
    }

    @Test
    void aNewObjectGetsTheIdentityInAListOfItsOwn()
    {
        // createInstance makes a new, unsaved document; the cast relies on it implementing
        // Replicable.
        Replicable doc = (Replicable) Factory.Document.createInstance(OS, "Document", Id.createId(), null, null);
        ReplicationUtil.addExternalIdentity(doc, REPO, "IS-42", null);
        ReplicationUtil.addExternalIdentity(doc, REPO, "IS-43", null);
        // Two calls give two entries in call order, with the second identity at index 1, so a
        // later add appends rather than replaces.
        assertEquals(2, doc.get_ExternalReplicaIdentities().size());
        assertEquals("IS-43", ((ExternalIdentity) doc.get_ExternalReplicaIdentities().get(1)).get_ExternalObjectIdentity());
    }

    @Test
    void fetchingByExternalIdentityNeedsTheIdentity()
    {
        // A null external identity is refused as an invalid argument.
        assertCode(ExceptionCode.E_INVALID_ARGUMENT,
                () -> ReplicationUtil.fetchObjectByExternalIdentity(OS, "Document", REPO, null, null));
    }

    @Test
    void theRepositoryIsFoundByItsFixedContentDevice()
    {
        Id fcd = Id.createId();
        // The repository entry carries the device id under FIXED_CONTENT_DEVICE, and the lookup
        // must return this entry's id.
        GCDObject repo = new GCDObject(Id.createId(), GCDObjectType.EXTERNAL_REPOSITORY);
        repo.values.put(GCDAttributeId.FIXED_CONTENT_DEVICE, fcd);
        // update is given a different, empty repository entry first and the entry holding the
        // device second.
        GCD.update(new GCDObject(Id.createId(), GCDObjectType.EXTERNAL_REPOSITORY), repo);
        assertEquals(repo.getId(), ReplicationUtil.getRepositoryIdFromFCD(fcd));
        // An unknown device id yields null, not an exception.
        assertNull(ReplicationUtil.getRepositoryIdFromFCD(Id.createId()));
    }

    @Test
    void anEmptyBeforeImageHasNothingToApply()
    {
        // An empty before image yields null even though the source differs from the destination
        // and is later.
        assertNull(ReplicationUtil.resolveConflict(true, new PropertiesImpl(), props("b", "u2", LATER), LATER,
                props("a", "u1", EARLIER), EARLIER));
    }

    @Test
    void aNewModifierAloneHasNothingToApply()
    {
        // With no before image, the source and destination share title a and differ only in
        // modifier and date, so null comes back.
        assertNull(ReplicationUtil.resolveConflict(true, null, props("a", "u2", LATER), LATER, props("a", "u1", EARLIER), EARLIER));
    }

    @Test
    void anUntouchedDestinationTakesTheChangeAndTheSourceDate()
    {
        // The destination still equals the before image, so every source change is taken: title b,
        // modifier u2, and DateLastModified set to the source date LATER.
        Properties result = ReplicationUtil.resolveConflict(false, props("a", "u1", EARLIER), props("b", "u2", LATER), LATER,
                props("a", "u1", EARLIER), EARLIER);
        assertEquals("b", result.getStringValue("DocumentTitle"));
        assertEquals("u2", result.getStringValue("LastModifier"));
        assertEquals(LATER, result.getDateTimeValue("DateLastModified"));
    }

    @Test
    void aConflictGoesToTheLaterChange()
    {
        PropertiesImpl before = props("a", "u1", EARLIER);
        // Both sides changed the title from a; the source is LATER and the destination EARLIER, so
        // the source's b wins.
        Properties newer = ReplicationUtil.resolveConflict(false, before, props("b", "u2", LATER), LATER, props("c", "u3", EARLIER), EARLIER);
        assertEquals("b", newer.getStringValue("DocumentTitle"));
        // With the dates swapped, the destination's c is kept and no title is returned, yet
        // DateLastModified still carries the source date EARLIER.
        Properties older = ReplicationUtil.resolveConflict(false, before, props("b", "u2", LATER), EARLIER, props("c", "u3", LATER), LATER);
        assertFalse(older.isPropertyPresent("DocumentTitle"));
        assertEquals(EARLIER, older.getDateTimeValue("DateLastModified"));
    }

    @Test
    void withoutTimestampsAConflictGoesToAnExternalSource()
    {
        PropertiesImpl before = props("a", "u1", EARLIER);
        // With both dates null the flag decides, and true takes the source's b.
        Properties external = ReplicationUtil.resolveConflict(true, before, props("b", "u2", LATER), null, props("c", "u3", LATER), null);
        assertEquals("b", external.getStringValue("DocumentTitle"));
        // With the flag false the same conflict returns an empty set, leaving the destination's c.
        Properties internal = ReplicationUtil.resolveConflict(false, before, props("b", "u2", LATER), null, props("c", "u3", LATER), null);
        assertEquals(0, internal.size());
    }

    @Test
    void withoutBeforeImageANewerDestinationKeepsAllItsValues()
    {
        // With no before image and a destination LATER than the source, an empty set comes back
        // rather than null.
        Properties result = ReplicationUtil.resolveConflict(true, null, props("b", "u2", EARLIER), EARLIER, props("a", "u1", LATER), LATER);
        assertEquals(0, result.size());
    }

    @Test
    void aDestinationWithTheSourceDateIsNotStampedAgain()
    {
        // The dates are equal, so title b is applied but DateLastModified is left out, since the
        // destination already holds LATER.
        Properties result = ReplicationUtil.resolveConflict(true, null, props("b", "u2", LATER), LATER, props("a", "u1", LATER), LATER);
        assertEquals("b", result.getStringValue("DocumentTitle"));
        assertFalse(result.isPropertyPresent("DateLastModified"));
    }
}
