/*
 * Uploads one local file, or each regular file directly inside a local directory, as new documents
 * into a folder of a content repository object store. main reads connection and document settings
 * from command-line parameters and pushes an authenticated subject onto the thread's user context.
 * It then fetches the domain, object store and target folder once and reuses them for every file.
 * Each file becomes a document titled with its base name, whose content is streamed from disk,
 * which is checked in as a major version and then filed into the folder. The subject is popped in
 * the finally block even when a step throws.
 */
package util;

import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.constants.AutoClassify;
import com.fentanix.api.constants.AutoUniqueName;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.DefineSecurityParentage;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.ReferentialContainmentRelationship;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.util.UserContext;

import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.security.auth.Subject;

public class AddDocumentsFromLocalFileOrFolder {
	private static final String PEP_CONTENT_TYPE = "application/x-filenet-workflowdefinition";
	private static final String XPDL_CONTENT_TYPE = "application/x-filenet-xpdlworkflowdefinition";

	/**
	 * Prints the message and a sample parameter list to standard error, then exits with status 1,
	 * so control never returns to the caller.
	 */
	protected static void printUsage(String message) {
		System.err.println(message);
		System.err.println("Usage:");
		System.err.println("ceuri=http://ce-server.example:9080/wsi/FNCEWS40MTOM");
		System.err.println("username=ceuser");
		System.err.println("pw=<password>");
		System.err.println("CEOS=devwin3OS");
		System.err.println("CEFolder=/SampleUser/PEP");
		System.err.println("contentType=application/x-filenet-workflowdefinition");
		System.err.println("#contentType=application/x-filenet-xpdlworkflowdefinition");
		System.err.println("docClass=WorkflowDefinition");
		System.err.println("#docClass=Document");
		System.err.println("filename=filename");
		System.err.println("\nCan put this in a .properties file and pass the /inputfile=<.properties filenane>");
		System.exit(1);
	}
	

	public static void main(String[] args) {
		VWCommandLineArgs cmdArgs = new VWCommandLineArgs(args);

		final String uri = cmdArgs.getParameter("ceuri","http://ce-server.example:9080/wsi/FNCEWS40MTOM/");
		final String username = cmdArgs.getParameter("username","ceuser");
		final String password = cmdArgs.getParameter("pw","<password>");
		final String ceOS = cmdArgs.getParameter("CEOS","devwin3OS");
		final String ceFolder = cmdArgs.getParameter("CEFolder","/SampleUser/PEP");
		// Without a contentType parameter the XPDL definition type is used for both the document
		// MIME type and the content element type.
		final String contentType = cmdArgs.getParameter("contentType",XPDL_CONTENT_TYPE);
		// No default here, so a missing filename parameter yields null.
		final String filename = cmdArgs.getParameter("filename");
		final String docClass = cmdArgs.getParameter("docClass","WorkflowDefinition");
		// printUsage exits the JVM, so the code below can rely on filename being non-null.
		if( filename == null ) {
			printUsage("No filename!");
		}
		Connection conn= Factory.Connection.getConnection(uri);
        Subject subject = UserContext.createSubject(conn, username, password, null);
        // Repository calls on this thread run as this subject until the pop in the outer finally
        // block.
        UserContext.get().pushSubject(subject);
        FileInputStream inStream = null; 
		try {
			 Domain domain = Factory.Domain.fetchInstance(conn, null, null);
	         ObjectStore os = Factory.ObjectStore.fetchInstance(domain, ceOS, null);
	         Folder osFolder = Factory.Folder.fetchInstance(os, ceFolder, null);
	         File file = new File(filename);
	         // A path that is neither a file nor a directory, such as one that does not exist,
	         // leaves this empty and the loop below does nothing.
	         Vector<File> files = new Vector<File>(5);
	         if( file.isFile() ) {
	        	 files.add(file);
	         }
	         else if( file.isDirectory() ) {
	        	 File dirlisting[] = file.listFiles();
	        	 // listFiles returns null when the directory cannot be read, which is treated as
	        	 // an empty listing; only direct children that are regular files are kept, so
	        	 // subdirectories are not descended into.
	        	 int count = dirlisting == null ? 0 : dirlisting.length;
	        	 for(int i =0; i < count; ++i ) {
	        		 if( dirlisting[i].isFile() )
	        		 files.add(dirlisting[i]);
	        	 }
	         }
	         int n = files.size();
	         for(int i = 0; i < n; ++i ) {
	        	 File currentFile = files.get(i);	        
	 			// A fresh document of the configured class is created for each file.
	 			Document doc = Factory.Document.createInstance(os, docClass);
				String baseFilename = currentFile.getName();
				doc.getProperties().putValue("DocumentTitle", baseFilename);
	            doc.set_MimeType(contentType);
	            try {
	                // inStream is declared outside the loop so the finally block can close the
	                // stream opened in this iteration.
	                inStream = new FileInputStream(currentFile);
	                ContentTransfer ctObject = Factory.ContentTransfer.createInstance();
	                ContentElementList contentList = Factory.ContentTransfer.createList();
	                ctObject.set_ContentType(contentType);
	                //ContentTransfer object specifies the name of the retrieved content item. 
	                ctObject.set_RetrievalName(baseFilename);
	                ctObject.setCaptureSource(inStream);
	                contentList.add(ctObject);
	                doc.set_ContentElements(contentList);
	                // The save persists the new document together with its content element before
	                // the checkin below.
	                doc.save(RefreshMode.REFRESH); 	        
	            }
	            catch(Exception e) {
	            	// Errors while attaching content are only printed, and the loop goes on to
	            	// check in and file this document.
	            	System.out.println(e.getMessage());
	            }
	            finally{
	            	if(inStream!=null)
	            		try{inStream.close();}catch(Exception e){e.printStackTrace();}
	            }
	            //check in
	            doc.checkin(AutoClassify.DO_NOT_AUTO_CLASSIFY, CheckinType.MAJOR_VERSION); 
	            // The checkin requested on the line above takes effect only with this save.
	            doc.save(RefreshMode.REFRESH);  
	            // file the document
	            ReferentialContainmentRelationship rcr = osFolder.file(doc, AutoUniqueName.AUTO_UNIQUE, baseFilename, DefineSecurityParentage.DO_NOT_DEFINE_SECURITY_PARENTAGE);     	
	            rcr.save(RefreshMode.NO_REFRESH);   
	            osFolder.save(RefreshMode.REFRESH);           
	            VersionSeries vs = doc.get_VersionSeries();
	            System.out.println("Document '"+ doc.get_Name()+"', vsid="+vs.get_Id()+" FILED in folder '"+osFolder.get_PathName()+"'.");
	         }
			
		}
		catch(Throwable t ) {
			// Any failure outside the per-file content block, such as a connection or fetch error,
			// prints its trace and ends the run.
			t.printStackTrace();
		}
		finally {
			UserContext.get().popSubject();
		}
	}
 }
