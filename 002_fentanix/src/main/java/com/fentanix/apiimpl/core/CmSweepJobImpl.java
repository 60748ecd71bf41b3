package com.fentanix.apiimpl.core;

import com.fentanix.api.collection.CmJobSweepResultSet;
import com.fentanix.api.constants.SweepMode;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.property.Properties;
import com.fentanix.api.sweep.CmSweepJob;

import java.io.ObjectStreamField;
import java.util.Date;

/**
 * An object of this class represents a manual Sweep job.
 **/
public class CmSweepJobImpl extends CmSweepImpl
	implements RepositoryObject, CmSweepJob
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
  protected CmSweepJobImpl(Connection connection, String className,
     ObjectReferenceBase oa)
  {
    // Common sweep properties such as counts, target, timeslots and worker limits come from
    // CmSweepImpl; this class adds only the properties specific to a job.
    super(connection, className, oa);
  }
  /** 
   * Gets the value of the DisplayName property.
   * 
   * @return Display name of the manual sweep job.
   **/
  public String get_DisplayName( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("DisplayName");
  }
  
  /** 
   * Sets the value of the DisplayName property.
   * 
   * @param  value display name of the manual sweep job, requires <b>Property Write</b>
   * access in the <i>Mask</i>.
   **/
  public void set_DisplayName( String value )
  {
    Properties properties = getProperties();
    properties.putValue("DisplayName", value);
  }
  
  /** 
   * Gets the value of the DescriptiveText property.
   * 
   * @return Descriptive text about the manual sweep job.
   **/
  public String get_DescriptiveText( )
  {
    Properties properties = getProperties();
    
    return properties.getStringValue("DescriptiveText");
  }
  
  /** 
   * Sets the value of the DescriptiveText property.
   * 
   * @param  value descriptive text about the manual sweep job, requires <b>Property 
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
   * @return Effective start date, which is the date and time when the manual sweep job
   * starts or started running successfully.
   **/
  public Date get_EffectiveStartDate( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("EffectiveStartDate");
  }
  
  /** 
   * Sets the value of the EffectiveStartDate property.
   * 
   * @param  value effective start date, which is the date and time when the manual 
   * sweep job starts or started running successfully.
   **/
  public void set_EffectiveStartDate( Date value )
  {
    Properties properties = getProperties();
    properties.putValue("EffectiveStartDate", value);
  }
  
  /** 
   * Gets the value of the EffectiveEndDate property.
   * 
   * @return Effective end date, which is the date and time after which the manual sweep
   * job is removed.
   **/
  public Date get_EffectiveEndDate( )
  {
    Properties properties = getProperties();
    
    return properties.getDateTimeValue("EffectiveEndDate");
  }
  
  /** 
   * Sets the value of the EffectiveEndDate property.
   * 
   * @param  value effective end date, which is the date and time after which the manual
   * sweep job is removed.
   **/
  public void set_EffectiveEndDate( Date value )
  {
    Properties properties = getProperties();
    properties.putValue("EffectiveEndDate", value);
  }
  
  /** 
   * Gets the value of the FilterExpression property.
   * 
   * @return The filter expression is a character string consisting of valid constraint
   * expressions. This character string can be parsed as part of the WHERE clause
   * of a database SELECT statement. The supported operators are documented in a decorated
   * ISO SQL BNF Grammar subset section in the FileNet Content Engine Guide.
   * You must have write access in order to set the Filter Expression.
   **/
  public String get_FilterExpression( )
  {
    Properties properties = getProperties();
    
    // The filter expression is stored as raw text; nothing here checks its syntax, so an invalid
    // expression is accepted locally.
    return properties.getStringValue("FilterExpression");
  }
  
  /** 
   * Sets the value of the FilterExpression property.
   * 
   * @param  value the filter expression is a character string consisting of valid constraint
   * expressions. This character string can be parsed as part of the WHERE clause
   * of a database SELECT statement. The supported operators are documented in a decorated
   * ISO SQL BNF Grammar subset section in the FileNet Content Engine Guide.
   * You must have write access in order to set the Filter Expression.
   **/
  public void set_FilterExpression( String value )
  {
    Properties properties = getProperties();
    properties.putValue("FilterExpression", value);
  }
  
  /** 
   * Gets the value of the IsEnabled property.
   * 
   * @return Indicates whether the manual sweep job is enabled.
   **/
  public Boolean get_IsEnabled( )
  {
    Properties properties = getProperties();
    
    return properties.getBooleanValue("IsEnabled");
  }
  
  /** 
   * Sets the value of the IsEnabled property.
   * 
   * @param  value indicates whether the manual sweep job is enabled.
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
   * @param  value indicates whether subclass of the Sweep Target are included.
   **/
  public void set_IncludeSubclassesRequested( Boolean value )
  {
    Properties properties = getProperties();
    properties.putValue("IncludeSubclassesRequested", value);
  }
  
  /** 
   * Gets the value of the SweepRetryWaitInterval property.
   * 
   * @return Number of seconds to wait before retrying failed sweep batches.
   **/
  public Integer get_SweepRetryWaitInterval( )
  {
    Properties properties = getProperties();
    
    return properties.getInteger32Value("SweepRetryWaitInterval");
  }
  
  /** 
   * Sets the value of the SweepRetryWaitInterval property.
   * 
   * @param  value number of seconds to wait before retrying failed sweep batches.
   **/
  public void set_SweepRetryWaitInterval( Integer value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepRetryWaitInterval", value);
  }
  
  /** 
   * Gets the value of the SweepBatchSize property.
   * 
   * @return The maximum number of objects sent in a sweep batch.
   **/
  public Integer get_SweepBatchSize( )
  {
    Properties properties = getProperties();
    
    return properties.getInteger32Value("SweepBatchSize");
  }
  
  /** 
   * Sets the value of the SweepBatchSize property.
   * 
   * @param  value the maximum number of objects sent in a sweep batch.
   **/
  public void set_SweepBatchSize( Integer value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepBatchSize", value);
  }
  
  /** 
   * Gets the value of the RecordFailures property.
   * 
   * @return Specifies if failure results should be recorded.
   **/
  public Boolean get_RecordFailures( )
  {
    Properties properties = getProperties();
    
    return properties.getBooleanValue("RecordFailures");
  }
  
  /** 
   * Sets the value of the RecordFailures property.
   * 
   * @param  value specifies if failure results should be recorded.
   **/
  public void set_RecordFailures( Boolean value )
  {
    Properties properties = getProperties();
    properties.putValue("RecordFailures", value);
  }
  
  /** 
   * Gets the value of the SweepResults property.
   * 
   * @return Sweep results
   **/
  public CmJobSweepResultSet get_SweepResults( )
  {
    Properties properties = getProperties();
    
    // The results are an independent-object set typed for jobs (CmJobSweepResultSet), unlike the
    // policy, which uses CmPolicySweepResultSet under the same property name.
    return (CmJobSweepResultSet) properties.getIndependentObjectSetValue("SweepResults");
  }
  
  /** 
   * Sets the value of the SweepResults property.
   * 
   * @param  value sweep results.
   **/
  public void set_SweepResults( CmJobSweepResultSet value )
  {
    Properties properties = getProperties();
    properties.putValue("SweepResults", value);
  }
  
  /** 
   * Gets the value of the SweepMode property.
   * 
   * @return The operation that the sweep job will perform.
   **/
  public SweepMode get_SweepMode( )
  {
    Properties properties = getProperties();
    // SweepMode is stored as a 32-bit integer code, not as the enum, so it is read as an Integer
    // first.
    Integer sweepModeValue = properties.getInteger32Value("SweepMode");
    // An unset mode is returned as null rather than being passed to getInstanceFromInt, which
    // would fail on auto-unboxing a null Integer.
    if (null==sweepModeValue) return null;
    
    // The stored integer is mapped back to its SweepMode constant, so the stored codes must stay
    // in step with SweepMode.getValue().
    return SweepMode.getInstanceFromInt( sweepModeValue );
  }
  
  /** 
   * Sets the value of the SweepMode property.
   * 
   * @param  value the operation that the sweep job will perform, or null to clear it.
   **/
  public void set_SweepMode( SweepMode value )
  {
    Properties properties = getProperties();
    
    if ( null==value )
    {
    // The null must be cast to Integer so the call resolves to the integer putValue overload; a
    // bare null would be ambiguous between overloads.
    properties.putValue("SweepMode", (Integer) null);
    }
    else
    {
    // The enum is stored as its integer code, the inverse of the mapping in get_SweepMode.
    properties.putValue("SweepMode", Integer.valueOf(value.getValue()));
    }
  }
  
  /** 
   * Gets the value of the FilteredQueryTimeout property.
   * 
   * @return The number of seconds to wait for a filtered query statement to execute.
   **/
  public Integer get_FilteredQueryTimeout( )
  {
    Properties properties = getProperties();
    
    // The timeout is in seconds as a 32-bit integer; null is returned unchanged when it is unset.
    return properties.getInteger32Value("FilteredQueryTimeout");
  }
  
  /** 
   * Sets the value of the FilteredQueryTimeout property.
   * 
   * @param  value the number of seconds to wait for a filtered query statement to execute.
   **/
  public void set_FilteredQueryTimeout( Integer value )
  {
    Properties properties = getProperties();
    properties.putValue("FilteredQueryTimeout", value);
  }
}
