package com.fentanix.api.publishing;

import com.fentanix.api.core.Document;
import com.fentanix.api.core.RepositoryObject;

import java.io.InputStream;

/**
 * PublishTemplate.
 * This class is the basis for creating a PublicationDocument from a Document.
 */
public interface PublishTemplate extends RepositoryObject, Document
{
     //*************************************************************************
     // Property Accessors                                                   *
     //*************************************************************************

    /** 
     * Description property accessor method
     * Description of the template.
     * @return Description of the PublishTemplate
     */
    public String get_Description();

    /** 
     * Description property setter method
     * @param data java.lang.String _Description
     */
    public void set_Description(java.lang.String data);
    
    /** 
     * The StyleTemplate property defines the PublishStyleTemplate object
     * associated with this PublishTemplate.
     * @return associated style template or null
     */
    public PublishStyleTemplate get_StyleTemplate();

    /** 
     * StyleTemplate property setter
     * @param data com.fentanix.api.publishing.PublishStyleTemplate _StyleTemplate value.
     */
    public void set_StyleTemplate(com.fentanix.api.publishing.PublishStyleTemplate data);

    
    /** 
     * accessContentStream
     * @return InputStream
     */
    public InputStream accessContentStream();
    
}
