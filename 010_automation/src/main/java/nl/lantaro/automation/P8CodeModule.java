/*
 * Command-line tool that replaces the content of an existing code module in an object store with a
 * local .jar or .class file, then points an event action at the result. main reads eight
 * positional arguments and connects through Connection, which authenticates the current thread. It
 * then checks out the module's version series and checks in a major version carrying the file.
 * Finally it saves the event action with a reference to the checked-in object that the update
 * returns. Any failure prints a stack trace and exits with -1; if the content update fails, it
 * first tries to cancel the checkout.
 */
package nl.lantaro.automation;

import com.fentanix.api.admin.CodeModule;
import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.constants.CheckinType;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.core.VersionSeries;
import com.fentanix.api.events.EventAction;
import com.fentanix.api.util.Id;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import nl.lantaro.automation.filenet.Connection;

public class P8CodeModule {

	public static void main(String[] arguments) {	
		System.out.println("This tool will update an existing code-module+event handler to use the new specified jar.");

		// Exactly eight values are required, and indexes 0 to 7 are read below without further
		// validation.
		if(arguments.length!=8){
			System.out.println("Invalid argument-count, expected 8 but received "+arguments.length);
			System.out.println("Argument order: p8ApiURL,jaasStanza,objectstoreName,UsernamePassword,Jar/class filepath, codeModuleUID,eventHandlerUID");
			System.exit(-1);
		}

		String p8ApiURL =       arguments[0];
		String jaasStanza =     arguments[1];
		String objectstoreName =arguments[2];
		String username =       arguments[3];
		String password =       arguments[4];
		String newModuleLoation=arguments[5];
		String codeModuleUID =  arguments[6];
		String eventHandlerUID= arguments[7];

		
		try {
			ObjectStore os = connect(p8ApiURL, jaasStanza, objectstoreName, username, password);
			// The module is updated before the event action because the action is given the object
			// this call returns.
			CodeModule newModule = updatCodeModule(os, codeModuleUID, newModuleLoation);
			updateEventSubscription(os, eventHandlerUID, newModule);
		} catch (Throwable any) {
			any.printStackTrace();			
			System.exit(-1);
		}
		
		System.out.println("Finished with regards from toolsmith.example");
	}


	private static ObjectStore connect(String p8Url, String jaas, String objectstoreName, String username, String password) {
		System.out.println("Connecting to "+p8Url+" with stanza "+jaas+" and user "+username);
		return Connection.connectToObjectStore(p8Url, username, password, jaas, objectstoreName);		
	}
	private static CodeModule updatCodeModule(ObjectStore os, String codeModuleUID, String filePath) {

		File newFile=new File(filePath);
		String mimeType;
		// The extension is matched case-insensitively, so "Handler.JAR" gets
		// application/java-archive; any other name fails before the repository is touched.
		if(newFile.getName().toLowerCase().endsWith(".class")){
			mimeType = "application/x-java-class";
		}else if(newFile.getName().toLowerCase().endsWith(".jar")){
			mimeType ="application/java-archive";
		}else{
			throw(new RuntimeException("Unsupported extension for codemodules (should either be .class or .jar) for file "+filePath ));
		}



		CodeModule cm = com.fentanix.api.core.Factory.CodeModule.
				fetchInstance(os,new Id(codeModuleUID), null);
		FileInputStream newFileStream = null;

		try { 			
			VersionSeries verSeries = cm.get_VersionSeries(); 			
			// The checkout creates a reservation, and saving with REFRESH updates the version
			// series so get_Reservation can return it.
			verSeries.checkout(ReservationType.OBJECT_STORE_DEFAULT, null, null, null); 			
			verSeries.save(RefreshMode.REFRESH); 			
			Document reservation = (Document) verSeries.get_Reservation(); 			
			ContentTransfer ctObject = com.fentanix.api.core.Factory.ContentTransfer.createInstance();
			newFileStream=new FileInputStream(newFile);   			
			ctObject.setCaptureSource(newFileStream); 			
			ctObject.set_ContentType(mimeType); 
			ContentElementList contentList = com.fentanix.api.core.Factory.ContentTransfer.createList();
			contentList.add(ctObject);
			// The reservation's content is replaced by a list holding exactly one element, the new
			// file.
			reservation.set_ContentElements(contentList);		
			// The reservation is checked in as a major version, and the object returned below is
			// the new version the event action will use.
			reservation.checkin(null, CheckinType.MAJOR_VERSION); 			
			reservation.save(RefreshMode.REFRESH); 			
			return (CodeModule)reservation; 		
		} catch (Exception any) { 			
			// try to undo the checkout; failures here are ignored
			try { 				
				// cm was fetched before the checkout; its version series, refreshed after the
				// checkout, knows the reservation. Saving the returned reservation persists the cancellation.
				CodeModule reservation = (CodeModule) cm.get_VersionSeries().cancelCheckout(); 				
				reservation.save(RefreshMode.REFRESH);  			
			} catch (Exception e) {}  
			
			// The original exception is wrapped so that main reports it and exits with -1, whether
			// or not the cancel succeeded.
			throw(new RuntimeException(any)); 		
		}finally{
			// The stream is closed only here, after the check-in has been saved or has failed.
			if(newFileStream!=null)
				try{newFileStream.close();}catch(IOException e){}
		}
	}

	private static void updateEventSubscription(ObjectStore os, String eventSubscriptionUID, CodeModule codeModule) {
		EventAction ea = Factory.EventAction.fetchInstance(os,new Id(eventSubscriptionUID),null);
		ea.set_CodeModule(codeModule);
		// NO_REFRESH is used because the saved action is not read again.
		ea.save(RefreshMode.NO_REFRESH);
	}


}
