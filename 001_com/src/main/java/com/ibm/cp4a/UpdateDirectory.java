/*
 * Command-line tool that logs into a content server over its web-service endpoint, collects the
 * domain's SCIM directory configurations, and then either reports that some exist or rewrites
 * their host, authentication URL and context path. main picks a mode from the first argument,
 * builds an instance, and calls isConnected, setScimConfiguration and updateDirectoryScim in that
 * order. The later calls read the domain and the list that the earlier calls store in fields.
 * Service endpoints are assembled as name.namespace.svc:port.
 */
package com.ibm.cp4a;

import com.fentanix.api.admin.CmDirectoryConfigurationSCIM;
import com.fentanix.api.admin.DirectoryConfiguration;
import com.fentanix.api.constants.RefreshMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.util.UserContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

public class UpdateDirectory {
	
	String cpeServerUrl; // host name of cpe
	String cpePort; // https port opened for cpe
	String userName; // user name to authenticate to cpe
	String password; // password to authenticate
	String cpeConnectionString;
	/**
	 * Fragment matched, ignoring case, against stored hosts and auth URLs in PREUPGRADE mode.
	 */
	String oldDirectoryServerHost ="icp-management-ingress";
	String iamIdmanagementServerName ="platform-identity-management";
	String directoryServerPort ="443";
	String iamIdproviderServerName ="platform-identity-provider";
	String iamIdproviderServerPort ="4300";
	String iamAuthUrlToken ="/v1/auth/token";
	String iamOldAuthUrlToken = "/idprovider/v1/auth/token";
	String iamAuthUrl;
	/**
	 * Written into each SCIM config only in POSTUPGRADE mode.
	 */
	String iamScimInfoContextPath = "identity/api/v1/scim/";
	String iamOldScimInfoContextPath ="idmgmt/identity/api/v1/scim/";
	String namespace;
	String service ="svc";
	/**
	 * Null until setOption is called, and updateDirectoryScim reads it, so setOption must come
	 * before that call.
	 */
	Option option =null;
	/**
	 * Set by isConnected; setScimConfiguration and updateDirectoryScim both dereference it.
	 */
	Domain p8Domain;
	/**
	 * Accumulates SCIM configs across calls; setScimConfiguration appends to it and replaces it
	 * with null on failure.
	 */
	List<CmDirectoryConfigurationSCIM> scimDirList=new ArrayList<CmDirectoryConfigurationSCIM>();
	
	
	Connection connection;
	/**
	 * The subject pushed here in isConnected stays on this context for the instance's later domain
	 * reads and saves.
	 */
	UserContext uc;

	/**
	 * Keeps the default identity host, port and token path; oldDirectoryServerHost stays
	 * icp-management-ingress.
	 */
	public UpdateDirectory(String cpeServerUrl,String cpePort, String userName, String password, String namespace) {
		super();
		this.cpeServerUrl = cpeServerUrl;
		this.cpePort = cpePort;
		this.userName = userName;
		this.password = password;
		this.namespace = namespace;
		this.cpeConnectionString = "https://"+this.cpeServerUrl+":"+this.cpePort+"/wsi/FNCEWS40MTOM/";
		this.iamAuthUrl = "https://"+iamIdproviderServerName+"."+this.namespace+"."+service+":"+iamIdproviderServerPort+iamAuthUrlToken;
	}

	/**
	 * As above, but overrides the host fragment that PREUPGRADE mode searches for.
	 */
	public UpdateDirectory(String cpeServerUrl,String cpePort, String userName, String password, String oldDirectoryServerHost, String namespace) {
		super();
		this.cpeServerUrl = cpeServerUrl;
		this.cpePort = cpePort;
		this.userName = userName;
		this.password = password;
		this.namespace = namespace;
		this.cpeConnectionString = "https://"+this.cpeServerUrl+":"+this.cpePort+"/wsi/FNCEWS40MTOM/";
		this.oldDirectoryServerHost=oldDirectoryServerHost;
		this.iamAuthUrl = "https://"+iamIdproviderServerName+"."+this.namespace+"."+service+":"+iamIdproviderServerPort+iamAuthUrlToken;

	}
	/**
	 * Overrides every endpoint part; newDirectoryServerHost is stored in
	 * iamIdmanagementServerName.
	 */
	public UpdateDirectory(String cpeServerUrl,String cpePort, String userName, String password,
			String oldDirectoryServerHost, String newDirectoryServerHost,
			String directoryServerPort, String iamIdproviderServerName,
			String iamIdproviderServerPort, String iamAuthUrlToken,String namespace) {
		super();
		this.cpeServerUrl = cpeServerUrl;
		this.cpePort = cpePort;
		this.userName = userName;
		this.password = password;
		this.cpeConnectionString = "https://"+this.cpeServerUrl+":"+this.cpePort+"/wsi/FNCEWS40MTOM/";
		this.oldDirectoryServerHost=oldDirectoryServerHost;
		this.iamIdmanagementServerName = newDirectoryServerHost;
		this.directoryServerPort = directoryServerPort;
		this.iamIdproviderServerName=	iamIdproviderServerName;
		this.iamIdproviderServerPort=	iamIdproviderServerPort	;
		this.iamAuthUrlToken=iamAuthUrlToken;
		this.namespace=namespace;
		// Reads the fields assigned above, so it must stay after them to use the passed values
		// rather than the defaults.
		this.iamAuthUrl = "https://"+this.iamIdproviderServerName+"."+this.namespace+"."+service+":"+this.iamIdproviderServerPort+this.iamAuthUrlToken;
	}

	/**
	 * Authenticates with the stored credentials, then fetches the named domain, or the default one
	 * when domain is null. On any exception it prints the trace and returns false.
	 */
	protected boolean isConnected(String domain){
		try {
			uc = UserContext.get();
			connection = Factory.Connection.getConnection(this.cpeConnectionString);
			Subject sub = UserContext.createSubject(connection, this.userName, this.password, null);
			// The subject has to be pushed before fetchInstance so the fetch runs as this user.
			uc.pushSubject(sub);
			if(	domain!=null ) {
				p8Domain =Factory.Domain.fetchInstance(connection,domain, null);
			}else
				p8Domain =Factory.Domain.fetchInstance(connection,null,null);
			return true;
		} catch (Exception e) {
			System.out.println("FAILED: To establish connection.");
			e.printStackTrace();
		}
		return false;		
	}

	protected boolean updateDirectoryScim(List<CmDirectoryConfigurationSCIM> scimDirs,String oldHost,String oldAuthUrl,String newHost,String newAuthUrl,String scimInfoContextPath,String authUrlToken ){

		try {
		for(CmDirectoryConfigurationSCIM scim:scimDirs){

			if (scim.get_DirectoryServerHost().toLowerCase().contains(oldHost.toLowerCase())){
				scim.set_DirectoryServerHost(newHost);

			}
			if (scim.get_SCIMAuthenticationURL().toLowerCase().contains(oldAuthUrl.toLowerCase())) {
				scim.set_SCIMAuthenticationURL("https://"+ newAuthUrl+authUrlToken);
			}
			// Depends on setOption having been called first; PREUPGRADE passes a null context
			// path, and that value is never written because this test fails.
			if (this.getOption().toString().toLowerCase().equalsIgnoreCase("POSTUPGRADE")) {
				scim.set_SCIMContextPath(scimInfoContextPath);
			}
			
			// Saves the domain once per config, so each edit is persisted before the next config
			// is touched.
			p8Domain.save(RefreshMode.REFRESH);
		}
		return true;
} catch (Exception e) {
	System.out.println("FAILED: To update scim directory");
	e.printStackTrace();
}
return false;		
}
	/**
	 * Only prints each directory config's name, host, type and port, plus the SCIM host, auth URL
	 * and context path; nothing is changed or saved.
	 */
	protected boolean updateDirectoryScim(){

		try {
		Iterator<DirectoryConfiguration> dirConfigs = p8Domain.get_DirectoryConfigurations().iterator();
		CmDirectoryConfigurationSCIM scimDir =null;
		while (dirConfigs!=null && dirConfigs.hasNext()){
			DirectoryConfiguration dir = dirConfigs.next();
			System.out.println( dir.get_SymbolicName());
			System.out.println(dir.get_DirectoryServerHost());
			System.out.println(dir.get_DirectoryServerType());
			System.out.println(dir.get_DirectoryServerPort());
			if(dir instanceof CmDirectoryConfigurationSCIM) {
				scimDir = (CmDirectoryConfigurationSCIM) dir;
				System.out.println(scimDir.get_DirectoryServerHost());
				System.out.println(scimDir.get_SCIMAuthenticationURL());
				System.out.println(scimDir.get_SCIMContextPath());
			}	
		}
		return true;
} catch (Exception e) {
	System.out.println("FAILED: To update scim directory");
	e.printStackTrace();
}
return false;		
	}
	/**
	 * Returns the live list, or null after a failed setScimConfiguration.
	 */
	protected List<CmDirectoryConfigurationSCIM> getScimConfiguration(){
		return scimDirList;
	}
	/**
	 * Keeps only the SCIM entries of the domain's directory configurations and needs p8Domain from
	 * isConnected. The list is never cleared, so a second call adds duplicates.
	 */
	protected void setScimConfiguration(){
		try {
		Iterator<DirectoryConfiguration> dirConfigs = p8Domain.get_DirectoryConfigurations().iterator();
		while (dirConfigs!=null && dirConfigs.hasNext()){
			DirectoryConfiguration dir = dirConfigs.next();
			if(dir instanceof CmDirectoryConfigurationSCIM) {
				scimDirList.add((CmDirectoryConfigurationSCIM) dir);
		}	
	}
} catch (Exception e) {
		this.scimDirList=null;
	System.out.println("FAILED: Failed to get directory configuration.");
	e.printStackTrace();
}
	}

/**
 * Matches enum names exactly, e.g. POSTUPGRADE passes, while postupgrade fails and prints the
 * valid choices.
 */
protected static boolean isValidOption(String opt){
try{
Option.valueOf(opt);
return true;
}catch(Exception e) {
System.out.println("FAILED: Not a valid option "+opt);
System.out.println("Valid options: "+Option.SCIMENABLED+", "+Option.POSTUPGRADE+", "+Option.PREUPGRADE);
}
return false;
}
protected void setOption(Option opt){
option = opt;	
}
protected Option getOption(){
return option;	
}

	/**
	 * Arguments are mode, CPE host, port, user, password and namespace, followed by two
	 * mode-specific values. Eight arguments are accepted for any mode, while six are accepted only
	 * for SCIMENABLED.
	 */
	public static void main(String[] args){
		UpdateDirectory updateDirectory = null;
		if(args.length >0){
		if (args.length == 8 || (args.length == 6 && Option.valueOf(args[0].toUpperCase()).equals(Option.SCIMENABLED))) {
		if(isValidOption(args[0])){
		
              Option opt=Option.valueOf(args[0].toUpperCase());
              switch(opt){
              case SCIMENABLED:
		
		updateDirectory =new UpdateDirectory(args[1], args[2], args[3], args[4], args[5]);
		updateDirectory.setOption(opt);
		// Passing null connects to the default domain.
		if(updateDirectory.isConnected(null)){
			//get scim directory configuration
			updateDirectory.setScimConfiguration();
			// Prints TRUE only when at least one SCIM directory exists and stays silent otherwise.
			if(updateDirectory.getScimConfiguration()!=null && updateDirectory.getScimConfiguration().size()>0){
				System.out.println("TRUE : The p8domain is configured with a scim directory");
			}
		}
              break;
              case POSTUPGRADE:
           
		updateDirectory =new UpdateDirectory(args[1], args[2], args[3], args[4], args[5]);
		updateDirectory.setOption(opt);
		if(updateDirectory.isConnected(null)){
			//get scim directory configuration
			updateDirectory.setScimConfiguration();
			if(updateDirectory.getScimConfiguration()!=null && updateDirectory.getScimConfiguration().size()>0){
				// In this mode, arguments 6 and 7 are the old host and old auth URL fragments to
				// search for.
				String oldHost = args[6];
				String oldAuthUrl = args[7];
				// With namespace ns, this gives platform-identity-provider.ns.svc:4300, and the
				// management host is platform-identity-management.ns.svc.
				String idpAuthUrl = updateDirectory.iamIdproviderServerName+"."+updateDirectory.namespace+"."+updateDirectory.service+":"+updateDirectory.iamIdproviderServerPort;
				String imMgmtServer = updateDirectory.iamIdmanagementServerName +"."+updateDirectory.namespace+"."+updateDirectory.service;
				if(updateDirectory.updateDirectoryScim(updateDirectory.getScimConfiguration(),oldHost,oldAuthUrl,imMgmtServer,idpAuthUrl,updateDirectory.iamScimInfoContextPath,updateDirectory.iamAuthUrlToken))
					System.out.println("Successfully updated scim configuration");
				else
					System.out.println("Failed to update scim configuration");
			}
		}
              break;
              case PREUPGRADE:
		
		updateDirectory =new UpdateDirectory(args[1], args[2], args[3], args[4], args[5]);
		updateDirectory.setOption(opt);
		if(updateDirectory.isConnected(null)){
			//get scim directory configuration
			updateDirectory.setScimConfiguration();
			if(updateDirectory.getScimConfiguration()!=null && updateDirectory.getScimConfiguration().size()>0){
				// Here arguments 6 and 7 are the replacement host and auth base, while
				// oldDirectoryServerHost is the search fragment for both host and URL.
				String newHost = args[6];
				String newAuthUrl =args[7];

				if(updateDirectory.updateDirectoryScim(updateDirectory.getScimConfiguration(),updateDirectory.oldDirectoryServerHost,updateDirectory.oldDirectoryServerHost,newHost,newAuthUrl,null,updateDirectory.iamOldAuthUrlToken))
					System.out.println("Successfully updated scim configuration");
				else
					System.out.println("Failed to update scim configuration");
			}
		}
              break;
              default:
              break;
 }
}
		} 
		else
			System.out.println("FAILED: Missing arguments");
		}
		else
			System.out.println("FAILED: Missing arguments");
	}
}
