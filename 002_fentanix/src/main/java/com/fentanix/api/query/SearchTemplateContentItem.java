/*
 * One content item of a search template: an item id, a list of data strings, an enum-typed group
 * action, search modifier and required state, and a numeric range for the modifier. Setters store
 * values as given with no validation.
 */
package com.fentanix.api.query;

import com.fentanix.api.constants.GroupAction;
import com.fentanix.api.constants.RequiredState;
import com.fentanix.api.constants.SearchModifier;

import java.io.Serializable;
import java.util.List;

/**
 * @exclude From P8 public API docs.
 */
public class SearchTemplateContentItem implements Serializable {

	/**
	 * Starts as false, so an item is not excluded unless a caller sets it;
	 * setExcludeFromQuery(null) replaces it with null.
	 */
	private Boolean exclude = new Boolean(false);
	private String itemId;
	private GroupAction groupAction;
	/**
	 * Held by reference; getItemData returns the same list setItemData received, so edits to that
	 * list after setting are visible here.
	 */
	private List<String> itemData;
	private SearchModifier searchModifier;
	private Double searchModifierRange;
	private RequiredState requiredState;
	        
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
	public GroupAction getGroupAction() {
		return groupAction;
	}
	public void setGroupAction(GroupAction groupAction) {
		this.groupAction = groupAction;
	}
	public List<String> getItemData() {
		return itemData;
	}
	public void setItemData(List<String> itemData) {
		this.itemData = itemData;
	}
	public Double getSearchModifierRange() {
		return searchModifierRange;
	}
	public void setSearchModifierRange(Double searchModifierRange) {
		this.searchModifierRange = searchModifierRange;
	}
	public SearchModifier getSearchModifier() {
		return searchModifier;
	}
	public void setSearchModifier(SearchModifier searchModifier) {
		this.searchModifier = searchModifier;
	}
	public RequiredState getRequiredState() {
		return requiredState;
	}
	public void setRequiredState(RequiredState requiredState) {
		this.requiredState = requiredState;
	}
}
