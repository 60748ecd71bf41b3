/*
 * Bundles the adjustments passed as templateData to SearchScope's stored-search fetchRows and
 * fetchObjects, which hand it, with the stored search, to RepositoryStoredSearch unchanged. It
 * groups a version selection, a record limit, extra select names, lists of folder,
 * select-property, where-property and subclass entries, and one content block. Every field starts
 * null, and setters accept any value, including null.
 */
package com.fentanix.api.query;

import com.fentanix.api.constants.VersionSelection;

import java.io.Serializable;
import java.util.List;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateParameters implements Serializable {

    private VersionSelection versionSelection;
    private Integer maximumRecords;
    /**
     * Read and written through getAugmentedSelectList and setAugmentedSelectList, whose names
     * differ from the field's.
     */
    private List<String> augmentSelectList;
    /**
     * Each list is kept by reference, not copied, so a caller that mutates a list after setting it
     * changes what this object returns.
     */
    private List<SearchTemplateFolder> folders;
    private List<SearchTemplateSelectProperty> selectProperties;
    private List<SearchTemplateWhereProperty> whereProperties;
    private List<SearchTemplateSubclass> subclasses;
    /**
     * A single object rather than a list, unlike the other template parts.
     */
    private SearchTemplateContent content;

    public VersionSelection getVersionSelection() {
        return versionSelection;
    }

    public void setVersionSelection(VersionSelection versionSelection) {
        this.versionSelection = versionSelection;
    }

    public Integer getMaximumRecords() {
        return maximumRecords;
    }

    public void setMaximumRecords(Integer maximumRecords) {
        this.maximumRecords = maximumRecords;
    }

    public List<String> getAugmentedSelectList() {
        return augmentSelectList;
    }

    public void setAugmentedSelectList(List<String> augmentedSelectList) {
        this.augmentSelectList = augmentedSelectList;
    }

    public List<SearchTemplateFolder> getFolders() {
        return folders;
    }

    public void setFolders(List<SearchTemplateFolder> folders) {
        this.folders = folders;
    }

    public List<SearchTemplateSelectProperty> getSelectProperties() {
        return selectProperties;
    }

    public void setSelectProperties(
            List<SearchTemplateSelectProperty> selectProperties) {
        this.selectProperties = selectProperties;
    }

    public List<SearchTemplateWhereProperty> getWhereProperties() {
        return whereProperties;
    }

    public void setWhereProperties(
            List<SearchTemplateWhereProperty> whereProperties) {
        this.whereProperties = whereProperties;
    }

    public SearchTemplateContent getContent() {
        return content;
    }

    public void setContent(SearchTemplateContent content) {
        this.content = content;
    }

    public List<SearchTemplateSubclass> getSubclasses() {
        return subclasses;
    }

    public void setSubclasses(List<SearchTemplateSubclass> subclasses) {
        this.subclasses = subclasses;
    }
}
