/*
 * Collects the include-property elements, include-type elements and excluded names of a property
 * filter, together with filter-wide limits, and answers for one property which element brings it
 * in. Callers add elements and set limits first; findElement then checks exclusions, then named
 * properties, then type patterns, each in the order they were added. The getters hand back new
 * arrays built from the lists, so editing a returned array leaves the filter as it was.
 */
package com.fentanix.api.property;

import com.fentanix.api.constants.FilteredPropertyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the server which properties to return with an object: properties named by an include
 * property, properties whose type an include type names, minus the excluded names. Its own
 * limits apply where an element leaves them null.
 */
public class PropertyFilter implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Kept in add order; findElement returns the first match, so when two elements name the same
     * property, the limits of the earlier one apply.
     */
    private List<FilterElement> includeProperties = new ArrayList<FilterElement>();

    private List<FilterElement> includeTypes = new ArrayList<FilterElement>();

    /**
     * Holds single names, already split from the space separated strings that addExcludeProperty
     * receives; they are matched ignoring case.
     */
    private List<String> excludeProperties = new ArrayList<String>();

    /**
     * Filter-wide limits, null until set; an element's null limit falls back to these.
     */
    private Integer maxRecursion;

    private Long maxSize;

    private Integer pageSize;

    private Boolean levelDependents;

    public void addIncludeProperty(FilterElement element)
    {
        includeProperties.add(element);
    }

    /**
     * The int maxRecursion is boxed into the element, so an element built through this overload
     * never leaves recursion null and never falls back to the filter's maxRecursion.
     */
    public void addIncludeProperty(int maxRecursion, Long maxSize, Boolean levelDependents, String value, Integer pageSize)
    {
        addIncludeProperty(new FilterElement(maxRecursion, maxSize, levelDependents, value, pageSize));
    }

    public void addIncludeProperty(int maxRecursion, Long maxSize, Boolean levelDependents, String value)
    {
        addIncludeProperty(maxRecursion, maxSize, levelDependents, value, null);
    }

    public void addIncludeType(FilterElement element)
    {
        includeTypes.add(element);
    }

    public void addIncludeType(int maxRecursion, Long maxSize, Boolean levelDependents, FilteredPropertyType type,
            Integer pageSize)
    {
        addIncludeType(new FilterElement(maxRecursion, maxSize, levelDependents, type, pageSize));
    }

    /**
     * "Creator  Owner" adds two names; null or blank text adds none.
     */
    public void addExcludeProperty(String names)
    {
        for (String name : split(names))
        {
            excludeProperties.add(name);
        }
    }

    public FilterElement[] getIncludeProperties()
    {
        return includeProperties.toArray(new FilterElement[includeProperties.size()]);
    }

    public FilterElement[] getIncludeTypes()
    {
        return includeTypes.toArray(new FilterElement[includeTypes.size()]);
    }

    public String[] getExcludeProperties()
    {
        return excludeProperties.toArray(new String[excludeProperties.size()]);
    }

    /**
     * Returns the element that brings in the property: null when its name is excluded, else the
     * first include property naming it, else the first include type matching its type ("*",
     * "Singleton*", "List*" and "!Object" match groups of types), else null.
     */
    public FilterElement findElement(String propertyName, FilteredPropertyType type)
    {
        // Exclusion is checked first, so an excluded name wins even over an include property that
        // names it.
        for (String name : excludeProperties)
        {
            if (name.equalsIgnoreCase(propertyName))
            {
                return null;
            }
        }
        for (FilterElement element : includeProperties)
        {
            for (String name : split(element.getValue()))
            {
                if (name.equalsIgnoreCase(propertyName))
                {
                    return element;
                }
            }
        }
        // With a null type, only exclusions and include properties decide; include types are never
        // consulted.
        if (type != null)
        {
            String typeName = type.getValue();
            for (FilterElement element : includeTypes)
            {
                for (String pattern : split(element.getValue()))
                {
                    // Three tests per pattern: an exact name ignoring case, a trailing "*" as a
                    // prefix test ("List*" matches any type name starting with "List", and "*" has
                    // an empty prefix, so it matches all), and "!Object" matching type names not
                    // ending in "Object". The prefix and "!Object" tests are case-sensitive.
                    if (pattern.equalsIgnoreCase(typeName)
                            || (pattern.endsWith("*") && typeName.startsWith(pattern.substring(0, pattern.length() - 1)))
                            || (pattern.equals("!Object") && !typeName.endsWith("Object")))
                    {
                        return element;
                    }
                }
            }
        }
        return null;
    }

    private static String[] split(String names)
    {
        // Trimming before the split avoids the empty first token that split gives for leading
        // blanks: " A  B " becomes ["A", "B"].
        return (names == null || names.trim().length() == 0) ? new String[0] : names.trim().split("\\s+");
    }

    public Integer getMaxRecursion()
    {
        return maxRecursion;
    }

    public void setMaxRecursion(Integer maxRecursion)
    {
        this.maxRecursion = maxRecursion;
    }

    public Long getMaxSize()
    {
        return maxSize;
    }

    public void setMaxSize(Long maxSize)
    {
        this.maxSize = maxSize;
    }

    public Integer getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(Integer pageSize)
    {
        this.pageSize = pageSize;
    }

    public Boolean getLevelDependents()
    {
        return levelDependents;
    }

    public void setLevelDependents(Boolean levelDependents)
    {
        this.levelDependents = levelDependents;
    }
}
