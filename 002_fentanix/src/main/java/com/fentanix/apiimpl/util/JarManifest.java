package com.fentanix.apiimpl.util;

import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Utility class which can be used to read an entry from the META-INF/MANIFEST.MF
 * file within a jar or other package.
 *
 */
public final class JarManifest
{

    /**
     * Build-Date entry within the manifest.
     */
    public static final String BUILD_DATE = "Build-Date";

    /**
     * Implementation-Title entry within the manifest.
     */
    public static final String IMPLEMENTATION_TITLE = "Implementation-Title";

    /**
     * Implementation-Vendor entry within the manifest.
     */
    public static final String IMPLEMENTATION_VENDOR = "Implementation-Vendor";

    /**
     * Implementation-Version entry within the manifest.
     */
    public static final String IMPLEMENTATION_VERSION = "Implementation-Version";


    /**
     * Specification-Title entry within the manifest.
     */
    public static final String SPECIFICATION_TITLE = "Specification-Title";

    /**
     * Specification-Vendor entry within the manifest.
     */
    public static final String SPECIFICATION_VENDOR = "Specification-Vendor";

    /**
     * Specification-Version entry within the manifest.
     */
    public static final String SPECIFICATION_VERSION = "Specification-Version";


    /**
     * Copyright entry within the manifest.
     */
    public static final String COPYRIGHT = "Copyright";


    /**
     * Returns a list of manifest entry values which correspond to passed-in
     * names and the passed-in jar.
     *
     * @param instance the object whose classloader is tried first
     * @param jarNameOrPath the jar or package name or path
     * @param attributeNames the array of entry names
     *
     * @return the list of manifest entry values or null if the entry cannot be found.
     */
    public static List getManifestAttributes(Object instance, String jarNameOrPath, String[] attributeNames)
    {
        // Three class loaders are tried in order: the instance's own, then the system loader, then
        // the thread context loader. The first one that finds a matching manifest wins.
        if (jarNameOrPath == null || attributeNames == null)
        {
            // Illegal arguments
            return null;
        }
        
        List results = null;
        ClassLoader classLoader = null;
        
        if (instance != null)
        {
            // Try to get the entry via a classloader for the passed-in object.
            classLoader = instance.getClass().getClassLoader();
            results =
                getManifestAttributesViaAClassLoader(jarNameOrPath, attributeNames, classLoader);
        }

        if (results != null)
        {
            // It is a success.
            return results;
        }
        
        try
        {
            // Try to get the entry via the system classloader.
            classLoader = getPrivilegedSystemClassLoader();
            results =
                getManifestAttributesViaAClassLoader(jarNameOrPath, attributeNames, classLoader);
            
        }
        catch (SecurityException securityException)
        {
            // Ignore.
        }

        if (results != null)
        {
            // It is a success.
            return results;
        }
        
        try
        {
            // Try to get the entry via the context classloader of the thread.
            classLoader = getPrivilegedThreadClassLoader();
            results =
                getManifestAttributesViaAClassLoader(jarNameOrPath, attributeNames, classLoader);
            
        }
        catch (SecurityException securityException)
        {
            // Ignore.
        }

        return results;
    }

    /**
     * This method attempts to get the value of each named entry from the manifest belonging 
     * to the specified jar or other package
     * using the passed-in classloader.  It is a worker method for 
     * the getManifestAttributes method.
     *
     * @param jarNameOrPath the jar or package name or path
     * @param attributeNames the array of entry names
     * @param classLoader the classloader to use
     *
     * @return the list of manifest entry values or null if the entry cannot be found.
     */
    private static List getManifestAttributesViaAClassLoader(
            String jarNameOrPath, String[] attributeNames, ClassLoader classLoader)
    {
        Enumeration urls;
        try
        {
            // This throws NullPointerException when a lookup yields a null loader, for example
            // when the instance was loaded by the bootstrap loader.
            urls = classLoader.getResources("META-INF/MANIFEST.MF");
        }
        catch (IOException e)
        {
            return null;
        }

        String pathComponent = null;
        String jarWithoutSlash = null;
        String jarWithSlash = null;
        // A name containing '/' is treated as a directory-style path and matched as a suffix
        // "<path>/META-INF/MANIFEST.MF". Otherwise it is treated as a jar file name and matched
        // against "<name>!/META-INF/MANIFEST.MF", either as the whole URL path or preceded by '/'.
        if (jarNameOrPath.indexOf('/') >= 0)
        {
            pathComponent =
                new StringBuffer().
                    append(jarNameOrPath).
                    append((jarNameOrPath.endsWith("/") ? "" : "/")).
                    append("META-INF/MANIFEST.MF").
                toString().toLowerCase();
        }
        else
        {
            // Matching is case-insensitive because both the pattern and each URL path are
            // lowercased. For example, "Foo.jar" matches ".../lib/foo.jar!/META-INF/MANIFEST.MF".
            jarWithoutSlash = 
                (new StringBuffer()).
                    append(jarNameOrPath).
                    append("!/").
                    append("META-INF/MANIFEST.MF").
                toString().toLowerCase();

            jarWithSlash =
                (new StringBuffer()).
                    append("/").
                    append(jarWithoutSlash).
                toString();
        }

        while (urls.hasMoreElements())
        {
            URL url = (URL) urls.nextElement();
            String path = url.getPath().toLowerCase();
            // The first matching manifest URL is used and any later matches are ignored.
            if ((jarWithSlash != null && path.endsWith(jarWithSlash)) ||
                (path.equals(jarWithoutSlash)) ||
                (pathComponent != null && path.endsWith(pathComponent)))
            {
                // They match the passed-in jar name. Get the manifest attributes.
                List results = new ArrayList(attributeNames.length);
                Manifest mf;
                try
                {
                    // If the manifest exists but cannot be read, an empty list is returned instead
                    // of null, so the caller stops and does not try the other class loaders.
                    mf = new Manifest(url.openStream());
                }
                catch (IOException e)
                {
                    return results;
                }
                Attributes attributes = mf.getMainAttributes();
                
                // The result list has one slot per requested name, in the same order. Attributes
                // absent from the main section appear as null entries.
                for (int ii = 0; ii < attributeNames.length; ii++)
                {
                    String attributeName = attributeNames[ii];
                    
                    String attributeValue = attributes.getValue(attributeName);
                    results.add(attributeValue);
                }
                
                return results;
            }
        }

        // The entry was not found for the passed-in jar.
        return null;
    }



    /**
     * Return the system classloader as a privileged action.
     */
    private static final ClassLoader getPrivilegedSystemClassLoader() 
    {
        // Obtaining the loader inside doPrivileged means a security manager checks only this
        // code's permissions, not those of its callers.
        Object o = AccessController.doPrivileged(
            new PrivilegedAction() {
                public Object run() {
                    return ClassLoader.getSystemClassLoader();
                 }
            });

        return (ClassLoader) o;
    }

    /**
     * Return the context classloader of the current thread as a 
     * privileged action.
     */
    private static final ClassLoader getPrivilegedThreadClassLoader() 
    {
        Object o = AccessController.doPrivileged(
            new PrivilegedAction() {
                public Object run() {
                    return Thread.currentThread().getContextClassLoader();
                 }
            });

        return (ClassLoader) o;
    }

}
