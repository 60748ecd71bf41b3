/*
 * Runs an interactive console export: the constructor loads connection settings from the classpath
 * resource connection.properties, asks for a username and password, and connects to the named
 * object store. main then reads a multi-line query, runs it, and writes the rows to an .xls file.
 * All prompts read from the one console reader, so loading and connecting must finish before the
 * query is read.
 */
package nl.lantaro.p8export;

import com.fentanix.api.collection.RepositoryRowSet;
import com.fentanix.api.core.ObjectStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import nl.lantaro.p8export.excel.Export;
import nl.lantaro.p8export.filenet.Connection;

public class Application {

	private ObjectStore objectStore;
	private Properties properties;
	private BufferedReader consoleReader = new BufferedReader(new InputStreamReader(System.in));
	
	private Application() throws IOException {
		loadProperties();
		connect();
	}
	
	private void loadProperties() throws IOException {
		// The resource is looked up through the class loader, so the file must be on the class
		// path.
		InputStream propertiesStream = getClass().getClassLoader().getResourceAsStream("connection.properties");
		properties = new Properties();
		properties.load(propertiesStream);
		if (propertiesStream != null) {
			propertiesStream.close();
		}
	}
	
	private void connect() throws IOException {
		// The three ce.* keys give the server URL, the JAAS configuration name and the object
		// store name passed to the connection.
		String p8Url = properties.getProperty("ce.url");
		String jaas = properties.getProperty("ce.jaas");
		String objectstoreName = properties.getProperty("ce.objectstoreName");
		
		System.out.println("Will try to connect to: " + objectstoreName + "@" + p8Url);
		
		System.out.print("Please provide a username: ");
		String username = consoleReader.readLine();
		System.out.print("Password: ");
		String password = consoleReader.readLine();
		System.out.println("Connecting & logging in...");
		
		objectStore = Connection.connectToObjectStore(p8Url, username, password, jaas, objectstoreName);
	}
	
	private void executeToXLS() throws IOException {
		System.out.println("");
		System.out.println("Please paste the query to be executed: ");
		StringBuilder query = new StringBuilder();
		String reading;
		// read query lines until an empty line is entered
		while ((reading = consoleReader.readLine()).trim().length() > 0) {
			// Each line gets a leading space so words split across pasted lines stay apart. The
			// loop ends at the first blank or whitespace-only line.
			query.append(" ").append(reading);
		}
		RepositoryRowSet queryResults = Connection.executeQuery(query.toString(), objectStore);
		System.out.println("Executed the query succesfully.");
		
		System.out.println("Provide a name for the output xls:");
		String filenameOut = consoleReader.readLine();
		// The extension is added only when it is missing, and the check ignores case. For example,
		// "report" becomes "report.xls", while "Report.XLS" is kept as is.
		filenameOut += filenameOut.toLowerCase().endsWith(".xls") ? "" : ".xls";
		
		System.out.println("Exporting..");
		// The row set is passed on unread, so its rows are fetched while the export walks them.
		Export.writeResults(queryResults, new File(filenameOut));
		
		System.out.println("done with best regards from Sam Carter :)");
	}
	

	public static void main(String[] args) throws IOException {
		Application app = new Application();
		app.executeToXLS();
	}
	
}
