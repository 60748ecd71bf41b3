/*
 * Exposes the settings of a connection record as typed accessors over the inherited property
 * collection, holding no state of its own. Plain values, namely strings, dates, the Id, the
 * Integer port and the binary password, are each read and written under one string key.
 * DatabaseType and ConnectionState are stored as 32-bit integer codes. Their setters unwrap the
 * enum with getValue, their getters map the code back with getInstanceFromInt, and null stays null
 * in both directions.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.admin.RenditionEngineConnection;
import com.fentanix.api.admin.Site;
import com.fentanix.api.constants.DatabaseType;
import com.fentanix.api.constants.RenditionEngineState;
import com.fentanix.api.core.Connection;
import com.fentanix.api.util.Id;

import java.io.ObjectStreamField;
import java.util.Date;

public class RenditionEngineConnectionImpl extends IndependentlyPersistableObjectImpl implements RenditionEngineConnection
{

   /**
    * Hands the connection, class name and object reference to the base class, which owns all
    * property state.
    */
   protected RenditionEngineConnectionImpl(Connection connection,
                                             String className,
                                             ObjectReferenceBase oa)
   {
      super(connection, className, oa);
   }

   public String get_Creator() {
      return this.getProperties().getStringValue("Creator");
   }

   public void set_Creator(String value) {
      this.getProperties().putValue("Creator", value);
   }

   public Date get_DateCreated() {
      return this.getProperties().getDateTimeValue("DateCreated");
   }

   public void set_DateCreated(Date value) {
      this.getProperties().putValue("DateCreated", value);
   }

   public String get_LastModifier() {
      return this.getProperties().getStringValue("LastModifier");
   }

   public void set_LastModifier(String value) {
      this.getProperties().putValue("LastModifier", value);
   }

   public Date get_DateLastModified() {
      return this.getProperties().getDateTimeValue("DateLastModified");
   }

   public void set_DateLastModified(Date value) {
      this.getProperties().putValue("DateLastModified", value);
   }

   public Id get_Id() {
      return this.getProperties().getIdValue("Id");
   }

   public void set_Id(Id value) {
      this.getProperties().putValue("Id", value);
   }

   public String get_DisplayName() {
      return this.getProperties().getStringValue("DisplayName");
   }

   public void set_DisplayName(String value) {
      this.getProperties().putValue("DisplayName", value);
   }

   /**
    * Casts the stored object to Site on read and to EngineObjectImpl on write, so a type mismatch
    * surfaces as ClassCastException.
    */
   public Site get_Site() {
      return (Site)this.getProperties().getEngineObjectValue("Site");
   }

   public void set_Site(Site value) {
      this.getProperties().putValue("Site", (EngineObjectImpl) value);
   }

   /**
    * A missing code returns null without calling getInstanceFromInt. Otherwise the stored integer
    * is mapped back, so a value written from a DatabaseType whose getValue is 2 is read back
    * through getInstanceFromInt(2).
    */
   public DatabaseType get_DatabaseType() {
      Integer i = this.getProperties().getInteger32Value("DatabaseType");
      if (i == null)
         return null;
      return DatabaseType.getInstanceFromInt(i);
   }

   /**
    * The (Integer) cast on null selects the Integer overload of putValue, which a bare null would
    * leave ambiguous among the reference-typed overloads. A non-null value is boxed from its int
    * code.
    */
   public void set_DatabaseType(DatabaseType value) {
      if (value == null)
         this.getProperties().putValue("DatabaseType", (Integer)null);
      else
         this.getProperties().putValue("DatabaseType", new Integer(value.getValue()));
   }

   public String get_DatabaseServerName() {
      return this.getProperties().getStringValue("DatabaseServerName");
   }

   public void set_DatabaseServerName(String value) {
      this.getProperties().putValue("DatabaseServerName", value);
   }

   /**
    * Returns the boxed port, which can be null, so a caller that unboxes it to int must check for
    * null first.
    */
   public Integer get_DatabaseServerPort() {
      return this.getProperties().getInteger32Value("DatabaseServerPort");
   }

   public void set_DatabaseServerPort(Integer value) {
      this.getProperties().putValue("DatabaseServerPort", value);
   }

   public String get_DatabaseName() {
      return this.getProperties().getStringValue("DatabaseName");
   }

   public void set_DatabaseName(String value) {
      this.getProperties().putValue("DatabaseName", value);
   }

   public String get_UserName() {
      return this.getProperties().getStringValue("UserName");
   }

   public void set_UserName(String value) {
      this.getProperties().putValue("UserName", value);
   }

   /**
    * Returns the array from getBinaryValue cast to byte[]; this method makes no copy of its own.
    */
   public byte[] get_RenditionEnginePassword() {
      return (byte[])this.getProperties().getBinaryValue("RenditionEnginePassword");
   }

   public void set_RenditionEnginePassword(byte[] value) {
      this.getProperties().putValue("RenditionEnginePassword", value);
   }

   /**
    * Uses the same null-preserving code-to-enum mapping as get_DatabaseType, with
    * RenditionEngineState codes.
    */
   public RenditionEngineState get_ConnectionState() {
      Integer i = this.getProperties().getInteger32Value("ConnectionState");
      if (i == null)
         return null;
      return RenditionEngineState.getInstanceFromInt(i);
   }

   public void set_ConnectionState(RenditionEngineState value) {
      if (value == null)
         this.getProperties().putValue("ConnectionState", (Integer)null);
      else
         this.getProperties().putValue("ConnectionState", new Integer(value.getValue()));
   }

   /**
    * An empty serialPersistentFields means this class adds no fields of its own to the default
    * serialized form.
    */
   private static final ObjectStreamField[] serialPersistentFields =
   new ObjectStreamField[] { };

   private static final long serialVersionUID = -4846791583317622768L;

}
