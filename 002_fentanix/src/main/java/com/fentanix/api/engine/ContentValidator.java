package com.fentanix.api.engine;

import com.fentanix.api.admin.CmContentValidationAction;

import java.io.InputStream;

/**
 *  The ContentValidator interface is implemented to customize the server-side {@link com.fentanix.api.admin.CmContentValidationAction CmContentValidationAction}
 *  method and is invoked by the Content Manager Service (CMS).
 *  <p>Implement this interface to create a custom event action. After you create and deploy the custom  action, you 
 *  must register the event action in the class schema.</p>
 */
public interface ContentValidator {

    /**
     *  Validates the provided content associated with the mime type and ID.
     * @param cmValidation A {@link com.fentanix.api.admin.CmContentValidationAction CmContentValidationAction} object that 
     * specifies the configuration parameters. 
     * @param contentId Content ID.
     * @param mimeType MIME type.
     * @param inputStream The content to validate.
     * @return String - log message.
     */
	public String validateContent(CmContentValidationAction cmValidation, String contentId, String mimeType, InputStream inputStream);

}
