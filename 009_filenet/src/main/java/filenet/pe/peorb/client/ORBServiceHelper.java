/*
 * Connects a client to a remote broker service over CORBA, either through a CosNaming name service
 * or by fetching the broker's IOR string or HTTP endpoint from an HTTP IOR server. Each instance
 * takes host, port and instance name from an ORBRouterInfo. getORB lazily creates the ORB, and
 * getPERPC turns the resolved reference into an IPERPC proxy. ORBs come from an application-server
 * shared ORB, a static pool built from the shared ORBPROPS, or a private ORB.init in name-service
 * mode. Bound objects are recorded per instance so destroyORB can unbind them, and a main method
 * offers ping, stats, kill and listNS from the command line.
 */
package filenet.pe.peorb.client;

import filenet.pe.peorb.FileNet_PERPC.PECallStats;
import filenet.pe.peorb.FileNet_PERPC.PERPCHelper;
import filenet.pe.peorb.registry.ORBRouterInfo;
import filenet.vw.api.VWException;
import filenet.vw.base.JVMSystemConstants;
import filenet.vw.base.RetryManager;
import filenet.vw.base.TTLObject;
import filenet.vw.base.VWString;
import filenet.vw.base.logging.Logger;
import filenet.vw.base.logging.VWTimerLog;
import filenet.vw.server.ConfigUtils;
import filenet.vw.server.VWCORBANameURL;
import filenet.vw.server.VWRMIRouterURL;
import filenet.vw.sysutils.VWRegistryTool;
import filenet.vw.toolkit.utils.VWCommandLineArgs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingHolder;
import org.omg.CosNaming.BindingIterator;
import org.omg.CosNaming.BindingIteratorHelper;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 * Instance state (router info, ORB, naming context, bound objects) is per connection, while the
 * ORB pool, IOR cache, ORB properties and vendor flags are static and shared by every instance in
 * the JVM.
 */
public class ORBServiceHelper {
	
	/**
	 * Round-robin pool of ORBs that grows lazily up to m_poolCapacity; it is not synchronized
	 * itself, and every caller in this class reaches getORB and cleanup while holding syncORBObj.
	 */
	class ORBPOOL {
		private Vector pool;
		/**
		 * One-based index of the ORB handed out last; 0 means none yet, so the next getORB returns
		 * the first entry.
		 */
		private int m_curORBIndex;
		private int m_poolCapacity;
		private Properties m_orbProps;
		
		/**
		 * Create an ORB pool that has maxCapacity ORBs. 
		 * Only minCapacity ORBs are initialized during construction.
		 * @param minORBs
		 * @param maxORBs
		 */
		public ORBPOOL(String minORBs, String maxORBs, Properties orbProps) throws IllegalArgumentException {
			// minORBs null is rejected, an unparsable minORBs falls back to 1, and an unparsable
			// or null maxORBs falls back to min + 5; for example ("abc", null) gives min 1 and
			// capacity 6.
			m_orbProps = orbProps;
			if (minORBs == null) {
				throw new IllegalArgumentException("Invalid number of arguments..");
			}
			int minPoolSize = 0;
			try{
				minPoolSize = Integer.parseInt(minORBs);
			}
			catch (Exception e)
			{
				minPoolSize = 1;
			}
			
			try {
				m_poolCapacity = Integer.parseInt(maxORBs);
			}
			catch (Throwable t)
			{
				m_poolCapacity = minPoolSize + 5;
			}
			
			pool = new Vector(m_poolCapacity);
			System.out.println(POOL_INFO.toString(new Integer(minPoolSize), new Integer(m_poolCapacity)));
			if (orbProps != null && propLogger.isFinest()) {
				propLogger.finest("ORBPOOL", "init", orbProps.toString());
			}
			// Only the minimum is created eagerly; the rest are added one at a time by getORB as
			// the round-robin index first reaches them.
			for (int i = 0; i < minPoolSize; i++) {
				pool.add(ORB.init(new String[0], m_orbProps));
			}
		}
		
		/**
		 * Advances the index and wraps past capacity back to 1, then adds one ORB if the index is
		 * just beyond the current size. With min 1 and capacity 10: call 1 returns entry 0, call 2
		 * creates and returns entry 1, and call 11 wraps back to entry 0. The index grows by one
		 * per call, so at most one ORB is created per call.
		 */
		protected ORB getORB() {
			int curPoolSize = pool.size();
			if (++m_curORBIndex > m_poolCapacity) {
				m_curORBIndex = 1;
			}
			if (m_curORBIndex > curPoolSize && curPoolSize < m_poolCapacity) {
				// need one or two more
				if (logger.isFinest()) {
					logger.finest("ORBPOOL", "getORB", "newORB needed, "+curPoolSize);
				}
				pool.add(ORB.init(new String [0], m_orbProps));
			}
			if (logger.isFinest()) {
				logger.finest("ORBPOOL", "getORB", "return: "+m_curORBIndex);
			}
			return (ORB)pool.get(m_curORBIndex-1);
		}
		
		/**
		 * Shuts down and destroys every pooled ORB, then empties the pool and resets the index so
		 * the next getORB starts again at entry 1 and rebuilds on demand.
		 */
		public void cleanup() {
			Enumeration poolEnum = pool.elements();
			while (poolEnum.hasMoreElements()) {
				ORB anOrb = (ORB)poolEnum.nextElement();
				anOrb.shutdown(false);
				anOrb.destroy();
			}
			pool.clear();
			m_curORBIndex = 0;
		}
	}

	/**
	 * Guards the shared app-server ORB lookup and the WAS6 flags in _getORB.
	 */
	private static Object syncObj = new Object();
	/**
	 * Guards creation, use and cleanup of G_ORBPOOL so a pool is built all-or-nothing and never
	 * read mid-cleanup.
	 */
	private static Object syncORBObj = new Object();
	private static ORBPOOL G_ORBPOOL;
	/**
	 * Set only from the filenet.pe.peorb.pool.guard system property, parsed with Boolean, inside
	 * _getORB.
	 */
	protected static boolean GUARD_SHARED_ORB;

	protected static boolean STANDALONE;
	public static long LOCAL_TIMEOUT = -1; // when positive, overrides the RPC timeout from the system property.

	private static boolean IsIBMORB=false;
	private static boolean IsWebLogicORB=false;
	private static boolean IsWAS6;
	/**
	 * Becomes true after the first shared-ORB lookup attempt; afterwards the lookup repeats only
	 * while IsWAS6 stays true.
	 */
	private static boolean IsWAS6_Init=false;

	static {
		// STANDALONE is true whenever the filenet.pe.standalone property exists, whatever its
		// value; the vendor checks only probe for ORB classes, and WebLogic is tried only when the
		// IBM class is absent.
		GUARD_SHARED_ORB=false;
		STANDALONE=false;
		try{
			STANDALONE = getPrivilegedSystemProperty("filenet.pe.standalone") != null;
		}catch (Throwable t){}
		try {
			Class.forName("com.ibm.CORBA.iiop.ORB");
			IsIBMORB = true;
		} catch (Throwable t) {
		}
		if (!IsIBMORB) {
			try {
				Class.forName("weblogic.corba.orb.ORB");
				IsWebLogicORB = true;
			} catch (Throwable t) {
			}
		}
	}
	
	/**
	 * Destroys every pooled ORB under syncORBObj; instances that still hold a pooled ORB in m_orb
	 * keep that reference.
	 */
	public static void cleanup() {
		synchronized (syncORBObj)
		{
			if (G_ORBPOOL != null) {
				G_ORBPOOL.cleanup();
			}
		}
	}
	
	final static String m_className = "ORBServiceHelper";
	
	/**
	 * Reads the property inside doPrivileged so the read runs with this class's permissions under
	 * a security manager.
	 */
	private static final String getPrivilegedSystemProperty(final String propName)
	{
		final String fpropName = propName;
		return (String)AccessController.doPrivileged( new PrivilegedAction ()
		{
			public Object run()
			{
				return System.getProperty(fpropName);
			}
		});
	}
	
	/**
	 * A null value removes the property rather than setting it, which lets a caller restore an
	 * originally absent property.
	 */
	private static final void setPrivilegedSystemProperty(final String propName, final String value)
	{
		final String fpropName = propName;
		final String fValue = value;
		AccessController.doPrivileged( new PrivilegedAction ()
		{
			public Object run()
			{
				if (fValue != null) {
					System.setProperty(fpropName, fValue);
				}
				else {
					System.getProperties().remove(fpropName);
				}
				return null;
			}
		});
	}
	
	public class NameServerNotStarted extends ConnectException
	{
        private static final long serialVersionUID = 464L;

		public  NameServerNotStarted(String s) {
			super(s);
		}
	}
	
	public class VWORBBrokerNotStarted extends ConnectException
	{
        private static final long serialVersionUID = 464L;

		public  VWORBBrokerNotStarted(String s) {
			super(s);
		}
	}
	
	public class PEDirectoryServerNotStarted extends ConnectException
	{
        private static final long serialVersionUID = 464L;

		public  PEDirectoryServerNotStarted(String s) {
			super(s);
		}
	}
	
	
	public static String _get_FILE_DATE() {
		return "$Date:   26 May 2009 15:04:42  $";
	}
	public static String _get_FILE_AUTHOR() {
		return "$Author:   devuser  $";
	}
	public static String _get_FILE_REVISION() {
		return "$Revision:   1.42  $";
	}
	
	/**
	 * logger for general messages, warnings and exceptions.
	 */
	protected static Logger logger = Logger.getLogger("filenet.pe.peorb.orb");
	/**
	 * logger for property dumps. Separate from primary logger since dumps are large.
	 */
	protected static Logger propLogger = Logger.getLogger("filenet.pe.peorb.system");
    private static final long serialVersionUID = 464L;

	public ORBRouterInfo m_orbRouterInfo;

	private ORB m_orb;
	public NamingContext m_orbNC;
	private String m_host;
	private String m_instanceName;
	
	/**
	 * Overwritten by initFromORBRouterInfo, which every constructor calls.
	 */
	private int m_port = 32780;
	/**
	 * False means IOR mode: the broker reference is fetched over HTTP and objects are bound
	 * through the IOR server instead of CosNaming.
	 */
	private boolean m_useNameService;
	
	private static final String WAS6_ENABLED_PROPNAME="filenet.pe.peorb.WAS6";
	private static String WAS6FILE_NAME = null;
	// props
	private static final VWString POOL_INFO = new VWString("orbservicehelper.pool.info", "PE API ORB pool minimum = {0}, maximum = {1}");
	private static final VWString FAILED_TO_GETVWBROKER_IOR = new VWString("orbservicehelper.failed.novworbbroker.ior", "Failed to retrieve an IOR for vworbbroker. URL={0}.  Check PE server to make sure that vworbbroker process is started.");
	private static final VWString FAILED_TO_CONNECT_TO_VWIOR = new VWString("orbservicehelper.failed.toconnect.tovwior", "Failed to connect to vwior. URL={0}. Check PE server to make sure that vwior process is started. {1}");
	private static final VWString FAILED_TO_CONNECT_TO_NS = new VWString("orbservicehelper.failed.toconnect.toNameService", "Failed to connect to name service at {0}:{1}. {2}");
	/**
	 * Three minutes in milliseconds, used as the RetryManager budget when no timeout override
	 * applies.
	 */
	private static final long RPC_TIMEOUT_DEFAULT = 180*1000;
	/**
	 * Maps "host:port" to a TTLObject holding the broker IOR; shared by all instances and accessed
	 * only while synchronized on the map.
	 */
	private static HashMap IORCache = new HashMap(5);
	/**
	 * A system property filenet.pe.peorb.properties.X=v becomes X=v in ORBPROPS, so any ORB
	 * setting can be passed to ORB.init through system properties.
	 */
	private static Properties ORBPROPS = new Properties();
	static {
		// Get all the filenet.pe.peorb.properties.<name>=xxx properties from sysprops and 
		// send them to ORB.init.  This allows the ORB to be tuned for many settings.
		AccessController.doPrivileged(new PrivilegedAction() {
			
			public Object run() {
				Properties p = System.getProperties();
				Enumeration sysPropKeyEnum = p.keys();
				while (sysPropKeyEnum.hasMoreElements()) {
					String key = (String)sysPropKeyEnum.nextElement();	
					String prefix = "filenet.pe.peorb.properties.";
					if (key.startsWith(prefix)) {
						String propName = key.substring(prefix.length());
						String value = p.getProperty(key);
						if (logger.isFinest()) {
							logger.finest(m_className, "static", propName + "=" + value);
						}
						ORBPROPS.setProperty(propName, value);
					}
				}
				return null;
			}
		}); 
	}
	/**
	 * Set once setUTF8CodeSet has added its entries, after which it just returns ORBPROPS.
	 */
	private static boolean calledsetUtf8CodeSet=false;
	
	/**
	 * Copies server name, port and instance name from the router info into the fields that build
	 * IOR and name-service addresses; a null argument raises VWException.
	 */
	private void initFromORBRouterInfo(ORBRouterInfo rInfo) throws Exception
	{
		String m_method = "initFromORBRouterInfo";
		if (rInfo == null)
		{
			throw new VWException("orb.serviceHelper.noInitializationInfo", "No initialization information was given for ORB");
		}
		if (m_orbRouterInfo != rInfo) {
			m_orbRouterInfo = rInfo;	
		}
		m_host = m_orbRouterInfo.serverName;
		m_instanceName = m_orbRouterInfo.instanceName;
		m_port = m_orbRouterInfo.serverPort;	
		if (logger.isFinest()) {
			logger.finest(m_className, m_method, "ORB Info:"+m_orbRouterInfo.toString());
		}
	}
	
	/**
	 * A URL that parses as a corbaname URL sets the mode (IOR form means no name service) and
	 * builds router info directly. Any parse failure falls back to treating it as an RMI router
	 * URL and asking VWRegistryTool for the router info, leaving m_useNameService false.
	 */
	private ORBServiceHelper(String url) throws Exception
	{
		String m_method = "ctor:"+url;
		try {
			logger.entering(m_className, m_method);
			VWCORBANameURL corbaNameUrl=null;
			try {
				corbaNameUrl = new VWCORBANameURL(url);
				m_useNameService = !corbaNameUrl.isIOR();
				m_orbRouterInfo = new ORBRouterInfo(url, corbaNameUrl.getHost(), 
							corbaNameUrl.getPort(), corbaNameUrl.getRegion());
			}catch (Exception e) {
				VWRMIRouterURL rmiRouterURL = new VWRMIRouterURL(url);
				String router = rmiRouterURL.getFullRouter();
				String routerHost = rmiRouterURL.getHost();
				int  routerPort = rmiRouterURL.getPort();
				m_orbRouterInfo = VWRegistryTool.ORB_get_router(routerHost, routerPort, router);
			}
			initFromORBRouterInfo(m_orbRouterInfo);
		}finally {
			logger.exiting(m_className, m_method);
		}
		
	}
	
	/**
	 * True when the filenet.pe.peorb.WAS6 property exists, or else when a file of that name exists
	 * under <java.home>/lib. The canonical file path is computed once and cached in WAS6FILE_NAME;
	 * if java.home is unset, the result is false.
	 */
	private static synchronized boolean IsWAS6Enabled()
	{
		// this is a combination of a file-based prop file and a system prop to allow the 
		// use of our ORB to get shared otherwise when we aren't in standalone mode.
		final String m_method = "IsWAS6Enabled";
		
		if(getPrivilegedSystemProperty(WAS6_ENABLED_PROPNAME)!=null) {
			logger.finest(m_className, m_method, "YES via property");
			return true;
		}
		if (WAS6FILE_NAME == null)
		{
			String JAVA_HOME = getPrivilegedSystemProperty("java.home");
			if (JAVA_HOME != null)
			{
				try{
					File parentLib = new File(JAVA_HOME, "lib");
					File f = new File(parentLib, WAS6_ENABLED_PROPNAME);
					WAS6FILE_NAME = f.getCanonicalPath();
				}catch (Exception e)
				{
					// file can't be set
					return false;
				}
			}
		}
		if (WAS6FILE_NAME != null)
		{
			
			boolean res = new File(WAS6FILE_NAME).exists();
			if (res) {
				logger.finest(m_className, m_method, "YES via File");
			}
			return res;
		}
		else
		{
			return false;
		}
	}	

	/**
	 * Method that returns the ORB after initializing the ORB if needed.
	 */
	public ORB getORB() throws Exception
	{
		// Lazy: the ORB is created once per instance, and any failure, including Errors, is
		// wrapped in VWException so callers see one exception type.
		if (m_orb == null)
		{
			try{
				if (m_useNameService)
				{
					// In name-service mode this also sets m_orbNC, which getPERPC_via_NS needs, so
					// getORB must run before getPERPC in that mode.
					getORBwithNameService(m_host, m_port);
				}
				else
				{
					_getORB();
				}
			}catch (Throwable t)
			{
				throw new VWException(t);
			}
		}
		return m_orb;
	}
	
	/**
	 * Tries to adopt the application server's shared ORB from JNDI (java:comp/ORB) unless running
	 * standalone, then falls back to the static pool. It ends by applying ORBDebug flags and
	 * throws VWException if no ORB was obtained.
	 */
	private void _getORB() throws VWException {
		String m_method = "_getORB";
		synchronized (syncObj)
		{
			String s = getPrivilegedSystemProperty("filenet.pe.peorb.pool.guard");
			if (s != null) {
				GUARD_SHARED_ORB = new Boolean(s).booleanValue(); 
			}
			// The WAS6 enablement check is made only for the IBM ORB and only until it first
			// reports true.
			if (!IsWAS6 && IsIBMORB) {
				IsWAS6 = IsWAS6Enabled();
			}
			if (IsIBMORB || IsWAS6) {
				if (propLogger.isFinest()) {
					propLogger.finest(m_className, m_method, Logger.traceProperties("BEFORE GETTING SHARED ORB"));
				}	
			}
			// After the first attempt the JNDI lookup repeats only if a shared ORB was found
			// before, so a failed detection is not retried on every call.
			if (!STANDALONE && (!IsWAS6_Init || IsWAS6))
			{
				IsWAS6_Init = true;
				// Under WebSphere, temporarily switch the naming URL packages to look up the shared ORB.
				String NAMING_FACTORY_URL_PKGS="java.naming.factory.url.pkgs";
				String savedOldNamingFactoryUrlPkgs=getPrivilegedSystemProperty(NAMING_FACTORY_URL_PKGS);
				if (logger.isFinest())
					logger.finest(m_className, m_method, "java.naming.factory.url.pkgs="+
										savedOldNamingFactoryUrlPkgs);
				try{
					// When the URL package list includes com.ibm.ws.runtime, it is replaced with
					// com.ibm.ws.naming for the lookup and WAS6 is assumed; the finally block
					// restores the saved value, or removes the property if it was unset.
					if (savedOldNamingFactoryUrlPkgs!=null && (savedOldNamingFactoryUrlPkgs.indexOf("com.ibm.ws.runtime") != -1) ) {
						setPrivilegedSystemProperty(NAMING_FACTORY_URL_PKGS,"com.ibm.ws.naming");
						IsWAS6 = true;
					}
					Context ctx = (Context) new InitialContext();
					Hashtable h = null;
					try{
						h = ctx.getEnvironment();
					}catch (Throwable e) {
						if (IsWAS6)
							logger.throwing(m_className, m_method, e);
					}
						
					// Without the package hint, WAS6 is detected from the InitialContext's factory
					// class, WsnInitialContextFactory.
					if (!IsWAS6 && h != null)
					{
						String namingFactoryClass = (String)h.get("java.naming.factory.initial");
						IsWAS6 = namingFactoryClass!=null && namingFactoryClass.equals(
								"com.ibm.websphere.naming.WsnInitialContextFactory");
					}
					if (IsWAS6 ) {
						m_orb = (ORB)PortableRemoteObject.narrow(ctx.lookup("java:comp/ORB"), ORB.class);
					}
					// IsWAS6 ends true only if the lookup actually produced an ORB, and any
					// exception in this block resets it to false.
					IsWAS6 = m_orb != null;
					if (IsWAS6 && logger.isFinest()) {
						logger.finest(m_className, m_method, "Using appserver shared ORB.");
					}
					if (IsIBMORB || IsWAS6) {
						if (propLogger.isFinest()) {
							propLogger.finest(m_className, m_method, Logger.traceProperties("AFTER GETTING SHARED ORB"));
						}	
					}
				} catch (Exception e){
					IsWAS6 = false;
				} finally {
					setPrivilegedSystemProperty(NAMING_FACTORY_URL_PKGS,savedOldNamingFactoryUrlPkgs);
				}
			}
		}
		// Pool fallback: min defaults to 1 and max to 10. The pool is created once, so the min and
		// max read on later calls have no effect.
		if (m_orb == null) // it wasn't WAS6 or it didn't find shared ORB.
		{
			getPrivilegedSystemProperty("filenet.pe.peorb.singleton");
			String minORBs = getPrivilegedSystemProperty("filenet.pe.peorb.pool.min");
			String maxORBs = getPrivilegedSystemProperty("filenet.pe.peorb.pool.max");
			if (maxORBs == null) {
				maxORBs = "10";
			}
			if (minORBs == null) {
				minORBs = "1";
			}
			if (minORBs != null) {
				synchronized (syncORBObj) // just so it's all or nothing.
				{
					VWTimerLog timer=new VWTimerLog("Getting ORB from pool","filenet.pe.peorb.orb.timer");
					if (G_ORBPOOL == null) {
						G_ORBPOOL = new ORBPOOL(minORBs, maxORBs, setUTF8CodeSet());
					}
					m_orb = G_ORBPOOL.getORB();
					timer.stop();
				}
			}
			else
			{
				m_orb = ORB.init(new String[0], setUTF8CodeSet());
			}
		}
		if (m_orb == null) {
			throw new VWException("orb.serviceHelper.failedToGetORB", "Unable to instantiate an ORB");
		}
		else if (logger.isFinest()) {
			logger.finest(m_className, m_method, m_orb.getClass().getName());
		}
		checkORBDebugFlags();
	}
	
	/**
	 * Method that returns an IPERPC stub for the currently open connection.
	 */
	public IPERPC getPERPC() throws Exception
	{
		if (m_useNameService)
		{
			return getPERPC_via_NS();
		}
		else
		{
			return getPERPC_via_IOR(getPERPCIOR());
		}
	}
	
	/**
	 * For ORBs other than IBM and WebLogic, each comma-separated name in the ORBDebug property
	 * enables a public boolean field on the ORB. For example "transport,giop" sets
	 * transportDebugFlag and giopDebugFlag. Missing fields and reflection failures are ignored.
	 */
	private void checkORBDebugFlags() 
	{
		try {
			if (m_orb == null || IsIBMORB || IsWebLogicORB)
			{
				return;
			}	
			Class orbClass = m_orb.getClass();
			String orbDebugString = getPrivilegedSystemProperty("ORBDebug");
			if (orbDebugString == null) {
				return;
			}
			String[] debugFlags = orbDebugString.split(",");
			int nItems = debugFlags==null?0:debugFlags.length;
			for (int i = 0; i < nItems; i++)
			{
				String fieldName = debugFlags[i] + "DebugFlag";
				try {
					Field f = orbClass.getField(fieldName);
					f.setBoolean(m_orb, true);
					if (logger.isFinest()) {
						logger.finest(m_className,"checkORBDebugFlags",fieldName);
					}
				}catch (Throwable t) {}
			}	
		}catch (Throwable t) {}
	}
	
	/**
	 * A positive LOCAL_TIMEOUT wins. Otherwise filenet.vw.api.rpc.timeout is parsed, and if it is
	 * absent or not a number the parse throws and the default stays. For example, with
	 * LOCAL_TIMEOUT -1 and the property "60000" the result is 60000 ms; with no property it is
	 * 180000.
	 */
	protected static long GetRPC_TIMEOUT(long defaultValue)
	{
		long res = defaultValue;
		try{
			if (LOCAL_TIMEOUT > 0) {
				res = LOCAL_TIMEOUT;
			}
			else {
				res = Long.parseLong(getPrivilegedSystemProperty("filenet.vw.api.rpc.timeout"));
			}
		}catch (Throwable e) 
		{
			//do nothing
		}
		if (logger.isFinest()) {
			logger.finest(m_className,"GetRPC_TIMEOUT",Long.toString(res)+"ms");
		}
		return res;
	}
	
	/**
	 * Returns a cached IOR for host:port if one is present. Otherwise it fetches the broker's
	 * reference from the HTTP IOR server, retrying every 5 seconds within the RPC timeout, caches
	 * it, and records the call time in SyncVersion stats.
	 */
	private String getPERPCIOR() throws Exception
	{
		String m_method = "getPERPCIOR";
		long startTime = System.currentTimeMillis();
		try {
			// Check the cache for suitable IOR.
			String key = m_host + ":" + m_port;
			String ior, curIOR = null;
			TTLObject ttlIOR;
			synchronized (IORCache) {
				ttlIOR = (TTLObject)IORCache.get(key);
			}
			if (ttlIOR != null) {
				curIOR = (String)ttlIOR.getObject();
			}
			if (curIOR != null) return curIOR;
			
			StringBuffer buf = new StringBuffer();
			if (m_host.startsWith("http")) {
				if (m_host.endsWith("/")) {
					m_host = m_host.substring(0,m_host.length() -1);
				}
				buf.append(m_host);
			}
			else {
				buf.append("http://").append(m_host).append(":").append(m_port);
			}
			buf.append("/IOR/FileNet.PE.vworbbroker");
			if (m_instanceName != null)
			{
				buf.append("?name=").append(m_instanceName);
			}	
			
			String url = buf.toString();
			ior = null;
			HttpURLConnection conn=null;
			BufferedReader data = null;
			RetryManager retry = new RetryManager(GetRPC_TIMEOUT(RPC_TIMEOUT_DEFAULT));
			do {
				try{
					URL theURL = new URL(url);
					conn = (HttpURLConnection)theURL.openConnection();
					conn.setRequestMethod("GET"); 
					if (logger.isFinest())
						logger.fine(m_className, m_method, "We're connecting "+url);
					conn.connect();
					data = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					try{
						while ((line = data.readLine()) != null) 
						{
							if (logger.isFinest())
								logger.finest(m_className, m_method, "Line = "+line);
							// Every line is read, and the last one starting with "IOR", or with
							// "http" ignoring case, is the reference kept.
							if (line.startsWith("IOR") || line.toLowerCase().startsWith("http"))
							{
								ior = line;
							}
						}
					}catch (Exception e) 
					{
						logger.throwing(m_className, m_method, e);
					}
					// An empty answer counts as a failure like an IOException: the loop retries
					// after a pause until the RetryManager budget is spent, then throws.
					if (ior == null) {
						if (retry.again() == false)
						{
							throw new VWORBBrokerNotStarted(FAILED_TO_GETVWBROKER_IOR.toString(url));
						}
						else
						{
							retry.sleep(5000);
						}
					}
					else {
						synchronized (IORCache) {
							// Cached as a TTLObject configured by the
							// filenet.pe.ior.cache.ttl.in.seconds property and 3600, so later
							// instances for the same host and port skip the HTTP fetch.
							IORCache.put(key, new TTLObject(ior, 
									"filenet.pe.ior.cache.ttl.in.seconds",3600,2));
						}
						break;
					}
				}catch (IOException ioEx)
				{
					// Connection errors end in NameServerNotStarted once retries are exhausted,
					// while a reachable server with no usable line ends in VWORBBrokerNotStarted.
					VWException vwex = ConfigUtils.getHttpServerError(ioEx, conn);
					String s = VWException.DescribeThrowableAndItsCause(vwex);
					if (logger.isFinest())
						logger.finest(m_className, m_method, s);
					if (retry.again() == false)
					{
						throw new NameServerNotStarted(FAILED_TO_CONNECT_TO_VWIOR.toString(url, s));
					}
					else
					{
						retry.sleep(5000);
					}
				}finally {
					if (data != null)
						data.close();
					data = null;
				}
			} while(retry.again());
			if (ior == null)
				throw new VWORBBrokerNotStarted(FAILED_TO_GETVWBROKER_IOR.toString(url));
			return ior;
		}
		finally {
			SyncVersion.updateStats("getPERPCIOR",(System.currentTimeMillis() - startTime));
		}
	}

	/**
	 * The prefix picks the transport: "IOR" yields a CORBA stub through the ORB, "http" (any case)
	 * yields an HTTP proxy, and anything else is rejected with VWException.
	 */
	private IPERPC getPERPC_via_IOR(String ior) throws VWException 
	{
		if (ior==null)
		{
			throw new VWException("orb.serviceHelper.nullIOR", "IOR is null.");
		}
		if (ior.startsWith("IOR"))
		{
			// _getORB keeps an existing m_orb unless a shared app-server ORB lookup replaces it.
			_getORB();   // does an ORB.init() if the ORB is not there.
			if (m_orb == null)
			{
				throw new VWException("orb.serviceHelper.nullORB", "ORB is null.");
			}
			return PERPCProxy.getInstanceViaORB(
					PERPCHelper.narrow(m_orb.string_to_object(ior)));
		}
		else if (ior.toLowerCase().startsWith("http"))
		{
			return PERPCProxy.getInstanceViaHTTP(ior);
		}
		else
		{
			throw new VWException("orb.serviceHelper.invalidIOR", "Invalid {0}.", ior);
		}
	}

	/**
	 * Resolves FileNet/PE/vworbbroker, each component of kind FNPE, from the root context set by
	 * getORBwithNameService.
	 */
	private IPERPC getPERPC_via_NS() throws Exception
	{
		if (m_orbNC == null)
		{
			throw new VWException("orb.serviceHelper.noNameService", "No available ORB name service was found.");
		}
		NameComponent[] path = {
			new NameComponent("FileNet", "FNPE"),
			new NameComponent("PE", "FNPE"),
			new NameComponent("vworbbroker","FNPE")
					};
		return PERPCProxy.getInstanceViaORB(PERPCHelper.narrow(m_orbNC.resolve(path)));		
	}
	
	/**
	 * The caller supplies both the router info and the mode, and no ORB is created until getORB.
	 */
	protected ORBServiceHelper(ORBRouterInfo rInfo, boolean useNameService) throws Exception
	{
		m_orbRouterInfo = rInfo;
		m_useNameService = useNameService;
		initFromORBRouterInfo(m_orbRouterInfo);
	}
	
	public ORBServiceHelper(String nsHost, int nsPort, boolean useNameService) throws Exception
	{
		String m_method = "ctor:"+nsHost+":"+nsPort;
		// Ad hoc router info named "anonymous" with region -1, built from the given host and port.
		m_orbRouterInfo = new ORBRouterInfo("anonymous", nsHost, nsPort, -1);
		m_useNameService = useNameService;
		initFromORBRouterInfo(m_orbRouterInfo);
	}
	
	/**
	 * Adds the vendor's UTF-8 code-set setting and every filenet.pe.peorb.ORBParams.* entry from
	 * the p8bpmsystems properties, with the prefix stripped, to ORBPROPS. It runs once and returns
	 * the shared ORBPROPS instance itself, so callers that put entries into the result change it
	 * for all later ORB.init calls.
	 */
	private static Properties setUTF8CodeSet() {
		if (calledsetUtf8CodeSet)
			return ORBPROPS;
		synchronized (ORBPROPS) {
			String codeSetPropertyName,codeSetPropertyValue;
			if (IsIBMORB) {
				codeSetPropertyName = "com.ibm.CORBA.ORBCharEncoding";
				codeSetPropertyValue = "UTF8";
			}
			else { 	
				codeSetPropertyName = "com.sun.CORBA.codeset.charsets";
				codeSetPropertyValue = "0x05010001";
			}
			String m_method = "setUTF8CodeSet";
			ORBPROPS.put(codeSetPropertyName, codeSetPropertyValue);
			if (logger.isFinest()) {
				logger.finest(m_className, m_method, codeSetPropertyName);
			}
			calledsetUtf8CodeSet = true;
			
			// Look for predetermined CORBA parms that we need to send to the ORB for 
			// proper processing.  This enables us to send down ORB parms that we need.	
			Properties p = JVMSystemConstants.get_p8bpmsystems_properties();
			Enumeration keys = p.keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				if (key.startsWith("filenet.pe.peorb.ORBParams.")) {
					String oKey = key.substring("filenet.pe.peorb.ORBParams.".length());
					String oValue = p.getProperty(key);
					if (logger.isFinest()) {
						logger.finest(m_className, m_method, oKey+"="+oValue);
					}
					ORBPROPS.setProperty(oKey, oValue);
				}
			}
			return ORBPROPS;
		}
	}
	
	/**
	 * Must call this BEFORE any ORB usage is initialized, otherwise this will have no effect.
	 * @param p
	 */
	public static void SetORBProperties(Properties p)
	{
		synchronized(ORBPROPS)
		{
			Enumeration keyEnum = p.keys();
			while (keyEnum.hasMoreElements()) {
				String key = (String)keyEnum.nextElement();
				String value = p.getProperty(key);
				if (logger.isFinest()) {
					logger.finest(m_className, "SetORBProperties", key+"="+value);
				}
				ORBPROPS.setProperty(key, value);
			}
		}
	}

	/**
	 * Creates a private ORB pointed at the name service's initial host and port and narrows its
	 * NameService reference into m_orbNC. COMM_FAILURE and InvalidName become
	 * NameServerNotStarted; other exceptions are logged and rethrown.
	 */
	private ORB getORBwithNameService(String nsHost, int nsPort) throws Exception
	{
		String m_method = "getORBwithNameService:"+nsHost+":"+nsPort;
		logger.entering(m_className, m_method);
		try {
			Properties p = setUTF8CodeSet();
			// These go into the shared ORBPROPS returned by setUTF8CodeSet, so the host and port
			// stay there for ORBs created later, including pool ORBs.
			p.put("org.omg.CORBA.ORBInitialHost", nsHost); 
			p.put("org.omg.CORBA.ORBInitialPort", Integer.toString(nsPort));
			m_orb = ORB.init(new String[0], p);
			if (m_orb == null)
				throw new VWException("orb.serviceHelper.failedToGetORBAtHost", "Unable to instantiate an ORB from naming service {0}:{1}", new Object[]{nsHost, new Integer(nsPort)});
			checkORBDebugFlags();
			org.omg.CORBA.Object ns_obj = m_orb.resolve_initial_references("NameService");
			m_orbNC = NamingContextHelper.narrow(ns_obj);
			return m_orb;
		}catch (COMM_FAILURE commEx)
		{
			if (logger.isFinest())
				logger.finest(m_className, m_method, "Got COMM_FAILURE:!"+commEx.getLocalizedMessage());
			String s = VWException.DescribeThrowableAndItsCause(commEx);
			throw new NameServerNotStarted(FAILED_TO_CONNECT_TO_NS.toString(nsHost,new Integer(nsPort),s));
		}catch (InvalidName invEx)
		{
			if (logger.isFinest())
				logger.finest(m_className, m_method, "Got COMM_FAILURE:!"+invEx.getLocalizedMessage());
			String s = VWException.DescribeThrowableAndItsCause(invEx);
			throw new NameServerNotStarted(FAILED_TO_CONNECT_TO_NS.toString(nsHost,new Integer(nsPort),s));
		}
		catch (Exception e){
			logger.throwing(m_className, m_method, e);
			throw e;
		}finally {
			logger.exiting(m_className, m_method);
		}
	}
	
	/**
	 * Unbinds all bound objects and releases the ORB.
	 */
	public void destroyORB()
	{
		String m_method = "destroyORB";
		if (m_orb != null)
		{
			// Entries are String names in IOR mode and NameComponent paths in name-service mode,
			// cast to match m_useNameService; each unbind failure is ignored so the rest are still
			// tried.
			Iterator iter = m_BoundObjects.iterator();
			while (iter.hasNext())
			{
				try{
					if (m_useNameService)
					{
						NameComponent[] names =(NameComponent[])iter.next();
						unbindFromNameServer(names);
					}
					else
					{
						unbindFromIORServer((String)iter.next());
					}
				}catch (Throwable e) {}
			}
			m_BoundObjects.clear();
			try {
				// The ORB is destroyed only when it is private, meaning it came from the name
				// service or no pool exists, and it is not an IBM ORB. ORBs from the pool are
				// shared and are left to cleanup().
				if (!IsIBMORB) {
					if (m_useNameService || (G_ORBPOOL == null && m_orb != null)) {
						m_orb.shutdown(false);
						m_orb.destroy();
					}
				}
			}catch (Throwable t)
			{
				logger.throwing(m_className, "destroyORB", t);
			}
		}
		m_orbNC = null;
		m_orb = null;
	}
	
	/**
	 * Unbinds and releases the ORB when the instance is collected, through the same steps as an
	 * explicit destroyORB.
	 */
	protected void finalize()
	{
		destroyORB();
	}
	
	/**
	 * Joins the ids with dots and ignores the kinds; for example FileNet, PE, vworbbroker gives
	 * "FileNet.PE.vworbbroker", and null or empty gives "".
	 */
	private static String NameComponentsToString(NameComponent[] path)
	{
		int nPaths = path==null?0:path.length;
		if (nPaths==0)
			return "";
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < nPaths; i++)
		{
			buf.append(path[i].id);
			if (i < nPaths - 1)
				buf.append(".");
		}
		return buf.toString();
	}
    
    /**
     * Records what this instance bound so destroyORB can undo it; only successful fresh binds are
     * added.
     */
    private Vector m_BoundObjects = new Vector(2);
    public void bindToIORServer(String name, org.omg.CORBA.Object obj) throws Exception{
    	if (m_orb == null)
    		return;
		String m_method = "bindToIORServer:"+name;
		StringBuffer buf = new StringBuffer();
		buf.append("http://").append(m_host).append(":").append(m_port)
			.append("/IOR/").append(name)
			.append("?").append(name+"=")
			.append(m_orb.object_to_string(obj));
		
		String url = buf.toString();
		HttpURLConnection conn=null;
		BufferedReader data = null;
		RetryManager retry = new RetryManager(GetRPC_TIMEOUT(RPC_TIMEOUT_DEFAULT));
		do{
			try {
				URL theURL = new URL(url);
				conn = (HttpURLConnection)theURL.openConnection();
				conn.setRequestMethod("GET"); 
				if (logger.isFinest())
					logger.fine(m_className, m_method, "We're connecting "+url);
				conn.connect();
				InputStream in = conn.getInputStream();
				InputStreamReader inReader = new InputStreamReader(in);
				data = new BufferedReader(inReader);
				// The first response line is discarded, and the rest are only logged; reaching the
				// end of the response counts as success.
				String line = data.readLine(); // skip first line
				while ((line = data.readLine()) != null) 
				{
					if (logger.isFinest())
						logger.finest(m_className, m_method, "Line = "+line);
				}
				m_BoundObjects.add(name);
				retry.stop();
				return;
			}catch (IOException ioEx)
			{
				logger.throwing(m_className, m_method, ioEx);
				VWException vwex = ConfigUtils.getHttpServerError(ioEx, conn);
				String s = VWException.DescribeThrowableAndItsCause(vwex);
				if (logger.isFinest())
					logger.finest(m_className, m_method, s);
				if (retry.again() == false)
				{
					throw new NameServerNotStarted(FAILED_TO_CONNECT_TO_VWIOR.toString(url,s));
				}
				else
				{
					retry.sleep(5000);
				}
			}finally {
				if (data != null)
					data.close();
				data = null;
			}
		} while (retry.again());
    }
    
    /**
     * bind to the name server only.
     * @param path
     * @param obj
     * @throws Exception
     */
	public void bindToNameServer(NameComponent[] path, org.omg.CORBA.Object obj, boolean rebind,
			String name) throws Exception {
		// Walks the path from the root context, creating missing intermediate contexts, then binds
		// the last component. A pre-existing binding is replaced only when rebind is true, and
		// otherwise it is left as it was; in both cases the path is not recorded for unbinding.
		String m_method = "bind:" + name;
		NamingContext thisNC = m_orbNC;
		int nPaths = (path == null ? 0 : path.length);
		if (nPaths == 0)
			return;

		for (int i = 0; i < nPaths - 1; i++) {
			thisNC = getContext(thisNC, path[i], true);
		}
		NameComponent[] objClosestPath = {path[nPaths - 1]};
		try {
			thisNC.bind(objClosestPath, obj);
			m_BoundObjects.add(path);
		} catch (AlreadyBound e) {
			if (rebind) {
				if (logger.isFinest()) {
					logger.finest(m_className, m_method, "rebind obj");
				}
				thisNC.rebind(objClosestPath, obj);
			}
		}
	}
    /**
     * Bind the object to the name server, or to the IOR server when no name service is used.
     * @param path
     * @param obj
     * @throws Exception
     */
	public void bind(NameComponent[] path, org.omg.CORBA.Object obj, boolean rebind)
			throws Exception {
		int nPaths = path==null?0:path.length;
		if (nPaths == 0)
			return;
		String name = NameComponentsToString(path);
		if (m_useNameService) {
			bindToNameServer(path, obj, rebind, name);
		} else {
			bindToIORServer(name, obj);
		}
	}
	
    /**
     * One request with no retry; the value REMOVE in place of an IOR asks the IOR server to drop
     * the name, and response lines are only logged.
     */
    public void unbindFromIORServer(String name) throws Exception
    {
		String m_method = "unbindFromIORServer:"+name;
		StringBuffer buf = new StringBuffer();
		buf.append("http://").append(m_host).append(":").append(m_port)
			.append("/IOR/").append(name)
			.append("?").append(name+"=")
			.append("REMOVE");
		String url = buf.toString();
		HttpURLConnection conn=null;
		BufferedReader data = null;
		try{
			URL theURL = new URL(url);
			conn = (HttpURLConnection)theURL.openConnection();
			conn.setRequestMethod("GET"); 
			if (logger.isFinest())
				logger.fine(m_className, m_method, "We're connecting "+url);
			conn.connect();
			data = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			while ((line = data.readLine()) != null) 
			{
				if (logger.isFinest())
					logger.finest(m_className, m_method, "Line = "+line);
			}
		}finally {
			if (data != null)
				data.close();
		}
    }
	
	/**
	 * Walks intermediate contexts without creating any, then unbinds the last component; any
	 * failure, including a missing intermediate context, is logged and rethrown.
	 */
	public void unbindFromNameServer(NameComponent[] path) throws Exception {
		String m_method = "unbind:" + NameComponentsToString(path);
		int nPaths = path==null?0:path.length;
		if (nPaths == 0)
			return;
		NamingContext thisNC = m_orbNC;
		for (int i = 0; i < nPaths - 1; i++) {
			thisNC = getContext(thisNC, path[i], false);
		}
		NameComponent[] objClosestPath = { path[nPaths - 1]};
		try {
			thisNC.unbind(objClosestPath);
		} catch (Exception e) {
			logger.throwing(m_className, m_method, e);
			throw e;
		}
	}
	
	/**
	 * Resolves one child context; a null parent gives null, and NotFound gives a new bound context
	 * when createIt is set, or null otherwise. Other naming exceptions propagate.
	 */
	private static NamingContext getContext(NamingContext parent, NameComponent n, boolean createIt) throws Exception
	{
		if (parent==null)
			return null;
		NamingContext nc = null;
		org.omg.CORBA.Object cobj = null;
		NameComponent[] path = {n};
		try{
			cobj = parent.resolve(path);
			nc = NamingContextHelper.narrow(cobj);
		}catch (NotFound e1)
		{
			if (createIt) {
				nc = parent.bind_new_context(path);	
			}
		}
		return nc;
	}
	
	private static boolean isContext(Binding b)
	{
		return (b.binding_type == BindingType.ncontext);
	}
	
	public void listBindings(PrintStream out) throws Exception
	{
		out.println("Listing Naming Service bindings at "+m_orbRouterInfo+"...");
		_listBindings(m_orb, m_orbNC, out, "Root");
	}
	/**
	 * Fetches up to 10 bindings in one list call, then takes the rest one at a time from the
	 * binding iterator, printing each one.
	 */
	private static void _listBindings(ORB theOrb, NamingContext nc, PrintStream out, String parentName) throws Exception
	{
		BindingListHolder blist = new BindingListHolder();
		BindingIteratorHolder biteratorHolder = new BindingIteratorHolder();
		nc.list(10, blist, biteratorHolder);
		Binding[] bindings = blist.value;
		int nBindings = bindings==null?0:bindings.length;
		for (int i = 0; i < nBindings; i++)
		{
			_listABinding(theOrb, nc, out, parentName, bindings[i]);
		}
	    BindingIterator biterator = BindingIteratorHelper.narrow(biteratorHolder.value) ;
	    boolean more = (biterator != null);
	    BindingHolder bholder = new BindingHolder();
	    while (more) {
	        more = biterator.next_one(bholder) ;
			_listABinding(theOrb, nc, out, parentName, bholder.value);
	    }
	}

	private static void _listABinding(ORB theOrb, NamingContext nc, PrintStream out, String parentName, Binding b) throws Exception
	{
		if (b.binding_name == null || b.binding_name.length == 0)
			return;
		// Paths are prefixed from the root, so a context FileNet under Root prints as Root.FileNet
		// and its children as Root.FileNet.<id>.
		String myPath = parentName + "." + NameComponentsToString(b.binding_name);
		if (isContext(b)) {
			out.print("[Binding Context]");
		} else {
			out.print("[Binding Object] ");
		}
		out.print(myPath);
		org.omg.CORBA.Object obj = nc.resolve(b.binding_name);
		String objStr = theOrb.object_to_string(obj);
		out.print(" ");
		out.println(objStr);

		if (isContext(b))
		{
			// Recurses into a sub-context using the first name component, with this binding's path
			// as the new prefix.
			_listBindings(theOrb, getContext(nc, b.binding_name[0], false), out, myPath); 
		}
	}

	
	/**
	 * Prints usage and ends the process with status 1.
	 */
	private static void printUsage() {
		System.out.println("ORBServiceHelper [/rpc={ping, kill, listNS}] [/useNameSerivce] [/startNS] /host=nameServiceHost /port=nameServicePort");
		System.out.println("   or /inputfile <inputfile> where inputfile contains the parameters, e.g.");
		System.out.println("  rpc={ping, kill, listNS}");
		System.out.println("  router=host:port/routername, default is localhost:32771/vwrouter.ORB");
		System.exit(1);
	}
	
	/**
	 * Builds a helper from /router if given, else from /host (default localhost) and /port
	 * (default 32776), then runs the /rpc command (default ping). Exceptions are printed rather
	 * than rethrown.
	 */
	public static void main(String args[])
	{
		try {
			VWCommandLineArgs c = new VWCommandLineArgs(args);
			if (c.isPresent("h") || c.isPresent("H") || c.isPresent("?")) {
				printUsage();
			}
			String routerURL = c.getParameter("router");
			String host = c.getParameter("host", "localhost");
			int port = c.getIntParameter("port", 32776);
			boolean useNameService = c.isPresent("useNameService");
			String rpc = c.getParameter("rpc", "ping");
			boolean startNS = c.isPresent("startNS");
			ORBServiceHelper m_orbSvc = null;
			boolean tryAgain;
			// When construction throws NameServerNotStarted and /startNS is set, a name server
			// process is launched on the port and construction is retried after 5 seconds; without
			// /startNS the exception ends the run.
			do {
				tryAgain = false;
				try {
					if (routerURL != null)
					{
						m_orbSvc = new ORBServiceHelper(routerURL);
					}
					else
					{
						m_orbSvc = new ORBServiceHelper(host, port, useNameService);
					}
				}catch (NameServerNotStarted nse) {
					if (startNS) {
						System.out.println("About to start NS");
						String cmd = "c:\\j2sdk1.4.2_07\\bin\\orbd -ORBInitialPort "+port;					
						Runtime.getRuntime().exec(cmd);
						tryAgain = true;
						Thread.sleep(5000);
					}
					else {
						throw nse;
					}
				}
			} while (tryAgain);
			
			if (rpc.equals("ping")) {
				IPERPC service = m_orbSvc.getPERPC();
				String response = (String)service.invokeRPC("orb_rpc_ping", new Object[] {"From TEST Client"});
				System.out.println("Pinged "+host+":"+port+".  Server response = "+response);
				System.exit(0);
			}
			// Prints each call-statistics entry by index; unlike ping and kill, this branch does
			// not exit the process.
			if (rpc.equals("stats")) {
				IPERPC service = m_orbSvc.getPERPC();
				PECallStats[] stats = (PECallStats[])service.invokeRPC("orb_rpc_getCallStatistics", new Object[] {});
				for (int i =0; i < stats.length; i++) {
					System.out.println("["+i+"] nCalls="+stats[i].nCalls+", procTimePerCallInMs="+stats[i].procTimePerCallInMs+
							", totalTimeInSec="+stats[i].totalTimeInSec);
				}
			}
			if (rpc.equals("kill")) {
				IPERPC service = m_orbSvc.getPERPC();
				service.invokeRPC("orb_rpc_shutdown", new Object[] {});
				System.out.println("Killed "+host+":"+port);
				System.exit(0);
			}
			// listNS is honored only together with /useNameService, since it walks the CosNaming
			// context.
			if (rpc.equals("listNS") && useNameService) {
				m_orbSvc.listBindings(System.out);
				System.exit(0);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
