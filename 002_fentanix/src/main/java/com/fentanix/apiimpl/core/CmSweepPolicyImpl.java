package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmPolicySweepResultSet;
import com.fentanix.api.collection.CmSweepPolicyRelationshipSet;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.collection.ExternalIdentityList;
import com.fentanix.api.constants.SweepMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.property.Properties;
import com.fentanix.api.sweep.CmSweepPolicy;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * An object of this class represents a Sweep policy.
 **/
public class CmSweepPolicyImpl extends IndependentlyPersistableObjectImpl
	implements RepositoryObject, Replicable, Subscribable, CmSweepPolicy
{
    /**
     * Fields of this class to be serialized.
     *
     * @serial
     */
    private static final ObjectStreamField[] serialPersistentFields = {
                                    };

    /**
     * Serialization version identifier.
     *
     * @serial
     */
    private static final long serialVersionUID = -4846791583317622768L;


  /**
   * Create from ReCap object.
   */
  protected CmSweepPolicyImpl(Connection connection, String className,
     ObjectReferenceBase oa)
  {
    // This class does not extend CmSweepImpl, so the common properties are repeated here and must
    // be kept in step with CmSweepImpl by hand.
    super(connection, className, oa);
  }
  /** 
   * Gets the value of the ReplicationGroup property.
   * 
   * @return Replication group to which the object belongs.
   **/
  public ReplicationGroup get_ReplicationGroup( )
  {
    Properties properties = getProperties();
    
    // ReplicationGroup is read as a generic engine object and cast, so the map must hold a
    // ReplicationGroup under this name.
    return (ReplicationGroup) properties.getEngineObjectValue("ReplicationGroup");
  }
  
  /** 
   * Sets the value of the ReplicationGroup property.
   * 
   * @param  value replication group to which the object belongs, requires <b>Property
   * Write</b> access in the <i>Mask</i>.
   **/
  public void set_ReplicationGroup( ReplicationGroup value )
  {
    Properties properties = getProperties();
    // The cast to EngineObjectImpl selects the engine-object overload of putValue; a
    // ReplicationGroup that is not an EngineObjectImpl throws a ClassCastException.
    properties.putValue("ReplicationGroup", (EngineObjectImpl) value);
  }
  
  /** 
   * Gets the value of the ExternalReplicaIdentities property.
   * 
   * @return List of external replicas.
   **/
  public ExternalIdentityList get_ExternalReplicaIdentities( )
  {
    Properties properties = getProperties();
    
    // External replica identities are a dependent-object list, so they are read with the list
    // accessor and cast.
    return (ExternalIdentityList) properties.getDependentObjectListValue("ExternalReplicaIdentities");
  }
  
  /** 
   * Sets the value of the ExternalReplicaIdentities property.
   * 
   * @param  value list of external replicas, requires <b>Property Write</b> access 
   * in the <i>Mask</i>.
   **/
  public void set_ExternalReplicaIdentities( ExternalIdentityList value )
  {
    Properties properties = getProperties();
    properties.putValue("ExternalReplicaIdentities", value);
  }
  
  /** 
   * Gets the value of the Creator property.
   * 
   * @return Repository object creator
   **/
  public String get_Creator( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("Creator");
  }
  
  /** 
   * Sets the value of the Creator property.
   * 
   * @param  value repository object creator, requires <b>Property Write</b> access in the 
   * <i>Mask</i>.
   **/
  public void set_Creator( String value )
  {
    Properties properties = getProperties();
    properties.putValue("Creator", value);
  }
  
  /** 
   * Gets the value of the DateCreated property.
   * 
   * @return Date/time repository object was created.
   **/
  public Date get_DateCreated( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("DateCreated");
  }
  
  /** 
   * Sets the value of the DateCreated property.
   * 
   * @param  value date/time repository object was created, requires <b>Property 
   * Write</b> access in the <i>Mask</i>.
   **/
  public void set_DateCreated( Date value )
  {
    Properties properties = getProperties();
    properties.putValue("DateCreated", value);
  }
  
  /** 
   * Gets the value of the LastModifier property.
   * 
   * @return Last modifier of the repository object.
   **/
  public String get_LastModifier( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("LastModifier");
  }
  
  /** 
   * Sets the value of the LastModifier property.
   * 
   * @param  value changes when properties are changed, requires <b>Property Write 
   * </b>access in the <i>Mask</i>.
   **/
  public void set_LastModifier( String value )
  {
    Properties properties = getProperties();
    properties.putValue("LastModifier", value);
  }
  
  /** 
   * Gets the value of the DateLastModified property.
   * 
   * @return Date/time last modified.
   **/
  public Date get_DateLastModified( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("DateLastModified");
  }
  
  /** 
   * Sets the value of the DateLastModified property.
   * 
   * @param  value date/time last modified, requires <b>Property Write</b> access in the
   * <i>Mask</i>.
   **/
  public void set_DateLastModified( Date value )
  {
    Properties properties = getProperties();
    properties.putValue("DateLastModified", value);
  }
  
  /** 
   * Gets the value of the Id property.
   * 
   * @return Class-prefixed identifier.
   **/
  public Id get_Id( )
  {
    Properties properties = getProperties();
    
    // Id is read with the Id accessor, matching how set_Id stores it.
    return properties.getIdValue("Id");
  }
  
  /**  
   * Sets the value of the Id property
   * 
   * @param  value class-prefixed identifier.
   */
  public void set_Id(Id  value)
  {
    Properties properties = getProperties();
    properties.putValue("Id", value);
  }
  
  /** 
   * Gets the value of the AuditedEvents property.
   * 
   * @return Events auditable for this object.
   **/
  public EventSet get_AuditedEvents( )
  {
    Properties properties = getProperties();
    
    return (EventSet) properties.getIndependentObjectSetValue("AuditedEvents");
  }
  
  /**  
   * Sets the value of the AuditedEvents property
   * 
   * @param  value events auditable for this object, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
   */
  public void set_AuditedEvents(EventSet  value)
  {
    Properties properties = getProperties();
    properties.putValue("AuditedEvents", value);
  }
  
  /** 
   * Gets the value of the Owner property.
   * 
   * @return Owner of the repository object.
   **/
  public String get_Owner( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("Owner");
  }
  
  /** 
   * Sets the value of the Owner property.
   * 
   * @param  value owner of the repository object, requires <b>Property Write</b> access 
   * in the <i>Mask</i>.
   **/
  public void set_Owner( String value )
  {
    Properties properties = getProperties();
    properties.putValue("Owner", value);
  }
  
  /** 
   * Gets the value of the Permissions property.
   * 
   * @return List of permissions.
   **/
  public AccessPermissionList get_Permissions( )
  {
    Properties properties = getProperties();
    
    // Permissions is a dependent list, while AuditedEvents below is an independent set; the
    // accessor kind must match the stored kind.
    return (AccessPermissionList) properties.getDependentObjectListValue("Permissions");
  }
  
  /** 
   * Sets the value of the Permissions property.
   * 
   * @param  value list of permissions, requires <b>Property Write</b> access in the 
   * <i>Mask</i>.
   **/
  public void set_Permissions( AccessPermissionList value )
  {
    Properties properties = getProperties();
    properties.putValue("Permissions", value);
  }
  
  /** 
   * Gets the value of the DisplayName property.
   * 
   * @return Display name of the sweep policy.
   **/
  public String get_DisplayName( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("DisplayName");
  }
  
  /** 
   * Sets the value of the DisplayName property.
   * 
   * @param  value display name of the sweep policy, requires <b>Property Write</b> access 
   * in the <i>Mask</i>.
   **/
  public void set_DisplayName( String value )
  {
    Properties properties = getProperties();
    properties.putValue("DisplayName", value);
  }
  
  /** 
   * Gets the value of the DescriptiveText property.
   * 
   * @return Descriptive text about the sweep policy.
   **/
  public String get_DescriptiveText( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("DescriptiveText");
  }
  
  /** 
   * Sets the value of the DescriptiveText property.
   * 
   * @param  value descriptive text about the sweep policy, requires <b>Property 
   * Write</b> access in the <i>Mask</i>.
   **/
  public void set_DescriptiveText( String value )
  {
    Properties properties = getProperties();
    properties.putValue("DescriptiveText", value);
  }
  
  /** 
   * Gets the value of the EffectiveStartDate property.
   * 
   * @return Effective start date, which is the date and time when the sweep policy starts
   * or started running successfully.
   **/
  public Date get_EffectiveStartDate( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("EffectiveStartDate");
  }
  
  /** 
   * Sets the value of the EffectiveStartDate property.
   * 
   * @param  value effective start date, which is the date and time when the sweep policy
   * starts or started running successfully.
   **/
  public void set_EffectiveStartDate( Date value )
  {
    Properties properties = getProperties();
    properties.putValue("EffectiveStartDate", value);
  }
  
  /** 
   * Gets the value of the EffectiveEndDate property.
   * 
   * @return Effective end date, which is the date and time after which the sweep policy
   * is removed from Content Engine.
   **/
  public Date get_EffectiveEndDate( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("EffectiveEndDate");
  }
  
  /** 
   * Sets the value of the EffectiveEndDate property.
   * 
   * @param  value effective end date, which is the date and time after which the sweep
   * policy is removed from Content Engine.
   **/
  public void set_EffectiveEndDate( Date value )
  {
    Properties properties = getProperties();
    properties.putValue("EffectiveEndDate", value);
  }
  
  /** 
   * Gets the value of the FilterExpression property.
   * 
   * @return A character string consisting of valid constraint expressions. This character
   * string can be parsed as part of the WHERE clause of a database SELECT statement.
   * The supported operators are documented in a decorated ISO SQL BNF Grammar subset
   * section in the FileNet Content Engine Guide.
   **/
  public String get_FilterExpression( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("FilterExpression");
  }
  
  /** 
   * Sets the value of the FilterExpression property.
   * 
   * @param  value a character string consisting of valid constraint expressions. This
   * character string can be parsed as part of the WHERE clause of a database SELECT
   * statement. The supported operators are documented in a decorated ISO SQL BNF Grammar
   * subset section in the FileNet Content Engine Guide.
   **/
  public void set_FilterExpression( String value )
  {
    Properties properties = getProperties();
    properties.putValue("FilterExpression", value);
  }
  
  /** 
   * Gets the value of the SweepTarget property.
   * 
   * @return Sweep target class definition.
   **/
  public ClassDefinition get_SweepTarget( )
  {
    Properties properties = getProperties();
    
    return (ClassDefinition) properties.getEngineObjectValue("SweepTarget");
  }
  
  /** 
   * Sets the value of the SweepTarget property.
   * 
   * @param  value sweep target class definition, requires <b>Property Write</b> access 
   * in the <i>Mask</i>.
   **/
  public void set_SweepTarget( ClassDefinition value )
  {
    Properties properties = getProperties();
    // The cast to EngineObjectImpl is needed for the putValue overload; a ClassDefinition from
    // another implementation fails at this cast.
    properties.putValue("SweepTarget", (EngineObjectImpl) value);
  }
  
  /** 
   * Gets the value of the IsEnabled property.
   * 
   * @return Indicates whether the sweep policy is enabled.
   **/
  public Boolean get_IsEnabled( )
  {
    Properties properties = getProperties();
    
    return properties.getBooleanValue("IsEnabled");
  }
  
  /** 
   * Sets the value of the IsEnabled property.
   * 
   * @param  value indicates whether the sweep policy is enabled, requires <b>Property 
   * Write</b> access in the <i>Mask</i>.
   **/
  public void set_IsEnabled( Boolean value )
  {
    Properties properties = getProperties();
    properties.putValue("IsEnabled", value);
  }
  
  /** 
   * Gets the value of the IncludeSubclassesRequested property.
   * 
   * @return Indicates whether subclass of the Sweep Target are included.
   **/
  public Boolean get_IncludeSubclassesRequested( )
  {
    Properties properties = getProperties();
    
    return properties.getBooleanValue("IncludeSubclassesRequested");
  }
  
  /** 
   * Sets the value of the IncludeSubclassesRequested property.
   * 
   * @param  value indicates whether subclass of the Sweep Target are included, requires
   * <b>Property Write</b> access in the <i>Mask</i>.
   **/
  public void set_IncludeSubclassesRequested( Boolean value )
  {
    Properties properties = getProperties();
    properties.putValue("IncludeSubclassesRequested", value);
  }
  
  /** 
   * Gets the value of the SweepSubscriptions property.
   * 
   * @return Storage devices for which this sweep policy is subscribed.
   **/
  public CmSweepPolicyRelationshipSet get_SweepSubscriptions( )
  {
    Properties properties = getProperties();
    
    // The subscriptions set is cast to CmSweepPolicyRelationshipSet; those relationship objects
    // are the ones CmSweepRelationshipImpl models.
    return (CmSweepPolicyRelationshipSet) properties.getIndependentObjectSetValue("SweepSubscriptions");
  }
  
  /** 
   * Sets the value of the SweepSubscriptions property.
   * 
   * @param  value storage devices for which this sweep policy is subscribed.
   **/
  public void set_SweepSubscriptions( CmSweepPolicyRelationshipSet value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepSubscriptions", value);
  }
  
  /** 
   * Gets the value of the ExaminedObjectCount property.
   * 
   * @return The total number of examined objects.
   **/
  public Double get_ExaminedObjectCount( )
  {
    Properties properties = getProperties();
    
    // All counts, both totals and current-iteration values, are stored as Double, so they can hold
    // values beyond the 32-bit integer range.
    return properties.getFloat64Value("ExaminedObjectCount");
  }
  
  /**  
   * Sets the value of the ExaminedObjectCount property
   * 
   * @param  value the total number of examined objects, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
   */
  public void set_ExaminedObjectCount(Double  value)
  {
    Properties properties = getProperties();
    properties.putValue("ExaminedObjectCount", value);
  }
  
  /** 
   * Gets the value of the ProcessedObjectCount property.
   * 
   * @return The total number of objects processed by the sweep policy.
   **/
  public Double get_ProcessedObjectCount( )
  {
    Properties properties = getProperties();
    
    return properties.getFloat64Value("ProcessedObjectCount");
  }
  
  /**  
   * Sets the value of the ProcessedObjectCount property
   * 
   * @param  value the total number of objects processed by the sweep policy, requires
   * <b>Property Write</b> access in the <i>Mask</i>.
   */
  public void set_ProcessedObjectCount(Double  value)
  {
    Properties properties = getProperties();
    properties.putValue("ProcessedObjectCount", value);
  }
  
  /** 
   * Gets the value of the FailedObjectCount property.
   * 
   * @return The total number of failed objects.
   **/
  public Double get_FailedObjectCount( )
  {
    Properties properties = getProperties();
    
    return properties.getFloat64Value("FailedObjectCount");
  }
  
  /**  
   * Sets the value of the FailedObjectCount property
   * 
   * @param  value the total number of failed objects, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
   */
  public void set_FailedObjectCount(Double  value)
  {
    Properties properties = getProperties();
    properties.putValue("FailedObjectCount", value);
  }
  
  /** 
   * Gets the value of the CurrentExaminedObjectCount property.
   * 
   * @return The count of objects examined during the current iteration.
   **/
  public Double get_CurrentExaminedObjectCount( )
  {
    Properties properties = getProperties();
    
    // The Current counts cover only the running iteration, unlike the totals such as
    // ExaminedObjectCount, which are read from their own property.
    return properties.getFloat64Value("CurrentExaminedObjectCount");
  }
  
  /**  
   * Sets the value of the CurrentExaminedObjectCount property
   * 
   * @param  value the count of objects examined during the current iteration, requires
   * <b>Property Write</b> access in the <i>Mask</i>.
   */
  public void set_CurrentExaminedObjectCount(Double  value)
  {
    Properties properties = getProperties();
    properties.putValue("CurrentExaminedObjectCount", value);
  }
  
  /** 
   * Gets the value of the CurrentProcessedObjectCount property.
   * 
   * @return The count of objects processed by the sweep policy during the current iteration.
   **/
  public Double get_CurrentProcessedObjectCount( )
  {
    Properties properties = getProperties();
    
    return properties.getFloat64Value("CurrentProcessedObjectCount");
  }
  
  /**  
   * Sets the value of the CurrentProcessedObjectCount property
   * 
   * @param  value the count of objects processed by the sweep policy during the current
   * iteration, requires <b>Property Write</b> access in the <i>Mask</i>.
   */
  public void set_CurrentProcessedObjectCount(Double  value)
  {
    Properties properties = getProperties();
    properties.putValue("CurrentProcessedObjectCount", value);
  }
  
  /** 
   * Gets the value of the CurrentFailedObjectCount property.
   * 
   * @return The count of failed objects during the current iteration.
   **/
  public Double get_CurrentFailedObjectCount( )
  {
    Properties properties = getProperties();
    
    return properties.getFloat64Value("CurrentFailedObjectCount");
  }
  
  /**  
   * Sets the value of the CurrentFailedObjectCount property
   * 
   * @param  value the count of failed objects during the current iteration, requires
   * <b>Property Write</b> access in the <i>Mask</i>.
   */
  public void set_CurrentFailedObjectCount(Double  value)
  {
    Properties properties = getProperties();
    properties.putValue("CurrentFailedObjectCount", value);
  }
  
  /** 
   * Gets the value of the CompletedIterations property.
   * 
   * @return The total number of completed iterations.
   **/
  public Integer get_CompletedIterations( )
  {
    Properties properties = getProperties();
    
    // CompletedIterations, unlike the object counts, is a 32-bit integer.
    return properties.getInteger32Value("CompletedIterations");
  }
  
  /**  
   * Sets the value of the CompletedIterations property
   * 
   * @param  value the total number of completed iterations, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
   */
  public void set_CompletedIterations(Integer  value)
  {
    Properties properties = getProperties();
    properties.putValue("CompletedIterations", value);
  }
  
  /** 
   * Gets the value of the SweepResultIterationKeepCount property.
   * 
   * @return The number of iterations for which sweep result information is retained.
   **/
  public Integer get_SweepResultIterationKeepCount( )
  {
    Properties properties = getProperties();
    
    // The keep count is a 32-bit integer; null is passed through when it is unset.
    return properties.getInteger32Value("SweepResultIterationKeepCount");
  }
  
  /** 
   * Sets the value of the SweepResultIterationKeepCount property.
   * 
   * @param  value number of iterations for which sweep result information is retained.
   **/
  public void set_SweepResultIterationKeepCount( Integer value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepResultIterationKeepCount", value);
  }
  
  /** 
   * Gets the value of the SweepResults property.
   * 
   * @return Sweep results
   **/
  public CmPolicySweepResultSet get_SweepResults( )
  {
    Properties properties = getProperties();
    
    // This result set is typed for policies (CmPolicySweepResultSet); jobs use CmJobSweepResultSet
    // under the same property name.
    return (CmPolicySweepResultSet) properties.getIndependentObjectSetValue("SweepResults");
  }
  
  /** 
   * Sets the value of the SweepResults property.
   * 
   * @param  value sweep results.
   **/
  public void set_SweepResults( CmPolicySweepResultSet value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepResults", value);
  }
  
  /** 
   * Gets the value of the SweepMode property.
   * 
   * @return The operation that the sweep policy performs.
   **/
  public SweepMode get_SweepMode( )
  {
    Properties properties = getProperties();
    // The mode is stored as an integer code and converted back to SweepMode below.
    Integer sweepModeValue = properties.getInteger32Value("SweepMode");
    // A null check comes before the conversion, because unboxing a null Integer in
    // getInstanceFromInt would throw.
    if (null==sweepModeValue) return null;
    
    return SweepMode.getInstanceFromInt( sweepModeValue );
  }
  
  /** 
   * Sets the value of the SweepMode property.
   * 
   * @param  value the operation that the sweep policy performs, or null to clear it.
   **/
  public void set_SweepMode( SweepMode value )
  {
    Properties properties = getProperties();
    
    if ( null==value )
    {
    // The cast to Integer picks the integer putValue overload for the null that clears the mode.
    properties.putValue("SweepMode", (Integer) null);
    }
    else
    {
    // The enum's integer code is stored, mirroring the reverse mapping in get_SweepMode.
    properties.putValue("SweepMode", Integer.valueOf(value.getValue()));
    }
  }

  /**
   * Raises an event
   *
   * @param  customEvent custom event object
   */
  public void raiseEvent(CustomEvent customEvent)
  {
    // Events go through the same DispatchEntries entry used by the other sweep classes.
    DispatchEntries.RaiseEvent_139(this, customEvent);
  }
}
