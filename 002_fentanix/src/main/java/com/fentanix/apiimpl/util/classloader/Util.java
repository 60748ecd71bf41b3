package com.fentanix.apiimpl.util.classloader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Util
{
    private Util()
    {
    }

    /**
     * "a.b.C" gives "a.b"; a name with no dot, or only a leading dot, gives "" (the default
     * package); null gives null.
     */
    public static final String getPackageName(
            String className)
    {
        if (className == null)
            return null;
        int lastDotAt = className.lastIndexOf('.');
        String packageName = "";
        if (lastDotAt > 0)
            packageName = className.substring(
                    0,
                    lastDotAt);
        return packageName;
    }

    /**
     * Matches exact names and sub-packages: "a.b" matches "a.b.c" but not "a.bc". An empty
     * candidate matches only the default package "".
     */
    public static final boolean isInSomePackageCollection(
            String thisPackageName,
            Iterable<String> candidatePackages)
    {
        for (String candidatePackage : candidatePackages)
        {
            if (thisPackageName.equals(candidatePackage))
                return true;
            // sub-packages of a candidate package also match
            if (thisPackageName.startsWith(candidatePackage
                    + "."))
                return true;
        }
        return false;
    }

    /**
     * A null list is treated as empty and adds one "" entry, since splitting "" yields [""]. A
     * lone "." also stands for the default package. Duplicates are added as-is, depending on the
     * collection.
     */
    public static void parsePackageNamesToCollection(
            String commaList,
            Collection collection)
    {
        if (commaList == null)
            commaList = "";
        String[] pkgSplits = commaList.split(",");
        for (int i = 0; i < pkgSplits.length; i++)
        {
            String somePkg = pkgSplits[i];
            somePkg = somePkg.trim();
            if (somePkg.equals("."))
                somePkg = "";
            collection.add(somePkg);
        }
    }

    /**
     * Parse a single String into name/value pairs. The first character in
     * the string denotes which character is used as the delimiter.
     * 
     * @param originalInput
     *            of the form '.name.value.name.value'
     * @return a Map<String,String> with the results.
     *         <ul>
     *         <li>name, value => name, value</li>
     *         <li>trailing name => name, null</li>
     *         <li>empty name with empty value => skipped</li>
     *         </ul>
     * @throws RuntimeException
     *             if the input is shorter than two characters or a non-empty
     *             value has an empty name
     */
    public static Map<String, String> parseDelimTrimToMap(
            String originalInput)
    {
        if (originalInput == null
                || originalInput.length() < 2)
        {
            throw new RuntimeException(
                    "I don't like your input value due to too short: '"
                            + originalInput + "'");
        }
        Map<String, String> map = new HashMap<String, String>();
        // Trimming happens after the length check, so input such as " x" passes the check, and
        // leading spaces never become the delimiter.
        String input = originalInput.trim();
        // The delimiter is quoted so that regex metacharacters such as "." or "|" split literally.
        String delim = Pattern
                .quote(input.substring(0, 1));
        // remove delim char
        input = input.substring(1);
        // split using a proper regex embedded delim
        String[] rawTokens = input.split(delim);
        for (int i = 0; i < rawTokens.length; i++)
        {
            String key = rawTokens[i].trim();
            String value;
            if (i == rawTokens.length - 1)
            {
                value = null;
            }
            else
            {
                // The increment consumes the value token, so the loop advances in name/value
                // pairs.
                value = rawTokens[++i].trim();
            }
            if (key == null || key.length() == 0)
            {
                // an empty key with an empty value is ignored
                if (value == null || value.length() == 0)
                    continue;
                throw new RuntimeException(
                        "I don't like your input value due to a null key: '"
                                + originalInput + "'");
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Chop off the query part of the URL if it exists.
     * 
     * @param uri
     *            String
     * @return uri with query part removed.
     */
    public static String urlWithoutQueryPart(String uri)
    {
        // Everything from the first "?" on is removed; a null uri throws a NullPointerException.
        int firstQuestionMark = uri
                .indexOf('?');
        if (firstQuestionMark < 0)
        {
            return uri;
        }
        else
        {
            return uri.substring(
                    0,
                    firstQuestionMark);
        }
    }

    /**
     * Convert a plain old File path to a jar URL
     * 
     * @param jarFilePath
     *            a string path to a jar file
     * @return a jar URL string referring to the root of the jar
     */
    public static String jarPathToUrlString(
            String jarFilePath)
    {
        // jar URL syntax as described by java.net.JarURLConnection
        String jarJarUrlString = "jar:file:" + jarFilePath
                + "!/";
        return jarJarUrlString;
    }
}
