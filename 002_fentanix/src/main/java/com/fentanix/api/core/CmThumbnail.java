/*
 * Declares a thumbnail type that is stored as an independently persistable, replicable and
 * subscribable repository object. It has the same creator and modification accessors as
 * CmAbstractPersistable. It also ties an image to an input document and an element sequence
 * number, and records the image's MIME type. The byte count and the system-generated flag are
 * exposed only through getters.
 */
package com.fentanix.api.core;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.replication.Replicable;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface CmThumbnail
  extends RepositoryObject, Replicable, Subscribable, IndependentlyPersistableObject
{
  
  public abstract String get_Creator(); public abstract void set_Creator(String _Creator); public abstract Date get_DateCreated();
  
  
  public abstract void set_DateCreated(Date _DateCreated);
  
  public abstract String get_LastModifier();
  
  public abstract void set_LastModifier(String _LastModifier);
  
  public abstract Date get_DateLastModified();
  
  public abstract void set_DateLastModified(Date _DateLastModified);
  
  public abstract Id get_Id();
  
  public abstract String get_Name();
  
  public abstract EventSet get_AuditedEvents();
  
  public abstract Document get_InputDocument(); public abstract void set_InputDocument(Document _InputDocument);
  
  public abstract Integer get_ElementSequenceNumber(); public abstract void set_ElementSequenceNumber(Integer _ElementSequenceNumber);
  
  public abstract byte[] get_Image(); public abstract void set_Image(byte[] _Image);
  
  /**
   * No setter is declared, so callers cannot assign the count directly through this interface.
   */
  public abstract Integer get_ImageByteCount();
  
  public abstract String get_MimeType(); public abstract void set_MimeType(String _MimeType);
  
  public abstract Boolean get_IsSystemGenerated();
  
  public abstract Boolean get_CmIsMarkedForDeletion();
  
  public abstract void changeClass(String paramString);
}
