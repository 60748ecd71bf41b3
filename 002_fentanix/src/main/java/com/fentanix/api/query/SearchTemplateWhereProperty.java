/*
 * Carries one where-clause entry of a search template: an item id, a literal string and an
 * exclusion flag.
 */
package com.fentanix.api.query;

import java.io.Serializable;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateWhereProperty implements Serializable {

    /**
     * Defaults to false; itemId and literal start null and are stored as given.
     */
    private Boolean exclude = new Boolean(false);
    private String itemId;
    private String literal;

    public Boolean getExcludeFromQuery() {
        return exclude;
    }

    public void setExcludeFromQuery(Boolean exclude) {
        this.exclude = exclude;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLiteral() {
        return literal;
    }

    public void setLiteral(String literal) {
        this.literal = literal;
    }
}
