package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Writes the content of the attachments of a request (non streaming technique).
 * 
 * This helper has logic to determine if there are attachments, to write them out on request,
 * and then to clear them out.
 *
 */
public final class AttachmentHelperNst {

	private static final TransportLogger logger = TransportLogger.getLogger(AttachmentHelperNst.class, SubSystem.WSI);

	//  this gets replaced on clearRegisteredAttachments
	private List attachmentsToBeWritten = null;

	AttachmentHelperNst() {

	}

	// if attachmentNumber ran 1,2,3,4,5 for first trans and started over at 1 for the
	// second trans then you would have cid collisions.  to counter that, we cumulate
	// these numbers into a single-growing trxn base.
	private long attachmentNumberBase = 0;
	// remember the high-water mark that we've seen, so after we clear the attachments 
	// out for the current transaction we can spin forward to the next transaction
	private long attachmentNumberHighWater = 0;
	
	/**
	 * Registers the stream and returns its "cid:" reference. The number is the stream's 1-based
	 * position in the list plus the current base. spillAndClearAttachments later recomputes the
	 * cid from the same position and base, so both must be given the same binding type for the
	 * reference to match the written part.
	 */
	final String registerAttachment(int registerAttachmentNo, InputStream inputStream )
	{
		// add me to our save list of attachments
		if( attachmentsToBeWritten == null ) {
			attachmentsToBeWritten = new ArrayList();
		}
		attachmentsToBeWritten.add(inputStream);
		
		
		// calc and register the content id.
		String cid= computeContentId(attachmentsToBeWritten.size(), registerAttachmentNo);
		
		// make us into a data ref id
		String dataRefUri = "cid:" + cid  ;
		
		return dataRefUri; 
	}

		
	/**
	 * Example: with base 0, three attachments get v1, v2, v3 and the high-water mark becomes 3.
	 * Clearing sets the base to 4, so the next transaction's first attachment is v5. Numbers only
	 * grow within one instance.
	 */
	final String computeContentId(int attachmentNumber_AttachmentLister, int optimizerAttachmentId )
	{
		// the transaction-relative attachment number plus the cumulated base
		long absoluteNumber = attachmentNumber_AttachmentLister + attachmentNumberBase;

		// remember the largest we've seen so we can move subsequently forward..
		attachmentNumberHighWater = Math.max(attachmentNumberHighWater, absoluteNumber);

		// our unique-piece
		// all cids within this instance get the same unique part, built from
		// big hex numbers so cids from other instances are unlikely to collide.
		String nPiece = "v" + absoluteNumber + "-" + getUniquePiece();

		String idProper=null;

		// 1 is the value of ClientInfo.BINDING_DIME. Every other binding type gets the domain
		// suffix.
		if(optimizerAttachmentId ==1){
			// binding type 1: the content id is just value-unique-thing
			idProper=nPiece;
		}else{
			// other bindings: the content id carries a domain part
			idProper= nPiece + "@mtom.p8ce.fentanix.com"  ;
		}
		
		if(logger.isDetailTraceEnabled()) {
			logger.traceDetail("oPART assign " + attachmentNumber_AttachmentLister + "   CID= " + idProper);
		}
		
		return idProper;
		
	}

	private final Random RNG = new Random();
	private String uniquePiece = null;
	/**
	 * Built lazily, once per instance. Every cid from this helper shares it, so only the "v"
	 * number tells them apart.
	 */
	final String getUniquePiece() 
	{
		if (this.uniquePiece == null) 
		{
			String randPiece = java.lang.Long.toHexString(RNG.nextLong());
			String timePiece = java.lang.Long.toHexString(System.currentTimeMillis());
			// reduce the chance of collision
			this.uniquePiece = randPiece + "-" + timePiece;
			if(logger.isDetailTraceEnabled()) {
				logger.traceDetail("unique piece: " +  this.uniquePiece);
			}
		}

		return this.uniquePiece;
	}

	
	
	/**
	 * A null list and an empty list both mean there is nothing to write.
	 */
	final boolean thereAreAttachments()
	{
		if( attachmentsToBeWritten == null) {
			return false;
		}
		if( attachmentsToBeWritten.size() == 0 ) {
			return false;
		}
		return true;
		
	}
	

	/**
	 * Returns null when nothing is registered, so callers check thereAreAttachments first.
	 */
	final List getRegisteredAttachments()
	{
		return attachmentsToBeWritten;
	}
	
	
	/**
	 * The base moves past the highest number handed out, so the next transaction never reuses a
	 * cid.
	 */
	final void clearRegisteredAttachments()
	{
		// kick up the biggest no into our base.
		this.attachmentNumberBase=this.attachmentNumberHighWater+1; 

		// we dont need these anymore 
		attachmentsToBeWritten = null;
	}

	private byte [] bufferForCopyingAttachmentContent = null;
	
	/**
	 * Writes the streams in registration order, closing each one, then clears the list. If a read
	 * or write throws, the list stays registered and the base is not advanced.
	 */
	void spillAndClearAttachments(MultipartOutputStream mo, int attachmentBindingType) throws IOException
	{
		// first look to see if there is anything to do
		if( thereAreAttachments()) {
			
			int attachmentNumber=0;
			for( Iterator it= getRegisteredAttachments().iterator(); it.hasNext(); ) {
				// Increment first, as the numbers  we generate are 1-based.
				attachmentNumber++;
				
				// The cid is computed from the same 1-based position used in registerAttachment.
				String contentIdN = computeContentId(attachmentNumber, attachmentBindingType);

				mo.startAttachment(contentIdN);
		
				InputStream thisAttachmentIStr = (InputStream)it.next();
		
				// ensure that we have a buffer to copy content from the stream.
				if( bufferForCopyingAttachmentContent == null) {
					// The buffer is allocated once and reused for every attachment and call.
					bufferForCopyingAttachmentContent = new byte[2000];
				}
		
				//  write to the multi-part output stream from our stream.
				int nRead;
				int nTotal=0;
		
				while( (nRead=thisAttachmentIStr.read(bufferForCopyingAttachmentContent)) > 0 ) {
					mo.write(bufferForCopyingAttachmentContent, 0, nRead);
					nTotal += nRead;
				}
		
				// now close the stream, and ask the transport to end the sub-stream.
				thisAttachmentIStr.close();
		
				if( logger.isDetailTraceEnabled() ) {
					logger.traceDetail("oPART wrote  " + attachmentNumber + "   CID= " +  contentIdN + " ; bytes " + nTotal);
				}
		
				// Tells the stream whether more parts follow, so that the last part can be ended
				// differently.
				mo.endAttachment(it.hasNext());
			}
			// drop the array now that the writes are done
			clearRegisteredAttachments();
		}
	}
}
