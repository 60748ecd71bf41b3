package com.fentanix.api.admin;

import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

/**
 * The XMLPropertyMappingScript interface represents a script document that maps XML content to
 * the properties of a document class.
 */
public interface XMLPropertyMappingScript extends RepositoryObject, Document
{
}
