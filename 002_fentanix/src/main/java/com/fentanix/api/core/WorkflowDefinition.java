package com.fentanix.api.core;

/** The WorkflowDefinition class represents a workflow definition
 *  (a blueprint for workflow instances). */
public interface WorkflowDefinition
extends com.fentanix.api.core.RepositoryObject, com.fentanix.api.core.Document
{

    /** Identifies the Workflow Subsystem version number that is
     *  compatible with the process having this version number. */
    public java.lang.String get_VWVersion();

    /** Identifies the Workflow Subsystem version number that is
     *  compatible with the process having this version number. */
    public void set_VWVersion(java.lang.String VWVersion);

    /** Subscriptions against this Workflow Definition.
     *  This is read-only. */
    public com.fentanix.api.collection.SubscriptionSet get_WorkflowSourceSubscriptions();
}
