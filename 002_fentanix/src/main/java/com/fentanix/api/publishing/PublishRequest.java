package com.fentanix.api.publishing;

import com.fentanix.api.collection.EventSet;
import com.fentanix.api.constants.PublishingStatus;
import com.fentanix.api.core.Document;
import com.fentanix.api.core.Folder;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.core.Subscribable;
import com.fentanix.api.util.Id;

import java.util.Date;

/**
 * PublishRequest										
 * A PublishRequest contains information that 
 * identifies the content that will be published.  
 */
public interface PublishRequest extends RepositoryObject, Subscribable, IndependentlyPersistableObject
{

    /*************************************************************************
     *  Property Accessors                                                   *
     *************************************************************************/
    
    /**
     * _Creator property accessor method.
     * @return java.lang.String _Creator value
     */
    public String get_Creator();

    /**
     * _Creator property setter method
     * @param data java.lang.String _Creator
     */
    public void set_Creator(java.lang.String data);

    /**
     * _DateCreated property accessor method
     * @return java.util.Date _DateCreated value
     */
    public Date get_DateCreated();

    /**
     * _DateCreated property setter method
     * @param data java.util.Date _DateCreated
     */
    public void set_DateCreated(java.util.Date data);

    /**
     * _LastModifier property accessor method.
     * @return java.lang.String _LastModifier value
     */
    public String get_LastModifier();

    /**
     * _LastModifier property setter method
     * @param data java.lang.String _LastModifier
     */
    public void set_LastModifier(java.lang.String data);

    /**
     * _DateLastModified property accessor method.
     * @return java.util.Date _DateLastModified value.
     */
    public Date get_DateLastModified();

    /**
     * _DateLastModified property setter method
     * @param data java.util.Date _DateLastModified.
     */
    public void set_DateLastModified(java.util.Date data);

    /** 
     * Id property accessor method.
     * The Id property contains the globally unique identifier (GUID)
     * of the object.
     * @return com.fentanix.api.util.Id _Id value
     */
    public Id get_Id();

    /** 
     * PublishingStatus property accessor method.
     * @return PublishingStatus value
     */
    public PublishingStatus get_PublishingStatus();

    /** 
     * StatusDescription property accessor method
     * String containing a description of the status.
     * @return java.lang.String value
     */
    public String get_StatusDescription();

    /**
     * InputDocument property accessor method
     * This property contains a reference to the document that will be published.
     * @return com.fentanix.api.core.Document value
     */
    public Document get_InputDocument();

    /**
     * InputDocument property setter method
     * @param data com.fentanix.api.core.Document _InputDocument value.
     */
    public void set_InputDocument(com.fentanix.api.core.Document data);

    /**
     * OutputFolder property accessor method
     * @return com.fentanix.api.core.Folder reference or null
     */
    public Folder get_OutputFolder();

    /**
     * PublishRequestType property accessor
     * @return java.lang.Integer PublishRequestType
     */
    public Integer get_PublishRequestType();

    /**
     * PublishTemplate property accessor method
     * This property contains a reference to the object containing
     * the instructions on how to publish the input document.
     * @return com.fentanix.api.publishing.PublishTemplate value
     */
    public PublishTemplate get_PublishTemplate();

    /**
     * PublishTemplate property setter method
     * @param data com.fentanix.api.publishing.PublishTemplate _PublishTemplate
     */
    public void set_PublishTemplate(com.fentanix.api.publishing.PublishTemplate data);

    /**
     * PublicationDocument property accessor method
     * The publication document contains a reference to the rendition
     * of the input document.  
     * @return com.fentanix.api.core.Document _PublicationDocument value.
     */
    public Document get_PublicationDocument();

    /**
     * PublicationDocument property setter method.
     * @param data com.fentanix.api.core.Document _PublicationDocument value.
     */
    public void set_PublicationDocument(com.fentanix.api.core.Document data);

    /**
     * PublishStyleTemplate property accessor method.
     * @return com.fentanix.api.publishing.PublishStyleTemplate instance or null
     */
    public PublishStyleTemplate get_PublishStyleTemplate();

    /**
     * ApplyDefinition property accessor method
     * This property contains the definition of dynamic annotations that
     * will be applied when the publication document is rendered. 
     * @return java.lang.String value
     */
    public String get_ApplyDefinition();

    /**
     * ErrorCode property accessor method
     * This property contains the error code that occurred during 
     * publishing.
     * @return java.lang.String value
     */
    public String get_ErrorCode();

    /**
     * ErrorDescription property accessor method
     * This property contains the error description returned during publishing.
     * @return java.lang.String value
     */
    public String get_ErrorDescription();

    /**
     * RetryCount property accessor method
     * This property contains the number of retries that the publishing
     * service has attempted on this PublishRequest.  
     * @return java.lang.Integer value
     */
    public Integer get_RetryCount();

    /**
     * RetryCount property setter method
     * @param data java.lang.Integer _RetryCount value
     */
    public void set_RetryCount(java.lang.Integer data);

    /**
     * NextRetryDate property accessor method
     * This property contains the date that the publishing
     * service will use as the earliest acceptable date to retry
     * the PublishRequest.  
     * @return java.util.Date value
     */
    public Date get_NextRetryDate();

    /**
     * DequeueHost property accessor method
     * This property contains the host identifier of the host that
     * last attempted to dequeue this PublishRequest.  
     * @return java.lang.String value
     */
    public String get_DequeueHost();

    /**
     * InitiatingUser property accessor method
     * This property contains the user id that initiated the action that
     * caused the creation of the PublishRequest.  
     * @return java.lang.String value
     */
    public String get_InitiatingUser();

    /**
     * AuditedEvents property accessor method
     * @return com.fentanix.api.collection.EventSet property value
     */
    public EventSet get_AuditedEvents();

    
    /* ==============================================================
     *  interface methods
     * ==============================================================
     */

    /**
     * setPublishOptions()
     * @param options the options to be given during the enqueue operation
     */
    public void setPublishOptions(String options);
}
