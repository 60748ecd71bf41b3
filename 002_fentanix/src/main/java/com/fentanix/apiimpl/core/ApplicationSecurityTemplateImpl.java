/*
 * Declares an application security template type that adds no properties or behaviour of its own:
 * it inherits everything from SecurityTemplateImpl and only passes constructor arguments upward.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.security.ApplicationSecurityTemplate;

import java.io.ObjectStreamField;

public class ApplicationSecurityTemplateImpl extends SecurityTemplateImpl 
	implements RepositoryObject, ApplicationSecurityTemplate {

	protected ApplicationSecurityTemplateImpl(Connection conn, String className,
			ObjectReferenceBase refOwner) {
		super(conn, className, refOwner);
	}

	
    // serializable
    private static final  ObjectStreamField[] serialPersistentFields = {};

    /**
     * The empty field array means this class adds nothing of its own to the serialized form.
     */
    private static final long serialVersionUID = -4846791583317622768L;    
}
