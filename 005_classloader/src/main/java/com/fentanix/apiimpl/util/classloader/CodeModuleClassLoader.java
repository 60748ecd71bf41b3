/*
 * Loads classes and resources for code held in a CodeModule's content elements, in a set of JBOJ
 * URLs, or, for a single named class, by redefining class bytes that the parent classloader can
 * see. The public getInstance overloads all lead to one private getInstance, which builds a cache
 * key from every parameter. When an engine classloader exists, that method reuses loaders from a
 * shared ConcurrentCache whose TTL is re-read from a gcd setting. loadClass goes parent-first or
 * child-first, and loadClassFromSomewhere picks the source by whether cmId, jbojClassLoader or
 * neither is set. Resource lookups follow the same ordering, and a static initializer sets up the
 * cache and the delegated-package lists before any instance exists.
 */
package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.util.ApiToEngineBridge;
import com.fentanix.apiimpl.util.BaseLogger;
import com.fentanix.apiimpl.util.CacheEntry;
import com.fentanix.apiimpl.util.ConcurrentCache;
import com.fentanix.apiimpl.util.ConfigValueLookup;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A classloader that serves a subset of its classes and resources from a
 * CodeModule, from a collection of JAR URLs, or from the parent classloader
 * for configured non-delegated packages.
 */
public class CodeModuleClassLoader extends ClassLoader
{
    // URL array for classloaders
    private static final URL[] EMPTY_URL_ARRAY = new URL[0];

    // trace utilities
    private static final BaseLogger logger = 
        BaseLogger.getBaseLogger(CodeModuleClassLoader.class, SubSystem.CodeModule);

    // The classloader that loaded this class, and the engine classloader
    // (null when not running inside the server).
    private static final ClassLoader apiClassLoader     = CodeModuleClassLoader.class.getClassLoader();
    /**
     * Null outside the server. The static initializer uses it to decide whether loaders are cached
     * at all, and getParentClassloader prefers it over apiClassLoader when no parent is passed in.
     */
    private static final ClassLoader engineClassLoader  = ApiToEngineBridge.getEngineClassLoader();

    // CL parent to use: defined by construction, engine, or API, in that order
    private ClassLoader parentClassLoader;
    /**
     * These are only used for cached CMCLs
     */
    private static final int DEFAULT_CACHE_EXPIRY_SECONDS = 24*60*60;   // 24 hours
    /**
     * Maximum number of loaders kept in clInstances; it is passed to the ConcurrentCache built in
     * the static initializer.
     */
    private static final int DEFAULT_CACHE_MAX_ENTRIES = 99;
    /**
     * Item and class names of the gcd setting read for the cache TTL, both at class initialization
     * and later in twiddleCache.
     */
    private static final String GCD_CACHE_CONFIG_ITEM_TTL = "CodeModuleCacheEntryTTL";
    private static final String GCD_CACHE_CONFIG_CLASS_NAME = "ServerCacheConfiguration";
    /**
     * Stays null when engineClassLoader is null, and every use checks for null first, so outside
     * the server each getInstance call builds a new, uncached loader.
     */
    private static ConcurrentCache clInstances;
    /**
     * Time in milliseconds of the last TTL check. It starts at 0, so the first time-limited check
     * always passes the 50-second test.
     */
    private static long lastTwiddle;
    /**
     * 50 seconds in milliseconds. It limits how often a cache hit re-reads the gcd TTL; cache
     * misses ignore it.
     */
    private static final long TIME_TWEEN_TWIDDLES = 50*1000;
    
    /**
     * Resolves the parent in a fixed order: explicit argument, then engine loader, then the loader
     * of this class. For example, passing null inside the server yields engineClassLoader, and
     * outside it yields apiClassLoader. The same argument always resolves the same way, so the
     * cache key and the constructor agree on the parent.
     */
    private static ClassLoader getParentClassloader(ClassLoader parentClassLoader)
    {
        if (parentClassLoader != null)
            return parentClassLoader;
        if (engineClassLoader != null)
            return engineClassLoader;
        return apiClassLoader;
    }

    // Checks for gcd setting of cachettl and tweaks it
    private static final void twiddleCache(boolean payAttentionToTime)
    {
        // Without a cache there is no TTL to adjust.
        if (clInstances == null)
            return;
        long now = System.currentTimeMillis();
        // Example: lastTwiddle = 100000 and now = 130000 give 30000 < 50000, so a hit returns
        // without reading gcd; a miss passes false and always reads it.
        if (payAttentionToTime && now-lastTwiddle < TIME_TWEEN_TWIDDLES)
            return;
        // Recorded before the gcd read, so even a read that leaves the TTL unchanged restarts the
        // 50-second window.
        lastTwiddle = now;
        int currentTTL = clInstances.getTTL();
        int newTTL = ApiToEngineBridge.getGCDValue(GCD_CACHE_CONFIG_CLASS_NAME,
                    GCD_CACHE_CONFIG_ITEM_TTL, currentTTL, null);
        // Only a changed value is applied and logged, so repeated checks with a stable setting
        // leave the cache untouched.
        if (currentTTL != newTTL)
        {
            clInstances.setTTL(newTTL);
            logger.traceSummary("CMCL CACHE ttl " + newTTL
                                    + " seconds, was " + currentTTL);
        }
    }

    //
    // These fields exist in BOTH cached and non-cached CMCLs:
    //
    private int     instantiationCount = 0;
    /**
     * Like instantiationCount, this is only incremented inside detail-trace branches, so it counts
     * only while detail tracing is enabled.
     */
    private int     classesLoaded = 0;
    /**
     * Filled only by the constructor and only when cmId is non-null; every loop over it is reached
     * after a hasCodeModule check, so it is never read while null.
     */
    private List<CodeModuleToCItem> cmTOC = null;
    // Stack depth of calls to defineClass
    private int defineClassDepth = 0;
    
    /**
     * Used only to build content element URLs and, through the constructor, to populate the TOC.
     */
    private final Id osId;
    private final Id cmId;
    /**
     * Chooses between parent-first and child-first class loading in loadClass;
     * doParentFirstForResources does the same for getResource and getResources.
     */
    private final boolean doParentFirstForClasses;
    private final boolean doParentFirstForResources;
    /**
     * Kept for building content element URLs in findResourceFromElement.
     */
    private final Connection connection;
    // classloader over the JBOJ URLs, or null
    private final URLClassLoader jbojClassLoader;
    // classnames that are loaded even if they are in a yes-delegated package
    private final Set<String> augmentedWhiteListClassnames;
    /**
     * Assigned by getInstance right after construction, and never by the constructor; toString
     * reads it.
     */
    private String cacheKey;
    
    /**
     * Constructor for cached and non-cached CMCLs.
     * 
     * @param osId objectstore for CodeModule Id, may be null
     * @param cmId if non-null, this is the Id of a CodeModule object
     * @param className If non-null, this is a non-CodeModule classname
     * @param jboj null or JAR URLs
     * @param augmentedWhiteList null or classnames tolerated in yes-delegated packages
     * @param doParentFirstForClasses 
     * @param doParentFirstForResources 
     * @param connection
     * @param parentClassLoader
     */
    private CodeModuleClassLoader(Id osId, Id cmId, 
            String className, 
            Collection<URL> jboj, 
            Collection<String> augmentedWhiteList, 
            boolean doParentFirstForClasses, boolean doParentFirstForResources, 
            Connection connection, ClassLoader parentClassLoader)
    {
        // super and the field use the same helper on the same argument, so getParent() and
        // parentClassLoader name the same loader.
        super(getParentClassloader(parentClassLoader));
        this.parentClassLoader = getParentClassloader(parentClassLoader);
        this.osId = osId;
        this.cmId = cmId;
        // This field has an initializer of null further down the class. Field initializers run
        // after super() and before the rest of the constructor body, so this assignment is the one
        // that stays.
        this.nonCodeModuleClassName = className;
        if (nonCodeModuleClassName != null)
        {
            // Only consulted when the non-delegated list contains "!". It then makes classes of
            // exactly this package count as non-delegated.
            this.bangPackageName = Util.getPackageName(nonCodeModuleClassName);
        }
        if (jboj != null && jboj.size() > 0)
        {
            // Runs before the URLClassLoader is created, so one unreadable URL makes the whole
            // construction fail and no loader is cached.
            checkCanReadJboj(jboj);
            URL[] jbojA = jboj.toArray(EMPTY_URL_ARRAY);
            // DummyClassLoader.INSTANCE is the parent here, not parentClassLoader; findResource
            // and findResources later call this loader's own find methods, which search only its
            // URLs.
            jbojClassLoader = URLClassLoader.newInstance(jbojA, DummyClassLoader.INSTANCE);
        }
        else
        {
            jbojClassLoader = null;
        }
        if (augmentedWhiteList != null && augmentedWhiteList.size() > 0)
        {
            // Copied into a HashSet so contains() is a hash lookup, and later changes to the
            // caller's collection do not alter this loader.
            augmentedWhiteListClassnames = new HashSet<String>();
            augmentedWhiteListClassnames.addAll(augmentedWhiteList);
        }
        else
        {
            // Null and empty lists both end as null, which is why isOnAWL tests for null before
            // calling contains.
            augmentedWhiteListClassnames = null;
        }
        this.doParentFirstForClasses = doParentFirstForClasses;
        this.doParentFirstForResources = doParentFirstForResources;
        this.connection = connection;
        // the classloader may or may not be serving a CodeModule
        if (hasCodeModule())
        {
            // The table of content items is built once here, at construction, and reused by every
            // later class and resource lookup.
            cmTOC = CodeModuleToCItem.populateTOC(osId, cmId, connection);
        }
    }

    // throw exception if any URL of the JBOJ file collection cannot be read
    // in particular, detect permission problems
    private void checkCanReadJboj(Collection<URL> jboj)
    {
        // Each URL is opened and closed again only to prove it can be read; the first IOException
        // stops the loop.
        Iterator<URL> it = jboj.iterator();
        while (it.hasNext())
        {
            URL u = it.next();
            try
            {
                java.io.InputStream is = u.openStream();
                is.close();
            }
            catch (IOException e)
            {
                // Wrapped as an unchecked engine exception, so callers of getInstance see a
                // runtime failure rather than an IOException.
                throw new EngineRuntimeException(e,
                        ExceptionCode.E_UNEXPECTED_EXCEPTION, (Object[]) null);
            }
        }
    }

    /**
     * Built lazily by toString and then kept.
     */
    private String toString = null;
    /**
     * Assigned in the static initializer, as are the other blank static finals below.
     */
    private static final String simpleName;   // "CodeModuleClassLoader"
    // Classloader delegation control properties, read through ConfigValueLookup.

    // Classes in the nonDelegatedPackages collection are first choice in the CMCL
    private static final Set<String> nonDelegatedPackages;
    // Classes in the yesDelegatedPackages collection are last choice in the CMCL
    private static final Set<String> yesDelegatedPackages;
    // If the non-delegated packages list contains a "!" then treat the package
    // of the base class as if it is the package of the current class.
    private static final boolean ndpHasBang;

    // The toString is not ideal for cached classloaders because it doesn't
    // identify the URL contents of a JBOJ
    @Override
    public String toString()
    {
        // Computed once from cacheKey and reused on later calls, so it reflects cacheKey as it was
        // at the first call.
        if (toString == null)
            toString = simpleName + ":" + cacheKey;
        return toString;
    }

    /**
     * @param osId objectstore of the CodeModule
     * @param cmId Id of the CodeModule
     * @param doParentFirstForClasses determines whether classes are delegated to
     *        the parent classloader on the first attempt to find them
     * @param doParentFirstForResources determines whether resources are delegated to
     *        the parent classloader on the first attempt to find them
     * @param conn the Connection for URL-accessed content elements
     */
    public final static ClassLoader getInstance(Id osId, Id cmId, 
            boolean doParentFirstForClasses, boolean doParentFirstForResources, 
            Connection conn, ClassLoader parentClassLoader)
    {
        // Passes null className, jboj and AWL, so the result is a CodeModule-backed loader keyed
        // on osId, cmId and conn.
        return getInstance(osId, cmId, conn, null, null, null, doParentFirstForClasses, doParentFirstForResources, parentClassLoader);
    }

    /**
     * @param className the name of a non-CodeModule class.
     * @param doParentFirstForClasses 
     * @param doParentFirstForResources 
     */
    public final static ClassLoader getInstance(String className, 
            boolean doParentFirstForClasses, boolean doParentFirstForResources, 
            ClassLoader parentClassLoader)
    {
        // Named-class mode: all Ids and the connection are null, and className fixes the package
        // that the "!" entry refers to.
        ClassLoader cl = getInstance(null, null, null, className, null, null, 
                                doParentFirstForClasses, doParentFirstForResources, 
                                getParentClassloader(parentClassLoader));
        return cl;
    }
    
    /**
     * @param jboj a collection of URL
     * @param augmentedWhiteList null or a collection of classnames that will 
     *        be loaded even if they are in a yes-delegated package.
     * @param doParentFirstForClasses 
     * @param doParentFirstForResources 
     */
    public final static ClassLoader getInstance(Collection<URL> jboj, 
            Collection<String> augmentedWhiteList, 
            boolean doParentFirstForClasses, boolean doParentFirstForResources, 
            ClassLoader parentClassLoader)
    {
        // JBOJ mode: no CodeModule, so loadClassFromSomewhere and the resource lookups use the
        // URLClassLoader over these URLs.
        ClassLoader cl = getInstance(null, null, null, null, jboj, augmentedWhiteList, 
                                doParentFirstForClasses, doParentFirstForResources, 
                                getParentClassloader(parentClassLoader));
        return cl;
    }

    /**
     * Same as the first getInstance method, with the parameters in a different order
     */
    public final static ClassLoader getInstance(Id osId, Id cmId, Connection connection, 
            boolean doParentFirstForClasses, boolean doParentFirstForResources,
            ClassLoader parentClassLoader)
    {
        // Forwards exactly like the first overload; only the parameter order differs.
        return getInstance(osId, cmId, connection, null, null, null, 
                    doParentFirstForClasses, doParentFirstForResources, 
                    parentClassLoader);
    }

    /*
     * Returns a cached classloader for the given parameters if there is one,
     * otherwise creates one (and caches it when running in the server).
     */
    private final static ClassLoader getInstance(Id osId, Id cmId, Connection conn, 
            String className, 
            Collection<URL> jboj, Collection<String> augmentedWhiteList, 
            boolean doParentFirstForClasses, boolean doParentFirstForResources, 
            ClassLoader parentClassLoader)
    {
        // The collections and the parent are logged by identity hash code, not by content, so two
        // traces can be compared for the same instances.
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL classloader for osId=" + osId
                    + ", cmId=" + cmId
                    + ", className=" + className
                    + ", jboj=0x" + Integer.toHexString(System.identityHashCode(jboj))
                    + ", awl=0x" + Integer.toHexString(System.identityHashCode(augmentedWhiteList))
                    + ", PFc=" + doParentFirstForClasses
                    + ", PFr=" + doParentFirstForResources
                    + ", " + conn
                    + ", parent=0x" + Integer.toHexString(System.identityHashCode(parentClassLoader))
                    + " " + parentClassLoader);
        // Whatever CMCLCacheEntry.makeKey derives from these values decides which calls share one
        // loader. The parent is resolved first, so passing null and passing the resolved default
        // can map to the same key.
        String key = CMCLCacheEntry.makeKey(osId, cmId,
                        className, jboj, augmentedWhiteList, 
                        doParentFirstForClasses, doParentFirstForResources, 
                        getParentClassloader(parentClassLoader));
        CacheEntry entry = null;
        if (clInstances != null)
        {
            // find returns null for unknown keys, which sends control down the creation path.
            entry = clInstances.find(key);
        }
        CodeModuleClassLoader cmcl = null;
        if (entry == null)
        {
            // Misses re-read the gcd TTL without the 50-second limit before a new loader is built.
            twiddleCache(false);
            
            // The unresolved parent is passed on; the constructor resolves it with the same helper
            // used for the key.
            cmcl = new CodeModuleClassLoader(osId, cmId,
                        className,
                        jboj, augmentedWhiteList,
                        doParentFirstForClasses, doParentFirstForResources, 
                        conn, parentClassLoader);
            // Set here, after construction, because only getInstance knows the key; toString
            // depends on it.
            cmcl.cacheKey = key;
            if (logger.isDetailTraceEnabled())
            {
                if (jboj != null)
                {
                    for (URL url : jboj)
                    {
                        logger.traceDetail("CMCL jboj url=" + url);
                    }
                }
                if (augmentedWhiteList != null)
                {
                    for (String awlItem : augmentedWhiteList)
                    {
                        logger.traceDetail("CMCL awl item=" + awlItem);
                    }
                }
            }
            // Caching happens only in the server, where clInstances exists; elsewhere the new
            // loader is returned and not kept.
            if (clInstances != null)
            {
                entry = new CMCLCacheEntry(cmcl, key);
                clInstances.add(entry);
            }
        }
        else
        {
            // Hits re-read the TTL at most once per 50 seconds.
            twiddleCache(true);
            // The cache stores only CMCLCacheEntry values built above, so the value is always a
            // CodeModuleClassLoader.
            cmcl = (CodeModuleClassLoader)entry.getValue();
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("cached CMCL found; reusing " + cmcl + " IC="
                                    + ++cmcl.instantiationCount);
            }
        }
        return cmcl;
    }

    /**
     * cmId alone decides CodeModule mode; osId is not checked here.
     */
    private final boolean hasCodeModule()
    {
        return cmId != null;
    }
    
    /**
     * Finds the class in the CodeModule, the JBOJ, or (for non-delegated
     * packages) the parent classloader's resources, or throws
     * ClassNotFoundException.
     */
    private Class<?> loadClassFromSomewhere(String name)
            throws ClassNotFoundException
    {
        Class<?> c;
        // Platform classes are never defined here. The ClassNotFoundException makes loadClass fall
        // back to the parent in child-first mode, and in parent-first mode the parent has already
        // been asked.
        if (name.startsWith("java.") || name.startsWith("javax."))
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL avoiding java/javax class " + name);
            throw new ClassNotFoundException(name);
        }
        
        // A class on the augmented white list overrides the yes-delegated refusal below and, in
        // JBOJ mode, may also be taken from the parent's bytes.
        boolean isOnAWL = (augmentedWhiteListClassnames != null)
                            && augmentedWhiteListClassnames.contains(name);
        if (isOnAWL && logger.isDetailTraceEnabled())
        {
            logger.traceDetail("CMCL AWL contains " + name);
        }

        // Example: with the default yes-delegated list, a class in one of those three packages is
        // refused here unless it is on the AWL, so the parent supplies it.
        if (isYesDelegatedPackageClass(name) && !isOnAWL)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL avoiding yes-delegated package class " + name);
            throw new ClassNotFoundException(name);
        }
        // Source priority: CodeModule when cmId is set, otherwise the JBOJ, otherwise named-class
        // mode; only one source is searched per call.
        if (hasCodeModule())
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL searching in CodeModule for class " + name);
            c = loadClassFromCodeModule(name);
        }
        else if (jbojClassLoader != null)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL searching in JBOJ for class " +  name);
            try
            {
                c = loadClassFromClassLoaderResource(jbojClassLoader, name);
            }
            catch (ClassNotFoundException e)
            {
                // Only AWL classes get a second chance from the parent's bytes; any other miss in
                // the JBOJ propagates as not found.
                if (!isOnAWL)
                {
                    throw e;
                }
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL searching AWL class " + name);
                // The bytes come from the parent but the class is defined in this loader, so its
                // defining loader is this CMCL, not the parent.
                c = loadClassFromClassLoaderResource(parentClassLoader, name);
            }
        }
        else
        {
            // Named-class mode: only non-delegated packages, including the package of the base
            // class when "!" is listed, are redefined here.
            if (isNonDelegatedPackageClass(name))
            {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL searching non-delegated package class " + name);
                // define the class in this classloader from the parent's class bytes
                c = loadClassFromClassLoaderResource(parentClassLoader, name);
            }
            else
            {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL avoiding default-delegated package class " + name);
                // Everything else is left to the parent, which loadClass consults when this method
                // throws.
                throw new ClassNotFoundException(name);
            }
        }
        return c;
    }

    /**
     * Walks the TOC in order and returns the first class any element defines under this name.
     * Class elements are tried by defining them, since their class name is not known beforehand,
     * while JAR/ZIP elements are looked up by path.
     */
    private Class<?> loadClassFromCodeModule(String name)
            throws ClassNotFoundException
    {
        Class rawClass = null;
        if (!hasCodeModule())
        {
            throw new ClassNotFoundException(name);
        }
        // The list order decides which element wins when two elements contain the same class.
        for (CodeModuleToCItem tocItem : cmTOC)
        {
            if (tocItem.isClassElement())
            {
                rawClass = getRawClassFromClassElement(tocItem, name);
                if (rawClass != null)
                {
                    return rawClass;
                }
            }
            else if (tocItem.isJarZipElement())
            {
                rawClass = getRawClassFromJarZipElement(tocItem, name);
                if (rawClass != null)
                {
                    return rawClass;
                }
            }
        }
        // Reached when no element produced the class, including when every class element was
        // skipped or held a different class.
        throw new ClassNotFoundException(name);
    }

    // Reads the class bytes as a resource of the given classloader and
    // defines the class in this classloader.
    private Class<?> loadClassFromClassLoaderResource(ClassLoader cl, String name)
            throws ClassNotFoundException
    {
        // Example: "a.b.C" becomes "a/b/C.class", looked up through cl.getResource, which applies
        // that loader's own delegation.
        String resourceName = classNameToResourcePath(name);
        URL url = cl.getResource(resourceName);
        if (url == null)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL did not find class as resource: " + name);
            // A missing resource is reported as ClassNotFoundException, which the callers treat as
            // not found.
            throw new ClassNotFoundException(name);
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL found class as resource: " + name + " is " + url);
        java.io.InputStream is = null;
        try
        {
            is = url.openStream();
        }
        catch (IOException e)
        {
            logger.error("Trying to open for " + url
                    + " as a resource stream, got exception: " + e.getMessage());
            // An I/O failure is reported as an EngineRuntimeException, which loadClass does not
            // catch, so it ends the load instead of falling back to another loader.
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        byte[] classBytes = null;
        try
        {
            classBytes = obtainInputStreamBytes(is);
            is.close();
        }
        catch (IOException e)
        {
            logger.error("Trying to read class bytes from " + url
                    + " as a resource stream, got exception: " + e.getMessage());
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        // The class is defined in this loader from bytes obtained elsewhere, so it can differ from
        // the parent's own copy of the same class.
        Class<?> rawDefinedClass = definePackageThenClass("resource", name, classBytes);
        return rawDefinedClass;
    }

    private Class<?> definePackageThenClass(
            String loggingTag,
            String name, 
            byte[] classBytes)
    throws ClassFormatError
    {
        // lastDotAt is -1 for classes in the default package and 0 only for a name starting with a
        // dot; both skip package definition.
        int lastDotAt = name.lastIndexOf(".");
        Package pkg = null;
        if (lastDotAt > 0)
        {
            String packageName = name.substring(0, name.lastIndexOf("."));
            // getPackage also looks in ancestor loaders, so a package known to the parent is not
            // defined again here.
            pkg = getPackage(packageName);
            if (pkg == null)
            {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL defining package named " + packageName);
                // The package is defined with every specification, implementation and sealing
                // attribute null, so it carries no version data and is not sealed.
                pkg = definePackage(packageName, 
                        null, null, null,
                        null, null, null, null);
            }
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL [" + loggingTag + "] defining class: " + name);
        // defineClass throws NoClassDefFoundError when the bytes declare another name,
        // ClassFormatError for bad bytes, and LinkageError for a duplicate definition; the callers
        // sort these out.
        Class<?> rawDefinedClass = defineClass(name, classBytes, 0, classBytes.length);
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL [" + loggingTag + "] defined  class: " + name
                    + "; Package " + pkg);
        return rawDefinedClass;
    }

    private byte[] obtainInputStreamBytes(InputStream is)
            throws IOException
    {
        // The output buffer starts at 50000 bytes and grows as needed; reads go through a
        // 1000-byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(50000);
        byte[] buf = new byte[1000];
        int n;
        // The loop ends on the first read that returns 0 or -1.
        while ((n = is.read(buf)) > 0)
        {
            baos.write(buf, 0, n);
        }
        return baos.toByteArray();
    }

    /**
     * Defines a class from raw bytes of a CM content element.
     */
    private Class getRawClassFromClassElement(CodeModuleToCItem tocItem, String name)
    {
        // Tries to define the named class from one class element and returns null so the caller
        // moves on when the element is skipped, empty or holds another class. Hard failures mark
        // the element funky and throw.
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("search for " + name + " in content element " + tocItem);

        // Once an element has produced its class, defining it again would fail as a duplicate, so
        // it is skipped; findLoadedClass in loadClass serves that class from then on.
        if (tocItem.isClassAlreadyLoadedInJVM())
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("class for this content element has already been loaded; skipping " + tocItem);
            return null;
        }
        
        // Funky elements failed before with a format, circularity or other error and are never
        // tried again by this loader.
        if (tocItem.isFunky())
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("this content element is already marked funky; skipping " + tocItem);
            return null;
        }
        
        // Defining a class can make the JVM load its superclass through loadClass on the same
        // thread. That nested search walks the TOC again and must not retry the element whose
        // definition is still in progress.
        if (tocItem.isClassBeingDefined())
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("class for this content element is actively being defined; skipping " + tocItem);
            return null;
        }

        // A null result means the element is empty. It is skipped but not marked funky, so it is
        // read again on each later search.
        byte[] classBytes = obtainElementBytes(tocItem);
        if (classBytes == null)
        {
            return null;
        }

        try
        {
            // Both the flag and the depth are undone in the finally clause, whatever the outcome.
            tocItem.setClassIsBeingDefined(true);
            defineClassDepth += 1;
            Class rawDefinedClass = definePackageThenClass("ToCitem", name, classBytes);
            // Once the class has been defined, the byte array is not needed any more.
            tocItem.setRawBytes(null);
            tocItem.setClassAlreadyLoadedInJVM(true);
            return rawDefinedClass;
        }
        // the element holds some other class than the one asked for
        catch (NoClassDefFoundError e)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("A class other than " + name
                    + " was found in " + tocItem + " (not unusual)");
            return null;
        }
        catch (ClassCircularityError e)
        {
            // only throw at the top level of circularity
            if (defineClassDepth > 1)
            {
                String cfeWarning = "Ignoring unusual but legal class circularity (depth "
                    + defineClassDepth
                    + ") "
                    + tocItem
                    + ": "
                    + e;
                logger.traceSummary(cfeWarning);
                logger.warn(cfeWarning);
                return null;
            }
            // The event arguments are the requested class name and the element number as a string.
            Object[] args = new Object[2];
            args[0] = name;
            args[1] = tocItem.getElementNumber() + "";
            tocItem.setRawBytes(null);
            tocItem.setIsFunky(true);
            throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CIRCULARITY, args);
        }
        catch (ClassFormatError e)
        {
            String cfeWarning = "content element content is not a valid Java class file "
                    + tocItem
                    + ": "
                    + e;
            logger.traceSummary(cfeWarning);
            logger.warn(cfeWarning);
            Object[] args = new Object[2];
            args[0] = name;
            args[1] = tocItem.getElementNumber() + "";
            tocItem.setRawBytes(null);
            tocItem.setIsFunky(true);
            throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CLASS_FORMAT, args);
        }
        catch (Throwable t)
        {
            String defcWarning = "content element content defineClass failed "
                    + tocItem
                    + ": "
                    + t;
            logger.traceSummary(defcWarning);
            logger.warn(defcWarning);
            tocItem.setRawBytes(null);
            tocItem.setIsFunky(true);
            throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            // Runs after every return and throw above, so the depth returns to its entry value and
            // the element is no longer flagged as being defined.
            defineClassDepth -= 1;
            tocItem.setClassIsBeingDefined(false);
        }
    }

    private byte[] obtainElementBytes(CodeModuleToCItem tocItem)
    {
        // Bytes cached by an earlier lookup are reused, which avoids a new content read when an
        // element is tried for several class names.
        byte[] classBytes = tocItem.getRawBytes();
        // it must not have been read
        if (classBytes == null)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("reading raw class from the CE content element " + tocItem);
            // read the content element bytes from the content engine
            ContentTransfer ct = tocItem.getContentTransfer();
            // The buffer size comes from the reported content size, not from the stream.
            int size = ct.get_ContentSize().intValue();
            // A size of zero or less is logged and skipped by returning null, which the caller
            // treats as "not this element".
            if (size <= 0)
            {
                String emtpyWarning = "empty content element read, skipped: "
                        + tocItem;
                logger.traceSummary(emtpyWarning);
                logger.warn(emtpyWarning);
                return null;
            }
            classBytes = new byte[size];
            // disable security checking while opening the content stream ...
            boolean previous = preRPC();
            InputStream is;
            try
            {
                is = ct.accessContentStream();
            }
            finally
            {
                // ... and restore the previous setting
                postRPC(previous);
            }
            // The loop stops when the buffer is full or the stream returns 0 or -1, so at most
            // size bytes are read.
            int offset = 0;
            int remaining = classBytes.length;
            try
            {
                int count;
                while ((remaining > 0) && ((count = is.read(classBytes, offset, remaining)) > 0))
                {
                    offset += count;
                    remaining -= count;
                }
            }
            catch (IOException e)
            {
                String ioeWarning = "exception while reading content element content "
                        + tocItem
                        + ": "
                        + e;
                logger.traceSummary(ioeWarning);
                logger.warn(ioeWarning);
                // Read failures are rethrown unchecked after the stream is closed by the finally
                // clause below.
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }
            finally
            {
                try
                {
                    // A failure on close is only traced, so it cannot hide the outcome of the
                    // read.
                    is.close();
                }
                catch (IOException e)
                {
                    logger.traceSummary("exception while closing content element content "
                            + tocItem + ": " + e);
                }
            }
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("   read raw class from the CE content element " + tocItem
                    + ", " + classBytes.length + " bytes");
            // only keep the bytes of reasonably small content elements
            if (classBytes.length < 200000)
                tocItem.setRawBytes(classBytes);
        }
        return classBytes;
    }

    /**
     * Defines a class from raw bytes of a JAR/ZIP content element.
     */
    private Class getRawClassFromJarZipElement(CodeModuleToCItem tocItem, String name)
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("search for class " + name + " in JAR/ZIP " + tocItem);
        // Each JAR/ZIP element has its own classloader, obtained from the TOC item, to find
        // entries by path.
        ClassLoader jarZipClassLoader = tocItem.getJarZipClassLoader();
        String resourcePath = classNameToResourcePath(name);
        // A null stream means the path is not in this archive, and the caller moves on to the next
        // element.
        InputStream resourceStream = jarZipClassLoader.getResourceAsStream(resourcePath);
        if (resourceStream == null)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("path " + resourcePath + " not found in JAR/ZIP; skipping");
            return null;
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("path " + resourcePath + " found in JAR/ZIP");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int count;
        byte[] buf = new byte[8192];
        try
        {
            // Unlike obtainInputStreamBytes, this loop runs until read returns -1, so reads of 0
            // bytes do not stop it.
            while ((count = resourceStream.read(buf)) >= 0)
            {
                baos.write(buf, 0, count);
            }
        }
        catch (IOException e)
        {
            if (logger.isSummaryTraceEnabled())
                logger.traceSummary("exception while reading JAR/ZIP content: "
                        + e);
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            try
            {
                resourceStream.close();
            }
            catch (IOException e)
            {
                logger.traceSummary("exception while closing JAR/ZIP content: " + e);
            }
        }
        try
        {
            byte[] classBytes = baos.toByteArray();
            // The depth shares the counter used by class elements, so nested definitions across
            // both element kinds are counted together.
            defineClassDepth += 1;
            Class<?> rawClass = definePackageThenClass("JarZip", name, classBytes);
            return rawClass;
        }
        catch (ClassCircularityError e)
        {
            // only throw at the top level of circularity
            if (defineClassDepth > 1)
            {
                String cfeWarning = "Ignoring unusual but legal class circularity (depth "
                    + defineClassDepth
                    + ") "
                    + tocItem
                    + ": "
                    + e;
                logger.traceSummary(cfeWarning);
                logger.warn(cfeWarning);
                return null;
            }
            Object[] args = new Object[2];
            args[0] = name;
            args[1] = tocItem.getElementNumber() + "";
            throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CIRCULARITY, args);
        }
        catch (ClassFormatError e)
        {
            if (logger.isSummaryTraceEnabled())
                logger.traceSummary("JAR/ZIP content is not a valid Java class file: "
                    + e);
            Object[] args = new Object[2];
            args[0] = name;
            args[1] = tocItem.getElementNumber() + "";
            throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CLASS_FORMAT, args);
        }
        catch (Throwable t)
        {
            if (logger.isSummaryTraceEnabled())
                logger.traceSummary("JAR/ZIP content defineClass failed: "
                        + t);
            throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            defineClassDepth -= 1;
        }
    }

    private static String classNameToResourcePath(String className)
    {
        // Example: "a.B$C" becomes "a/B$C.class"; nested classes keep their dollar sign.
        String resourcePath = className.replace('.','/') + ".class";
        return resourcePath;
    }

    /**
     * Loads the class from the parent or from this classloader, in the order
     * given by doParentFirstForClasses, and resolves it if asked to.
     */
    @Override
    public synchronized Class<?> loadClass(String name, boolean resolve)
            throws ClassNotFoundException 
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CodeModuleClassLoader.loadClass(" + name + "," + resolve + ") " + this);
      
        // A class already defined by this loader is returned without consulting either source,
        // which also stops duplicate definitions.
        Class<?> c = findLoadedClass(name);
        if (c != null)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("class " + name + " was found already loaded in JVM");
        }
        else if (doParentFirstForClasses)
        {
            // Parent-first: a ClassNotFoundException thrown by loadClassFromSomewhere after the
            // parent misses goes back to the caller.
            try
            {
                // In parent-first mode the delegated-package lists only affect classes the parent
                // cannot find.
                c = parentClassLoader.loadClass(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("class " + name
                        + " found by PARENT classloader 0x"
                        + Integer.toHexString(System.identityHashCode(c.getClassLoader())));
            }
            catch (ClassNotFoundException e)
            {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("class " + name
                        + " NOT found by PARENT classloader");
                c = loadClassFromSomewhere(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("class " + name + " found by CMCL classloader, " + ++classesLoaded);
            }
        }
        else
        {
            // child first: invert the normal classloader protocol
            try
            {
                // Child-first: any ClassNotFoundException from this loader, including the
                // deliberate refusals for platform and delegated classes, hands the name to the
                // parent. Engine exceptions pass through.
                c = loadClassFromSomewhere(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("class " + name + " found by CMCL classloader, " + ++classesLoaded);
            }
            catch (ClassNotFoundException e)
            {
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("class " + name + " NOT found by CMCL classloader");
                c = parentClassLoader.loadClass(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("class " + name
                        + " found by PARENT classloader 0x"
                        + Integer.toHexString(System.identityHashCode(c.getClassLoader())));
            }
        }
        // Resolution applies to a class from either source, including one the parent loaded.
        if (resolve)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("resolving " + c);
            resolveClass(c);
        }
        return c;
    }

    /**
     * Finds a resource in the JBOJ, or in the CodeModule content elements
     * and JAR/ZIP elements.
     */
    @Override
    protected URL findResource(String name) 
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CodeModuleClassLoader.findResource(" + name + ") " + this);
        // With JBOJ URLs only those are searched; loaders from the public factories never have
        // both a JBOJ and a CodeModule.
        if (jbojClassLoader != null)
        {
            return jbojClassLoader.findResource(name);
        }
        
        if (!hasCodeModule())
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("No CodeModule so " + name + " not found");
            return null;
        }
        
        // Items are checked in TOC order and the first hit wins; an element whose retrieval name
        // equals the request comes before any JAR entry of that same item.
        for (CodeModuleToCItem tocItem : cmTOC)
        {
            // A JAR element could include a file which has the same
            // name as the CodeModule element itself, so check both.
            if (name.equals(tocItem.getContentTransfer().get_RetrievalName()))
            {
                URL u = findResourceFromElement(tocItem);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger.traceDetail("resource " + name + " found at " + u);
                    return u;
                }
            }
            if (tocItem.isJarZipElement())
            {
                URL u = getResourceFromJarZipElement(tocItem, name);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger.traceDetail("resource " + name + " found at " + u);
                    return u;
                }
            }
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("resource " + name + " not found");
        return null;
    }

    private URL findResourceFromElement(CodeModuleToCItem tocItem)
    {
        // Points at one content element of the CodeModule by store Id, CodeModule Id and element
        // number; it is called only after hasCodeModule returned true.
        URL u = ContentElementURLutil.makeContentElementURL(
                            connection, 
                            osId.toString(),
                            "CodeModule", 
                            cmId.toString(), 
                            tocItem.getElementNumber(), 
                            -1,
                            null);
        return u;
        
    }

    /**
     * Same sources and order as findResource, but every match is collected instead of only the
     * first.
     */
    @Override
    protected Enumeration<URL> findResources(String name)
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CodeModuleClassLoader.findResources(" + name + ") " + this);

        if (jbojClassLoader != null)
        {
            try
            {
                return jbojClassLoader.findResources(name);
            }
            catch (IOException e)
            {
                // The IOException that URLClassLoader.findResources declares is rethrown
                // unchecked, since this override declares none.
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, (Object[]) null);
            }
        }
        Vector<URL> urls = new Vector<URL>();
        if (!hasCodeModule())
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("No CodeModule so resource " + name + " not found");
            // An empty enumeration rather than null, so getResources can iterate it without a
            // check.
            return urls.elements();
        }
        
        for (CodeModuleToCItem tocItem : cmTOC)
        {
            // A JAR element could include a file which has the same
            // name as the CodeModule element itself, so check both.
            if (name.equals(tocItem.getContentTransfer().get_RetrievalName()))
            {
                URL u = findResourceFromElement(tocItem);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger.traceDetail("resource " + name + " found at " + u);
                    urls.add(u);
                }
            }
            if (tocItem.isJarZipElement())
            {
                URL u = getResourceFromJarZipElement(tocItem, name);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger.traceDetail("resource " + name + " found at " + u);
                    urls.add(u);
                }
            }
        }
        return urls.elements();
    }

    /**
     * Replaces ClassLoader's usual parent-first rule: doParentFirstForResources picks the order,
     * and the other side is asked only when the first returns null.
     */
    @Override
    public URL getResource(String name) 
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CodeModuleClassLoader.getResource(" + name + ") " + this);
        URL u = null;
        // Example: with the flag false and the name present in both places, the CodeModule or JBOJ
        // URL is returned and the parent is not asked.
        if (doParentFirstForResources)
        {
            u = parentClassLoader.getResource(name);
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("resource " + name + " PARENT result " + u);
            if (u == null)
            {
                u = findResource(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("resource " + name + " CMCL result " + u);
            }
        }
        else
        {
            u = findResource(name);
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("resource " + name + " CMCL result " + u);
            if (u == null)
            {
                u = parentClassLoader.getResource(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("resource " + name + " PARENT result " + u);
            }
        }
        return u;
    }

    /**
     * Looks the name up through the element's own JAR/ZIP classloader, so that loader's delegation
     * also applies.
     */
    private URL getResourceFromJarZipElement(CodeModuleToCItem tocItem, String name)
    {
        ClassLoader cl = tocItem.getJarZipClassLoader();
        return cl.getResource(name);
    }

    @Override
    public InputStream getResourceAsStream(String name) 
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CodeModuleClassLoader.getResourceAsStream(" + name + ") " + this);
        // Goes through getResource, so the stream comes from the same source and in the same order
        // as the URL lookup.
        final URL u = getResource(name);

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL resource URL " + u);

        if (u == null) 
        {
            return null;
        }
        // disable security checking while opening the stream
        boolean previous = preRPC();
        // Security checking is turned off only while the URL is opened; reading the returned
        // stream happens after postRPC has restored the earlier setting.
        try
        {
            return u.openStream();
        }
        catch (IOException e)
        {
            if (logger.isSummaryTraceEnabled())
                logger.traceSummary("exception while opening resource URL: "
                        + u + "; " + e);
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        // restore the previous security checking setting
        finally
        {
            postRPC(previous);
        }
    }

    /**
     * Returns the resources of the parent and of this classloader, in the
     * order given by doParentFirstForResources.
     */
    @Override
    public Enumeration<URL> getResources(String name) throws IOException
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CodeModuleClassLoader.getResources(" + name + ") " + this);
        // The labels are used only for the trace line built below.
        String firstString = doParentFirstForResources ? "PARENT: " : "CMCL: ";
        String secondString = doParentFirstForResources ? "CMCL: " : "PARENT: ";
        Enumeration<URL> first = null;
        Enumeration<URL> second = null;
        // Both enumerations are obtained before either is read, so an IOException from the parent
        // is thrown before any URL is copied.
        if (doParentFirstForResources)
        {
            first = parentClassLoader.getResources(name);
            second = findResources(name);
        }
        else 
        {
            first = findResources(name);
            second = parentClassLoader.getResources(name);
        }
        // The result lists every URL of the first source and then every URL of the second;
        // duplicates across the two are kept.
        Vector<URL> urls = new Vector<URL>();
        StringBuffer sb = null;
        if (logger.isDetailTraceEnabled())
        {
            sb = new StringBuffer();
            sb.append("Resources:: ").append(firstString);
        }
        while (first.hasMoreElements())
        {
            URL url = first.nextElement();
            if (logger.isDetailTraceEnabled()) 
                sb.append(url).append(", ");
            urls.add(url);
        }
        if (logger.isDetailTraceEnabled())
            sb.append(" ... ").append(secondString);
        while (second.hasMoreElements())
        {
            URL url = second.nextElement();
            if (logger.isDetailTraceEnabled()) 
                sb.append(url).append(", ");
            urls.add(url);
        }
        if (logger.isDetailTraceEnabled())
            logger.traceDetail(sb);
        return urls.elements();
    }
    
    /**
     * Disables security checking before a remote call.
     * 
     * @return the previous setting, to be passed to postRPC
     */
    static boolean preRPC()
    {
        // The previous value is returned so nested pairs unwind correctly: if checking was already
        // off, postRPC sets it back to off rather than on.
        boolean previous = ApiToEngineBridge.setSecurityCheckingDisabled(true);
        return previous;
    }
    
    static void postRPC(boolean previous)
    {
        // Must receive the value from the matching preRPC call, and callers put it in a finally
        // clause so an exception cannot leave checking disabled.
        ApiToEngineBridge.setSecurityCheckingDisabled(previous);
    }

    /**
     * Non-null only for loaders made by the className overload; it determines bangPackageName.
     */
    private String nonCodeModuleClassName = null;
    
    /**
     * Stays null outside named-class mode, so the "!" rule never matches a package there.
     */
    private String bangPackageName = null;
    
    static {
        // Static initializers run in textual order; logger and both classloaders are declared
        // above, so they are already set when this block runs.
        if (logger.isSummaryTraceEnabled())
        {
            logger.traceSummary("CMCL ENGINE classloader: 0x"
                    + Integer.toHexString(System.identityHashCode(engineClassLoader))
                    + " " + engineClassLoader);
            ClassLoader parent = engineClassLoader;
            // Walks up getParent() until it returns null, tracing each ancestor of the engine
            // loader.
            while (parent != null && (parent = parent.getParent()) != null)
            {
                logger.traceSummary("CMCL ENGINE    parentCL: 0x"
                        + Integer.toHexString(System.identityHashCode(parent))
                        + " " + parent);
            }
            logger.traceSummary("CMCL    API classloader: 0x"
                    + Integer.toHexString(System.identityHashCode(apiClassLoader))
                    + " " + apiClassLoader);
            parent = apiClassLoader;
            while (parent != null && (parent = parent.getParent()) != null)
            {
                logger.traceSummary("CMCL    API    parentCL: 0x"
                        + Integer.toHexString(System.identityHashCode(parent))
                        + " " + parent);
            }
        }
        // classloaders are cached only when running in the server
        boolean svr = (engineClassLoader != null);
        int cacheTTL = DEFAULT_CACHE_EXPIRY_SECONDS;
        int maxEntries = DEFAULT_CACHE_MAX_ENTRIES;
        if (svr)
        {
            // In the server the initial TTL comes from gcd with the 24-hour value as the fallback
            // argument; the maximum number of entries is not configurable.
            cacheTTL = ApiToEngineBridge.getGCDValue(GCD_CACHE_CONFIG_CLASS_NAME,
                            GCD_CACHE_CONFIG_ITEM_TTL, DEFAULT_CACHE_EXPIRY_SECONDS, null);
            clInstances = new ConcurrentCache(false,
                    cacheTTL,
                    maxEntries,
                    null,
                    "CodeModule ClassLoader Cache",
                    true);
        }
        else
        {
            clInstances = null;
        }
        if (logger.isSummaryTraceEnabled())
        {
            logger.traceSummary("CMCL CACHE (server=" + svr + "): 0x"
                    + Integer.toHexString(System.identityHashCode(clInstances))
                    + " " + clInstances);
            if (clInstances != null)
                logger.traceSummary("CMCL CACHE ttl " + cacheTTL + " seconds, max entries "
                                    + maxEntries);
        }
        // Zero makes the first time-limited TTL check pass at once.
        lastTwiddle = 0;
        simpleName = CodeModuleClassLoader.class.getSimpleName();
        nonDelegatedPackages 
                = new TreeSet<String>();
        yesDelegatedPackages 
                = new TreeSet<String>();
        // With the default "!" the list holds no real package, only the rule that treats the base
        // class's own package as non-delegated.
        String commaList = ConfigValueLookup.getValue("com.fentanix.engine.cmcl.ndps",
                                                            "!");
        Util.parsePackageNamesToCollection(commaList, nonDelegatedPackages);
        // Derived once from the parsed list, so a later change to the configuration has no effect
        // on this flag.
        ndpHasBang = nonDelegatedPackages.contains("!");
        if (logger.isSummaryTraceEnabled())
            logger.traceSummary("CMCL non-delegated packages: "
                                + nonDelegatedPackages.size() + " "
                                + nonDelegatedPackages);
        // Defaults to three package names; classes in these packages are refused by
        // loadClassFromSomewhere unless they are on the AWL.
        commaList = ConfigValueLookup.getValue("com.fentanix.engine.cmcl.ydps",
                                                "com.fentanix.api,com.fentanix.apiimpl,com.fentanix.engine");
        Util.parsePackageNamesToCollection(commaList, yesDelegatedPackages);
        if (logger.isSummaryTraceEnabled())
            logger.traceSummary("CMCL yes-delegated packages: "
                                + yesDelegatedPackages.size() + " "
                                + yesDelegatedPackages);
    }
    
    /**
     * Uses the instance's bangPackageName, which is null outside named-class mode.
     */
    private boolean isNonDelegatedPackageClass(String className)
    {
        return isNonDelegatedPackageClass(className, this.bangPackageName); 
    }

    /**
     * Example: the list holds only "!", and the loader was made for "x.y.Plugin". Then
     * "x.y.Helper" is non-delegated, while "x.y.z.Other" is not, because the "!" match compares
     * whole package names with equals.
     */
    private static final boolean isNonDelegatedPackageClass(
            String className,
            String bangPackageName)
    {
        String packageName = Util.getPackageName(className);
        boolean isInList = Util.isInSomePackageCollection(packageName, nonDelegatedPackages);
        if (isInList)
            return true;
        // Without "!" only the configured list decides, whatever the base class package is.
        if (!ndpHasBang)
            return false;
        boolean sameAsBase = packageName.equals(bangPackageName);
        return sameAsBase;
    }

    /**
     * Checked before any source is searched, so it applies in CodeModule, JBOJ and named-class
     * modes alike.
     */
    private static final boolean isYesDelegatedPackageClass(String className)
    {
        String packageName = Util.getPackageName(className);
        boolean isInList = Util.isInSomePackageCollection(packageName, yesDelegatedPackages);
        return isInList;
    }

}
