/*
 * Engine-side services for content conversion: three convert overloads take the source as a stored
 * object's content element, a local file path or an open stream, and each returns a
 * ContentConversionResult whose type says whether a stream, a deferral, or an unable or abandoned
 * outcome came back.
 */
package com.fentanix.api.engine;

import com.fentanix.api.admin.CmContentConversionSettings;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.core.ObjectStore;

import java.io.InputStream;

public interface ContentConversionServices
{
    /**
     * contentIndex picks which content element of sourceObject is converted; unlike the other
     * overloads, no target format is passed here.
     */
    ContentConversionResult convert
        (ObjectStore objectStore,
         IndependentlyPersistableObject sourceObject,
         int contentIndex,
         CmContentConversionSettings settings,
         boolean writeToEngine); 
    
    ContentConversionResult convert
        (ObjectStore objectStore,
         String localFilePath,
         String sourceFormat,
         String targetFormat,
         CmContentConversionSettings settings,
         boolean writeToEngine);
    
    ContentConversionResult convert
        (ObjectStore objectStore,
         InputStream inStream,
         String sourceFormat,
         String targetFormat,
         CmContentConversionSettings settings,
         boolean writeToEngine);  
    
    boolean isConversionAvailable
        (ObjectStore objectStore,
         String sourceFormat,
         String targetFormat,
         boolean writeToEngine);
    
    CmContentConversionSettings createDefaultSettings
        (ObjectStore objectStore,
         String clsid);
    
    CmContentConversionSettings copySettings
        (CmContentConversionSettings settings);  
    
    /**
     * Takes deferral bytes in place of a source, so it pairs with an earlier DEFERRED result; its
     * own result can be DEFERRED again.
     */
    ContentConversionResult resume
        (ObjectStore objectStore,
         byte[] deferralData,
         CmContentConversionSettings settings);
}
