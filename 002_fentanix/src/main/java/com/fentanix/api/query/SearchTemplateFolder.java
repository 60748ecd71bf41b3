/*
 * Names one folder for a search template, with flags for excluding it and for searching its
 * subfolders, plus an item id.
 */
package com.fentanix.api.query;

import com.fentanix.api.core.Folder;

import java.io.Serializable;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateFolder implements Serializable {

    /**
     * Defaults to false; searchSubfolders has no initializer and stays null until set.
     */
    private Boolean exclude = new Boolean(false);
    private Boolean searchSubfolders;
    private String itemId;
    private Folder folder;

    public Boolean getExcludeFromQuery() {
        return exclude;
    }

    public void setExcludeFromQuery(Boolean exclude) {
        this.exclude = exclude;
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public Boolean getSearchSubFolders() {
        return searchSubfolders;
    }

    /**
     * The accessor names spell SubFolders while the field is searchSubfolders.
     */
    public void setSearchSubFolders(Boolean searchSubFolders) {
        this.searchSubfolders = searchSubFolders;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
