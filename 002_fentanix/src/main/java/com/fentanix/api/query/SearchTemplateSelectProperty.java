/*
 * Describes one property in a search template's select list: its symbolic name, an item id, an
 * exclusion flag, and an optional sort order and sort level.
 */
package com.fentanix.api.query;

import com.fentanix.api.constants.SortOrder;

import java.io.Serializable;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateSelectProperty implements Serializable {

    /**
     * Defaults to false, so a property stays in the query unless excluded; the other fields start
     * null.
     */
    private Boolean exclude = new Boolean(false);
    /**
     * Exposed as getSymbolicName and setSymbolicName rather than by the field name.
     */
    private String symname;
    private SortOrder sortOrder;
    private Integer sortLevel;
    private String itemId;

    public Boolean getExcludeFromQuery() {
        return exclude;
    }

    public void setExcludeFromQuery(Boolean exclude) {
        this.exclude = exclude;
    }

    public String getSymbolicName() {
        return symname;
    }

    public void setSymbolicName(String symname) {
        this.symname = symname;
    }

    public Integer getSortLevel() {
        return sortLevel;
    }

    public void setSortLevel(Integer sortLevel) {
        this.sortLevel = sortLevel;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
