/*
 * Loads classes and resources for code stored in a CodeModule's content elements, in a supplied
 * set of URLs (the jboj list), or in packages configured as non-delegated, and keeps that code
 * apart from the loaders it delegates to. Instances come only from the getInstance overloads. On a
 * server, where an engine classloader exists, these build a key from all their arguments and reuse
 * loaders from a shared cache whose TTL is bounded. loadClass first checks classes this loader
 * already defined, then tries the parent and loadClassFromSomewhere in the order that
 * doParentFirstForClasses picks. loadClassFromSomewhere filters by package lists, then defines
 * bytes taken from the CodeModule table of contents, the URL loader or a parent's resource.
 * Resource lookups make the same parent-first or self-first choice, a per-thread set of calls in
 * progress stops re-entrant lookups, and a per-thread depth counter indents detail trace lines.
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
 * Each instance is bound to one parent loader and one source of code, both fixed at construction.
 * loadClass, getResource, getResourceAsStream and getResources are overridden, so delegation
 * follows this class's flags and package rules rather than the default order of ClassLoader.
 */
public class CodeModuleClassLoader extends ClassLoader
{
    /**
     * Passed to toArray so that the jboj collection is copied into a URL[] of exactly its size.
     */
    private static final URL[] EMPTY_URL_ARRAY = new URL[0];

    private static final BaseLogger logger = BaseLogger.getBaseLogger(CodeModuleClassLoader.class, SubSystem.CodeModule);

    private static final ClassLoader apiClassLoader = CodeModuleClassLoader.class.getClassLoader(); // the ClassLoader that loaded the API classes
    /**
     * A null value here marks a client JVM: the static block then builds no cache, and
     * getParentClassloader falls back to the API loader.
     */
    private static final ClassLoader engineClassLoader = ApiToEngineBridge.getEngineClassLoader(); // the ClassLoader that loaded engine classes (if in engine)
    /**
     * Classes loaded by the bootstrap loader report a null classloader, so on a standard JVM this
     * is null, and the identity test in loadClassFromClassLoaderResource compares against null.
     */
    private static final ClassLoader bootstrapClassLoader = String.class.getClassLoader(); // the ClassLoader that loaded bootstrap classes

    /**
     * Holds the same loader that was passed to super. The overridden methods delegate to it
     * explicitly instead of relying on the default delegation of ClassLoader.
     */
    private ClassLoader parentClassLoader;

    /**
     * Runs once, when the class is initialized, and only if detail tracing is on at that moment.
     * It uses only static fields that are declared above it.
     */
    static // logs the classloaders at load time
    {
        if (logger.isDetailTraceEnabled())
        {
            // Log the classloaders; handy for debugging
            logger.traceDetail("CMCL    ENGINE classloader: 0x"
                    + Integer.toHexString(System.identityHashCode(engineClassLoader)) + " "
                    + engineClassLoader);
            // Walks each chain upward with getParent until it reaches null, logging every ancestor
            // but not the starting loader a second time. A null start logs nothing more.
            ClassLoader p = engineClassLoader;
            while (p != null)
            {
                p = p.getParent();
                if (p != null)
                    logger.traceDetail("CMCL    ENGINE    parentCL: 0x"
                            + Integer.toHexString(System.identityHashCode(p)) + " " + p);
            }

            logger.traceDetail("CMCL       API classloader: 0x"
                    + Integer.toHexString(System.identityHashCode(apiClassLoader)) + " "
                    + apiClassLoader);
            p = apiClassLoader;
            while (p != null)
            {
                p = p.getParent();
                if (p != null)
                    logger.traceDetail("CMCL       API    parentCL: 0x"
                            + Integer.toHexString(System.identityHashCode(p)) + " " + p);
            }

            logger
                    .traceDetail("CMCL BOOTSTRAP classloader: 0x"
                            + Integer.toHexString(System.identityHashCode(bootstrapClassLoader))
                            + " " + bootstrapClassLoader);

            // The system loader is logged separately because it need not appear in either chain
            // above.
            ClassLoader scl = ClassLoader.getSystemClassLoader();
            logger.traceDetail("CMCL    SYSTEM classloader: 0x"
                    + Integer.toHexString(System.identityHashCode(scl)) + " " + scl);
        }
    }


    /**
     * Example: for an explicit parent P the result is P; for null inside the engine it is
     * engineClassLoader; for null in a client it is apiClassLoader. The result is never null
     * unless apiClassLoader is, so calling it twice on the same argument gives the same loader.
     */
    private static final ClassLoader getParentClassloader(ClassLoader parentClassLoader)
    {
        // An explicit parent wins; otherwise the engine's classloader when running in the engine,
        // else the API classloader.

        return (parentClassLoader != null) ? parentClassLoader
                : (engineClassLoader != null) ? engineClassLoader : apiClassLoader;
    }

    /**
     * Called with false on a cache miss, so the TTL is re-read on every creation, and with true on
     * a cache hit, so reuse pays for a config read at most every 50 seconds.
     */
    private static final void twiddleCache(boolean payAttentionToTime)
    {
        // Re-reads the cache TTL from the GCD; when payAttentionToTime is set,
        // at most once per TIME_TWEEN_TWIDDLES milliseconds.

        if (clInstances == null)
            return;

        // Wall-clock milliseconds, compared against lastTwiddle, which is 0 after class
        // initialization, so the first throttled call always proceeds.
        long now = System.currentTimeMillis();

        // Example: with the last read at 100,000 ms and now at 130,000 ms, the gap of 30,000 is
        // under 50,000, so the method returns; at 150,000 ms the read goes ahead.
        if (payAttentionToTime)
            if (now - lastTwiddle < TIME_TWEEN_TWIDDLES)
                return;
        // Recorded before the config read, even when the TTL turns out unchanged, so the next
        // throttled call waits a full interval.
        lastTwiddle = now;

        int currentTTL = clInstances.getTTL();
        // The current TTL is passed as the fallback, so when no configured value is found the TTL
        // stays as it is and nothing is logged.
        int newTTL = ApiToEngineBridge.getGCDValue("ServerCacheConfiguration",
                "CodeModuleCacheEntryTTL", currentTTL, null);
        if (currentTTL != newTTL)
        {
            clInstances.setTTL(newTTL);
            logger.traceDetail("CMCL CACHE ttl " + newTTL + " seconds, was " + currentTTL);
        }
    }


    // Content elements handled by this class:
    // a class file
    // a JAR/ZIP archive

    private final Id osId;
    /**
     * A non-null cmId is what hasCodeModule tests. It decides whether classes and resources come
     * from the CodeModule table of contents.
     */
    private final Id cmId;
    /**
     * Chooses whether loadClassCounted asks the parent before or after loadClassFromSomewhere.
     */
    private final boolean doParentFirstForClasses; // per consumer request
    /**
     * Chooses the order of parent and this loader in getResource and getResources.
     */
    private final boolean doParentFirstForResources; // per consumer request
    /**
     * Used to read the table of contents and to build content element URLs in
     * findResourceFromElement.
     */
    private final Connection connection;
    /**
     * Non-null only when the constructor received a non-empty jboj collection. It then takes
     * precedence in findResourceInternal and findResourcesInternal and is the class source when
     * there is no CodeModule.
     */
    private final URLClassLoader jbojClassLoader; // instance of URL-based classloader
    /**
     * A private copy of the augmented white list, or null when none or an empty one was given, so
     * loadClassFromSomewhere can test it with a null check before contains.
     */
    private final Set<String> augmentedWhiteListClassnames;
    /**
     * The cache key this instance was stored under, also used as the body of toString.
     */
    private String cacheKey;

    /**
     * Private, so instances come only through getInstance, which also handles caching. Arguments
     * that do not apply to the chosen mode are passed as null.
     */
    private CodeModuleClassLoader(String cacheKey, Id osId, Id cmId, String className,
            Collection<URL> jboj, Collection<String> augmentedWhiteList,
            boolean doParentFirstForClasses, boolean doParentFirstForResources,
            Connection connection, ClassLoader parentClassLoader)
    {
        // Resolves the same parent as the field below, so the default ClassLoader machinery and
        // the explicit delegation in this class use one loader.
        super(getParentClassloader(parentClassLoader));

        this.cacheKey = cacheKey;

        this.parentClassLoader = getParentClassloader(parentClassLoader);

        this.osId = osId;
        this.cmId = cmId;
        this.nonCodeModuleClassName = className;
        // bangPackageName is only set for the class-name-only mode. It is the package that a "!"
        // entry in the non-delegated list treats as non-delegated.
        if (nonCodeModuleClassName != null)
        {
            bangPackageName = Util.getPackageName(nonCodeModuleClassName);
        }

        // An empty collection is treated like null: no URL loader is built.
        if ((jboj != null) && (jboj.size() > 0))
        {
            // a special case where we are NOT working with a CodeModule, so we create and keep a URLClassLoader

            checkCanReadJboj(jboj);

            // checkCanReadJboj has already opened every URL once, so an unreadable URL fails
            // construction here instead of failing later during a class lookup.
            URL[] jbojA = jboj.toArray(EMPTY_URL_ARRAY);

            // The URL loader gets DummyClassLoader.INSTANCE as its parent rather than this
            // loader's parent, so lookups in it see only the given URLs and whatever that instance
            // supplies.
            jbojClassLoader = URLClassLoader.newInstance(jbojA, DummyClassLoader.INSTANCE);
        }
        else
        {
            jbojClassLoader = null;
        }

        // Copied into a fresh HashSet so later changes to the caller's collection do not affect
        // this loader.
        if ((augmentedWhiteList != null) && (augmentedWhiteList.size() > 0))
        {
            augmentedWhiteListClassnames = new HashSet<String>();
            augmentedWhiteListClassnames.addAll(augmentedWhiteList);
        }
        else
        {
            augmentedWhiteListClassnames = null;
        }

        this.doParentFirstForClasses = doParentFirstForClasses;
        this.doParentFirstForResources = doParentFirstForResources;

        this.connection = connection;
        // Instance field initializers, cmTOC = null among them, run right after super(...) and
        // before this body, so the table of contents set here is kept. Without a cmId, cmTOC stays
        // null, and every reader checks hasCodeModule first.
        if (hasCodeModule())
            cmTOC = CodeModuleToCItem.populateTOC(osId, cmId, connection);

        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("CMCL constructed 0x"
                    + Integer.toHexString(System.identityHashCode(this)) + " " + this);
        }
    }


    /**
     * Opens and immediately closes each URL so that an unreachable or unreadable entry throws
     * EngineRuntimeException at construction time. Nothing read is kept.
     */
    private void checkCanReadJboj(Collection<URL> jboj)
    {
        Iterator<URL> it = jboj.iterator();
        while (it.hasNext())
        {
            URL u = it.next();
            try
            {
                InputStream is = u.openStream();
                is.close();
            }
            catch (IOException e)
            {
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION,
                        (Object[]) null);
            }
        }
    }


    /**
     * Advanced only inside a detail-trace message in getInstance, so it counts cache reuses only
     * while detail tracing is enabled.
     */
    private int instantiationCount = 0; // used to monitor active use
    /**
     * Likewise advanced only inside trace messages in loadClassCounted, when a class comes from
     * this loader.
     */
    private int classesLoaded = 0; // used to monitor active class definition workload
    /**
     * In CodeModule order. Each item carries its own state: cached raw bytes, loaded, being
     * defined and funky flags, and a JAR/ZIP loader.
     */
    private List<CodeModuleToCItem> cmTOC = null; // list of the content elements of the CodeModule
    /**
     * Counts how deeply defineClass calls of this loader are nested. defineClass can make the JVM
     * load a supertype through this loader, which re-enters a define, and the circularity handlers
     * treat depth 1 differently from deeper levels.
     */
    private int defineClassDepth = 0; // count of depth in calls to defineClass

    /**
     * Built lazily once, as the simple class name, a colon, and cacheKey.
     */
    private String toString = null;
    private static final String simpleName;
    /**
     * Static, so one set per thread is shared by every instance of this loader on that thread.
     * Entries are strings naming a call and its arguments.
     */
    private static ThreadLocal<Set<String>> ourStoryTL; // per-thread record of calls in progress, stops infinite recursion
    /**
     * Assigned in the static block; initialValue of classOrResourceDepth returns it, so every
     * thread starts each instance at depth 0.
     */
    private static Integer ZERO;

    @Override
    public String toString()
    {
        if (toString == null)
        {
            toString = simpleName + ":" + cacheKey;
        }
        return toString;
    }

    /**
     * Convenience overload for CodeModule mode; it has the same effect as the overload further
     * down whose Connection argument comes first.
     */
    public static final ClassLoader getInstance(Id osId, Id cmId, boolean doParentFirstForClasses,
            boolean doParentFirstForResources, Connection conn, ClassLoader parentClassLoader)
    {
        return getInstance(osId, cmId, conn, null, null, null, doParentFirstForClasses,
                doParentFirstForResources, parentClassLoader);
    }

    /**
     * Class-name mode: no CodeModule and no jboj. The resulting loader defines only classes in
     * non-delegated packages, read as resources from the parent, with className's package counting
     * when the list contains "!".
     */
    public static final ClassLoader getInstance(String className, boolean doParentFirstForClasses,
            boolean doParentFirstForResources, ClassLoader parentClassLoader)
    {
        ClassLoader cmcl = getInstance(null, null, null, className, null, null,
                doParentFirstForClasses, doParentFirstForResources,
                getParentClassloader(parentClassLoader));
        return cmcl;
    }

    /**
     * URL mode: classes are read from the jboj URLs, falling back to parent resources.
     * augmentedWhiteList lets named classes from yes-delegated packages be defined here too.
     */
    public static final ClassLoader getInstance(Collection<URL> jboj,
            Collection<String> augmentedWhiteList, boolean doParentFirstForClasses,
            boolean doParentFirstForResources, ClassLoader parentClassLoader)
    {
        ClassLoader cmcl = getInstance(null, null, null, null, jboj, augmentedWhiteList,
                doParentFirstForClasses, doParentFirstForResources,
                getParentClassloader(parentClassLoader));
        return cmcl;
    }

    public static final ClassLoader getInstance(Id osId, Id cmId, Connection connection,
            boolean doParentFirstForClasses, boolean doParentFirstForResources,
            ClassLoader parentClassLoader)
    {
        return getInstance(osId, cmId, connection, null, null, null, doParentFirstForClasses,
                doParentFirstForResources, parentClassLoader);
    }


    // Returns the cached classloader for these arguments, creating (and caching, on the server) one if needed.

    private static final ClassLoader getInstance(Id osId, Id cmId, Connection connection,
            String className, Collection<URL> jboj, Collection<String> augmentedWhiteList,
            boolean doParentFirstForClasses, boolean doParentFirstForResources,
            ClassLoader parentClassLoader)
    {
        // Remains null only if neither branch below assigns it, which cannot happen, since one
        // branch constructs and the other reads from the cache.
        CodeModuleClassLoader cmcl = null;

        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("CMCL classloader for osId=" + osId + ", cmId=" + cmId
                    + ", className=" + className + ", jboj=0x"
                    + Integer.toHexString(System.identityHashCode(jboj)) + ", awl=0x"
                    + Integer.toHexString(System.identityHashCode(augmentedWhiteList)) + ", PFc="
                    + doParentFirstForClasses + ", PFr=" + doParentFirstForResources + ", "
                    + connection + ", parent=0x"
                    + Integer.toHexString(System.identityHashCode(parentClassLoader)) + " "
                    + parentClassLoader);
        }

        // Built from the resolved parent, so a null parent and an explicit parent equal to the
        // default produce the same key argument.
        String key = CMCLCacheEntry.makeKey(osId, cmId, className, jboj, augmentedWhiteList,
                doParentFirstForClasses, doParentFirstForResources,
                getParentClassloader(parentClassLoader));

        // clInstances is null in a client JVM, so entry stays null and a new loader is built on
        // every call.
        CacheEntry entry = null;
        if (clInstances != null)
            entry = clInstances.find(key);
        if (entry == null)
        {
            // No cached classloader for this key; create one

            twiddleCache(false);

            // Construction may read the CodeModule table of contents or probe every jboj URL, so a
            // cache miss costs far more than a hit.
            cmcl = new CodeModuleClassLoader(key, osId, cmId, className, jboj, augmentedWhiteList,
                    doParentFirstForClasses, doParentFirstForResources, connection,
                    parentClassLoader);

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

            // In a client no entry is stored, and each caller owns the loader it receives.
            if (clInstances != null)
            {
                // The entry holds both the loader and its key; removedFromCacheCallback is the
                // loader-side hook for when an entry leaves the cache.
                entry = new CMCLCacheEntry(cmcl, key);

                clInstances.add(entry);

                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL cache size is now " + clInstances.size() + " of "
                            + clInstances.getMaxEntries());
            }
        }
        else
        {
            // A cache hit still refreshes the TTL, but throttled so that frequent reuse does not
            // read the config each time.
            twiddleCache(true);

            // The cast holds because only CMCLCacheEntry values built from CodeModuleClassLoader
            // instances are added to this cache.
            cmcl = (CodeModuleClassLoader) entry.getValue();
            if (logger.isDetailTraceEnabled())
            {
                logger.traceDetail("cached CMCL found; reusing " + cmcl + " IC="
                        + ++cmcl.instantiationCount);
                logger.traceDetail("CMCL cache size is now " + clInstances.size() + " of "
                        + clInstances.getMaxEntries());
            }
            // The loader is shared with every other caller that produced the same key, including
            // its already defined classes and TOC state.
            return cmcl;
        }

        return cmcl;
    }

    /**
     * Only cmId is tested; osId is used when content element URLs are built, which happens only
     * when this returns true.
     */
    private final boolean hasCodeModule()
    {
        return (cmId != null);
    }

    /**
     * Filters first and searches second. Java core names are refused, and yes-delegated packages
     * are refused unless whitelisted. Then the source depends on the mode: CodeModule, then jboj
     * followed by parent resources, then non-delegated packages from parent resources. Anything
     * else ends in ClassNotFoundException, which loadClassCounted uses to fall back to, or stay
     * with, the parent.
     */
    private Class<?> loadClassFromSomewhere(String name) throws ClassNotFoundException
    {
        // Java core packages are never loaded here

        if (name.startsWith("java.") || name.startsWith("javax."))
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL avoiding java/javax class " + name);
            throw new ClassNotFoundException(name);
        }

        // Exact string match on the full binary class name; package prefixes in the white list
        // have no effect.
        boolean isOnAWL = augmentedWhiteListClassnames != null
                && augmentedWhiteListClassnames.contains(name);
        if (isOnAWL && logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL AWL contains " + name);

        // The augmented white list is the only way to have a class from a yes-delegated package,
        // such as com.fentanix.api by default, defined by this loader.
        if (isYesDelegatedPackageClass(name) && (!isOnAWL))
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL avoiding yes-delegated package class " + name);
            throw new ClassNotFoundException(name);
        }

        // In CodeModule mode there is no fallback here: a class not in the table of contents makes
        // loadClassFromCodeModule throw, and the parent step of loadClassCounted handles it.
        if (hasCodeModule())
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL searching in CodeModule for class " + name);
            return loadClassFromCodeModule(name);
        }
        else
        {
            // A jboj miss falls through to the parent's resources, so in URL mode a parent's class
            // file can still be defined by this loader.
            if (jbojClassLoader != null)
            {
                if (logger.isDetailTraceEnabled())
                    logger_traceDetail("CMCL searching in JBOJ for class " + name);
                try
                {
                    return loadClassFromClassLoaderResource(jbojClassLoader, name);
                }
                catch (ClassNotFoundException e)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL JBOJ search failed, searching via parents " + name);
                    // The parent is asked for the class bytes as a resource, not to load the
                    // class, so the resulting Class belongs to this loader.
                    return loadClassFromClassLoaderResource(parentClassLoader, name);
                }
            }
            else
            {
                // Reached only in class-name mode, with neither a CodeModule nor a jboj list.
                if (isNonDelegatedPackageClass(name))
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL searching non-delegated package class " + name);
                    return loadClassFromClassLoaderResource(parentClassLoader, name);
                }
            }

            // Classes in packages on neither list are left to the parent, because this exception
            // makes loadClassCounted delegate or stay delegated.
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL avoiding default-delegated package class " + name);
            throw new ClassNotFoundException(name);
        }
    }


    /**
     * Tries the table of contents in order, and the first element that yields a defined class
     * wins. Class elements are tried by attempting to define them, JAR/ZIP elements by looking up
     * the class's resource path, and other element kinds are passed over.
     */
    private Class<?> loadClassFromCodeModule(String name) throws ClassNotFoundException
    {
        if (!hasCodeModule())
            throw new ClassNotFoundException(name);

        Class<?> rawClass = null;

        Iterator<CodeModuleToCItem> it = cmTOC.iterator();

        while (it.hasNext())
        {
            CodeModuleToCItem tocItem = it.next();
            if (tocItem.isClassElement())
            {
                rawClass = getRawClassFromClassElement(tocItem, name);
                if (rawClass != null)
                    return rawClass;
            }
            else
            {
                if (tocItem.isJarZipElement())
                {
                    rawClass = getRawClassFromJarZipElement(tocItem, name);
                    if (rawClass != null)
                    {
                        return rawClass;
                    }
                }
            }
        }

        throw new ClassNotFoundException(name);
    }

    /**
     * Reads the class file that loader cl exposes as a resource and defines it in this loader,
     * instead of returning cl's own Class. Bootstrap classes are the exception: they are refused
     * so they are never redefined.
     */
    private Class<?> loadClassFromClassLoaderResource(ClassLoader cl, String name)
            throws ClassNotFoundException
    {
        // Example: a.b.C becomes a/b/C.class.
        String resourceName = classNameToResourcePath(name);

        URL url = cl.getResource(resourceName);
        if (null == url)
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL did not find class as resource: " + name);
            throw new ClassNotFoundException(name);
        }
        else
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL found class as resource: " + name + " is " + url);
        }

        boolean foundBootstrapClass = false;
        ClassLoader candidateClassLoader = null;
        try
        {
            // findSystemClass asks the system loader, so the defining loader of the result tells
            // whether the class is a bootstrap one. Any Throwable, such as the class not being on
            // the system path, just leaves foundBootstrapClass false.
            Class candidate = super.findSystemClass(name);
            if (candidate != null)
            {
                candidateClassLoader = candidate.getClassLoader();
                if (candidateClassLoader == bootstrapClassLoader)
                {
                    foundBootstrapClass = true;
                }
            }
        }
        catch (Throwable e)
        { /* Ignored */
        }
        // Defining a class under a name the bootstrap loader already supplies is avoided here; the
        // ClassNotFoundException sends loadClassCounted to the parent.
        if (foundBootstrapClass)
        {
            // Never redefine a bootstrap class
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL found class as resource, skipping: IS a bootstrap class: "
                        + name);
            throw new ClassNotFoundException(); // quiet
        }
        else
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL found class as resource, NOT a bootstrap class: " + name
                        + ", CL 0x" + System.identityHashCode(candidateClassLoader));
        }

        // Open failures are not treated as "not found": they become EngineRuntimeException, which
        // loadClassCounted does not catch.
        InputStream is;
        try
        {
            is = url.openStream();
        }
        catch (IOException e)
        {
            logger.error("Trying to open for " + url + " as a resource stream, got exception: "
                    + e.getMessage());
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        byte[] classBytes;
        try
        {
            // The stream is closed only after a successful read; on IOException the catch below
            // throws without closing it.
            classBytes = obtainInputStreamBytes(is);
            is.close();
        }
        catch (IOException e)
        {
            logger.error("Trying to read class bytes from " + url
                    + " as a resource stream, got exception: " + e.getMessage());
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        // A ClassFormatError or a name mismatch from defineClass is not caught here and goes up to
        // the caller of loadClass.
        Class<?> rawDefinedClass = definePackageThenClass("resource", name, classBytes);
        return rawDefinedClass;
    }

    /**
     * Needed because a custom loader gets no automatic Package: getPackage would otherwise return
     * null for classes defined here. Example: for a.b.C it checks a.b and defines it with no spec,
     * version or seal data if it is absent.
     */
    private Class<?> definePackageThenClass(String loggingTag, String name, byte[] classBytes)
            throws ClassFormatError
    {
        // Define the class's package first, if it is not yet known

        int lastDotAt = name.lastIndexOf(".");
        Package pkg = null;
        // Only a dot after position 0 counts, so a class in the unnamed package (no dot) gets no
        // package definition.
        if (lastDotAt > 0)
        {
            String packageName = name.substring(0, lastDotAt);
            pkg = getPackage(packageName);
            if (pkg == null)
            {
                if (logger.isDetailTraceEnabled())
                    logger_traceDetail("CMCL defining package named " + packageName);
                // All attributes are null, so the package is unsealed and carries no title,
                // version or vendor.
                pkg = definePackage(packageName, null, null, null, null, null, null, null);
            }
        }

        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL [" + loggingTag + "] defining class: " + name);
        // Uses the whole array and no ProtectionDomain argument, so the class gets the loader's
        // default domain.
        Class<?> rawDefinedClass = defineClass(name, classBytes, 0, classBytes.length);
        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL [" + loggingTag + "] defined  class: " + name + "; Package "
                    + pkg);
        return rawDefinedClass;
    }

    /**
     * Reads the whole stream into memory. The loop ends when read returns -1; with a 1000-byte
     * buffer, 0 is not returned for a blocking stream. The 50,000-byte starting capacity only
     * sizes the buffer, it does not limit it.
     */
    private byte[] obtainInputStreamBytes(InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(50000);
        byte[] buf = new byte[1000];
        int n;
        while ((n = is.read(buf)) > 0)
        {
            baos.write(buf, 0, n);
        }

        return baos.toByteArray();
    }

    /**
     * Returns null, so the caller moves on to the next element, when the element is already
     * loaded, funky, being defined, unreadable, or holds a class other than name. It throws
     * EngineRuntimeException for format errors, for circularity at depth 1, or for any other
     * define failure, marking the element funky in those cases.
     */
    private Class<?> getRawClassFromClassElement(CodeModuleToCItem tocItem, String name)
    {
        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL search for " + name + " in content element " + tocItem);

        // A class element holds exactly one class, so once defined it cannot answer any other name
        // and is skipped without reading.
        if (tocItem.isClassAlreadyLoadedInJVM())
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL class for this content element has already been loaded; skipping "
                        + tocItem);
            return null;
        }

        // Funky elements failed before with a format or define error and are never read or defined
        // again by this loader.
        if (tocItem.isFunky())
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL this content element is already marked funky; skipping "
                        + tocItem);
            return null;
        }

        // Prevents defining the same element twice on the same nesting path when defineClass
        // re-enters loadClass for a supertype.
        if (tocItem.isClassBeingDefined())
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL class for this content element is actively being defined; skipping "
                        + tocItem);
            return null;
        }

        // A null result covers empty, oversized, unopenable and re-entrant reads; each of those is
        // logged where it happens.
        byte[] classBytes = obtainElementBytes(tocItem, name);
        if (classBytes == null)
        {
            return null;
        }

        try
        {
            // The flag and the depth counter are both undone in the finally block, whatever the
            // outcome.
            tocItem.setClassIsBeingDefined(true);
            defineClassDepth++;

            Class<?> rawDefinedClass = definePackageThenClass("ToCitem", name, classBytes);

            // Released once defined, because isClassAlreadyLoadedInJVM prevents any further use of
            // the bytes.
            tocItem.setRawBytes(null); // the raw bytes are no longer needed
            tocItem.setClassAlreadyLoadedInJVM(true);

            return rawDefinedClass;
        }
        catch (NoClassDefFoundError e)
        { // NOT A ClassNotFoundException
            // defineClass throws NoClassDefFoundError when the bytes name a different class than
            // the one requested. The bytes stay cached in the element, so probing the next name
            // does not read the content again.
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL A class other than " + name
                        + " was found in " + tocItem + " (not unusual)");
            return null;
        }
        catch (ClassCircularityError e)
        {
            // Example: with depth 2, a supertype load inside an outer define hits circularity;
            // returning null lets the outer search continue and leaves the bytes and flags so the
            // element can be retried later.
            if (defineClassDepth > 1)
            {
                // Circularity inside a nested defineClass is tolerated; it is reported only at depth 1

                String cfeWarning = "Ignoring unusual but legal class circularity (depth "
                        + defineClassDepth + ") " + tocItem + ": " + e;
                logger.traceDetail(cfeWarning);
                logger.warn(cfeWarning);
                // DO NOT MARK ITEM FUNKY! DO NOT SET ClassRawBytes to NULL!
                return null;
            }
            else
            {
                // The element number is passed as a string and becomes an argument of the
                // EVENT_CM_CIRCULARITY message.
                Object[] args = new Object[] { name, tocItem.getElementNumber() + "" };
                tocItem.setRawBytes(null);
                tocItem.setIsFunky(true);
                throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CIRCULARITY, args);
            }
        }
        catch (ClassFormatError e)
        {
            // Bad class bytes mean the element can never be defined, so it is marked funky and its
            // bytes are dropped before the event exception is thrown.
            String cfeWarning = "content element content is not a valid Java class file " + tocItem
                    + ": " + e;
            logger.traceDetail(cfeWarning);
            logger.warn(cfeWarning);

            Object[] args = new Object[] { name, tocItem.getElementNumber() + "" };
            tocItem.setRawBytes(null); // otherwise, it stays in the array
            tocItem.setIsFunky(true);

            throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CLASS_FORMAT, args);
        }
        catch (Throwable t)
        {
            // Any other failure, such as a LinkageError or a security error, also marks the
            // element funky, so it is not retried.
            String defcWarning = "content element content defineClass failed " + tocItem + ": " + t;
            logger.traceDetail(defcWarning);
            logger.warn(defcWarning);
            tocItem.setRawBytes(null); // otherwise, it stays in the array
            tocItem.setIsFunky(true);
            throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            // Restored even on the early returns and throws above, so a later lookup does not see
            // the element as busy or a depth that is too high.
            defineClassDepth--;
            tocItem.setClassIsBeingDefined(false);
        }
    }

    /**
     * Creates the set lazily for each thread. It is never removed from the ThreadLocal, only
     * emptied as calls finish.
     */
    private static final Set<String> getOurStory()
    {
        Set<String> ourStorySoFar = ourStoryTL.get();
        if (ourStorySoFar == null)
        {
            ourStorySoFar = new HashSet<String>();
            ourStoryTL.set(ourStorySoFar);
        }
        return ourStorySoFar;
    }

    // Guards against re-entrant reads of the same element on this thread

    private byte[] obtainElementBytes(CodeModuleToCItem tocItem, String name)
    {
        // The key includes the element's toString and the class name, so only an identical nested
        // request is stopped; other names or elements still proceed.
        Set<String> ourStorySoFar = getOurStory();
        String thisItem = "obtainElementBytes(" + tocItem + ",\"" + name + "\")";

        // A repeat on the same thread means this read is already further up the stack; returning
        // null makes the caller treat the element as not matching.
        if (ourStorySoFar.contains(thisItem))
        {
            makeANoteOfTheMadness(thisItem);
            return null;
        }
        try
        {
            ourStorySoFar.add(thisItem);
            return obtainElementBytesInternal(tocItem);
        }
        finally
        {
            // Removed in finally so an exception does not leave the key behind and block later
            // lookups on this thread.
            ourStorySoFar.remove(thisItem);
        }
    }

    /**
     * Only traces; the re-entrant call is answered with null or an empty enumeration by its
     * caller.
     */
    private void makeANoteOfTheMadness(String thisItem)
    {
        String madnessMessage = "CMCL: Recursion stopped: " + thisItem + " in " + this;
        if (logger.isDetailTraceEnabled())
            logger.traceDetail(madnessMessage);
    }

    /**
     * Returns the element's cached bytes if present; otherwise reads exactly the declared content
     * size from the content stream and caches it on the element. Returns null for empty, oversized
     * or unopenable content and throws only for read IOExceptions.
     */
    private byte[] obtainElementBytesInternal(CodeModuleToCItem tocItem)
    {
        // Non-null means an earlier probe read the bytes but they did not define the requested
        // class, so no further read is needed.
        byte[] classBytes = tocItem.getRawBytes();

        if (classBytes == null)
        { // empty if just created or after class defined

            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL reading raw class from the CE content element "
                        + tocItem);
            ContentTransfer ct = tocItem.getContentTransfer();
            // The size reported by the ContentTransfer decides the array length and both limits
            // below.
            int size = ct.get_ContentSize().intValue();

            // Zero or negative sizes are skipped with a warning, never read.
            if (size <= 0)
            {
                String emtpyWarning = "empty content element read, skipped: " + tocItem + " for "
                        + this;
                logger.traceDetail(emtpyWarning);
                logger.warn(emtpyWarning);
                return null;
            }

            // Example: with the default limit of 200,000, a 250,000-byte element is skipped, and
            // the search goes on to the next element.
            if (size > MAX_CLASS_SIZE)
            {
                String tooBigWarning = "content element exceeds CMCL max class size, skipped: "
                        + tocItem + " for " + this;
                logger.traceDetail(tooBigWarning);
                logger.warn(tooBigWarning);
                return null;
            }

            // Allocated only after both size checks pass, so an oversized element never reserves
            // memory.
            classBytes = new byte[size];
            // Security checking is turned off only while the content stream is being opened, and
            // postRPC restores the previous setting even when opening throws.
            boolean previous = preRPC();
            InputStream is;
            try
            {
                is = ct.accessContentStream();
            }
            catch (RuntimeException r)
            {
                String ioeWarning = "exception while opening Class content element for reading "
                        + tocItem + ": " + r;
                logger.traceDetail(ioeWarning);
                logger.warn(ioeWarning);
                return null;
            }
            finally
            {
                postRPC(previous);
            }
            // offset and remaining always sum to the array length, so every read goes into the
            // unfilled tail.
            int offset = 0;
            int remaining = classBytes.length;
            try
            {
                int count;
                // Stops when the array is full or when read returns 0 or -1.
                while ((remaining > 0)
                        && (count = is.read(classBytes, offset, remaining)) > 0)
                {
                    offset += count;
                    remaining -= count;
                }
            }
            catch (IOException e)
            {
                String ioeWarning = "exception while reading content element content "
                        + tocItem + ": " + e;
                logger.traceDetail(ioeWarning);
                logger.warn(ioeWarning);
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }
            finally
            {
                closeQuietly(is);
            }

            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL   read raw class from the CE content element " + tocItem
                        + ", " + classBytes.length + " bytes");
            // Cached so that later probes of this element for other class names skip the content
            // read.
            tocItem.setRawBytes(classBytes);
            return classBytes;
        }
        else
        {
            return classBytes;
        }

    }

    /**
     * Same per-thread re-entry guard as obtainElementBytes, keyed by element and class name,
     * wrapped around a JAR/ZIP lookup.
     */
    private Class<?> getRawClassFromJarZipElement(CodeModuleToCItem tocItem, String name)
    {
        Set<String> ourStorySoFar = getOurStory();
        String thisItem = "getRawClassFromJarZipElement(" + tocItem + ",\"" + name + "\")";
        if (ourStorySoFar.contains(thisItem))
        {
            makeANoteOfTheMadness(thisItem);
            return null;
        }
        try
        {
            ourStorySoFar.add(thisItem);
            return getRawClassFromJarZipElementInternal(tocItem, name);
        }
        finally
        {
            ourStorySoFar.remove(thisItem);
        }
    }

    /**
     * Unlike class elements, JAR/ZIP elements keep no per-class flags here; circularity and format
     * errors are reported without marking the element funky.
     */
    private Class<?> getRawClassFromJarZipElementInternal(CodeModuleToCItem tocItem, String name)
    {
        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL search for class " + name + " in JAR/ZIP " + tocItem);

        // The JAR/ZIP loader comes from the table of contents item; this loader only reads bytes
        // through it and defines the class itself.
        ClassLoader jarZipClassLoader = tocItem.getJarZipClassLoader();

        String resourcePath = classNameToResourcePath(name);
        // Null means the archive holds no entry for this class, and the caller tries the next
        // element.
        InputStream resourceStream = jarZipClassLoader.getResourceAsStream(resourcePath);
        if (resourceStream == null)
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL path " + resourcePath + " not found in JAR/ZIP; skipping");
            return null;
        }

        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL path " + resourcePath + " found in JAR/ZIP");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[8 * 1024];
        int count;
        try
        {
            // Reads until end of stream; an 8 KB buffer never yields 0 from a blocking read, so
            // the write of count bytes is always meaningful.
            while ((count = resourceStream.read(buf)) >= 0)
                baos.write(buf, 0, count);
        }
        catch (IOException e)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("exception while reading JAR/ZIP content: " + e);
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            closeQuietly(resourceStream);
        }

        try
        {
            byte[] classBytes = baos.toByteArray();

            // Incremented before the define and decremented in finally, so a nested define started
            // by this one sees a depth of at least 2.
            defineClassDepth++;
            Class<?> rawClass = definePackageThenClass("JarZip", name, classBytes);
            return rawClass;
        }
        catch (ClassCircularityError e)
        {
            // As for class elements, circularity inside a nested define returns null so the outer
            // search can continue.
            if (defineClassDepth > 1)
            {
                // Circularity inside a nested defineClass is tolerated; it is reported only at depth 1

                String cfeWarning = "Ignoring unusual but legal class circularity (depth "
                        + defineClassDepth + ") " + tocItem + ": " + e;
                logger.traceDetail(cfeWarning);
                logger.warn(cfeWarning);
                return null;
            }
            else
            {
                // At depth 1 the circularity is reported with the class name and element number.
                Object[] args = new Object[] { name, tocItem.getElementNumber() + "" };
                throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CIRCULARITY, args);
            }

        }
        catch (ClassFormatError e)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("JAR/ZIP content is not a valid Java class file: " + e);
            // An invalid class file inside the archive is reported as EVENT_CM_CLASS_FORMAT, with
            // the same arguments as for a class element.
            Object[] args = new Object[] { name, tocItem.getElementNumber() + "" };
            throw new EngineRuntimeException(e, ExceptionCode.EVENT_CM_CLASS_FORMAT, args);
        }
        catch (Throwable t)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("JAR/ZIP content defineClass failed: " + t);
            throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            // Runs on every path, including the early null return for circularity.
            defineClassDepth--;
        }
    }


    /**
     * Accepts null so the finally blocks can call it whether or not the stream was ever opened.
     */
    private static void closeQuietly(InputStream is)
    {
        try
        {
            if (is != null)
                is.close();
        }
        catch (IOException e)
        { /* Ignored */
        }
    }

    /**
     * Example: com.x.Y becomes com/x/Y.class; a nested class name a.B$C becomes a/B$C.class.
     */
    private static String classNameToResourcePath(String className)
    {
        String resourcePath = className.replace('.', '/') + ".class";
        return resourcePath;
    }

    /**
     * Kept per instance and per thread, and used only to pick the trace indent; loadClass,
     * findResource and findResources raise it on entry and lower it on exit.
     */
    private ThreadLocal<Integer> classOrResourceDepth = new ThreadLocal<Integer>()
    {
        @Override
        protected Integer initialValue()
        {
            return ZERO;
        }
    };

    /**
     * Indent prefix; logger_traceDetail takes one character per level of depth.
     */
    private static final String depthPrefix = "++++++++++++++++++++++*";

    /**
     * Read once in the static block from the ndps config value and never changed afterwards.
     */
    private static final Set<String> nonDelegatedPackages;
    /**
     * Read once in the static block; classes in these packages are only defined here when on the
     * augmented white list.
     */
    private static final Set<String> yesDelegatedPackages;

    /**
     * True when the non-delegated list contains "!", which makes the constructor's className
     * package count as non-delegated too.
     */
    private static final boolean ndpHasBang;

    private int getDepth()
    {
        return classOrResourceDepth.get().intValue();
    }

    private void setDepth(int newDepth)
    {
        classOrResourceDepth.set(newDepth);
    }

    /**
     * Paired with bumpDownDepth in finally blocks so the count returns to its earlier value even
     * on exceptions.
     */
    private void bumpUpDepth()
    {
        int current = getDepth();
        setDepth(current + 1);
    }

    private void bumpDownDepth()
    {
        int current = getDepth();
        setDepth(current - 1);
    }

    /**
     * Holds this loader's monitor for the whole call, which serializes class loading on this
     * instance; the nested loadClass calls that defineClass makes on the same thread re-enter the
     * monitor. The depth counter is raised only for trace indentation.
     */
    @Override
    public synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        try
        {
            bumpUpDepth();
            return loadClassCounted(name, resolve);
        }
        finally
        {
            bumpDownDepth();
        }
    }

    /**
     * findLoadedClass covers only classes this loader defined, so parent-loaded classes are asked
     * of the parent again on each call. The flag decides which side is tried first; a
     * ClassNotFoundException from the second side reaches the caller.
     */
    private Class<?> loadClassCounted(String name, boolean resolve) throws ClassNotFoundException
    {
        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CodeModuleClassLoader.loadClass(" + name + "," + resolve + ") "
                    + this);

        // Needed so the same name is never defined twice by this loader, which defineClass would
        // reject with a LinkageError.
        Class<?> c = findLoadedClass(name); // see if we have already been here

        if (c != null)
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL class " + name + " was found already loaded in JVM");
        }
        else
        {

            // Should we use the parent CL first?

            if (doParentFirstForClasses)
            {
                try
                {
                    // The parent applies its own delegation, so with parent-first set, a class
                    // visible through the parent chain is never defined here.
                    c = parentClassLoader.loadClass(name); // let our parents take a crack at it
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL class " + name
                                + " found by PARENT classloader 0x"
                                + Integer.toHexString(System.identityHashCode(c.getClassLoader())));
                }
                catch (ClassNotFoundException e)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL class " + name + " NOT found by PARENT classloader");
                    // Other errors from this call, such as EngineRuntimeException, are not caught
                    // and reach the caller.
                    c = loadClassFromSomewhere(name); // else try us
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL class " + name
                                + " found by CMCL classloader, CC=" + ++classesLoaded);
                }
            }
            else
            {
                // try ourselves first; fall back to the parent if necessary

                try
                {
                    // Self-first: a ClassNotFoundException from the package filters or from a
                    // failed search is what routes the name to the parent.
                    c = loadClassFromSomewhere(name);
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL class " + name
                                + " found by CMCL classloader, CC=" + ++classesLoaded);
                }
                catch (ClassNotFoundException e)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL class " + name + " NOT found by CMCL classloader");
                    // A miss here is not caught, so the caller sees the parent's
                    // ClassNotFoundException.
                    c = parentClassLoader.loadClass(name);
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL class " + name + " found by PARENT classloader 0x"
                                + Integer.toHexString(System.identityHashCode(c.getClassLoader())));
                }
            }
        }
        // Resolution links the class, whichever loader supplied it.
        if (resolve)
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL resolving " + c);
            resolveClass(c);
        }
        return c;
    }

    /**
     * Re-entry for the same name on the same thread returns null. The key holds only the name, so
     * the guard covers every instance of this loader on the thread.
     */
    @Override
    protected URL findResource(String name)
    {
        Set<String> ourStorySoFar = getOurStory();
        String thisItem = "findResource(\"" + name + "\")";

        if (ourStorySoFar.contains(thisItem))
        {
            makeANoteOfTheMadness(thisItem);
            return null;
        }
        try
        {
            ourStorySoFar.add(thisItem);
            bumpUpDepth();
            return findResourceInternal(name);
        }
        finally
        {
            bumpDownDepth();
            ourStorySoFar.remove(thisItem);
        }
    }

    /**
     * Returns the first match. In jboj mode only the URL loader is consulted, even if it finds
     * nothing.
     */
    private URL findResourceInternal(String name)
    {
        // Looks in the JBOJ classloader if there is one, else in the CodeModule's
        // content elements (by retrieval name) and inside its JAR/ZIP elements

        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL CodeModuleClassLoader.findResource(" + name + ") " + this);

        // Uses the URL loader's own findResource, which searches its URLs without asking its
        // parent.
        if (jbojClassLoader != null)
        {
            return jbojClassLoader.findResource(name);
        }

        if (!hasCodeModule())
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL No CodeModule so " + name + " not found");
            return null;
        }

        // Each element is tested twice: its retrieval name against the requested name, and, for a
        // JAR/ZIP element, the archive's contents.
        Iterator<CodeModuleToCItem> it = cmTOC.iterator();
        while (it.hasNext())
        {
            CodeModuleToCItem tocItem = it.next();
            String elementName = tocItem.getContentTransfer().get_RetrievalName();

            // An exact retrieval-name match returns a URL for the content element itself, not for
            // a path inside it.
            if (name.equals(elementName))
            {
                URL u = findResourceFromElement(tocItem);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL resource " + name + " found at " + u);
                    return u;
                }
            }

            // Queried through the archive loader's getResource, which applies that loader's own
            // delegation.
            if (tocItem.isJarZipElement())
            {
                URL u = getResourceFromJarZipElement(tocItem, name);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL resource " + name + " found at " + u);
                    return u;
                }
            }
        }

        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL resource " + name + " not found");
        return null;
    }


    /**
     * Builds a URL for this element from the connection, object store id, the CodeModule class
     * name, the CodeModule id and the element number. Only reached in CodeModule mode, where osId
     * and cmId are set.
     */
    private URL findResourceFromElement(CodeModuleToCItem tocItem)
    {
        URL u = ContentElementURLutil.makeContentElementURL(connection, osId.toString(),
                "CodeModule", cmId.toString(),
                tocItem.getElementNumber(), -1, null);

        return u;
    }

    /**
     * Same per-thread re-entry guard as findResource; a repeat returns an empty enumeration
     * instead of null.
     */
    @Override
    protected Enumeration<URL> findResources(String name)
    {
        Set<String> ourStorySoFar = getOurStory();
        String thisItem = "findResources(\"" + name + "\")";
        if (ourStorySoFar.contains(thisItem))
        {
            makeANoteOfTheMadness(thisItem);
            return DummyEnumeration.EMPTY;
        }
        try
        {
            ourStorySoFar.add(thisItem);
            bumpUpDepth();
            return findResourcesInternal(name);
        }
        finally
        {
            bumpDownDepth();
            ourStorySoFar.remove(thisItem);
        }
    }


    /**
     * Unlike findResourceInternal, keeps going after a match: one element can add two URLs, one
     * for its retrieval name and one from inside its archive.
     */
    protected Enumeration<URL> findResourcesInternal(String name)
    {
        // Collects every match, or returns an empty enumeration; used by getResources

        if (logger.isDetailTraceEnabled())
            logger_traceDetail("CMCL CodeModuleClassLoader.findResources(" + name + ") " + this);

        // In jboj mode the URL loader's matches are returned as they are; its IOException becomes
        // EngineRuntimeException.
        if (jbojClassLoader != null)
        {
            try
            {
                return jbojClassLoader.findResources(name);
            }
            catch (IOException e)
            {
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION,
                        (Object[]) null);
            }
        }

        // A Vector is used because its elements() method gives the Enumeration that findResources
        // must return.
        Vector<URL> urls = new Vector<URL>();
        if (!hasCodeModule())
        {
            if (logger.isDetailTraceEnabled())
                logger_traceDetail("CMCL No CodeModule so resource " + name + " not found");
            return urls.elements();
        }
        Iterator<CodeModuleToCItem> it = cmTOC.iterator();
        while (it.hasNext())
        {
            CodeModuleToCItem tocItem = it.next();
            String elementName = tocItem.getContentTransfer().get_RetrievalName();

            if (name.equals(elementName))
            {
                URL u = findResourceFromElement(tocItem);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL resource " + name + " found at " + u);
                    urls.add(u);
                }
            }

            if (tocItem.isJarZipElement())
            {
                URL u = getResourceFromJarZipElement(tocItem, name);
                if (u != null)
                {
                    if (logger.isDetailTraceEnabled())
                        logger_traceDetail("CMCL resource " + name + " found at " + u);
                    urls.add(u);
                }
            }
        }

        return urls.elements();
    }

    /**
     * Replaces the default lookup order of ClassLoader; the flag alone decides whether the parent
     * or this loader's findResource is asked first, and the other is asked only on a null result.
     */
    @Override
    public URL getResource(String name)
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL CodeModuleClassLoader.getResource(" + name + ") " + this);

        URL u = null;

        // Example: with parent-first set and the name present in both places, the parent's URL is
        // returned and this loader's sources are never searched.
        if (doParentFirstForResources)
        {
            u = parentClassLoader.getResource(name);
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL resource " + name + " PARENT result " + u);
            if (u == null)
            {
                u = findResource(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL resource " + name + " CMCL result " + u);
            }
        }
        else
        {
            // this classloader first, then the parent

            u = findResource(name);
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("CMCL resource " + name + " CMCL result " + u);
            if (u == null)
            {
                u = parentClassLoader.getResource(name);
                if (logger.isDetailTraceEnabled())
                    logger.traceDetail("CMCL resource " + name + " PARENT result " + u);
            }
        }

        return u;
    }


    /**
     * Relies on the item's JAR/ZIP loader; whether it also consults its own parents is up to how
     * that loader was built.
     */
    private URL getResourceFromJarZipElement(CodeModuleToCItem tocItem, String name)
    {
        ClassLoader cl = tocItem.getJarZipClassLoader();
        return cl.getResource(name);
    }


    /**
     * Returns an input stream for reading the specified resource. The
     * search order is described in the documentation for {@link #getResource(
     * String)}.
     *
     * @param name The resource name
     * @return An input stream for reading the resource, or <tt>null</tt>
     * if the resource could not be found
     */

    @Override
    public InputStream getResourceAsStream(String name)
    {
        // Resolves the URL with the overridden getResource, so the parent-first flag applies here
        // too.
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL CodeModuleClassLoader.getResourceAsStream(" + name + ") "
                    + this);

        // Null means no source had the name, which the contract reports as a null stream rather
        // than an exception.
        URL u = getResource(name);

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL resource URL " + u);

        if (u == null)
        {
            return null;
        }

        // Opening a content element URL can make a call back into the engine, so security checking
        // is turned off for the open only and restored in finally.
        boolean previous = preRPC();
        try
        {
            return u.openStream();
        }
        catch (IOException e)
        {
            if (logger.isDetailTraceEnabled())
                logger.traceDetail("exception while opening resource URL: " + u + "; " + e);
            throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
        }
        finally
        {
            postRPC(previous);
        }
    }

    /**
     * Finds all resources with a given name. Returns an enumeration of {@link
     * java.net.URL <tt>URL</tt>} objects for the resources. The
     * search order is described in the documentation for {@link #getResource(
     * String)}.
     *
     * @param name The resource name
     * @return An enumeration of {@link java.net.URL <tt>URL</tt>} objects for
     * the resources
     * @throws IOException If I/O errors occur
     */

    @Override
    public Enumeration<URL> getResources(String name) throws IOException
    {
        // Collects both sources in flag order into one list without removing duplicates, so a
        // resource present in the parent and here appears twice.
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL CodeModuleClassLoader.getResources(" + name + ") " + this);

        // Labels used only in the trace line, matching the order in which the two enumerations are
        // read.
        String firstString = doParentFirstForResources ? "PARENT: " : "CMCL: ";
        String secondString = doParentFirstForResources ? "CMCL: " : "PARENT: ";
        Enumeration<URL> first = null;
        Enumeration<URL> second = null;

        // Both enumerations are fetched before either is read, so the parent and this loader are
        // always both queried.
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

        // Copied into a Vector so the returned enumeration does not depend on the state of the two
        // sources after this returns.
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

            if (logger.isDetailTraceEnabled() && (sb != null))
            {
                sb.append(url).append(", ");
            }

            urls.add(url);
        }

        if (logger.isDetailTraceEnabled() && (sb != null))
        {
            sb.append(" ... ").append(secondString);
        }

        while (second.hasMoreElements())
        {
            URL url = second.nextElement();

            if (logger.isDetailTraceEnabled() && (sb != null))
            {
                sb.append(url).append(", ");
            }
            urls.add(url);
        }

        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("CMCL " + sb);
        }

        return urls.elements();
    }

    /**
     * Indents trace lines with one prefix character per nesting level. Example: depth 3 gives
     * "+++"; a depth beyond the prefix length uses the whole prefix, which ends in '*'; depth 0 or
     * below gives no prefix.
     */
    private void logger_traceDetail(String s)
    {
        int depth = getDepth();
        String prefix;
        if (depth <= 0)
            prefix = "";
        else if (depth > depthPrefix.length())
            prefix = depthPrefix;
        else
            prefix = depthPrefix.substring(0, depth);
        logger.traceDetail(prefix + s);
    }

    /**
     * When the collector finalizes this loader, it runs the same cleanup as removal from the
     * cache, then drops the table of contents.
     */
    @Override
    protected void finalize()
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL finalize 0x" + Integer.toHexString(System.identityHashCode(this))
                    + " " + this);

        // Releases per-element caches first, since the loop there needs cmTOC before it is cleared
        // below.
        removedFromCacheCallback();
        if (cmTOC != null)
            cmTOC.clear();
        cmTOC = null;
    }

    /**
     * Asks each table of contents item to release its cached state; loaders without a CodeModule
     * have nothing to release.
     */
    protected void removedFromCacheCallback()
    {
        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL cache size is now " + clInstances.size() + " of "
                    + clInstances.getMaxEntries());
        // Covers loaders built without a CodeModule and repeat calls after finalize has cleared
        // the list.
        if ((cmTOC == null) || (cmTOC.size() == 0))
            return;

        Iterator<CodeModuleToCItem> it = cmTOC.iterator();
        while (it.hasNext())
        {
            CodeModuleToCItem tocItem = it.next();
            tocItem.uncacheToCItem();
        }
    }

    /**
     * Returns the setting that was in force before, which the caller must hand to postRPC in a
     * finally block so nested uses restore the outer value.
     */
    static boolean preRPC()
    {
        // Disable security checking
        boolean previous = ApiToEngineBridge.setSecurityCheckingDisabled(true);
        return previous;
    }

    /**
     * Restores the saved value rather than forcing checking back on, so an outer caller that had
     * it disabled stays disabled.
     */
    static void postRPC(boolean previous)
    {
        // Restore previous value of security checking
        ApiToEngineBridge.setSecurityCheckingDisabled(previous);
    }


    /**
     * Set only by the class-name getInstance overload; otherwise null.
     */
    private String nonCodeModuleClassName = null;
    /**
     * Example: a className of a.b.Main gives a.b. Null when no class name was given, in which case
     * the "!" rule matches nothing.
     */
    private String bangPackageName = null;

    private boolean isNonDelegatedPackageClass(String className)
    {
        return isNonDelegatedPackageClass(className, bangPackageName);
    }

    /**
     * Static so the list test needs no instance; the instance overload supplies its own
     * bangPackageName.
     */
    private static final boolean isNonDelegatedPackageClass(String className,
            String bangPackageName)
    {
        // A "!" entry in the non-delegated list also matches the package of the named class

        String packageName = Util.getPackageName(className);

        // Matching against the list is done by Util.isInSomePackageCollection on the class's
        // package name.
        boolean isInList = Util.isInSomePackageCollection(packageName, nonDelegatedPackages);
        if (isInList)
            return true;
        // Without a "!" entry, only the configured list counts.
        if (!ndpHasBang)
            return false;
        // Example: list "!", bangPackageName a.b: a.b.Helper is non-delegated, a.b.c.X is not,
        // because only the exact package matches here.
        boolean sameAsBase = packageName.equals(bangPackageName);
        return sameAsBase;
    }


    /**
     * Yes-delegated packages are left to the parent: loadClassFromSomewhere refuses them unless a
     * class is on the augmented white list.
     */
    private static final boolean isYesDelegatedPackageClass(String className)
    {
        String packageName = Util.getPackageName(className);
        boolean isInList = Util.isInSomePackageCollection(packageName, yesDelegatedPackages);
        return isInList;
    }


    /**
     * Shared by all instances in the JVM; null in a client, where getInstance builds a new loader
     * on each call.
     */
    private static ConcurrentCache clInstances;
    /**
     * Time of the last TTL config read in milliseconds; only twiddleCache changes it.
     */
    private static long lastTwiddle;
    /**
     * 50 seconds, the shortest gap between config reads on cache hits.
     */
    private static final long TIME_TWEEN_TWIDDLES = 50 * 1000L;

    /**
     * Upper bound handed to the cache when it is created; it is not re-read later.
     */
    private static final int MAX_CACHE_ENTRIES;

    /**
     * Byte limit for a single class content element; larger ones are skipped in
     * obtainElementBytesInternal.
     */
    private static final int MAX_CLASS_SIZE;

    /**
     * 86,400 seconds, used when no configured TTL is found.
     */
    private static final int DEFAULT_CACHE_EXPIRY_SECONDS = 24 * 60 * 60;
    private static final String GCD_CACHE_CONFIG_ITEM_TTL = "CodeModuleCacheEntryTTL";
    private static final String GCD_CACHE_CONFIG_CLASS_NAME = "ServerCacheConfiguration";

    /**
     * Runs after the static fields declared above it are set, including engineClassLoader, so the
     * server test below works. It also assigns the fields that instances and thread locals need
     * before any loader exists.
     */
    static // one in each JVM
    {
        // The default is 99 cached loaders, overridable by the com.fentanix.engine.cmcl.cachesize
        // config value.
        MAX_CACHE_ENTRIES = ConfigValueLookup.getValueAsInt("com.fentanix.engine.cmcl.cachesize", 99);

        // The limit is 200,000 bytes unless the config lookup supplies another value.
        MAX_CLASS_SIZE = ConfigValueLookup.getValueAsInt("com.fentanix.engine.cmcl.maxclasssize",
                200000);

        // the classloader cache exists only in the server
        boolean svr = (engineClassLoader != null);
        int cacheTTL = DEFAULT_CACHE_EXPIRY_SECONDS;
        // Only the server reads the TTL from the GCD configuration and builds the cache; a client
        // gets no cache.
        if (svr)
        {
            cacheTTL = ApiToEngineBridge.getGCDValue(GCD_CACHE_CONFIG_CLASS_NAME,
                    GCD_CACHE_CONFIG_ITEM_TTL, DEFAULT_CACHE_EXPIRY_SECONDS, null);
            // Created with the configured TTL and MAX_CACHE_ENTRIES; its TTL can later be changed
            // by twiddleCache.
            clInstances = new ConcurrentCache(false, cacheTTL, MAX_CACHE_ENTRIES, null,
                    "CodeModule ClassLoader Cache", true);
        }
        else
        {
            clInstances = null;
        }

        if (logger.isDetailTraceEnabled())
        {
            logger.traceDetail("CMCL CACHE (server=" + svr + "): 0x"
                    + Integer.toHexString(System.identityHashCode(clInstances)) + " " + clInstances);
            if (clInstances != null)
                logger.traceDetail("CMCL CACHE ttl " + cacheTTL + " seconds, max entries "
                        + MAX_CACHE_ENTRIES);
            logger.traceDetail("CMCL max class size " + MAX_CLASS_SIZE);
        }

        // Starting at 0 makes the first throttled twiddleCache call proceed at once.
        lastTwiddle = 0;

        simpleName = CodeModuleClassLoader.class.getSimpleName();
        ourStoryTL = new ThreadLocal<Set<String>>();
        ZERO = Integer.valueOf(0);

        nonDelegatedPackages = new TreeSet<String>(); // default is "!" only, see isNonDelegatedPackageClass
        yesDelegatedPackages = new TreeSet<String>(); // default is the FileNet API and engine packages

        // The value is a comma list; it is parsed into the sorted set, and the "!" check reads the
        // parsed set.
        String commaList = ConfigValueLookup.getValue("com.fentanix.engine.cmcl.ndps", "!");
        Util.parsePackageNamesToCollection(commaList, nonDelegatedPackages);
        ndpHasBang = nonDelegatedPackages.contains("!");

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL non-delegated packages: " + nonDelegatedPackages.size() + " "
                    + nonDelegatedPackages);

        // The default list names three package prefixes and can be replaced through the ydps
        // config value; classes in them are only defined here when whitelisted.
        commaList = ConfigValueLookup.getValue("com.fentanix.engine.cmcl.ydps",
                "com.fentanix.api,com.fentanix.apiimpl,com.fentanix.engine");
        Util.parsePackageNamesToCollection(commaList, yesDelegatedPackages);

        if (logger.isDetailTraceEnabled())
            logger.traceDetail("CMCL yes-delegated packages: " + yesDelegatedPackages.size() + " "
                    + yesDelegatedPackages);
    }

}
