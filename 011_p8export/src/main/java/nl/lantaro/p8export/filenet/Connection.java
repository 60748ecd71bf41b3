/*
 * Wraps the repository client calls. connectToObjectStore opens a connection by URL, builds a
 * login subject for the user under the given JAAS configuration, and fetches the named object
 * store. executeQuery runs a SQL string against a store. The subject is pushed onto the context
 * returned by UserContext.get() and is never popped here.
 */
package nl.lantaro.p8export.filenet;

import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.util.UserContext;

import javax.security.auth.Subject;

public class Connection {
	
	private Connection() {}
	
	public static ObjectStore connectToObjectStore(String p8Url, String username, String password, String jaas, String objectstoreName) {
            com.fentanix.api.core.Connection connection = Factory.Connection.getConnection(p8Url);
            Subject subject = UserContext.createSubject(connection, username, password, jaas);
            UserContext uc = UserContext.get();
            uc.pushSubject(subject);
            Domain domain = Factory.Domain.getInstance(connection, null);
            return Factory.ObjectStore.fetchInstance(domain, objectstoreName, null);
	}
	
	public static RepositoryRowSet executeQuery(String query, ObjectStore os) {
		SearchSQL sqlObject = new SearchSQL();
		sqlObject.setQueryString(query);
        // The scope limits the search to the given object store.
        SearchScope searchScope = new SearchScope(os);
        // page size 50, continuable result set
        return searchScope.fetchRows(sqlObject, 50, null, new Boolean(true));
	}
	
}
