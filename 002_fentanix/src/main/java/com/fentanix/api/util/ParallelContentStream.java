package com.fentanix.api.util;

import com.fentanix.api.core.Document;
import com.fentanix.apiimpl.util.mtstream.MtInputStream;

import java.io.InputStream;

/**
 * Utility class for reading multi-threaded content.
 *
 */
public class ParallelContentStream {
	/**
	 * Gets an InputStream for reading content in blocks using multi-threads. 
	 * 
	 * @param doc The Document object that contains the ContentTransfer object.
	 * @param contentElementNumber The index that identifies the element in the ContentList 
	 * for which you want the InputStream.
	 * @param workerCount Number of worker threads used for reading blocks.
	 * @param bloskSizeBytes Bytes to read at a time for each worker thread.
	 */
	public static InputStream getParallelContentStream(Document doc,
						int contentElementNumber, int workerCount, int bloskSizeBytes) {
		// No argument is checked here. All four values go unchanged to MtInputStream, whose
		// constructor decides how a zero or negative worker count or block size is handled.
		return new MtInputStream(doc, contentElementNumber, workerCount, bloskSizeBytes);
	}

}
