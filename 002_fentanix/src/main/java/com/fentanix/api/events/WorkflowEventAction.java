package com.fentanix.api.events;

import com.fentanix.api.core.RepositoryObject;

/**
 * A WorkflowEventAction associated with an InstanceWorkflowSubscription or ClassWorkflowSubscription. 
 * A same-transaction workflow event action runs in the same transaction as the document being modified.
 * 
 */
public interface WorkflowEventAction extends RepositoryObject, EventAction
{
}
