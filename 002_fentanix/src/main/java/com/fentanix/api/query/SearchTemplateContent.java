/*
 * Mutable holder for the content part of a search template: two nullable flags and a list of
 * content items, stored as given with no checks.
 */
package com.fentanix.api.query;

import java.io.Serializable;
import java.util.List;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateContent implements Serializable {

    private Boolean rank;
    private Boolean summary;
    /**
     * The list is kept by reference, not copied, so changes a caller makes to it after
     * setContentItems show up in later getContentItems calls.
     */
    private List<SearchTemplateContentItem> contentItems;

    public Boolean getRank() {
        return rank;
    }

    public void setRank(Boolean rank) {
        this.rank = rank;
    }

    public Boolean getSummary() {
        return summary;
    }

    public void setSummary(Boolean summary) {
        this.summary = summary;
    }

    public List<SearchTemplateContentItem> getContentItems() {
        return contentItems;
    }

    public void setContentItems(List<SearchTemplateContentItem> contentItems) {
        this.contentItems = contentItems;
    }
}
