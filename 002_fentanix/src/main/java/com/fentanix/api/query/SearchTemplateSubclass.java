/*
 * Names one class in a search template by symbolic name and item id, with flags for excluding it
 * and for including its subclasses.
 */
package com.fentanix.api.query;

import java.io.Serializable;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateSubclass implements Serializable {

	/**
	 * Starts as false; includeSubclasses has no default and is null until set.
	 */
	private Boolean exclude = new Boolean(false);
	private Boolean includeSubclasses;
	private String itemId;
	/**
	 * Exposed through getSymbolicName and setSymbolicName.
	 */
	private String symname;
	
	public Boolean getExcludeFromQuery() {
		return exclude;
	}
	public void setExcludeFromQuery(Boolean exclude) {
		this.exclude = exclude;
	}
	public Boolean getIncludeSubclasses() {
		return includeSubclasses;
	}
	public void setIncludeSubclasses(Boolean includeSubclasses) {
		this.includeSubclasses = includeSubclasses;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public String getSymbolicName() {
		return symname;
	}
	public void setSymbolicName(String symname) {
		this.symname = symname;
	}

}
