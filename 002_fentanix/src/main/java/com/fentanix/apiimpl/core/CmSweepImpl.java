package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ClassDefinition;
import com.fentanix.api.collection.AccessPermissionList;
import com.fentanix.api.collection.CmTimeslotList;
import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.property.Properties;
import com.fentanix.api.sweep.CmSweep;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * An object of this class provision methods and properties to support sweep
 * operations as a cohesive and manageable unit. CmSweep contains the
 * attributes common across CmSweepJob and CmSweepPolicy
 **/
public class CmSweepImpl extends IndependentlyPersistableObjectImpl
	implements RepositoryObject, Subscribable, CmSweep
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
  protected CmSweepImpl(Connection connection, String className,
     ObjectReferenceBase oa)
  {
    // Every accessor below reads or writes the Properties that the superclass builds here, so a
    // new property needs only a getter and setter pair keyed by its property name.
    super(connection, className, oa);
  }
  /** 
   * Gets the value of the Creator property.
   * 
   * @return Repository object creator
   **/
  public String get_Creator( )
  {
    Properties properties = getProperties();
    
    // Property names are plain string keys; a misspelled name is not caught at compile time and
    // only fails when the property map is looked up.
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
    // Writes go only to the local property map, so the change reaches the repository only when the
    // object is saved.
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
    
    // The Id is read through the Id-typed accessor, so the stored value must be an Id and not its
    // string form.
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
    
    // The set accessor returns a generic object set; the cast to EventSet relies on the map
    // holding an EventSet for this name.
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
    
    // Permissions is a dependent-object list, unlike AuditedEvents, which is an independent-object
    // set; using the wrong accessor type would not match how the value is stored.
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
   * Gets the value of the ExaminedObjectCount property.
   * 
   * @return The total number of examined objects.
   **/
  public Double get_ExaminedObjectCount( )
  {
    Properties properties = getProperties();
    
    // Object counts are held as 64-bit floating values (Double), not integers, so callers must
    // convert them before using them as whole numbers.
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
   * @return The total number of objects processed by the sweep.
   **/
  public Double get_ProcessedObjectCount( )
  {
    Properties properties = getProperties();
    
    return properties.getFloat64Value("ProcessedObjectCount");
  }
  
  /**  
   * Sets the value of the ProcessedObjectCount property
   * 
   * @param  value the total number of objects processed by the sweep, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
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
   * Gets the value of the SweepStartDate property.
   * 
   * @return The start date of the first sweep iteration.
   **/
  public Date get_SweepStartDate( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("SweepStartDate");
  }
  
  /**  
   * Sets the value of the SweepStartDate property
   * 
   * @param  value the start date of the first sweep iteration, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
   */
  public void set_SweepStartDate(Date  value)
  {
    Properties properties = getProperties();
    properties.putValue("SweepStartDate", value);
  }
  
  /** 
   * Gets the value of the SweepEndDate property.
   * 
   * @return The iteration end date of the last sweep iteration.
   **/
  public Date get_SweepEndDate( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("SweepEndDate");
  }
  
  /**  
   * Sets the value of the SweepEndDate property
   * 
   * @param  value the iteration end date of the last sweep iteration, requires <b>Property Write
   * </b> access in the <i>Mask</i>.
   */
  public void set_SweepEndDate(Date  value)
  {
    Properties properties = getProperties();
    properties.putValue("SweepEndDate", value);
  }
  
  /** 
   * Gets the value of the MaxSweepWorkers property.
   * 
   * @return Maximum number of concurrent sweep workers.
   **/
  public Integer get_MaxSweepWorkers( )
  {
    Properties properties = getProperties();
    
    // MaxSweepWorkers is a 32-bit integer; the null case is passed through without a default.
    return properties.getInteger32Value("MaxSweepWorkers");
  }
  
  /** 
   * Sets the value of the MaxSweepWorkers property.
   * 
   * @param  value maximum number of concurrent sweep workers, requires <b>Property 
   * Write</b> access in the <i>Mask</i>.
   **/
  public void set_MaxSweepWorkers( Integer value )
  {
    Properties properties = getProperties();
    properties.putValue("MaxSweepWorkers", value);
  }
  
  /** 
   * Gets the value of the SweepTarget property.
   * 
   * @return Sweep Target Class Definition
   **/
  public ClassDefinition get_SweepTarget( )
  {
    Properties properties = getProperties();
    
    // The value comes back as a generic engine object and is cast to ClassDefinition, which holds
    // only if a class definition was stored under SweepTarget.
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
    // The cast to EngineObjectImpl is needed to pick the putValue overload for engine objects; a
    // ClassDefinition that is not an EngineObjectImpl fails here with a ClassCastException.
    properties.putValue("SweepTarget", (EngineObjectImpl) value);
  }
  
  /** 
   * Gets the value of the SweepTimeslots property.
   * 
   * @return Sweep Timeslots
   **/
  public CmTimeslotList get_SweepTimeslots( )
  {
    Properties properties = getProperties();
    
    // SweepTimeslots is a dependent-object list, so it is read with the list accessor and cast to
    // CmTimeslotList.
    return (CmTimeslotList) properties.getDependentObjectListValue("SweepTimeslots");
  }
  
  /** 
   * Sets the value of the SweepTimeslots property.
   * 
   * @param  value sweep time slots, requires <b>Property Write</b> access in the 
   * <i>Mask</i>.
   **/
  public void set_SweepTimeslots( CmTimeslotList value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepTimeslots", value);
  }
  
  /** 
   * Gets the value of the InterBatchDelay property.
   * 
   * @return Delay between processing batches
   **/
  public Integer get_InterBatchDelay( )
  {
    Properties properties = getProperties();
    
    return properties.getInteger32Value("InterBatchDelay");
  }
  
  /** 
   * Sets the value of the InterBatchDelay property.
   * 
   * @param  value delay between processing batches, requires <b>Property Write</b> access 
   * in the <i>Mask</i>.
   **/
  public void set_InterBatchDelay( Integer value )
  {
    Properties properties = getProperties();
    properties.putValue("InterBatchDelay", value);
  }

  /**
   * Raises an event
   *
   * @param  customEvent custom event object
   */
  public void raiseEvent(CustomEvent customEvent)
  {
    // Event raising goes through the shared DispatchEntries entry, the same call CmSweepPolicyImpl
    // and CmSweepRelationshipImpl use.
    DispatchEntries.RaiseEvent_139(this, customEvent);
  }
}
