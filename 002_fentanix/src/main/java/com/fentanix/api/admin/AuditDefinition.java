package com.fentanix.api.admin;

import com.fentanix.api.constants.ObjectStateRecordingLevel;
import com.fentanix.api.core.DependentObject;
import com.fentanix.api.core.EngineObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.util.Id;

/**
 * Defines the properties of an audit definition object.
 * This is a dependent object that lists events to audit for the
 * specified event class. It includes information about the type of event to
 * audit, whether to audit successes, see subclass events, or filter for more
 * information. An audit definition is owned by an event class.
 *
 */
public interface AuditDefinition
   extends RepositoryObject, EngineObject, DependentObject
{
   /**
    * Get "_Id" property.
    * An identifier that denotes the unique ID of the object.
    */
	Id get_Id();

   /**
    * Get "_EventClass" property.
    * A pointer to the object that is being audited.
    */
    EventClassDefinition get_EventClass();

   /**
    * Set "_EventClass" property.
    * A pointer to the object that is being audited.
    */
	void set_EventClass(EventClassDefinition eventClass);

   /**
    * Get "_AuditSuccess" property.
    * Specifies whether successful operations are audited.
    */
	Boolean get_AuditSuccess();

   /**
    * Set "_AuditSuccess" property.
    * Specifies whether successful operations are audited.
    */
	void set_AuditSuccess(Boolean auditSuccess);

   /**
    * Get "_AuditFailure" property.
    * Specifies whether failed operations are audited.
    */
	Boolean get_AuditFailure();

   /**
    * Set "_AuditFailure" property.
    * Specifies whether failed operations are audited.
    */
	void set_AuditFailure(Boolean auditFailure);

   /**
    * Get "_IncludeSubclassesRequested" property.
    * Specifies whether subclass events are audited.
    */
	Boolean get_IncludeSubclassesRequested();

   /**
    * Set "_IncludeSubclassesRequested" property.
    * Specifies whether subclass events are audited.
    */
	void set_IncludeSubclassesRequested(Boolean includeSubclassesRequested);

   /**
    * Get "_ObjectStateRecordingLevel" property.
    * Specifies how audit records are formatted.
    */
	ObjectStateRecordingLevel get_ObjectStateRecordingLevel();

   /**
    * Set "_ObjectStateRecordingLevel" property.
    * Specifies how audit records are formatted.
    */
	void set_ObjectStateRecordingLevel(ObjectStateRecordingLevel objectStateRecordingLevel);

   /**
    * Get "_FilterExpression" property.
    * Defines the filter for the audit event.
    */
	String get_FilterExpression();

   /**
    * Set "_FilterExpression" property.
    * Defines the filter for the audit event.
    */
	void set_FilterExpression(String filterExpression);

   /**
    * Get "_FilteredPropertyId" property.
    * Specifies an optional property that is evaluated to determine whether
    * to audit an event.
    */
	String get_FilteredPropertyId();

   /**
    * Set "_FilteredPropertyId" property.
    * Specifies an optional property that is evaluated to determine whether
    * to audit an event.
    */
	void set_FilteredPropertyId(String filteredPropertyId);

   /**
    * Get "_DisplayName" property.
    * A human-readable name for the audit definition.
    */
	String get_DisplayName();

   /**
    * Set "_DisplayName" property.
    * A human-readable name for the audit definition.
    */
	void set_DisplayName(String displayName);

   /**
    * Get "_IsEnabled" property.
    * Specifies whether auditing is active (true) or inactive (false) for the
    * event.
    */
	Boolean get_IsEnabled();

   /**
    * Set "_IsEnabled" property.
    * Specifies whether auditing is active (true) or inactive (false) for the
    * event.
    */
	void set_IsEnabled(Boolean isEnabled);
}
