package com.fentanix.api.admin;

import com.fentanix.api.collection.CmTextSearchServerSet;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
  * Interface that provides the methods for interacting with a server instance of the
  * CmTextSearchAffinityGroup class in the Content Engine.
 */
public interface CmTextSearchAffinityGroup extends IndependentlyPersistableObject { 

    /** Gets the name of the text search affinity group creator.

      * @return the name of the text search affinity group creator */
    String get_Creator();

    /** Sets the name of the text search affinity group creator.

      * @param tsagCreator the name of the text search affinity group creator */
    void set_Creator(
        String tsagCreator);

    /** Gets the creation date of the affinity group.

      * @return the creation date of the affinity group */
    Date get_DateCreated();

    /** Sets the creation date of the affinity group.

      * @param tsagDateCreated the creation date of the text search affinity
      * group */
    void set_DateCreated(
        Date tsagDateCreated);

    /** Gets a name or other identifier of the entity that last modified the
      * affinity group.

      * @return the name or other identifier of the entity that last modified the
      * affinity group */
    String get_LastModifier(); 

    /** Gets last modified date of the affinity group.

      * @return the last modified date of the affinity group */
    Date get_DateLastModified(); 

    /** Gets the ID of the text search affinity group.

      * @return the ID of the text search affinity group */
    Id get_Id(); 

    /** Gets the name of the affinity group.

      * @return the name of the affinity group */
    String get_DisplayName();

    /** Sets the name for the text search affinity group.

      * @param tsagDisplayName the name for the text search affinity group */
    void set_DisplayName(
        String tsagDisplayName);

    /** Gets the descriptive text for the affinity group.

      * @return the descriptive text for the affinity group */
    String get_DescriptiveText();

    /** Sets the descriptive text for the affinity group.

      * @param tsagDescription the descriptive text for the affinity group */
    void set_DescriptiveText(
        String tsagDescription);

    /** Gets the set of text search servers that are members of the affinity group.

      * @return the set of text search servers that are members of the affinity
      * group */
    CmTextSearchServerSet get_TextSearchServers(); 
}
