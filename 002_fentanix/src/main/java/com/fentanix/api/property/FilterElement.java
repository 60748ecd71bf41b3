package com.fentanix.api.property;

import com.fentanix.api.constants.FilteredPropertyType;

import java.io.Serializable;

/**
 * One entry of a PropertyFilter: a space separated list of property names (or of property type
 * names, for an include type) with the limits that apply to them. A null limit means the
 * filter's own value applies.
 */
public class FilterElement implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * All limits are boxed so that null can mean "take the filter's value".
     */
    private Integer maxRecursion;

    private Long maxSize;

    private Boolean levelDependents;

    /**
     * Names, or type names, separated by whitespace; PropertyFilter splits the value and ignores
     * case.
     */
    private String value;

    private Integer pageSize;

    public FilterElement(Integer maxRecursion, Long maxSize, Boolean levelDependents, String value, Integer pageSize)
    {
        this.maxRecursion = maxRecursion;
        this.maxSize = maxSize;
        this.levelDependents = levelDependents;
        this.value = value;
        this.pageSize = pageSize;
    }

    public FilterElement(Integer maxRecursion, Long maxSize, Boolean levelDependents, FilteredPropertyType value,
            Integer pageSize)
    {
        // value must not be null. The type's string goes into the same field that holds property
        // names.
        this(maxRecursion, maxSize, levelDependents, value.getValue(), pageSize);
    }

    public Integer getMaxRecursion()
    {
        return maxRecursion;
    }

    public Long getMaxSize()
    {
        return maxSize;
    }

    public Boolean getLevelDependents()
    {
        return levelDependents;
    }

    public String getValue()
    {
        return value;
    }

    public Integer getPageSize()
    {
        return pageSize;
    }
}
