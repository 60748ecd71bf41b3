package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmContentValidationAction;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;

import java.io.ObjectStreamField;

/**
 * Represents a content validation event action in a repository.
 */
public class CmContentValidationActionImpl extends ActionImpl implements RepositoryObject, CmContentValidationAction {

    /**
     * An empty serialPersistentFields array means default serialization writes no fields declared
     * in this class. Serialized state comes from superclasses only.
     */
    private static final ObjectStreamField[] serialPersistentFields = { };
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    /**
     * Constructor for this impl class
	 * @param connection The connection to use.
     * @param className The class symbolic name.
     * @param oa The object reference for this object
     */
	protected CmContentValidationActionImpl(Connection connection,
			String className, ObjectReferenceBase oa) {
		super(connection, className, oa);
	}
}
