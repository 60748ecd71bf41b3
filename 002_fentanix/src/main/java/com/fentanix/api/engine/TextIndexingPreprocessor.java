package com.fentanix.api.engine;

import com.fentanix.api.admin.CmTextIndexingPreprocessorAction;
import com.fentanix.api.core.IndependentlyPersistableObject;

import java.util.Map;
import java.util.Set;

/**
 * The preprocess output is indexed as the type getOutputContentType names.
 */
public interface TextIndexingPreprocessor
{   
    /**************************************************************************
     * Returns the MIME type of the output from preprocess.
     *************************************************************************/
    String getOutputContentType();
    
    /**************************************************************************
     * Generates a new document for text indexing that can include indexing
     * metadata.  See {@link TextIndexingPreprocessorServices} for more details
     * on the data that can be retrieved using methods in this class.
     *  
     * @param action
     * @param services
     * @param unprocessedDocument
     * @param metadata
     * @param textExtractionResult
     * @return boolean
     * <ul>
     * <li>true  - The preprocessor generated a new result stream.</li> 
     * <li>false - The preprocessor did not write any output.</li>
     * </ul>
     * 
     * @see TextIndexingPreprocessorServices.TextExtractionResult
     *************************************************************************/
    boolean preprocess
        (CmTextIndexingPreprocessorAction action,
         TextIndexingPreprocessorServices services,
         IndependentlyPersistableObject unprocessedDocument,
         Map<String, Set<String>> metadata,
         TextIndexingPreprocessorServices.TextExtractionResult textExtractionResult);
}
