/*
 * Static helpers for the repository API. One helper opens a connection, authenticates a user under
 * a JAAS stanza and fetches an object store by name. The other runs a query string against an
 * object store and returns the matching rows.
 */
package nl.lantaro.automation.filenet;

import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.query.SearchSQL;
import com.fentanix.api.query.SearchScope;
import com.fentanix.api.util.UserContext;

import javax.security.auth.Subject;

public class Connection {

	private Connection(){	}

	public static ObjectStore connectToObjectStore(String p8Url, String username, String password, String jaas, String objectstoreName){
		
		
		com.fentanix.api.core.Connection connection = Factory.Connection.getConnection(p8Url);
		Subject subject = UserContext.createSubject(connection, username, password, jaas);
		UserContext uc = UserContext.get();
		// Pushing the subject makes later repository calls on this thread run as this user, and it
		// is never popped here.
		uc.pushSubject(subject);
		Domain domain = Factory.Domain.getInstance(connection, null);
		return Factory.ObjectStore.fetchInstance(domain, objectstoreName, null);
	}
	
	public static RepositoryRowSet executeQuery(String query, ObjectStore os){
		SearchSQL sqlObject = new SearchSQL();
		sqlObject.setQueryString(query);
		
		SearchScope searchScope = new SearchScope(os);
		// Rows are fetched in pages of 50, and passing true lets the returned set continue past
		// the first page.
		return searchScope.fetchRows(sqlObject, 50, null, new Boolean(true));
	}
	

}
