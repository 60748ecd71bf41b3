/*
 * Runs the public API against a local content server seeded from seed.json, signed in as ceadmin
 * on object store DevOS1, and checks property filters, path lookup, filing under unique names,
 * class metadata, users and groups, subscriptions and searches. Setup and teardown must pair:
 * signIn starts a server and pushes a subject onto the UserContext, and signOut pops it and stops
 * the server. Each test therefore starts from the same seed.
 */
package com.fentanix.api.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.collection.SubscribedEventList;
import com.fentanix.api.constants.AccessLevel;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.Cardinality;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.constants.PrincipalSearchAttribute;
import com.fentanix.api.constants.PrincipalSearchSortType;
import com.fentanix.api.constants.PrincipalSearchType;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.TypeID;
import com.fentanix.api.events.ClassSubscription;
import com.fentanix.api.events.SubscribedEvent;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.meta.ClassDescription;
import com.fentanix.api.meta.PropertyDescription;
import com.fentanix.api.property.Property;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.query.RepositoryRow;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.security.AccessPermission;
import com.fentanix.api.security.Group;
import com.fentanix.api.security.Realm;
import com.fentanix.api.security.User;
import com.fentanix.api.util.Id;
import com.fentanix.api.util.UserContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ce.ContentServerStandIn;

class FactoryTest
{
    private ContentServerStandIn ce;
    private Connection conn;
    private ObjectStore os;

    @BeforeEach
    void signIn() throws Exception
    {
        // A new server for every test, so documents filed by one test never appear in another; its
        // port is read back with getPort rather than fixed.
        ce = new ContentServerStandIn(ContentServerStandIn.class.getResourceAsStream("seed.json"), 0, -1, null);
        conn = Factory.Connection.getConnection("http://localhost:" + ce.getPort() + "/wsi/FNCEWS40MTOM/");
        // The domain and object store fetches below need this subject in place; signOut pops it
        // again so it does not outlive the test.
        UserContext.get().pushSubject(UserContext.createSubject(conn, "ceadmin", "ce-standin", null));
        os = Factory.ObjectStore.fetchInstance(Factory.Domain.fetchInstance(conn, null, null), "DevOS1", null);
    }

    @AfterEach
    void signOut()
    {
        UserContext.get().popSubject();
        ce.stop();
    }

    /** The names the iterator gives, each read with the getter. */
    static <T> List<String> names(Iterator<?> it, Function<T, String> name)
    {
        List<String> l = new ArrayList<>();
        // The cast to T lets a caller pass a typed getter for a raw iterator; an element of
        // another type fails with ClassCastException when the getter is applied.
        while (it.hasNext())
            l.add(name.apply((T) it.next()));
        return l;
    }

    @Test
    void aFilteredFetchReturnsOnlyTheFilteredProperties()
    {
        PropertyFilter pf = new PropertyFilter();
        // Asking for DocumentTitle and MimeType yields those two plus Id, and sorting makes the
        // check independent of the order the properties come in.
        pf.addIncludeProperty(0, null, null, "DocumentTitle MimeType", null);
        Document d = Factory.Document.fetchInstance(os, "/SampleUser/Welcome", pf);
        assertEquals(List.of("DocumentTitle", "Id", "MimeType"), names(List.of(d.getProperties().toArray()).iterator(), Property::getPropertyName).stream().sorted().toList());
        // Name lies outside the filter, so its getter must throw API_PROPERTY_NOT_IN_CACHE.
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class, d::get_Name);
        assertEquals(ExceptionCode.API_PROPERTY_NOT_IN_CACHE, e.getExceptionCode());
    }

    @Test
    void aFilterThatOnlyExcludesReturnsAllButTheExcluded()
    {
        PropertyFilter pf = new PropertyFilter();
        // With only an exclusion, every other property comes back: Name is readable, while
        // MimeType is absent.
        pf.addExcludeProperty("MimeType");
        Document d = Factory.Document.fetchInstance(os, "/SampleUser/Welcome", pf);
        assertEquals("Welcome", d.get_Name());
        assertFalse(d.getProperties().isPropertyPresent("MimeType"));
    }

    @Test
    void aDocumentIsFetchedByItsPath() throws Exception
    {
        Document d = Factory.Document.fetchInstance(os, "/SampleUser/Welcome", null);
        // The content element at index 0 is read whole and compared to the seeded text.
        assertEquals("Welcome to the content-server stand-in.", new String(d.accessContentStream(0).readAllBytes()));
        // A path with no object behind it throws E_OBJECT_NOT_FOUND rather than returning null.
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class, () -> Factory.Document.fetchInstance(os, "/SampleUser/Missing", null));
        assertEquals(ExceptionCode.E_OBJECT_NOT_FOUND, e.getExceptionCode());
    }

    @Test
    void filingUnderATakenNameGivesEachLaterDocumentAUniqueName()
    {
        Folder f = Factory.Folder.fetchInstance(os, "/SampleUser/PEP", null);
        for (int i = 0; i < 3; i++)
        {
            // Each round saves a new document first, then files it into PEP under the same name;
            // AUTO_UNIQUE makes the second and third names "note.txt (1)" and "note.txt (2)".
            Document d = Factory.Document.createInstance(os, null);
            d.getProperties().putValue("DocumentTitle", "note");
            d.save(RefreshMode.REFRESH);
            f.file(d, AutoUniqueName.AUTO_UNIQUE, "note.txt", DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE).save(RefreshMode.NO_REFRESH);
        }
        // The folder is fetched again so its containees are read from the server after all three
        // relationships were saved; the list is compared in the order returned.
        assertEquals(List.of("note.txt", "note.txt (1)", "note.txt (2)"),
            names(Factory.Folder.fetchInstance(os, "/SampleUser/PEP", null).get_Containees().iterator(), ReferentialContainmentRelationship::get_ContainmentName));
    }

    @Test
    void classAndPropertyDescriptionsComeFromTheSeededClassTable()
    {
        ClassDescription module = Factory.ClassDescription.fetchInstance(os, "CodeModule", null);
        assertEquals("Document", module.get_SuperclassDescription().get_SymbolicName());
        PropertyDescription elements = null;
        // The loop keeps the last description named ContentElements; if none exists, elements
        // stays null and the next assertion fails with NullPointerException.
        for (Object o : module.get_PropertyDescriptions())
            if (((PropertyDescription) o).get_SymbolicName().equals("ContentElements"))
                elements = (PropertyDescription) o;
        assertEquals(TypeID.OBJECT, elements.get_DataType());
        assertEquals(Cardinality.LIST, elements.get_Cardinality());
        assertTrue(names(os.get_ClassDescriptions().iterator(), ClassDescription::get_SymbolicName).containsAll(List.of("Document", "Folder", "CodeModule")));
        // The metadata cache answers in the order of the names asked for, so index 1 is Folder.
        ClassDescription[] cds = Factory.MetadataCache.getDefaultInstance().getClassDescriptions((InstantiatingScope) os, new String[] {"Document", "Folder"});
        assertEquals("Folder", cds[1].get_SymbolicName());
        // Only the listed class names come back as searchable descriptions.
        assertEquals(List.of("Folder"), names(new SearchScope(os).fetchSearchableClassDescriptions(new String[] {"Folder"}, null).iterator(), ClassDescription::get_SymbolicName));
        // An unknown class name throws E_BAD_CLASSID.
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class, () -> Factory.ClassDescription.fetchInstance(os, "Invoice", null));
        assertEquals(ExceptionCode.E_BAD_CLASSID, e.getExceptionCode());
    }

    @Test
    void usersGroupsAndTheRealmComeFromTheSeed()
    {
        assertEquals("ceadmin", Factory.User.fetchCurrent(conn, null).get_Name());
        User p8user = Factory.User.fetchInstance(conn, "p8user", null);
        assertEquals("cn=p8user,o=standin", p8user.get_DistinguishedName());
        assertEquals(List.of("P8Users"), names(p8user.get_MemberOfGroups().iterator(), Group::get_Name));
        Realm realm = Factory.Realm.fetchCurrent(conn, null);
        // PREFIX_MATCH on the short name "p8" finds only p8user among the users.
        assertEquals(List.of("p8user"), names(realm.findUsers("p8", PrincipalSearchType.PREFIX_MATCH, PrincipalSearchAttribute.SHORT_NAME, PrincipalSearchSortType.ASCENDING, 10, null).iterator(), User::get_ShortName));
        // CONTAINS finds both groups, and the DESCENDING sort puts P8Users before P8Admins.
        assertEquals(List.of("P8Users", "P8Admins"), names(realm.findGroups("p8", PrincipalSearchType.CONTAINS, PrincipalSearchAttribute.SHORT_NAME, PrincipalSearchSortType.DESCENDING, 10, null).iterator(), Group::get_Name));
        // The first permission on Welcome grants ceadmin full document control.
        AccessPermission ap = (AccessPermission) Factory.Document.fetchInstance(os, "/SampleUser/Welcome", null).get_Permissions().get(0);
        assertEquals("ceadmin", ap.get_GranteeName());
        assertEquals(AccessLevel.FULL_CONTROL_DOCUMENT_AS_INT, ap.get_AccessMask());
    }

    @Test
    void aClassSubscriptionSavesAndReadsBack()
    {
        ClassSubscription cs = Factory.ClassSubscription.createInstance(os, null);
        cs.set_SubscriptionTarget(Factory.DocumentClassDefinition.fetchInstance(os, "Document", null));
        // The event action is referenced only by its Id; its name is checked on the reloaded
        // subscription below.
        cs.set_EventAction(Factory.EventAction.getInstance(os, null, new Id("{6E1D5B4A-1F2C-4D3E-8A9B-0C1D2E3F4A21}")));
        SubscribedEventList events = Factory.SubscribedEvent.createList();
        SubscribedEvent created = Factory.SubscribedEvent.createInstance();
        created.set_EventClass(Factory.EventClassDefinition.fetchInstance(os, "CreationEvent", null));
        events.add(created);
        cs.set_SubscribedEvents(events);
        cs.save(RefreshMode.REFRESH);
        // The fetch by the saved Id rereads the subscription from the server, so the checks below
        // test what was stored rather than the local object.
        cs = Factory.ClassSubscription.fetchInstance(os, cs.get_Id(), null);
        assertEquals("Document", ((ClassDefinition) cs.get_SubscriptionTarget()).get_SymbolicName());
        assertEquals("Invoice created", cs.get_EventAction().get_Name());
        assertEquals("CreationEvent", ((SubscribedEvent) cs.get_SubscribedEvents().get(0)).get_EventClass().get_SymbolicName());
    }

    @Test
    void aStatementTheLexerRefusesIsABadValue()
    {
        // The string literal is never closed, so the statement is refused before any search and
        // the failure carries E_BAD_VALUE.
        EngineRuntimeException e = assertThrows(EngineRuntimeException.class,
            () -> new SearchScope(os).fetchRows(new SearchSQL("SELECT Id FROM Document WHERE DocumentTitle = 'Welcome"), null, null, null));
        assertEquals(ExceptionCode.E_BAD_VALUE, e.getExceptionCode());
    }

    @Test
    void aFolderRestrictionAppliesToTheWholeWhereClause()
    {
        SearchSQL sql = new SearchSQL();
        sql.setSelectList("DocumentTitle");
        sql.setFromClauseInitialValue("Document", null, true);
        sql.setWhereClause("DocumentTitle = 'Welcome' OR MimeType = 'text/plain'");
        // The restriction covers the whole OR, so MimeType = 'text/plain' alone cannot pull in
        // Welcome from outside /Reports; only the document under /Reports remains.
        sql.setFolderRestriction("Document", "/Reports");
        assertEquals(List.of("Quarterly report"), names(new SearchScope(os).fetchRows(sql, null, null, null).iterator(),
            (RepositoryRow r) -> r.getProperties().getStringValue("DocumentTitle")));
    }
}
