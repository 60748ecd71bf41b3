/*
 * Treats a code module as a Document that can also list the actions referencing it, as a read-only
 * ActionSet.
 */
package com.fentanix.api.admin;

import com.fentanix.api.collection.ActionSet;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

public interface CodeModule extends RepositoryObject, Document
{
	ActionSet get_ReferencingActions();
}
