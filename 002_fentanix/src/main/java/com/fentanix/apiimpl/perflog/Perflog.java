package com.fentanix.apiimpl.perflog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServer;

/**
 * Performance auditor. Counts are accumulated in a chain of audit intervals,
 * tracking operation time, number of counts and success and failure ratio
 * for each operation type, and are written to a perf log file. It can also
 * dump thread stacks and the heap on request.
 */

public class Perflog {
    public static final int LOGGING_DEFAULT = 1;
    public static final int LOGGING_SQL_STATEMENT = 2;
    public static final int LOGGING_CE_QUERY = 3;
    public static final int LOGGING_GCD = 4;
    public static final int LOGGING_CBR_QUERY = 5;
    public static final int LOGGING_CONTENT = 6;
    public static final int LOGGING_CPU = 10;
    public static final int LOGGING_SCHEDULEDTASK = 15;
    public static final int LOGGING_WORKERTASK = 16;
    public static final int LOGGING_CALLSTACK = 20;

    public static final long FILE_SIZE_BASE = 1024 * 1024;
    public static final int FILE_SIZE_MAX = 1024;
    public static final int FILE_SIZE_MIN = 1;
    public static final int MAX_FILE_INDEX_DEFAULT = -1;

    public static final String PRINTSPACE = "     " + "\t";
    public static final String LINE_HEADER = "#Audit#-";
    public static final String PERF_HEADLINE = LINE_HEADER + "\t"
            + "TOTAL/AVE_TIME  FAILURE/AVE_TIME" + "    " + "TYPE";
    public static final String AUDIT_INTERVALS_STR = "1:10:60:240";
    public static final String AUDIT_OFF = "0";

    private Vector intervalVec = new Vector();
    private AuditInterval headInterval = null;
    private AuditInterval sinkInterval = new AuditInterval(0);

    protected PrintWriter pw = null;
    private static PrintStream errStream = null;

    private HashMap loggingLevelMap = new HashMap();
    private String baseFileName;
    private long maxFileSize = 100 * 1024L * 1024L; // 100 MB.  If maxFileSize <= 0, then no auto log rollover on size
    private long curFileSize = 0;                   // current log file size
    private int maxFileIndex = 5;                   // number of files when rolling over
    private boolean verbose = true;    // This is to print more information to the output, default on

    private static final String prefix = "[Perf Log] ";

    protected String auditorDir = null;
    /**
     * The full path of the configuration file used with this package's configuration
     */
    protected String propfileName = null;
    /**
     * The configuration file name to be used with this packages configuration
     */
    protected String AUDIT_CONFIG_FILE = "perflog_config.properties";

    // for every command invocation, we will check if the file is updated
    // and if it is, we will change our setting accordingly
    protected long fileLastChecked = 0;
    // a flag indicating checking is happening, skip all subsequent checks
    protected boolean checking = false;
    // we only allow this check to happen every 30 seconds at the most, as
    // checking the file change between the calls is relatively
    // expensive to check for every command invocation
    protected long lastChecked = 0;
    protected long systemStartTime = System.currentTimeMillis(); // time when the auditor is initialized
    protected long checkingInterval = 30; // in seconds

    protected boolean enableDump = false;
    protected int dumpsCount = 0;
    protected int dumpWaitInterval = 0;
    protected Integer dumpFilterTime = null; // threads running for less than this many seconds are left out of dumps; dumpCallbacks run only when unset or 0
    protected OutputStream threadDumpOS = null;
    protected volatile boolean dumping = false;
    protected long nextDumpTime = 0;
    protected String counterWithStack = null;
    protected static long timesThreshHold = 0; //Counter will be printed if counts exceed timesThreshHold
    protected static long durationThreshHold = 0; // Counter will be printed is duration exceed durationThreshHold
    protected long cpucollectinterval = 10;

    protected LinkedList<Method> dumpCallbacks = new LinkedList<Method>();
    protected ConcurrentHashMap<Long, List<Object>> threadMsgs = new ConcurrentHashMap<Long,  List<Object>>();

    protected boolean isThreadMsg = false;

    String newline = System.getProperty("line.separator");

    static ThreadMXBean threadBean = null;
    static boolean isCPUSupported = false;

    private static final Perflog instance = new Perflog();


    public static Perflog Instance() {
        return instance;
    }

    public void countIn(String name, Method callback) {
        // Counts only when the level map holds a single level. initialize always adds
        // LOGGING_DEFAULT, so this is true only when no extra levels are configured.
        if ((headInterval != null)
                && (loggingLevelMap.keySet().size() == 1))
            headInterval.countIn(name, callback);
    }

    public void countIn(int level, String name, Method callback) {
        // Levels are kept as string keys, so an int level is looked up through its decimal text,
        // for example 2 -> "2".
        if ((headInterval != null) &&
                (loggingLevelMap.containsKey(new Integer(level).toString()))) {
            headInterval.countIn(name, callback);
        }
    }

    /**
     * Labels the counter with the first caller frame whose class name starts with "com.fentanix".
     * The exception is thrown only to capture the current stack.
     */
    public void countInStack(String type, long time, boolean successful) {
        if (headInterval != null) { // default is on;
            try {
                throw new Exception();
            } catch (Exception e) {
                StackTraceElement[] s = e.getStackTrace();
                String log = "";
                // Starts at 1 to skip this method's own frame. If no frame matches, the loop runs
                // past the array end and throws ArrayIndexOutOfBoundsException.
                int index = 1;
                boolean cont = true;
                while(cont){
                    if (s[index].getClassName().startsWith("com.fentanix")){
                        log = s[index].getClassName() + "." + s[index].getMethodName() + "() - line " + s[index].getLineNumber();
                        cont = false;
                    }
                    index++;
                }
                headInterval.countIn(type + " : " + log, time, successful);
            }
        }
    }

    public void countIn(String type, long time, boolean successful) {
        countIn(type, time, successful, 1);
    }

    public void countIn(String type, long time, boolean successful, long unit) {
        // Guard against exceptional cases where null was passed in as a parameter
        try {
            long current = System.currentTimeMillis();
            // check if file has changed, so that
            // we can adjust our setup accordingly
            if( ( (current-lastChecked) > ( checkingInterval*1000 ) )
                    && (propfileName!=null) && !checking) {
                // The first test runs without the lock so that the common path stays cheap. The
                // test is repeated under the lock so that only one thread reloads the file when
                // several pass the first test together.
                synchronized(this){
                    if( ( (current-lastChecked) > ( checkingInterval*1000 ) ) ){
                        try {
                            checking=true;
                            File f = new File(propfileName);
                            if(f.exists()){
                                long t = f.lastModified();
                                if( t > fileLastChecked ){
                                    // Strips the config file name from propfileName to recover its
                                    // folder, because setupWithPropertyFile expects the folder and
                                    // not the file. For example, "/x/perflog_config.properties"
                                    // gives "/x/".
                                    setupWithPropertyFile( new File( propfileName.substring(0, propfileName.indexOf(AUDIT_CONFIG_FILE) ))  );
                                    // Stamping the modification time after a reload means an
                                    // unchanged file is not parsed again on later checks.
                                    fileLastChecked = t;
                                }
                            }
                        } finally{
                            checking = false;
                        }
                    }
                }
                // lastChecked is set even when the file is missing or unchanged, so the interval
                // gate still throttles the cost of calling File.exists.
                lastChecked = current;
            }

            // check if dumps are in order
            if( enableDump ){
                checkDump();
            }

            if (headInterval != null) { // default is on;
                headInterval.countIn(type, time, successful, unit);
            }
        } catch (Throwable e) {
            // Never cause the client code to choke on Auditing
        }
    }



    protected void checkDump(){
        long currentTime = System.currentTimeMillis();

        if( this.enableDump && currentTime > nextDumpTime ){
            if( !dumping ) {
                dumpOnce();
            }
        }
    }

    public void countIn(int level, String type, long time, boolean successful) {
        if ((headInterval != null) &&
                (loggingLevelMap.containsKey(new Integer(level).toString()))) {
            // CPU counts pass 1000000 as the unit, which matches getCpuTime returning nanoseconds.
            // They are dropped entirely when thread CPU time is unsupported or was disabled after
            // a failure.
            if( level ==  LOGGING_CPU ){
                if (isCPUSupported)
                    headInterval.countIn(type, time, successful, 1000000L);
            }
            else {
                headInterval.countIn(type, time, successful);
            }
        }
    }

    public void countIn(AuditEntry entry) {
        if (headInterval != null) { // default is on;
            headInterval.countIn(entry);
        }
    }

    public boolean isSQLEnabled() {
        return loggingLevelMap.containsKey(new Integer(LOGGING_SQL_STATEMENT).toString());
    }

    public boolean isIntLevelEnabled(int level) {
        return loggingLevelMap.containsKey(new Integer(level).toString());
    }

    public boolean isLevelEnabled(String level) {
        return loggingLevelMap.containsKey(level);
    }

    public void addLoggingLevel(String level) {
        if (!loggingLevelMap.containsKey(level))
            loggingLevelMap.put(level, null);
    }

    public boolean isEnabled() {
        return (headInterval != null);
    }

    /**
     * The constructor always sets up the perflog environment
     */
    private Perflog() {
        errStream = System.out;

        // find the configuration parameters from the Java system properties
        Properties props = new Properties();

        String verb = System.getProperty("perflog.verbose");
        if (verb != null) {
            props.put("perflog.verbose", verb);
        }

        String maxFileSize = System.getProperty("perflog.maxfilesize");
        if (maxFileSize != null) {
            props.put("perflog.maxfilesize", maxFileSize);
            // The max file index is copied only when a max file size is given. With no size, the
            // file index system property is ignored.
            String maxFileIndex = System.getProperty("perflog.maxfileindex");
            if (maxFileIndex != null)
                props.put("perflog.maxfileindex", maxFileIndex);
        }

        // "perflog.logginglevel" parameter will take advantage over "filenet.perflog.logginglevel";
        String loggingLevel = System.getProperty("perflog.logginglevel");
        if( loggingLevel == null ){
            loggingLevel = System.getProperty("filenet.perflog.logginglevel");
        }
        if (loggingLevel != null)
            props.put("perflog.logginglevel", loggingLevel);

        // "perflog.interval" parameter will take advantage over "filenet.perflog.interval";
        String intervalStr = System.getProperty("perflog.interval");
        if( intervalStr == null ){
            intervalStr = System.getProperty("filenet.perflog.interval");
        }
        if (intervalStr != null)
            props.put("perflog.interval", intervalStr);

        // "perflog.dir" parameter will take advantage over "filenet.perflog.dir";
        String auditorDir = System.getProperty("perflog.dir");
        if (auditorDir == null)
            auditorDir = System.getProperty("filenet.perflog.dir");
        if (auditorDir != null)
            props.put("perflog.dir", auditorDir);

        initialize(props);
    }

    /**
     * Set up the configuration from the given properties, using default values
     * for those not provided
     *
     * @param props Java Properties object
     */
    public void initialize(Properties props) {
        String verb = props.getProperty("perflog.verbose");
        if (verb != null && verb.equalsIgnoreCase("on"))
            verbose = true;

        if (verb != null && verb.equalsIgnoreCase("off"))
            verbose = false;

        String maxFileSize = props.getProperty("perflog.maxfilesize");
        if (maxFileSize != null && maxFileSize.length() > 0) {
            // size is specified from 1 - 1024 MB
            this.maxFileSize = Math.max(Math.min(new Integer(maxFileSize).intValue(), FILE_SIZE_MAX), FILE_SIZE_MIN);

            // convert to MB, convert to 1024 * 1024 after min/max
            this.maxFileSize = this.maxFileSize * FILE_SIZE_BASE;
            String maxFileIndex = props.getProperty("perflog.maxfileindex");
            if (maxFileIndex != null && maxFileIndex.length() > 0) {
                // The index is floored at -1. Any value of 0 or less turns off rolling in
                // rollPerflogFiles, so the log is then reopened in append mode at each size
                // overflow.
                this.maxFileIndex = Math.max(new Integer(maxFileIndex).intValue(), MAX_FILE_INDEX_DEFAULT);
            } else {
                // set it to default -1, this will not roll
                this.maxFileIndex = MAX_FILE_INDEX_DEFAULT;
            }
        }

        String loggingLevel = props.getProperty("perflog.logginglevel");
        loggingLevelMap.clear();
        // Level "1" is always enabled, whatever the configured levels are.
        loggingLevelMap.put(new Integer(LOGGING_DEFAULT).toString(), null);

        if (loggingLevel != null && loggingLevel.length() > 0) {
            StringTokenizer tokens = new StringTokenizer(loggingLevel, ":");
            while (tokens.hasMoreTokens()) {
                loggingLevelMap.put(tokens.nextToken().trim(), null);
            }
        }

        String chkIntStr = props.getProperty("perflog.checkinginterval");
        if (chkIntStr != null) {
            int intval = 0;
            try {
                intval = Integer.parseInt(chkIntStr);
            } catch (NumberFormatException e) {
                if (verbose) errStream.println(prefix + "ignored invalid perflog.checkinginterval: " + chkIntStr);
            }
            // Zero, negative or unparseable values keep the previous interval, not the default.
            if (intval > 0)
                this.checkingInterval = intval;
        }

        String cpuIntervalStr = props.getProperty("perflog.cpucollectinterval");
        if (cpuIntervalStr != null) {
            int intval = 10;
            try {
                intval = Integer.parseInt(cpuIntervalStr);
            } catch (NumberFormatException e) {
                if (verbose) errStream.println(prefix + "ignored invalid perflog.cpucollectinterval: " + cpuIntervalStr);
            }
            if (intval > 0)
                this.cpucollectinterval = intval;
        }


        String intervalStr = props.getProperty("perflog.interval");
        if (intervalStr == null || intervalStr.length() == 0
                || intervalStr.trim().equals("") || intervalStr.trim().equals("off")) {
            // Auditing is off when the interval is missing, blank or "off". The value "on" selects
            // the default chain 1:10:60:240.
            intervalStr = AUDIT_OFF;
        } else {
            if (intervalStr.trim().equals("on"))
                intervalStr = AUDIT_INTERVALS_STR;
        }

        // Now, get the auditor directory. If it is null or not a
        // valid existing directory, set to no interval messaging via AUDIT_OFF
        // find out where is the Audit file located
        auditorDir = props.getProperty("perflog.dir");
        if ((auditorDir == null || auditorDir.length() == 0) && (propfileName != null)) {
            // When no directory is given, the folder holding the config file is used.
            auditorDir = propfileName.substring(0, propfileName.indexOf(AUDIT_CONFIG_FILE));
        }

        // The trimmed result is discarded here. The later checks call trim again themselves.
        if (auditorDir != null)
            auditorDir.trim();

        // Auditing is forced off when the directory is missing or does not exist on disk.
        if (auditorDir == null || auditorDir.length() == 0 || auditorDir.trim().equals("")
                || !(new File(auditorDir).exists())) {
            intervalStr = AUDIT_OFF;
        }

        String dumpThread = props.getProperty("perflog.dumpthreads");
        // The thread dump is set up before initPerfInterval, using the auditorDir resolved just
        // above.
        setupThreadDump(dumpThread);

        String dumpHeap = props.getProperty("perflog.dumpheap");
        //IBM: perflog.dumpheap=true will dump heap file only
        //SUN & JRockit hotspot: perflog.dumpheap=true will dump heap file only
        //                       perflog.dumpheap=withGC will do GC firstly then dump heap file

        if (dumpHeap != null) {
        	dumpHeap = dumpHeap.trim();
        }
        if (dumpHeap != null && (dumpHeap.equalsIgnoreCase("true") || dumpHeap.equalsIgnoreCase("withGC")) ) {
            // Every reload of a config file that still holds dumpheap=true writes another heap
            // dump, because the value is reapplied each time the file changes.
            dumpHeap(dumpHeap);
        }

        //perflog.verbosegc=true/false to turn on or off the verbose gc dynamically, could overwrite the comandline
        String verbosegc = props.getProperty("perflog.verbosegc");
        if (verbosegc != null) {
            MemoryMXBean mbean = ManagementFactory.getMemoryMXBean();
            boolean isverbose = mbean.isVerbose();
            if (verbosegc.equalsIgnoreCase("true")) {
                if ( !isverbose ) {
                    mbean.setVerbose(true);
                }
            } else if (verbosegc.equalsIgnoreCase("false")) {
                mbean.setVerbose(false);
            }
        }

        //perflog.counterwithstack add stack elements for the specific counter
        String counterStack = props.getProperty("perflog.counterwithstack");
        if (counterStack != null && counterStack.trim().length() > 0) {
        	counterWithStack = counterStack.trim();
        } else {
        	counterWithStack = null;
        }

        //perflog.printthreshhold=60:100 the counter will not in the output if it is called less than (60) times and total duration is less than (100)ms
		String printThreshHold = props.getProperty("perflog.printthreshhold");
		if (printThreshHold != null && printThreshHold.trim().length() > 0) {
			StringTokenizer tokens = new StringTokenizer(printThreshHold, ":");
			try {
				if (tokens.hasMoreTokens()) {
					String timesT = tokens.nextToken();
					timesThreshHold = Long.valueOf(timesT);
				}
				if (tokens.hasMoreTokens()) {
					String durationT = tokens.nextToken();
					durationThreshHold = Long.valueOf(durationT);
				}
			} catch (Exception e) {

			}
		} else {
			timesThreshHold = 0;
			durationThreshHold = 0;
		}

        // The intervals must be built before the log file is opened, because setPerfLogFile does
        // nothing while headInterval is null.
        initPerfInterval(intervalStr);
        setPerfLogFile("perf.log");
    }

    public void dumpHeap(String dumpOption) {
    	if( dumpOption.equalsIgnoreCase("withGC") )
            System.gc();
    	
    	if (dumpOption.equalsIgnoreCase("true")
                || dumpOption.equalsIgnoreCase("withGC")) {
            String javaVersion = System.getProperty("java.version");
            String javaVendor = System.getProperty("java.vendor").toUpperCase();
            
            Date d = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("MMddHHmmss");
            // auditorDir must be non-null here, or trim throws before any dump is attempted.
            String fileName = auditorDir.trim() + File.separator
                    + "perf_heap_dump" + formatter.format(d);
            boolean live = true;
            // The major version is taken from the first three characters, so "1.8.0_x" gives 1.8.
            // A version such as "11.0.2" gives "11." and parses as 11.0.
            try {
                String jver = javaVersion.substring(0, 3);
                float javaVersionF = Float.valueOf(jver);
	            if (javaVendor.startsWith("IBM")) {
	                IBMJavaDumper();
	            } else {
	                if (javaVendor.startsWith("SUN") && (javaVersionF >= 1.6)) {
	                    dumpHeap(fileName, live);
	                } else if (javaVendor.startsWith("ORACLE") && (javaVersionF >= 1.6)) {
	                    dumpHeap(fileName, live);
	                } else {
	                    errStream.println(" can not dump heap for java :" + javaVendor + " " + javaVersion);
	                }
	            }
            } catch (Throwable t) {
            	errStream.println(" error dump heap " + t.getMessage());
            }
    	}
    }

    //
    // It is Java method to create heap dump for IBM JVM
    //
    public static void IBMJavaDumper(){
        try{
            Class c = Class.forName("com.ibm.jvm.Dump");

            Method m = c.getMethod("HeapDump", null);

            m.invoke(null, null);
        } catch( Exception e ){
            e.printStackTrace();
        }
    }

    //
    // It is Java method to create heap dump for Sun hotspot JVM
    //
    static void dumpHeap(String fileName, boolean live) {

        String HOTSPOT_BEAN_NAME =
                "com.sun.management:type=HotSpotDiagnostic";
        try {
            Class c = Class.forName("com.sun.management.HotSpotDiagnosticMXBean");

            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            Object bean =
                    ManagementFactory.newPlatformMXBeanProxy( server,  HOTSPOT_BEAN_NAME, c );

            ArrayList<Class> argL = new ArrayList<Class>();
            argL.add( String.class);
            argL.add( Boolean.class  );
            // The primitive boolean signature is what HotSpotDiagnosticMXBean.dumpHeap declares.
            // The unused list above holds the boxed types. The live argument is ignored and true
            // is always passed.
            Class[] argTypes = {String.class, boolean.class  };

            Method m = bean.getClass().getMethod( "dumpHeap", argTypes);

            ArrayList list = new ArrayList();
            list.add( fileName );
            list.add( true );
            m.invoke(bean, list.toArray() );

        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * setup the thread dumping scheme for this CE, this settings may change if file changes
     * @param dumpSpec in the format <times>:<interval>[:<filter seconds>] such as 5:120
     */
    public void setupThreadDump(String dumpSpec) {
        if( dumpSpec == null || dumpSpec.length() <= 0 || dumpSpec.indexOf(":") < 0 ){
            enableDump = false;
            return;
        }

        String[] parts = dumpSpec.split(":");

        if( parts.length < 2 ) {
            enableDump = false;
            return;
        }

        // A non-numeric count or interval throws NumberFormatException to the caller.
        dumpsCount = Integer.parseInt(parts[0].trim());
        dumpWaitInterval = Integer.parseInt(parts[1].trim());
        if (parts.length >= 3){
            dumpFilterTime = Integer.parseInt(parts[2].trim());
            // A negative filter is treated as unset, which means no filtering and callbacks run.
            if(dumpFilterTime<0) dumpFilterTime = null;
        }  else dumpFilterTime = null;

        // A single dump needs no wait interval, but repeated dumps need an interval greater than
        // 0. Nothing is set up without a directory that exists.
        if( dumpsCount > 0 &&  ( dumpWaitInterval>0 || dumpsCount <=1 ) && auditorDir != null ){
            File auditFolder = new File(auditorDir);
            if( !auditFolder.exists() )
                return;

            if( verbose ) errStream.println(prefix+" setting up the threads dumps for " + dumpsCount + " times and " + dumpWaitInterval + " interval" );

            try {
                Date d = new Date();
                SimpleDateFormat formatter =  new SimpleDateFormat ("MMddHHmmss");
                threadDumpOS = new FileOutputStream( new File( auditorDir.trim() + File.separator + "perf_thread_dump" + formatter.format(d) ) );
            } catch (FileNotFoundException e) {
                if( verbose ) errStream.println(prefix+" error creating the file for dumping threads ");
            }

            if( threadDumpOS != null ) {
                this.enableDump = true;
                // The first dump is due immediately, on the next countIn or addThreadMsg.
                nextDumpTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Add a callback to be invoked when dump occurs so that the caller could display
     * some additional information while dumping threads' stacks
     * @param method should be a static method that has no argument, and it will be invoked with null argument when dumping occurs if DumpFilterTime condition allows
     */
    public void addDumpCallback( Method method ){
        this.dumpCallbacks.add(method);
    }

    /**
     * dump threads stack once
     */
    public synchronized void dumpOnce(){
        // Thread message tracking is reported as active from the first dump attempt until the last
        // dump closes the stream.
        isThreadMsg = true;

        // This check is repeated under the lock because checkDump tests nextDumpTime and dumping
        // without synchronization. Two callers can both reach here, and the second returns.
        if (System.currentTimeMillis() < this.nextDumpTime)
            return;

        dumping = true;
        try {
            if( this.threadDumpOS != null){
                try{
                    dumpThreads(threadDumpOS);
                    // Callbacks run only when no filter time is set. Any exception or the result
                    // of each callback is written as text. Since output starts empty, a callback
                    // returning null writes the text "null".
                    if(null==dumpFilterTime || dumpFilterTime.intValue()==0){
                        threadDumpOS.write((" dumping background tasks now " + new Date() + newline).getBytes());
                        for(Method m : this.dumpCallbacks){
                            threadDumpOS.write(newline.getBytes());
                            String output = "";
                            try {
                                output = output + m.invoke(null, null);
                            } catch(Exception e){
                                //ignore
                            }
                            threadDumpOS.write(output.getBytes());
                        }
                    }
                } catch(Throwable e){
                }
            } else {
                this.enableDump = false;
            }

            // The count drops after every attempt, even one whose write failed, so the set number
            // of dumps always ends the schedule.
            this.dumpsCount--;

            if( this.dumpsCount > 0 ){
                // For example, an interval of 120 schedules the next dump 120000 ms after this one
                // ends.
                nextDumpTime = System.currentTimeMillis() + this.dumpWaitInterval*1000;
            } else {
                this.enableDump = false;
            }
        } finally {
            dumping = false;
            // When no dumps remain, the stream is closed. If threadDumpOS is already null, the
            // NullPointerException is swallowed and isThreadMsg stays true.
            if( this.dumpsCount <= 0 ){
                try {
                    this.enableDump = false;
                    threadDumpOS.flush();
                    threadDumpOS.close();
                    threadDumpOS = null;

                    isThreadMsg = false;
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }


    private void initPerfInterval(String intervals) {
        // permit this to be dynamically reconfigured while the app
        // is running
        synchronized (this) {
            // The old chain is detached under the lock so that concurrent countIn calls see either
            // the old head or null. The new chain is built outside the lock.
            headInterval = null;
            intervalVec.clear();
        }
        if (intervals.equalsIgnoreCase(AUDIT_OFF))
            return;

        StringTokenizer tok = new StringTokenizer(intervals, ":");

        while (tok.hasMoreTokens()) {
            String token = tok.nextToken();
            if (verbose) errStream.println(prefix + "Interval configuration: " + token);
            int iTemp = Integer.parseInt(token.trim());
            // check if no interval provided, stop everything
            if (iTemp == 0) {
                headInterval = null;
                if (verbose) errStream.println(prefix + "No interval provided. Auditor disabled.");
                return;
            }
            intervalVec.add(new AuditInterval(iTemp));
        }

        // set up the sink interval
        intervalVec.add(sinkInterval);

        // now that all entries have been loaded in order of shortest to longest,
        // set up their interval continuity
        for (int i = intervalVec.size() - 2; i >= 0; i--) {
            ((AuditInterval) intervalVec.elementAt(i)).setNextInterval((AuditInterval) intervalVec.elementAt(i + 1));
        }

        headInterval = (AuditInterval) intervalVec.elementAt(0);

        if (headInterval == null && verbose)
            errStream.println(prefix + "No interval provided. Auditor disabled.");
    }

    public void writeEntry(String log) {
        // With no size limit, nothing is tracked and the file grows without limit.
        if(maxFileSize<=0){
            // let the system to expanded the file size
            pw.print(log);
            pw.flush();
            return;
        }
        int strLength = log.getBytes().length;
        // curFileSize is updated without synchronization, so concurrent writers can undercount it.
        // The limit is then enforced only approximately.
        curFileSize += strLength;
        if (curFileSize > maxFileSize) {
            synchronized (this) {
                // The size is checked again under the lock so that only one thread rolls the file
                // when several cross the limit.
                if (curFileSize > maxFileSize) {
                    pw.close();
                    rollPerflogFiles();
                    curFileSize = 0;
                    // Reopening by the base name starts a fresh file. setPerfLogFile sets
                    // curFileSize from any file still at that path, which happens when rolling was
                    // skipped or failed.
                    setPerfLogFile(baseFileName); // to roll different file, must specify the base file name
                }
            }
        }
        pw.print(log);
        pw.flush();
    }

    public void rollPerflogFiles() {
        // must roll the files
        try {
            boolean rollSuccess = true;
            // now roll the existing file extensions
            String baseFile = (auditorDir + File.separator + baseFileName).trim();

            // Rolling happens only when maxFileIndex is greater than 0. Otherwise the full file is
            // just reopened and appended to.
            if (this.maxFileIndex > 0) {
                // get the index file, if it exists, then delete it
                java.io.File file = new File(baseFile + '.' + maxFileIndex);
                if (file.exists()) {
                    rollSuccess = file.delete();
                }

                // from maxFileIndex-1, roll down to 1
                for (int i = maxFileIndex - 1; i >= 1 && rollSuccess; i--) {
                    file = new File(baseFile + '.' + i);

                    if (file.exists()) {
                        File target = new File(baseFile + '.' + (i + 1));
                        rollSuccess = file.renameTo(target);
                    }
                }
                // do the current file last, only if all of the above succeeded
                if (rollSuccess) {
                    File target = new File(baseFile + '.' + 1);
                    // get the current file,
                    file = new File(baseFile);
                    rollSuccess = file.renameTo(target);
                }
                if (!rollSuccess) {
                    errStream.println("Perflog file rollover failed ");
                }
            }
        } catch (Exception e) {
            // this failure should not be thrown up to the surface
            errStream.println("Perflog file rollover failed due to exception :" + e.getMessage());
        }
    }

    public static long getCpuTime() {
        // Lazy setup happens without a lock. Racing threads may each fetch the bean, which is
        // harmless because the platform returns the same MXBean.
        if (threadBean == null) {
            threadBean = ManagementFactory.getThreadMXBean();
            if (threadBean != null)
                isCPUSupported = threadBean.isCurrentThreadCpuTimeSupported();
        }

        if (!isCPUSupported || threadBean == null) {
            return 0;
        }
        long cpuTime = 0;
        try {
            cpuTime = threadBean.getCurrentThreadCpuTime();
        } catch( Throwable t ){
            if( errStream != null ){
                errStream.println(" Exception when calling threadBean.getCurrentThreadCpuTime(), getCPUTime is disabled." + t.getMessage() );
            }
            // After one failure, CPU timing stays off for the rest of the process.
            isCPUSupported = false;
        }
        return cpuTime;
    }

    public void dumpThreads(OutputStream os){
        ThreadMXBean  bean = ManagementFactory.getThreadMXBean();
        // make sure to dump all thread,locked threads as well
        ThreadInfo [] threads = bean.getThreadInfo(
                bean.getAllThreadIds(), Integer.MAX_VALUE);

        // collect the cpu times first
        HashMap mapCPU = new HashMap();
        for( ThreadInfo info : threads ) {
            long threadCPU = bean.getThreadCpuTime(info.getThreadId());
            mapCPU.put(new Long(info.getThreadId()), new Long(threadCPU));
        }

        // now sleep
        try {
            // CPU time is sampled twice, cpucollectinterval ms apart, to estimate each thread's
            // current CPU use.
            Thread.sleep(this.cpucollectinterval);
        } catch (InterruptedException e) {
            //ignore this
        }

        // now we get a second set, and so we can see how much cpu time is spent in these ms periods
        // make sure to dump all thread,locked threads as well
        threads = bean.getThreadInfo(
                bean.getAllThreadIds(), Integer.MAX_VALUE);

        try{
            boolean isFirst = true;
            for( ThreadInfo info : threads ) {
                long threadId = info.getThreadId();

                boolean filteredOut = false;

                Long elapseTime = null;

                // With a filter set, a thread is listed only if it has thread messages whose first
                // element, the start time, is at least the filter age. Threads without messages
                // are always left out.
                if(dumpFilterTime!=null){
                    long currentTime =System.currentTimeMillis();
                    List l = threadMsgs.get(threadId);
                    Object o= null;
                     if(null==l || l.size() < 1) filteredOut = true;
                     else{
                         o = l.get(0);
                         if(null!=o && o instanceof Long) {
                             long startTime = ((Long) o).longValue();
                             elapseTime = Long.valueOf(currentTime - startTime);

                             if(elapseTime.longValue()< dumpFilterTime*1000) filteredOut = true;
                         }
                     }
                }

                if(!filteredOut){
                    if( isFirst ){
                        os.write(newline.getBytes());
                        os.write(newline.getBytes());
                        os.write((" dumping  threads now " + new Date() + newline).getBytes());
                        isFirst = false;
                    }
                    // CPU time is in nanoseconds; divided by 10000 and the interval in ms it gives a percentage
                    long threadCPU =  bean.getThreadCpuTime(info.getThreadId());
                    Object previousCPUObject  = mapCPU.get( new Long(threadId) );
                    long previousCPU = 0;
                    if( previousCPUObject != null ){
                        previousCPU = ((Long)previousCPUObject).longValue();
                    }

                    String CPUUsage = "";

                    if( previousCPUObject != null ){
                        // This is a CPU nanosecond delta divided by 10000 and by the interval in
                        // ms. For example, 5000000 ns over 10 ms gives 50, meaning 50 percent.
                        CPUUsage = " CPU percent=" + (threadCPU - previousCPU)/10000/cpucollectinterval;
                    }

                    String ElapseString = "";

                    if(elapseTime!=null){
                        ElapseString = " CPE ElapseTime=" + elapseTime;
                    }

                    // Each line starts with the remaining dump count, so lines from separate dumps
                    // in one file can be told apart.
                    os.write(("" + this.dumpsCount + " " + info.getThreadName() + " (ID=" + info.getThreadId() +")  State=" + info.getThreadState()
                            + " LockName=" + info.getLockName() + " LockOwnerId=" + info.getLockOwnerId() + " LockOwnerName=" + info.getLockOwnerName()
                            + " threadCpu=" + threadCPU + CPUUsage + ElapseString + newline).getBytes());

                    List l = threadMsgs.get(threadId);
                    if(l!=null){
                        for(Object o : l){
                            if( o instanceof Object[] ){
                                // message arrays are written element by element on one line
                                for( Object element : (Object[])o ){
                                    os.write((" " + element.toString()).getBytes());
                                }
                                os.write(newline.getBytes());
                            }  else {
                                os.write((" " + o.toString() + newline).getBytes());
                            }
                        }
                    }
                    StackTraceElement [] els = info.getStackTrace();

                    for( StackTraceElement el : els ){
                        os.write(("  " + this.dumpsCount + "  " + el.toString() + newline).getBytes());
                    }

                }
            }
        }catch( Throwable t ){
            if(verbose)
                errStream.println(prefix+"error when dumping threads " + t.getMessage());
        }
    }

    public boolean isThreadMsg(){
        return this.isThreadMsg;
    }

    public void addThreadMsg(Object o){
        long threadId = Thread.currentThread().getId();
        addThreadMsg(threadId, o);
    }

    /**
     * The first element of each thread's list is always its start time, which the dump filter
     * reads. The list is not synchronized and is meant to be changed only by its own thread.
     */
    public void addThreadMsg(long threadId, Object o){
        if( null == o ) return;
        List l = threadMsgs.get(threadId);
        if(l !=null){
            // The list is capped by clearing it past 1000 entries. The next line then stores a
            // fresh start time, which resets that thread's elapsed age.
            if(l.size()>1000) l.clear();
            if(l.size()==0) l.add(System.currentTimeMillis());
            l.add(o);
        } else {
            l = new ArrayList();
            if(l.size()==0) l.add(System.currentTimeMillis()); //first element is the start time
            l.add(o);
            threadMsgs.put(threadId, l);
        }
        if(this.enableDump ) {
            checkDump();
        }
    }

    public void removeThreadMsg(Object o){
        long threadId = Thread.currentThread().getId();
        removeThreadMsg(threadId,o);
    }

    public void removeThreadMsg(long threadId, Object o){
        if( null == o ) return;
        List l = threadMsgs.get(threadId);
        if(null==l) return;
        // This removes the first equal element. Passing a Long equal to the start time would
        // remove the start time instead.
        l.remove(o);
    }

    public void clearThreadMsgs(){
        long threadId = Thread.currentThread().getId();
        clearThreadMsgs(threadId);
    }

    public void clearThreadMsgs(long threadId ){
        // Removing the list resets the thread's start time for the next message.
        List l = this.threadMsgs.remove(threadId);
    }

    /**
     * setup to use perflog_config.properties file found in folderName for setup
     * @param folderName folder holding the configuration file
     */
    public void setConfigDirectory(String folderName){
        File folder = new File(folderName);

        if( !folder.exists() || !folder.isDirectory() ){
            errStream.println(prefix + folderName + " does not exist or not a folder");
        } else {
            if( verbose ){
                errStream.println(prefix+" setup perflog with config properties file in: " + folderName);
            }
            setupWithPropertyFile( folder );
        }
    }

    /**
     * set up the perf log file under the configured perflog.dir Java path parameter
     *
     * @param filename that will be used in the perflog directory
     */
    public void setPerfLogFile(String filename) {
        baseFileName = filename;
        setPerfLogFile(); // setup the initial perf log
    }

    /**
     * update any configuration parameter based on the parameters provided in the propfile
     *
     * @param folder folder holding the property file with the valid parameter list
     */
    private void setupWithPropertyFile(File folder) {
        try{
            if( !folder.exists() || !folder.isDirectory() ){
                if( verbose ) errStream.println(prefix+" can not proceed setup with properties files when folder does not exists :" + folder.getAbsolutePath() );
                return;
            }

            this.propfileName = folder.getAbsolutePath() + File.separator + this.AUDIT_CONFIG_FILE;

            File propFile = new File( this.propfileName );

            // Only a missing file is created. An existing file is never overwritten, so edits made
            // by hand survive restarts.
            if (!propFile.exists()) {
                // create the empty property file placeholder once and ONLY ONCE
                try {
                    FileOutputStream os = new FileOutputStream(propFile);

                    os.write(("# configuration file for the perflog utility" + newline).getBytes());
                    os.write(("# use.me=true will turn on to use this property file instead of the Java commond line args" + newline ).getBytes());
                    os.write((" use.me=false"+newline).getBytes());
                    os.write(("# perflog.interval=on or perflog.interval=1:10:60:240, turn on the perflog with 1 minute accumulation interval, followed by 10, 60, 240 minutes " + newline  ).getBytes());
                    os.write((" perflog.interval=on "+newline).getBytes());
                    os.write(("# perflog.dir=< log file location>, default to the CE tracelog directory" + newline).getBytes());
                    os.write(("# perflog.dir=c:/temp "+newline).getBytes());
                    os.write(("# perflog.logginglevel=2:3:4:5:6:10:15:16, where 2->CE DB, 3->CE Query, 4->GCD 5->CBR query, 6->content 10->CPU time 15->ScheduledBackgroundTask 16->WorkerBackgroundTask 102->PE DB 110->PE CPU 115->PE background task" + newline).getBytes());
                    os.write((" perflog.logginglevel=2:3:5:10" + newline).getBytes());
                    os.write(("# perflog.dumpthreads=<times>:<interval> will dump threads stacks to a file, <times> with <interval> elapse time in between " + newline).getBytes());
                    os.write(("# perflog.dumpheap=true/false/withGC, for IBM Java 5 and Sun/JRockit JDK 6 only. If \"true\" will dump heap, if \"withGC\", will do a GC and then dump heap " + newline).getBytes());
                    os.write(("# perflog.verbosegc=true/false to turn on or off the verbose gc dynamically, could overwrite the commandline" + newline).getBytes());
                    os.write(("# perflog.counterwithstack=<counter name> add stack elements for the specific counter" + newline).getBytes());
                    os.write(("perflog.printthreshhold=60:100   the counter will not in the output if it is called less than (60) times and total duration is less than (100)ms" + newline).getBytes());
                    os.write(("# perflog.cpucollectinterval=<> default 10 ms, when dumping threads, what is the time span to collect CPU usage percentage" + newline).getBytes());
                    os.write(("# perflog.checkinginterval=<> default 30 (seconds), how often to check for config file change" + newline).getBytes());
                    os.write(("# perflog.maxfilesize=<> default 100 (MB),  the perflog file size before rolling" + newline).getBytes());
                    os.write(("# perflog.maxfileindex=<> default 5 , how many total perflog file rolled before be deleted, like perf.log.5 " + newline).getBytes());

                    os.flush();
                    os.close();
                } catch (FileNotFoundException e) {
                    if (verbose) errStream.println(prefix + " property file does not exists : " + propfileName);
                } catch (IOException e) {
                    if (verbose) errStream.println(prefix + " error with IOException: " + e.getMessage());
                }
            } else {
                Properties props = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(propFile);
                    props.load(fis);

                    String useMe = props.getProperty("use.me");

                    // Every other key in the file is ignored unless use.me is true, which lets the
                    // file sit in place without overriding system properties.
                    if( useMe != null && useMe.trim().equalsIgnoreCase("true") )  initialize(props);
                } catch (FileNotFoundException e) {
                    if (verbose) errStream.println(prefix + " property file does not exists : " + propfileName);
                } catch (IOException e) {
                    if (verbose) errStream.println(prefix + " error with IOException: " + e.getMessage());
                } finally {
                    try{
                        if(fis!=null) fis.close();
                    } catch ( Exception e ){}
                }
            }
        }catch( Throwable t ){
            if( verbose ){
                errStream.println(prefix+" error with configuring the perf log " + t.getMessage());
            }
        }
    }

    /**
     * private method used to open the log file to write, closing any log file opened before;
     * falls back to the console when the file can not be opened
     */
    private void setPerfLogFile() {
        // Turn off File-based auditing completely if no intervals exist.
        // This is safe because a configuration parameter setting of AUDIT_OFF results in a null
        // headInterval.
        if (headInterval == null) {
            if (verbose) errStream.println(prefix + "No interval found. Auditor disabled.");
            return;
        }

        // This throws NullPointerException when auditorDir is null. That cannot happen while
        // headInterval is non-null, because initialize turns auditing off when there is no
        // directory.
        auditorDir = auditorDir.trim();

        // prepare the directory and open the file if it exists or we can make it
        if (auditorDir != null && !(auditorDir.length() == 0)
                && !auditorDir.trim().equals("")
                && baseFileName != null
                && baseFileName.length() != 0
                && !baseFileName.trim().equals("")) {
            String auditorFile = auditorDir + File.separator + baseFileName;

            File f = new File(auditorFile);
            // The size is carried over from an existing file, which is appended to, so the size
            // limit counts the bytes already in it.
            if (f.exists()) curFileSize = f.length(); // useful in cases where perflogging is turned off across boots
            try {
                if (pw != null){
                    try {
                        pw.close();
                    } catch (Exception e) {
                    }
                }
                pw = new PrintWriter(new BufferedOutputStream(new FileOutputStream(auditorFile, true)));
                if (verbose) errStream.println(prefix + "Auditor File (reset): " + auditorFile);
            } catch (Exception e) {
                if (verbose) {
                    errStream.println(prefix + "Cannot log perf into file. Write to the console instead : " + auditorDir);
                    errStream.println(e.getMessage());
                }

                // When the file cannot be opened, output falls back to the console. Size rollover
                // then still closes and reopens that writer.
                pw = consoleWriter();
            }
        } else {
            if (verbose) errStream.println(prefix + "Cannot log perf into file. Write to the console instead : " + auditorDir + "|" + baseFileName);
            pw = consoleWriter();
        }
    }

    private PrintWriter consoleWriter() {
        return new PrintWriter(new FilterOutputStream(errStream) {
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            public void close() throws IOException {
                flush();
            }
        });
    }

    protected String getCounterWithStack(){
    	return counterWithStack;
    }
    
    /**
     * This stress harness runs five threads that each add counters and thread messages and then
     * clear them.
     */
    public static void main(String [] args ){
        getCpuTime();

        Perflog.Instance().setConfigDirectory("c:\\temp\\perflog");

        for (int j = 0 ; j < 5 ; j++){
            new Thread(){
                public void run(){
                    System.currentTimeMillis();
                    Random ran = new Random( System.currentTimeMillis() );
                    for ( int i = 0 ; i < 10000000 ; i ++ ){
                        synchronized(this){
                        }
                        int typeSeq = ran.nextInt(1000);
                        String type = "auditType" + typeSeq;
                        boolean fail = true;
                        if( i%3 == 0 ) fail = false;
                        Perflog.Instance().countIn(type, getCpuTime(), true, 1000000L);
                        Perflog.Instance().addThreadMsg(" SQL messge q");
                        Perflog.Instance().addThreadMsg(" SQL messge r");
                        Perflog.Instance().addThreadMsg(" SQL messge s");
                        Perflog.Instance().addThreadMsg(" SQL messge t");
                        PerfAuditEntry entry = new PerfAuditEntry(type);
                        entry.start();


                        try{
                            for(int j = 0; j < 1000000; j ++){
                                int size = ran.nextInt(100);
                                ran.nextInt(size);
                            }
                        } catch( Exception e){}
                        Perflog.Instance().clearThreadMsgs(Thread.currentThread().getId());
                        Perflog.Instance().countIn(entry);
                    }

                    System.currentTimeMillis();
                }
            }.start();
        }
    }
}
