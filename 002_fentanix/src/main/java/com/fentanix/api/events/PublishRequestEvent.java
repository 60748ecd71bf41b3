package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * A PublishRequestEvent is a subclass of the ObjectChangeEvent 
 * and automatically occurs when a Document's state is changed to Released, 
 * Publish Staged, Publish Failed, or Publish Completed by Content Engine.
 * 
 */
public interface PublishRequestEvent extends RepositoryObject, ObjectChangeEvent
{

}
