package com.fentanix.apiimpl.util.classloader;

import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.jar.Attributes;

/**
 * Loads classes from only one JAR, but always in a clean classloader, so that there will be no
 * collisions between different/multiple JARs that contain potentially-conflicting classes.
 */
public class CrossReleaseClassLoader extends URLClassLoader {
    
    private static final BaseLogger logger = BaseLogger.getBaseLogger(CRCLHelper.class, SubSystem.API);

    // To be used when we LOAD or SEARCH FOR classes OR RESOURCES that this CRCL does not load itself
    // (and also for logging).  Used by the loadClass() and {find,get}Resource{,s,AsStream}() overrides.
    
    // The API classloader.  Usually, but not necessarily, the System Classloader.
    private static final ClassLoader VISIBLE_API_CLASSLOADER = CRCLHelper.getVisibleApiClassloader();

    // The URL of the JAR file.
    private final URL jarFileUrl;

    /**
     * Creates a CrossReleaseClassLoader for a single JAR URL.
     * @param jarFileUrl   A URL; can be obtained via java.io.File().toURL() but note order of operation!
     */
    CrossReleaseClassLoader(URL jarFileUrl) {
        super(new URL[] {jarFileUrl} ,
               DummyClassLoader.INSTANCE);  // Don't forget this!  We pass a dummy classloader
                                            // to ensure that we always go to our overrides of
                                            // Load{,Resource{,s,AsStream}}.  We can't really let the
                                            // default classloader take over that job, else we'd never
                                            // see them.
        
        // Must set the URL first, as init() will use it.
        this.jarFileUrl = jarFileUrl;
        // toString() is fixed here, so getParent() inside init() already sees the real parent;
        // jarFileUrl must be assigned first because init() reads it.
        this.toStringValue = init(jarFileUrl);
        
        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: for JAR " + jarFileUrl + ", creating D classloader " + this);  // D = Dummy
        }
    }
    

    /*
     * For creating instances of this kind of thing for the same JAR with a real parent classloader.
     */
    private CrossReleaseClassLoader(CrossReleaseClassLoader crcl, ClassLoader parent) {
        super(new URL[] {crcl.jarFileUrl} , parent);

        this.jarFileUrl = crcl.jarFileUrl;
        this.toStringValue = init(this.jarFileUrl);

        if (logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: for JAR " + jarFileUrl + ", creating P classloader " + this);  // P = Parent
        }
    }
    
    static final TCCLishCRCL getTCCLishCRCL(CrossReleaseClassLoader crcl, ClassLoader parent)  {
        return new TCCLishCRCL(crcl, parent);
    }
    
    // Builds the toString() value; when detail tracing is on, also logs the JAR's manifest main attributes.
    private final String init(URL jarFileUrl)  {
        String specVersion = "?", implVersion = "?";
        if (logger.isDetailTraceEnabled()) {
            String jarJarUrlString = Util.jarPathToUrlString(jarFileUrl.getPath());
            JarURLConnection juc = null;
            try {
                URL jarJarURL = new URL(jarJarUrlString);
                juc = (JarURLConnection) jarJarURL.openConnection();
                Attributes mainAttributes = juc.getMainAttributes();
                logger.traceDetail("CRCL: JAR manifest main attributes " + mainAttributes.entrySet());
                // getValue returns null for a missing attribute, so the string can show "null"
                // instead of "?" once the manifest has been read.
                specVersion = mainAttributes.getValue(Attributes.Name.SPECIFICATION_VERSION);
                implVersion = mainAttributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
            }
            catch(java.io.IOException e)  {
                // A missing or unreadable manifest only costs the versions; construction still
                // succeeds and they stay "?".
                logger.traceDetail("CRCL: couldn't get JAR manifest for " + jarJarUrlString + "; "+ e.getMessage());
            }
        }
        
        // A dummy parent marks the instance made for the JAR alone; any other parent gets a '^' in
        // the string, e.g. "CrossReleaseClassLoader@0x1a2b^{url|1.0|2.0}" versus the same text
        // without the '^'.
        final boolean hasDummyParent = getParent() instanceof DummyClassLoader;
        final String ts = this.getClass().getSimpleName() + "@" +
                    // We *always* use identityHashCode(), never just hashCode(), because the latter might be overridden
                    // and bungle it up -- and the identityHash values are easier to compare, vs. target vs. parent.
                    "0x" + Integer.toHexString(System.identityHashCode(this)) +
                    (hasDummyParent ? "" : "^") + 
                    // {} rather than (), so it doesn't look like a method call and does look like an object.
                    "{" + jarFileUrl + "|" + specVersion + "|" + implVersion + "}";
        return ts;
    }

    private static final String CRCL_PACKAGE = Util.getPackageName(CrossReleaseClassLoader.class.getName());
    private static final String CRCL_PREFIX_1 = CRCL_PACKAGE + ".CRCL";

    /** CrossRelease* classes of this package */
    private static final String CRCL_PREFIX_2 = CRCL_PACKAGE + ".CrossRelease";

    // Used in the loadClass() override.
    // Returns whether or not to load it - true == "this CRCL loads it", false means "delegate".
    // The class name and then each enclosing package is looked up in the do-load and don't-load lists;
    // the first hit decides.
    private static boolean doCrclLoadTheClass(String className) {

        // Our own CRCL classes are always delegated.
        if (className.startsWith(CRCL_PREFIX_1)) {
            return false;
        }
        
        if (className.startsWith(CRCL_PREFIX_2)) {
            return false;
        }

        // Nested classes aren't naturally on our lists, so do this
        // to effectively remove the '$' from them:
        className = className.replace('$', '.');
    
        // Walks from the full name outward: "a.b.C.D" is checked as "a.b.C.D", then "a.b.C",
        // "a.b", "a". A nested class name was already turned into dots so that its outer class
        // counts as one more level.
        String p = className;
        for ( ; ; ) {
            if (doLoadPackagesClasses.contains(p)) {      // DO load it!  We must override.
                return true;
            }
            if (noLoadPackagesClasses.contains(p)) {     // DO NOT load it!  Delegate.
                return false;
            }
    
            String packageName = Util.getPackageName(p);
    
            // Sanity checks.  Should never happen, the package or class ought to appear on
            // one of the above two lists.
            if (packageName == null)  {
                // A name found on neither list is delegated, never loaded here.
                return false;
            }
            if (packageName.length() == 0)  {
                return false;
            }
            // This is reference equality; it ends the loop only when getPackageName hands back the
            // same String object, which prevents an endless loop.
            if ((packageName == p))  {
                return false;
            }
            p = packageName;
        }
    }  // doCrclLoadTheClass

    @Override
    protected synchronized Class<?> loadClass(String className, boolean resolveClass)
                throws ClassNotFoundException {

        // If we're being called through a TCCLish wrapper, we might call out to
        // the classloader that was its parent at the time at which it was created.
        ClassLoader tccl = tcclParent.get(); // null if we're not in /any/ of our TCCLish classloaders

        if (!doCrclLoadTheClass(className)) {
            // Delegate to wh0ever called us - the TCCL or the visible API classloader
            if (tccl != null && isTCCLish.get())  {
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL: TCCL  loading " + className + " res=" + resolveClass);
                }
                // resolveClass is not passed on, because delegation goes through the public
                // one-argument loadClass.
                return tccl.loadClass(className);
            }
            else  {
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL: VISIB loading " + className + " res=" + resolveClass);
                }
                return VISIBLE_API_CLASSLOADER.loadClass(className);
            }
        }

        // Now actually do the work...

        try  {
            // super == URLClassLoader and ultimately the parent CL
            Class<?> crclClass = findLoadedClass(className);  // check already-loaded classes first
            
            if (crclClass != null) {
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL: CRCL  already " + className + " res=" + resolveClass + " " + this);
                }
            }
            else  {
                // With a dummy parent this goes to the dummy first and then searches our own JAR.
                // A class missing from the JAR ends in the catch below, not in an error.
                crclClass = super.loadClass(className, resolveClass);
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL: CRCL  loading " + className + " res=" + resolveClass + " " + this);
                }
            }
            return crclClass;
        }
        catch(ClassNotFoundException e)  {
            // Not in our JAR: delegate to wh0ever called us - the TCCL or the visible API classloader
            if (tccl != null && isTCCLish.get())  {
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL: TCCl  loading " + className + " res=" + resolveClass);
                }
                return tccl.loadClass(className);
            }
            else  {
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL: VISIb loading " + className + " res=" + resolveClass);
                }
                return VISIBLE_API_CLASSLOADER.loadClass(className);
            }
        }
    }

    /**
     * As in ClassLoader.  Might come in from any old place.
     * @see java.lang.ClassLoader#loadClass(java.lang.String)
     */
    @Override
    public Class<?> loadClass(String className) throws ClassNotFoundException  {
        if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: try   loading " + className);
        }
        // Goes through the two-argument override so that callers of the public method get the same
        // delegation rules.
        return loadClass(className, false);
    }

    //
    // These are our OVERRIDES of the various "resource"-oriented methods
    // on java.lang.ClassLoader, following the same delegation logic as loadClass(),
    // so that no matter who asks or how, we're ready for 'em.
    
    private static boolean avoidItResource(String name) {

        // Always false at present, so every resource lookup reaches our own JAR first.
        return false;
    }

    @Override
    public URL findResource(String resName) {
        if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: findR '" + resName + "' " + this);
        }

        if (avoidItResource(resName)) {
            return null;
        }
        else  {
            return super.findResource(resName);
        }
    }
    
    @Override
    public Enumeration<URL> findResources(String resName) throws IOException {
        if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: findRs '" + resName + "' " + this);
        }
        if (avoidItResource(resName)) {
            return DummyEnumeration.EMPTY;  // simple thing...
        }
        else  {
            return super.findResources(resName);
        }
    }

    @Override
    public URL getResource(String resName) {
        if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: getR '" + resName + "' " + this);
        }

        // Our JAR is searched before any outside loader, so its copy of a resource shadows every
        // other one.
        if (!avoidItResource(resName)) {
            URL resource = super.getResource(resName);
            if (resource != null)  {
                return resource;
            }
        }
        
        final ClassLoader parent = getParent(); // DummyClassLoader in cases where we can't pass a TCCL as parent
        final ClassLoader tccl = tcclParent.get(); // null if we're not in /any/ of our TCCLish classloaders

        // Order of fallback: the current thread's TCCL parent, then the visible API loader when
        // the parent is the dummy, then the system loader for a null parent, and otherwise the
        // real parent.
        if (tccl != null && isTCCLish.get()) {
            return tccl.getResource(resName);
        } else if (parent instanceof DummyClassLoader) {
            return VISIBLE_API_CLASSLOADER.getResource(resName);
        } else if (parent == null) {
            // The javadoc for ClassLoader.getParent() notes that a null parent means the bootstrap loader.
            return ClassLoader.getSystemResource(resName);
        } else {
            return parent.getResource(resName);
        }
    }

    @Override
    public Enumeration<URL> getResources(String resName) throws IOException {
        if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: getRs '" + resName + "' " + this);
        }

        final Enumeration<URL> local;
        if (avoidItResource(resName)) {
            local = DummyEnumeration.EMPTY;
        }
        else  {
            // A failure inside our JAR throws IOException before any outside loader is asked.
            local = super.getResources(resName);
        }

        // Get stuff from whoever we're supposed to be -- the TCCL is preferred but our actual parent
        // provides it if there's no TCCL around.
        //
        final Enumeration<URL> upper;
        final ClassLoader parent = getParent(); // DummyClassLoader in cases where we can't pass a TCCL as parent
        final ClassLoader tccl = tcclParent.get(); // null if we're not in /any/ of our TCCLish classloaders
        
        if (tccl != null && isTCCLish.get()) {
            upper = tccl.getResources(resName);
        } else if (parent instanceof DummyClassLoader) {
            upper = VISIBLE_API_CLASSLOADER.getResources(resName);
        } else if (parent == null) {
            upper = ClassLoader.getSystemResources(resName);
        } else {
            upper = parent.getResources(resName);
        }
        
        // Merge local and "upper": local first, then upper, dropping duplicates.
        
        Vector<URL> urls = new Vector<URL>();
        
        // Dedup goes by URL equality, so the same resource reported by both sources appears once,
        // in its local position. Example: local [a,b] and upper [b,c] give [a,b,c].
        final Set<URL> uniquifier = new HashSet<URL>();

        while (local.hasMoreElements()) {
            final URL url = local.nextElement();

            if (!uniquifier.contains(url))  {
                uniquifier.add(url);
                urls.add(url);
            }
        }
        
        while (upper.hasMoreElements()) {
            final URL url = upper.nextElement();

            if (!uniquifier.contains(url))  {
                uniquifier.add(url);
                urls.add(url);
            }
        }

        // Both enumerations have been drained by now, so the result is a snapshot copy.
        return urls.elements();
    }

    @Override
    public InputStream getResourceAsStream(String resName) {
        if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
            logger.traceDetail("CRCL: getRstr '" + resName + "' " + this);
        }

        if (!avoidItResource(resName)) {
            final InputStream resourceAsStream = super.getResourceAsStream(resName);
            if (resourceAsStream != null)  {
                return resourceAsStream;
            }
        }
        final ClassLoader parent = getParent(); // DummyClassLoader in cases where we can't pass a TCCL as parent
        final ClassLoader tccl = tcclParent.get(); // null if we're not in /any/ of our TCCLish classloaders

        if (tccl != null && isTCCLish.get()) {
            return tccl.getResourceAsStream(resName);
        } else if (parent instanceof DummyClassLoader) {
            return VISIBLE_API_CLASSLOADER.getResourceAsStream(resName);
        } else if (parent == null) {
            // The javadoc for ClassLoader.getParent() notes that a null parent means the bootstrap loader.
            return ClassLoader.getSystemResourceAsStream(resName);
        } else {
            return parent.getResourceAsStream(resName);
        }
    }


    // Parsed package/class names lists are static here - used by all CRCLs. These lists are
    // the same for all CRCLs, and get parsed exactly once, when this class is loaded.
    //
    // One TreeSet for do-load, one for don't-load, filled from comma-separated config values.
    // A value starting with '+' adds its entries to the defaults.
    private static final Set<String> doLoadPackagesClasses    = new TreeSet<String>();
    /**
     * A name on both lists counts as do-load, because doCrclLoadTheClass checks the do-load set
     * first at each level.
     */
    private static final Set<String> noLoadPackagesClasses = new TreeSet<String>();
    static {
        // The values arrive as comma lists; a leading '+' keeps the defaults and adds to them.
        // charAt(0) throws on an empty or blank value, which makes class initialization fail.
        String commaList = ConfigValueLookup.getValue("com.fentanix.api.crcl.doload", ConfigValueLookup.CRCL_DO_LOAD_DEFAULT);
        commaList = commaList.trim();
        if (commaList.charAt(0) == '+') {
            // It is an "add these to the list of defaults" scenario
            commaList = ConfigValueLookup.CRCL_DO_LOAD_DEFAULT + "," + commaList.substring(1);
        }
        // The sets are filled only here in the static block, so every instance shares one fixed
        // copy of each.
        Util.parsePackageNamesToCollection(commaList, doLoadPackagesClasses);
        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary("CRCL    do-load packages/classes: " + doLoadPackagesClasses.size() + " " + doLoadPackagesClasses);
        }

        commaList = ConfigValueLookup.getValue("com.fentanix.api.crcl.dontload", ConfigValueLookup.CRCL_DONT_LOAD_DEFAULT);
        commaList = commaList.trim();
        if (commaList.charAt(0) == '+') {
            // It is an "add these to the list of defaults" scenario
            commaList = ConfigValueLookup.CRCL_DONT_LOAD_DEFAULT + "," + commaList.substring(1);
        }
        Util.parsePackageNamesToCollection(commaList, noLoadPackagesClasses);
        if (logger.isSummaryTraceEnabled()) {
            logger.traceSummary("CRCL don't-load packages/classes: " + noLoadPackagesClasses.size() + " " + noLoadPackagesClasses);
        }
    }
    
    // Computed once in init(), used in toString(), helpful for logging.
    private final String toStringValue;

    @Override
    public String toString()  { return toStringValue; }

    // Wrapper classloader that marks the current thread as "TCCLish" while it delegates to the
    // wrapped CrossReleaseClassLoader, which does the actual work.
    static class TCCLishCRCL extends ClassLoader {
        
        /**
         * The wrapped CRCL does all the loading; this class only marks the current thread for the
         * length of each call.
         */
        private final CrossReleaseClassLoader crcl;

        private final ClassLoader tcclParnt; 
        ClassLoader getTCCLparent()  { return tcclParnt; }

        // The one and only constructor.  The TCCL parent given here is the one consulted by the
        // CRCL overrides of loadClass() etc. while calls go through this wrapper.
        //
        TCCLishCRCL(CrossReleaseClassLoader crcl, ClassLoader tcclParent) {
            this.crcl = crcl;
            this.tcclParnt = tcclParent;
        }

        /**
         * Per-thread state is static and shared by every wrapper, so nested calls through two
         * wrappers on one thread reset it to off when the inner call returns.
         */
        private void setTCCLish(boolean isTCCLish) {
            CrossReleaseClassLoader.isTCCLish.set(isTCCLish);
            if (isTCCLish) {
                CrossReleaseClassLoader.tcclParent.set(tcclParnt);
                
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL:tccl ON  " + this + "; TCCL parent " + tcclParnt);
                }
            } else {
                CrossReleaseClassLoader.tcclParent.set(null);
                
                if (CRCLConfig.CRCL_CHATTY_LOGGING && logger.isDetailTraceEnabled()) {
                    logger.traceDetail("CRCL:tccl OFF " + this);
                }
            }
        }
        
        @Override
        protected synchronized Class<?> loadClass(String className, boolean resolveClass)
                throws ClassNotFoundException {

            try  {
                // Set inside the try so that the finally always turns it off, even when loading
                // throws.
                setTCCLish(true);
                return crcl.loadClass(className, resolveClass);
            }
            finally  {
                setTCCLish(false);
            }
        }
        
        @Override
        public Class<?> loadClass(String className) throws ClassNotFoundException  {
            try  {
                setTCCLish(true);
                return crcl.loadClass(className);
            }
            finally  {
                setTCCLish(false);
            }
        }
        
        @Override
        public URL findResource(String resName)  {
            try  {
                setTCCLish(true);
                return crcl.findResource(resName);
            }
            finally  {
                setTCCLish(false);
            }
        }
        
        @Override
        public Enumeration<URL> findResources(String resName)
                throws IOException  {
            try  {
                setTCCLish(true);
                return crcl.findResources(resName);
            }
            finally  {
                setTCCLish(false);
            }
        }
        
        @Override
        public URL getResource(String resName)  {
            try  {
                setTCCLish(true);
                // Calls from inside crcl while this is running see this wrapper's TCCL parent.
                URL r = crcl.getResource(resName);
                return r;
            }
            finally  {
                setTCCLish(false);
            }
        }

        @Override
        public Enumeration<URL> getResources(String resName)
                throws IOException  {
            try  {
                setTCCLish(true);
                return crcl.getResources(resName);
            }
            finally  {
                setTCCLish(false);
            }
        }

        @Override
        public InputStream getResourceAsStream(String resName)  {
            try  {
                setTCCLish(true);
                return crcl.getResourceAsStream(resName);
            }
            finally  {
                setTCCLish(false);
            }
        }

        @Override
        public String toString()  {
            return "TCCL@" +
                    // We *always* use identityHashCode(), never just hashCode(), because the latter might be
                    // overridden and bungle it up -- and the identityHash values are easier to compare,
                    // target vs. parent.
                    "0x" + Integer.toHexString(System.identityHashCode(this)) +
                    // {} rather than (), so it doesn't look like a method call and does look like an object.
                    "{" + crcl.toString() + "}";
        }

    }  // TCCLishCRCL
    
    /**
     * Set to true by a TCCLishCRCL while it delegates to its CRCL on the current thread, false afterwards.
     */
    private static final ThreadLocal<Boolean> isTCCLish = new ThreadLocal<Boolean>();
    
    /**
     * The TCCL parent of the TCCLishCRCL currently delegating on this thread, consulted by our
     * overrides of loadClass(), findResource{,s}, get{Resource,Resources,ResourceAsStream} etc.
     */
    private static final ThreadLocal<ClassLoader> tcclParent = new ThreadLocal<ClassLoader>();


}
