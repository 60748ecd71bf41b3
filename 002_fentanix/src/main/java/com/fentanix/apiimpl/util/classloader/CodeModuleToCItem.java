/*
 * Lists the content elements of a CodeModule fetched from an object store, keeping only
 * ContentTransfer elements, each with its position in the full element list. Each item caches its
 * content bytes and, for a JAR/ZIP element, a class loader over a temporary copy of the archive
 * made on first request; uncacheToCItem drops both. Its three flags are plain values that callers
 * set and read. Every server call is wrapped in CodeModuleClassLoader.preRPC and postRPC, with the
 * earlier state restored in a finally block.
 */
package com.fentanix.apiimpl.util.classloader;

import com.fentanix.api.collection.ContentElementList;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.ContentTransfer;
import com.fentanix.api.core.Factory;
import com.fentanix.api.core.ObjectStore;
import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * One content element of a CodeModule, as the CodeModuleClassLoader searches it: a class file or
 * a JAR/ZIP archive, with its cached bytes and the state of its class definition.
 */
final class CodeModuleToCItem
{
    /**
     * Shared by every fetch; its static block adds the content element properties that the items
     * read.
     */
    private static final PropertyFilter FETCH_PF = new PropertyFilter();

    static
    {
        FETCH_PF.addIncludeProperty(999, null, null, "ContentElements ContentType ContentSize ElementSequenceNumber RetrievalName", null);
    }

    private final ContentTransfer ct;
    private final int elementNumber;
    private final String contentType;
    private byte[] rawBytes;
    private boolean classAlreadyLoadedInJVM = false;
    private boolean isFunky = false;
    private boolean classIsBeingDefined = false;
    private URLClassLoader jarZipClassLoader;
    private File jarZipFile;

    /**
     * The content type is read once here and decides isClassElement and isJarZipElement from then
     * on.
     */
    private CodeModuleToCItem(ContentTransfer ct, int elementNumber)
    {
        this.ct = ct;
        this.elementNumber = elementNumber;
        this.contentType = ct.get_ContentType();
    }

    /**
     * Fetches the CodeModule and lists its ContentTransfer elements in element order.
     */
    static List<CodeModuleToCItem> populateTOC(Id osId, Id cmId, Connection connection)
    {
        ObjectStore os = Factory.ObjectStore.getInstance(Factory.Domain.getInstance(connection, null), osId);
        List<CodeModuleToCItem> toc = new ArrayList<CodeModuleToCItem>();
        // The returned value is handed back to postRPC in the finally block, so the earlier state
        // is restored even when the fetch throws.
        boolean previous = CodeModuleClassLoader.preRPC();
        try
        {
            ContentElementList elements = Factory.CodeModule.fetchInstance(os, cmId, FETCH_PF).get_ContentElements();
            for (int i = 0; i < elements.size(); i++)
            {
                if (elements.get(i) instanceof ContentTransfer)
                {
                    // i counts every element, not only the kept ones; if element 0 is not a
                    // ContentTransfer and element 1 is, the single item gets number 1.
                    toc.add(new CodeModuleToCItem((ContentTransfer) elements.get(i), i));
                }
            }
        }
        finally
        {
            CodeModuleClassLoader.postRPC(previous);
        }
        return toc;
    }

    boolean isClassElement()
    {
        return ContentElementURLutil.isClassType(contentType);
    }

    boolean isJarZipElement()
    {
        return ContentElementURLutil.isJarZipType(contentType);
    }

    ContentTransfer getContentTransfer()
    {
        return ct;
    }

    int getElementNumber()
    {
        return elementNumber;
    }

    byte[] getRawBytes()
    {
        return rawBytes;
    }

    void setRawBytes(byte[] rawBytes)
    {
        this.rawBytes = rawBytes;
    }

    boolean isClassAlreadyLoadedInJVM()
    {
        return classAlreadyLoadedInJVM;
    }

    void setClassAlreadyLoadedInJVM(boolean loaded)
    {
        classAlreadyLoadedInJVM = loaded;
    }

    boolean isFunky()
    {
        return isFunky;
    }

    void setIsFunky(boolean funky)
    {
        isFunky = funky;
    }

    boolean isClassBeingDefined()
    {
        return classIsBeingDefined;
    }

    void setClassIsBeingDefined(boolean beingDefined)
    {
        classIsBeingDefined = beingDefined;
    }

    /**
     * A loader over a local copy of the JAR/ZIP content, made on first use; its parent loads
     * nothing, so it finds only the archive's own entries.
     */
    synchronized ClassLoader getJarZipClassLoader()
    {
        // The method is synchronized so that concurrent callers create only one temporary copy and
        // one loader.
        if (jarZipClassLoader == null)
        {
            boolean previous = CodeModuleClassLoader.preRPC();
            try (InputStream is = ct.accessContentStream())
            {
                // createTempFile already makes an empty file, which is why the copy below needs
                // REPLACE_EXISTING to overwrite it.
                jarZipFile = File.createTempFile("cmcl", ".jar");
                jarZipFile.deleteOnExit();
                Files.copy(is, jarZipFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                jarZipClassLoader = URLClassLoader.newInstance(new URL[] { jarZipFile.toURI().toURL() }, DummyClassLoader.INSTANCE);
            }
            catch (IOException e)
            {
                // A failed copy surfaces as an EngineRuntimeException, and try-with-resources
                // closes the stream before postRPC runs.
                throw new EngineRuntimeException(e, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
            }
            finally
            {
                CodeModuleClassLoader.postRPC(previous);
            }
        }
        return jarZipClassLoader;
    }

    /**
     * Drops the cached bytes and the JAR/ZIP copy; both are made again if needed.
     */
    synchronized void uncacheToCItem()
    {
        rawBytes = null;
        if (jarZipClassLoader != null)
        {
            try
            {
                // A failing close is ignored so the temporary file is still deleted and the loader
                // field cleared.
                jarZipClassLoader.close();
            }
            catch (IOException e)
            {
            }
            jarZipFile.delete();
            // With the field null, the next getJarZipClassLoader makes a fresh copy from the
            // server.
            jarZipClassLoader = null;
        }
    }

    public String toString()
    {
        return "CodeModule element " + elementNumber + " (" + contentType + ")";
    }
}
