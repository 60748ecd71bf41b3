/*
 * Holds configuration settings for text search indexing: dispatcher wait and enable flags, thread
 * counts, batch and text-filter limits, a lease duration, timeslots and a temporary directory.
 * Every accessor maps one Java property to a same-named entry in the inherited property store with
 * no validation, so range checks, if any, happen outside this class.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.CmTextSearchConfiguration;
import com.fentanix.api.collection.CmTimeslotList;

import java.io.ObjectStreamField;

public class CmTextSearchConfigurationImpl extends SubsystemConfigurationImpl implements CmTextSearchConfiguration 
{
   /**
    * Must stay unchanged, or earlier serialized forms of this class no longer deserialize.
    */
   private static final long serialVersionUID = -4846791583317622768L;
   /**
    * The empty array means this class contributes no fields to Java serialization.
    */
   private final static ObjectStreamField[] serialPersistentFields = 
   {
   };
   
   protected CmTextSearchConfigurationImpl(com.fentanix.api.core.Connection connection, String className, ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }
   
   public Integer get_DispatcherWaitInterval()
   {
      // Returns a boxed Integer, so an unset or null entry comes back as null and unboxing it into
      // an int throws NullPointerException.
      return getProperties().getInteger32Value("DispatcherWaitInterval");
   }
   
   public void set_DispatcherWaitInterval(Integer value)
   {
      // Writes the value without checking it; zero or negative numbers are stored as given.
      getProperties().putValue("DispatcherWaitInterval", value);
   }
   
   public Boolean get_DispatcherEnabled()
   {
      return getProperties().getBooleanValue("DispatcherEnabled");
   }
   
   public void set_DispatcherEnabled(Boolean value)
   {
      getProperties().putValue("DispatcherEnabled", value);
   }
   
   public Integer get_ThreadCount()
   {
      return getProperties().getInteger32Value("ThreadCount");
   }
   
   public void set_ThreadCount(Integer value)
   {
      getProperties().putValue("ThreadCount", value);
   }
   
   public Integer get_TextSearchThreadCount()
   {
      return getProperties().getInteger32Value("TextSearchThreadCount");
   }
   
   public void set_TextSearchThreadCount(Integer value)
   {
      getProperties().putValue("TextSearchThreadCount", value);
   }
   
   public Integer get_MaxBatchSize()
   {
      return getProperties().getInteger32Value("MaxBatchSize");
   }
   
   public void set_MaxBatchSize(Integer value)
   {
      getProperties().putValue("MaxBatchSize", value);
   }
   
   public Integer get_LeaseDuration()
   {
      return getProperties().getInteger32Value("LeaseDuration");
   }
   
   public void set_LeaseDuration(Integer value)
   {
      getProperties().putValue("LeaseDuration", value);
   }
   
   public CmTimeslotList get_IndexingJobTimeslots()
   {
      // The dependent-object list is cast to CmTimeslotList, so a list of another type stored
      // under this name causes ClassCastException.
      return (CmTimeslotList)getProperties().getDependentObjectListValue("IndexingJobTimeslots");
   }
   
   public void set_IndexingJobTimeslots(CmTimeslotList value)
   {
      getProperties().putValue("IndexingJobTimeslots", value);
   }
   
   public Integer get_MaxTextFiltersPerBatch()
   {
      return getProperties().getInteger32Value("MaxTextFiltersPerBatch");
   }
   
   public void set_MaxTextFiltersPerBatch(Integer value)
   {
      getProperties().putValue("MaxTextFiltersPerBatch", value);
   }
   
   /**
    * Read independently of get_MaxTextFiltersPerBatch; this class does not check one against the
    * other.
    */
   public Integer get_TotalTextFiltersAllowed()
   {
      return getProperties().getInteger32Value("TotalTextFiltersAllowed");
   }
   
   public void set_TotalTextFiltersAllowed(Integer value)
   {
      getProperties().putValue("TotalTextFiltersAllowed", value);
   }
   
   public Integer get_TextFilterTimeout()
   {
      return getProperties().getInteger32Value("TextFilterTimeout");
   }
   
   public void set_TextFilterTimeout(Integer value)
   {
      getProperties().putValue("TextFilterTimeout", value);
   }
   
   public String get_TempDirectoryPath()
   {
      return getProperties().getStringValue("TempDirectoryPath");
   }
   
   /**
    * The path string is stored as given; it is not normalised here, and this class does not check
    * that the directory exists.
    */
   public void set_TempDirectoryPath(String value)
   {
      getProperties().putValue("TempDirectoryPath", value);
   }
   
}
