/*
 * Prints a tree of a content repository: the domain name, then for each object store its folders
 * from the root down, with each folder's documents listed before its subfolders. main pushes an
 * authenticated subject onto the thread's user context and pops it in finally. listFolders
 * recurses depth-first, indenting each level one tab deeper. getTabs supplies the indent strings
 * from a shared static cache that grows one level at a time.
 */
package util;

import com.fentanix.api.collection.ObjectStoreSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.util.UserContext;

import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

public class BrowseP8 {
	
		public static void main(String[] args) {
			VWCommandLineArgs cmdArgs = new VWCommandLineArgs(args);
	
			final String uri = cmdArgs.getParameter("ceuri","http://ce-server.example:9080/wsi/FNCEWS40MTOM/");
			final String username = cmdArgs.getParameter("username","ceuser");
			final String password = cmdArgs.getParameter("pw","<password>");
			
			System.out.printf( "Browsing %s [%s]\n", uri, username );
			Connection conn= Factory.Connection.getConnection(uri);
	        Subject subject = UserContext.createSubject(conn, username, password, null);
	        UserContext.get().pushSubject(subject);
			try {
				 Domain domain = Factory.Domain.fetchInstance(conn, null, null);
		         System.out.println("Domain: "+domain.get_Name());
		         ObjectStoreSet osSet = domain.get_ObjectStores();
		         Iterator<?> osIter = osSet.iterator();
		         while( osIter.hasNext() ) {
		        	 ObjectStore os = (ObjectStore)osIter.next();
		        	 System.out.println("Object store: "+os.get_Name());
		        	 // Each object store's listing starts at its root folder with depth 0.
		        	 listFolders(os.get_RootFolder(),0);
		         }
			}
			catch(Throwable t ) {
				t.printStackTrace();
			}
			finally {
				UserContext.get().popSubject();
			}
		}  
		
		/**
		 * Cache in which index k holds a string of k tabs; getTabs fills it in index order.
		 */
		private static ArrayList<String>tabs = new ArrayList<String>(5);
		
		/**
		 * For nTabs below the cache size the cached string is returned; when nTabs equals the size
		 * the string is built and appended, so with entries for 0 and 1 a call with 2 adds two
		 * tabs. A larger nTabs returns the deepest cached string, which has fewer tabs than asked.
		 */
		private static String getTabs(int nTabs) {
			int curNTabs = tabs.size();
			if( nTabs < curNTabs ) {
				return tabs.get(nTabs);
			}
			if( nTabs == curNTabs ) {
				char[] chars = new char[nTabs];
				for( int i = 0; i < nTabs; ++i ) {
					chars[i] = '\t';
				}
				String tabString = new String(chars);
				tabs.add(tabString);
				return tabString;
			}
			return tabs.get( curNTabs - 1);
		}
		

		/**
		 * A null folder returns at once; otherwise the folder is printed at depth ntabs, and its
		 * documents and subfolders at ntabs+1, which never exceeds the cache size by more than
		 * one.
		 */
		public static void listFolders(Folder folder,int ntabs) {
			if( folder == null )
				return;
			System.out.println( getTabs(ntabs)+"Folder: '"+folder.get_Name()+"',"+folder.get_Id()+","+folder.get_PathName());
			++ntabs;
			Iterator docIterator = folder.get_ContainedDocuments().iterator();
			while( docIterator.hasNext() ) {
				Document doc  = (Document)docIterator.next();
				System.out.println(getTabs(ntabs)+"Document: '"+doc.get_Name()+"',"+doc.get_Id()+",vsId="+doc.get_VersionSeries().get_Id());
			}
			// Subfolders are visited only after all of this folder's documents are printed, giving
			// a pre-order listing.
			Iterator folderIterator = folder.get_SubFolders().iterator();
			while( folderIterator.hasNext() ) {
				Folder subFolder  = (Folder)folderIterator.next();
				listFolders(subFolder,ntabs);
			}
		}
}
