package com.fentanix.api.security;

import com.fentanix.api.collection.MarkingList;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * Represents a set of related Marking objects.
 *
 */
public interface MarkingSet 
	extends IndependentlyPersistableObject 
{
	/** Gets the principal user who created the object.
	 *
	 * @return the principal user who created the object
	 */
	public String get_Creator();

	/** Gets the date the object was created.
	 *
	 * @return the date the object was created
	 */
	public Date get_DateCreated();

	/** Gets the principal user who last modified the object.
	 *
	 * @return the principal user who last modified the object
	 */
	public String get_LastModifier();

	/** Gets the date the object was last modified.
	 *
	 * @return the date the object was last modified
	 */
	public Date get_DateLastModified();

	/** Gets the unique ID of the object.
	 *
	 * @return the unique ID of the object
	 */
	public Id get_Id();

	/** Gets the user-friendly name of the object.
	 *
	 * @return the user-friendly name of the object
	 */
	public String get_DisplayName();

	/** Sets the user-friendly name of the object.
	 *
	 * @param displayName the user-friendly name of the object
	 */
	public void set_DisplayName(String displayName);

	/** Gets the user-friendly description of the object's purpose.
	 *
	 * @return the user-friendly description of the object's purpose
	 */
	public String get_DescriptiveText();

	/** Sets the user-friendly description of the object's purpose.
	 *
	 * @param descriptiveText the user-friendly description of the object's purpose
	 */
	public void set_DescriptiveText(String descriptiveText);

	/** Gets whether the marking set supports hierarchical markings.
	 *
	 * @return True if the marking set supports hierarchical markings; False otherwise
	 */
	public Boolean get_IsHierarchical();

	/** Sets the marking set hierarchical marking support. Set to True if the marking set
	 * supports hierarchical markings; False otherwise.
	 *
	 * @param isHierarchical True if the marking set supports hierarchical markings;
	 *                       False otherwise
	 */
	public void set_IsHierarchical(Boolean isHierarchical);

	/** Gets the Marking objects in the markings set.
	 *
	 * @return the Marking objects in the markings set
	 */
	public MarkingList get_Markings();

	/** Sets the Marking objects in the markings set.
	 *
	 * @param markingList the Marking objects in the markings set
	 */
	public void set_Markings(MarkingList markingList);

}
