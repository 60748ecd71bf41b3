package com.fentanix.api.publishing;

import com.fentanix.api.collection.StringList;
import com.fentanix.api.core.CustomObject;
import com.fentanix.api.core.RepositoryObject;

/**
 * PublishStyleTemplate.                              
 * 	PublishStyleTemplates are used to identify what external publishing providers
 * 	may be used and how they are to produce the Output Document.
 */
public interface PublishStyleTemplate extends RepositoryObject, CustomObject
{

    /*************************************************************************
     *  Property Accessors                                                   *
     *************************************************************************/
    
    /** 
     * Title property accessor method
     * The title associated with the PublishStyleTemplate object.
     * @return Name used to look up the template.
     */
    public String get_Title();

    /** 
     * Title property setter method
     * Set the title associated with the PublishStyleTemplate object.
     * @param data java.lang.String _Title
     */
    public void set_Title(java.lang.String data);

    /** 
     * Description property accessor method
     * Description of the template.
     * @return Description of the PublishStyleTemplate
     */
    public String get_Description();

    /** 
     * Description property setter method
     * @param data java.lang.String _Description
     */
    public void set_Description(java.lang.String data);

    /** 
     * The name of the PublishingService provider associated with the
     * PublishStyleTemplate.
     * @return PublishingServiceProviderID description
     */
    public String get_ProviderID();

    /** 
     * ProviderID property setter method
     * @param data java.lang.String _ProviderID.
     */
    public void set_ProviderID(java.lang.String data);

    /** 
     * InputFormats property accessor
     * List of supported input formats.
     * @return com.fentanix.api.collection.StringList _InputFormats value or null
     */
    public StringList get_InputFormats();

    /** 
     * InputFormats property setter
     * @param data com.fentanix.api.collection.StringList _InputFormats value.
     */
    public void set_InputFormats(com.fentanix.api.collection.StringList data);

    /** 
     * OutputFormat property accessor.
     * @return java.lang.String value
     */
    public String get_OutputFormat();

    /**
     * OutputFormat property setter
     * @param data java.lang.String _OutputFormat value.
     */
    public void set_OutputFormat(java.lang.String data);

    /** 
     * TransformationOptions property accessor method
     * This property contains custom provider specific options.
     * @return array of bytes format or null
     */
    public byte[] get_TransformationOptions();

    /** 
     * TransformationOptions property setter
     * @param data byte[] _TransformationOptions value.
     */
    public void set_TransformationOptions(byte[] data);
    
    /** 
     * PDFMasterPassword property accessor method.
     * Optional Password if PDF uses one.
     * @return byte[] value of the password
     */
    public byte[] get_PDFMasterPassword();
    
    /** 
     * PDFMasterPassword property setter method.
     * Optional Password if PDF uses one.
     * @param data byte[] value to be set
     */
    public void set_PDFMasterPassword(byte[] data);

    /** 
     * PDFUserPassword property accessor method.
     * Optional Password if PDF uses one.
     * @return byte[] value of the password
     */
    public byte[] get_PDFUserPassword();
    
    /** 
     * PDFUserPassword property setter method.
     * Optional Password if PDF uses one.
     * @param data byte[] value to be set
     */
    public void set_PDFUserPassword(byte[] data);

}
