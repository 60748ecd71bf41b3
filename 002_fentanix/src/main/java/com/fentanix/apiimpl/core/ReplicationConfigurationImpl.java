/*
 * Exposes a subsystem configuration's tuning settings as boxed Boolean and Integer accessors over
 * the inherited property collection. The settings form two parallel groups, outbound and inbound,
 * each with an enabled flag, idle and busy wait intervals, a batch size and a worker limit, plus
 * one LeaseDuration. Each setter passes its argument straight to putValue with no range check.
 * Each getter returns the boxed value as read.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.ReplicationConfiguration;
import com.fentanix.api.core.Connection;

import java.io.ObjectStreamField;

public class ReplicationConfigurationImpl extends SubsystemConfigurationImpl implements ReplicationConfiguration
{

   /**
    * Forwards everything to the subsystem-configuration base class; this class adds only
    * accessors.
    */
   protected ReplicationConfigurationImpl(Connection connection,
                                             String className,
                                             ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }

   /**
    * The result is a Boolean, so a caller using it in a condition must handle null before
    * auto-unboxing or it will get a NullPointerException.
    */
   public Boolean get_OutboundDispatcherEnabled() {
      return this.getProperties().getBooleanValue("OutboundDispatcherEnabled");
   }

   public void set_OutboundDispatcherEnabled(Boolean value) {
      this.getProperties().putValue("OutboundDispatcherEnabled", value);
   }

   /**
    * No unit is applied or converted here; the integer passes through exactly as stored.
    */
   public Integer get_OutboundIdleWaitInterval() {
      return this.getProperties().getInteger32Value("OutboundIdleWaitInterval");
   }

   /**
    * There is no validation, so zero or negative values are stored as given.
    */
   public void set_OutboundIdleWaitInterval(Integer value) {
      this.getProperties().putValue("OutboundIdleWaitInterval", value);
   }

   public Integer get_OutboundBusyWaitInterval() {
      return this.getProperties().getInteger32Value("OutboundBusyWaitInterval");
   }

   public void set_OutboundBusyWaitInterval(Integer value) {
      this.getProperties().putValue("OutboundBusyWaitInterval", value);
   }

   public Integer get_OutboundBatchSize() {
      return this.getProperties().getInteger32Value("OutboundBatchSize");
   }

   public void set_OutboundBatchSize(Integer value) {
      this.getProperties().putValue("OutboundBatchSize", value);
   }

   public Integer get_MaxOutboundWorkers() {
      return this.getProperties().getInteger32Value("MaxOutboundWorkers");
   }

   public void set_MaxOutboundWorkers(Integer value) {
      this.getProperties().putValue("MaxOutboundWorkers", value);
   }

   /**
    * LeaseDuration belongs to neither the outbound nor the inbound group and is read and written
    * the same way, with no conversion.
    */
   public Integer get_LeaseDuration() {
      return this.getProperties().getInteger32Value("LeaseDuration");
   }

   public void set_LeaseDuration(Integer value) {
      this.getProperties().putValue("LeaseDuration", value);
   }

   /**
    * The inbound accessors mirror the outbound ones key for key, with Inbound in place of Outbound
    * in each property name.
    */
   public Boolean get_InboundDispatcherEnabled() {
      return this.getProperties().getBooleanValue("InboundDispatcherEnabled");
   }

   public void set_InboundDispatcherEnabled(Boolean value) {
      this.getProperties().putValue("InboundDispatcherEnabled", value);
   }

   public Integer get_InboundIdleWaitInterval() {
      return this.getProperties().getInteger32Value("InboundIdleWaitInterval");
   }

   public void set_InboundIdleWaitInterval(Integer value) {
      this.getProperties().putValue("InboundIdleWaitInterval", value);
   }

   public Integer get_InboundBusyWaitInterval() {
      return this.getProperties().getInteger32Value("InboundBusyWaitInterval");
   }

   public void set_InboundBusyWaitInterval(Integer value) {
      this.getProperties().putValue("InboundBusyWaitInterval", value);
   }

   public Integer get_InboundBatchSize() {
      return this.getProperties().getInteger32Value("InboundBatchSize");
   }

   public void set_InboundBatchSize(Integer value) {
      this.getProperties().putValue("InboundBatchSize", value);
   }

   public Integer get_MaxInboundWorkers() {
      return this.getProperties().getInteger32Value("MaxInboundWorkers");
   }

   public void set_MaxInboundWorkers(Integer value) {
      this.getProperties().putValue("MaxInboundWorkers", value);
   }

   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
