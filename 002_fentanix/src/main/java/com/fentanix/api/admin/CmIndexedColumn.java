package com.fentanix.api.admin;

import com.fentanix.api.constants.SortOrder;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Represents an indexed column in the Content Engine.
 */
public interface CmIndexedColumn extends RepositoryObject, EngineObject, 
  DependentObject { 

    /** Returns Id. 

      * @return the ID */
    Id get_Id();

    /** Returns column name. 

      * @return the name of the column */
    String get_ColumnName(); 

    /** sets column name. 

      * @param columnName the name to set */
    void set_ColumnName(
        String columnName); 

    /** Returns sort order of the column. 

      * @return the sort order of the column */
    SortOrder get_SortOrder(); 

    /** set sort order of the column. 

      * @param sortOrder the sort order to set */
    void set_SortOrder(
        SortOrder sortOrder); 
}
