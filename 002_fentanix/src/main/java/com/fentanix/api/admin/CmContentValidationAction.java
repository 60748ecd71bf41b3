package com.fentanix.api.admin;

import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.events.Action;

/**
 * The CmContentValidationAction interface represents a CMContentValidationAction class,
 * which is an event action for performing content validation upon document content check-in or update.
 */
public interface CmContentValidationAction extends RepositoryObject, Action {
}
