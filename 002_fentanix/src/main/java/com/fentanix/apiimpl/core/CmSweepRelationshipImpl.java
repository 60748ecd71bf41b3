package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.IndependentObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.events.CustomEvent;
import com.fentanix.api.property.Properties;
import com.fentanix.api.sweep.CmPolicyControlledSweep;
import com.fentanix.api.sweep.CmSweepRelationship;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * An object of this class represents a relationship between sweep policies
 * and storage devices.
 **/
public class CmSweepRelationshipImpl extends IndependentlyPersistableObjectImpl
	implements RepositoryObject, Subscribable, CmSweepRelationship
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
  protected CmSweepRelationshipImpl(Connection connection, String className,
     ObjectReferenceBase oa)
  {
    // Each accessor reads or writes the Properties set up by the superclass, keyed by property
    // name.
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
    
    // Id is read with the Id-typed accessor, so the stored value must be an Id.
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
    
    // The cast to EventSet relies on the AuditedEvents entry holding an EventSet.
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
   * Gets the value of the SweepSubscriber property.
   * 
   * @return Sweep target storage device or target Sweep policy.
   **/
  public IndependentObject get_SweepSubscriber( )
  {
    Properties properties = getProperties();
    
    // The subscriber can be any IndependentObject, such as a storage device or a policy, so
    // callers must check its type before casting further.
    return (IndependentObject) properties.getEngineObjectValue("SweepSubscriber");
  }
  
  /** 
   * Sets the value of the SweepSubscriber property.
   * 
   * @param  value sweep target storage device or target Sweep policy, requires <b>Property
   * Write</b> access in the <i>Mask</i>.
   **/
  public void set_SweepSubscriber( IndependentObject value )
  {
    Properties properties = getProperties();
    // The cast to EngineObjectImpl picks the engine-object putValue overload; an IndependentObject
    // that is not an EngineObjectImpl throws a ClassCastException.
    properties.putValue("SweepSubscriber", (EngineObjectImpl) value);
  }
  
  /** 
   * Gets the value of the Sweep property.
   * 
   * @return Sweep associated with the subscriber.
   **/
  public CmPolicyControlledSweep get_Sweep( )
  {
    Properties properties = getProperties();
    
    // The stored engine object is cast to CmPolicyControlledSweep, so only that kind of sweep can
    // be read back here.
    return (CmPolicyControlledSweep) properties.getEngineObjectValue("Sweep");
  }
  
  /** 
   * Sets the value of the Sweep property.
   * 
   * @param  value sweep associated with the subscriber, requires <b>Property Write</b>
   * access in the <i>Mask</i>.
   **/
  public void set_Sweep( CmPolicyControlledSweep value )
  {
    Properties properties = getProperties();
    // The same EngineObjectImpl cast as in set_SweepSubscriber applies, with the same failure for
    // other implementations.
    properties.putValue("Sweep", (EngineObjectImpl) value);
  }

  /**
   * Raises an event
   *
   * @param  customEvent custom event object
   */
  public void raiseEvent(CustomEvent customEvent)
  {
    // Events are raised through the shared DispatchEntries entry, as in CmSweepImpl.
    DispatchEntries.RaiseEvent_139(this, customEvent);
  }
}
