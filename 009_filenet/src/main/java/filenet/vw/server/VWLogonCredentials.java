/*
 * Holds a user's logon data for a server session: names, password, isolated region, timestamps,
 * security type and id, domains, flags and an optional token. The user name, password and logon
 * step name are stored only as returned by VWConvertTwoE.getEString. Their getters return them
 * passed through VWConvertTwoD.getDString. Every constructor stamps serverVersion from
 * IVWServerVersionEx.buildVersion. The class is Serializable with a fixed serialVersionUID, so
 * instances can travel in serialized form.
 */
package filenet.vw.server;

import filenet.vw.api.VWException;

import java.io.Serializable;

/**
 * VWLogonCredentials Class Holds user logon credentials.
 */
public class VWLogonCredentials implements Serializable
{
	/**
	 * These three static methods return constant strings and read no instance state.
	 */
	public static String _get_FILE_DATE()
	{
		return "$Date:   15 Oct 2008 19:18:58  $";
	}

	public static String _get_FILE_AUTHOR()
	{
		return "$Author:   devuser  $";
	}

	public static String _get_FILE_REVISION()
	{
		return "$Revision:   1.23  $";
	}


	protected boolean userFirstLogon;
	protected int isolatedRegion;
	/**
	 * Reading these three fields directly yields the stored form; only the protected getters apply
	 * getDString.
	 */
	private String userName;
	private String logonName;
	private String password;
	protected long initTimeStamp;
	protected long wsTimeStamp;
	/**
	 * The initializers give isCaseSensitive true, secType 1 and secId 9. Only the token
	 * constructor leaves isCaseSensitive true. Only the two longest constructors replace secType
	 * and secId.
	 */
	protected boolean isCaseSensitive = true;
	protected int secType = 1;
    protected String domain;
    protected String defaultDomain;
    protected long argFlag = 0;
	protected long secId = 9;
	protected String token = null;
	protected String serverVersion;

	/**
	 * Keeping this fixed lets streams written by earlier builds still deserialize. Changing it
	 * makes reading them fail with InvalidClassException.
	 */
	static final private long serialVersionUID = 7448L;

	/**
	 * Constructor.
	 */
	public VWLogonCredentials(String inUsrName, String inToken) throws VWException{
		VWConvertTwoE  ConvertTwoE  = new VWConvertTwoE ();
		userName = ConvertTwoE.getEString(inUsrName);
		token = inToken;
		serverVersion = IVWServerVersionEx.buildVersion;
	}

	/**
	 * Constructor.
	 */
	public VWLogonCredentials(String inUsrName, String inPswd, int inIsolatedRegion, String domain, long argFlag) throws VWException{
		VWConvertTwoE ConvertTwoE = new VWConvertTwoE();

	    userFirstLogon = false;
	    this.domain = domain;
		userName = ConvertTwoE.getEString(inUsrName);
		password = ConvertTwoE.getEString(inPswd);
		isolatedRegion = inIsolatedRegion;
		initTimeStamp = 0;
		wsTimeStamp = 0;
		isCaseSensitive = false;
		serverVersion = IVWServerVersionEx.buildVersion;
		this.argFlag = argFlag;
	}

	/**
	 * Constructor.
	 */
	public VWLogonCredentials(String inUsrName, String inPswd, int inIsolatedRegion) throws VWException{
		VWConvertTwoE  ConvertTwoE  = new VWConvertTwoE ();

	    userFirstLogon = false;
		userName = ConvertTwoE.getEString(inUsrName);
		password = ConvertTwoE.getEString(inPswd);
		isolatedRegion = inIsolatedRegion;
		initTimeStamp = 0;
		wsTimeStamp = 0;
		isCaseSensitive = false;
		serverVersion = IVWServerVersionEx.buildVersion;
	}

	/**
	 * Constructor with Init Timestamp
	 */
	protected VWLogonCredentials(String inUsrName, String inPswd, int inIsolatedRegion, long initTime) throws VWException{
		VWConvertTwoE ConvertTwoE = new VWConvertTwoE();

	    userFirstLogon = false;
		userName = ConvertTwoE.getEString(inUsrName);
		password = ConvertTwoE.getEString(inPswd);
		isolatedRegion = inIsolatedRegion;
		initTimeStamp = initTime;
		wsTimeStamp = 0;
		isCaseSensitive = false;
		serverVersion = IVWServerVersionEx.buildVersion;
	}

	/**
	 * Constructor with Init and Workstation Timestamps
	 */
	protected VWLogonCredentials(String inUsrName, String inPswd, int inIsolatedRegion,
			long initTime, long wsTime, boolean inIsCaseSensitive) throws VWException{
		VWConvertTwoE ConvertTwoE = new VWConvertTwoE();

	    userFirstLogon = false;
		userName = ConvertTwoE.getEString(inUsrName);
		password = ConvertTwoE.getEString(inPswd);
		isolatedRegion = inIsolatedRegion;
		initTimeStamp = initTime;
		wsTimeStamp = wsTime;
		isCaseSensitive = inIsCaseSensitive;
		serverVersion = IVWServerVersionEx.buildVersion;
	}

	/**
	 * Constructor with Init Timestamp, Workstation Timestamp, Security Type, and Security ID
	 */
	protected VWLogonCredentials(String inUsrName, String inPswd, int inIsolatedRegion,
			long initTime, long wsTime, boolean inIsCaseSensitive, int inSecType,
			long inSecId, String domain, String userDomain) throws VWException{
		VWConvertTwoE ConvertTwoE = new VWConvertTwoE();

	    userFirstLogon = false;
		userName = ConvertTwoE.getEString(inUsrName);
		password = ConvertTwoE.getEString(inPswd);
		isolatedRegion = inIsolatedRegion;
		initTimeStamp = initTime;
		wsTimeStamp = wsTime;
		isCaseSensitive = inIsCaseSensitive;
		secType = inSecType;
		secId = inSecId;
		serverVersion = IVWServerVersionEx.buildVersion;
		defaultDomain = domain;
		this.domain = userDomain;
	}

	/**
	 * Constructor with Init Timestamp, Workstation Timestamp, Security Type, Security ID, and LogonStepName
	 */
	protected VWLogonCredentials(String inUsrName, String inPswd, int inIsolatedRegion,
			long initTime, long wsTime, boolean inIsCaseSensitive, int inSecType,
			long inSecId, String domain, String userDomain, String logonStep) throws VWException{
		VWConvertTwoE ConvertTwoE = new VWConvertTwoE();

	    userFirstLogon = false;
		userName = ConvertTwoE.getEString(inUsrName);
		password = ConvertTwoE.getEString(inPswd);
		isolatedRegion = inIsolatedRegion;
		initTimeStamp = initTime;
		wsTimeStamp = wsTime;
		isCaseSensitive = inIsCaseSensitive;
		secType = inSecType;
		secId = inSecId;
		serverVersion = IVWServerVersionEx.buildVersion;
		defaultDomain = domain;
		this.domain = userDomain;
		// Only this constructor sets logonName. Under every other constructor it stays null, and
		// getLogonName passes that null to getDString.
		logonName = ConvertTwoE.getEString(logonStep);
	}


	/**
	 * This method is used for returning the user's name.
	 *
	 * @return user's name.
	 */
	protected String getUserName() throws VWException {
	    // Each call builds a new VWConvertTwoD, so no converter instance is shared between calls
	    // or threads.
	    VWConvertTwoD ConvertTwoD;
		ConvertTwoD = new VWConvertTwoD();
		return ConvertTwoD.getDString(userName);
	}

	/**
	 * This method is used for returning the user's password.
	 *
	 * @return user's password.
	 */
	protected String getPassword() throws VWException {
	    VWConvertTwoD ConvertTwoD;
		ConvertTwoD = new VWConvertTwoD();
		return ConvertTwoD.getDString(password);
	}

	/**
	 * This method is used for returning the user's logon step name.
	 *
	 * @return user's logon name
	 */
	protected String getLogonName() throws VWException {
	    VWConvertTwoD ConvertTwoD;
		ConvertTwoD = new VWConvertTwoD();
		return ConvertTwoD.getDString(logonName);
	}

	/**
	 * Sets whether this is the user's first logon.
	 */
	public void setUserFirstLogon(boolean firstLogon) {
		userFirstLogon = firstLogon;
	}

	protected boolean IsUserFirstLogon() {
		return userFirstLogon;
	}

	protected void setIsolatedRegion(int isolated_Region){
		isolatedRegion = isolated_Region;
	}

	/**
	 * Gets the region id for this logged on user
	 *
	 * @return integer value of isolated region.
	 */
	protected int getIsolatedRegion(){
		return isolatedRegion;
	}

	/**
	 * These setters are public, while the name, password and logon-name getters are protected.
	 */
	public void setInitTimeStamp(long initTimeStamp) {
		this.initTimeStamp = initTimeStamp;
	}

	public long getInitTimeStamp() {
		return initTimeStamp;
	}

	public void setWsTimeStamp(long wsTimeStamp) {
		this.wsTimeStamp = wsTimeStamp;
	}

	public long getWsTimeStamp() {
		return wsTimeStamp;
	}

	public void setIsCaseSensitive(boolean isCaseSensitive) {
		this.isCaseSensitive = isCaseSensitive;
	}

	public boolean getIsCaseSensitive() {
		return isCaseSensitive;
	}

	public int getSecurityType() {
		return secType;
	}

	public long getSecurityId() {
		return secId;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Replaces the token after construction; it is the only setter for it, and only the
	 * two-argument constructor sets it otherwise.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public String getDefaultDomain() {
		return defaultDomain;
	}

	public String getDomain() {
		return domain;
	}
	public long getArgFlag() {
		return argFlag;
	}
	
}
