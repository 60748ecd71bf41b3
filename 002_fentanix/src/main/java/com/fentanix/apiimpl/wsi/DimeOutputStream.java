package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.SubSystem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements the DIME output processing stream. It wraps the OutputStream.
 * <p>
 * 
 * Writes will be deferred until the caller fills the internal buffer, ends a record or calls close(). This is also where the chunk flags and
 * header data will be written. Records spanning several chunks are written out using the CF (Chunk Flag).
 */
public final class DimeOutputStream extends MultipartOutputStream
{
    private static final TransportLogger logger = TransportLogger.getLogger( DimeOutputStream.class, SubSystem.API );

    private static final String APPLICATION_DIME = "application/dime";

    /** Type unchanged from the previous chunk */
    public static final byte TYPE_T_UNCHANGED = 0x00;

    /** Media type */
    public static final byte TYPE_T_MEDIA_TYPE = 0x01;

    /** URI */
    public static final byte TYPE_T_URI = 0x02;

    public static final byte TYPE_T_UNKNOWN = 0x03;

    public static final byte TYPE_T_NONE = 0x04;

    /**
     * The size that triggers writing a chunk. A chunk may be a little larger than this, as buffered data is written together with the data that
     * pushed it over.
     */
    private final int fuzzyChunkSize;

    /** Used to stuff data as it comes in */
    private final ByteArrayOutputStream baos;

    /**
     * Used as the record id of the root part.
     */
    private final String contentIdZero;

    private int chunkCount = -1;

    public DimeOutputStream ( OutputStream out, int fuzzyChunkSize, String contentIdZero )
    {
        super( out );
        this.chunkCount = -1;
        this.fuzzyChunkSize = fuzzyChunkSize;
        // Initial capacity only; the buffer may grow past this between chunk writes.
        this.baos = new ByteArrayOutputStream( this.fuzzyChunkSize );
        this.contentIdZero = contentIdZero;
    }

    /** Writes any buffered data as a final message chunk, then closes the wrapped stream */
    @Override
    public void close () throws IOException
    {
        // Set before the last chunk so its header carries the message end flag.
        this.messageEnd = true;
        // Writes nothing if a message end chunk is already out or nothing is buffered.
        if ( this.didMessageEnd == false && this.baos.size() > 0 )
            doChunk( null, 0, 0 );

        this.out.close();
    }

    /** Does nothing; buffered data goes out as chunks */
    @Override
    public void flush ()
    {
    }

    @Override
    public void write ( byte [] b, int off, int len ) throws IOException
    {
        // Passed data is written straight after the buffer, not copied in, so a chunk can exceed
        // fuzzyChunkSize by up to len.
        if ( timeToChunk( len ) )
            doChunk( b, off, len );
        else
            this.baos.write( b, off, len );
    }

    @Override
    public void write ( byte [] b ) throws IOException
    {
        // Throws NullPointerException on a null array.
        write( b, 0, b.length );
    }

    @Override
    public void write ( int b ) throws IOException
    {
        if ( timeToChunk( 1 ) )
            doChunk( b );
        else
            this.baos.write( b );
    }

    /**
     * Only sets state; the id and type go out with the record's first chunk header.
     */
    public void startRecord ( String recId, byte recTypeType, String recType )
    {
        this.recordBegin = true;
        this.recordEnd = false;

        // Prepare for chunk
        this.recordId = recId;
        this.recordTypeType = recTypeType;
        this.recordType = recType;
    }

    public void endRecord ( boolean endMessage ) throws IOException
    {
        this.recordEnd = true;
        this.messageEnd = endMessage;
        // chunk immediately
        doChunk( null, 0, 0 );
    }

    @Override
    public void startRootPart ()
    {
        // The root part's type is a URI; attachments use a media type.
        startRecord( contentIdZero, TYPE_T_URI, "http://schemas.xmlsoap.org/soap/envelope/" );
    }

    @Override
    public void endRootPart ( boolean attachmentsFollow ) throws IOException
    {
        // With no attachments after the root part, its record also ends the message.
        endRecord( !attachmentsFollow );
    }

    @Override
    public void startAttachment ( String contentId )
    {
        // Attachment ids carry a "cid:" prefix; the reading side keeps whatever id is sent.
        startRecord( "cid:" + contentId, TYPE_T_MEDIA_TYPE, "application/octet-stream" );
    }

    @Override
    public void endAttachment ( boolean attachmentsFollow ) throws IOException
    {
        endRecord( !attachmentsFollow );
    }

    @Override
    public String getRequestContentType ()
    {
        return APPLICATION_DIME;
    }

    @Override
    public String getResponseContentType ()
    {
        return APPLICATION_DIME;
    }

    /**
     * Helper to decide if it is time to write a DIME chunk: true once the buffered bytes plus the new ones reach the chunk size.
     */
    private boolean timeToChunk ( int howMuchMore )
    {
        // If this next element pushes us over, the chunk is just written a little larger.
        return ( this.baos.size() + howMuchMore >= this.fuzzyChunkSize );
    }

    /**
     * Make a single chunk of the buffered data followed by the passed data. Assumes the length param is an actual and positive quantity matching
     * the data array.
     */
    private void doChunk ( byte [] b, int off, int len ) throws IOException
    {
        // Set up to chunk out the data we have
        byte [] already = this.baos.toByteArray();
        // Emptied before the header is written, so a failing write loses the buffered data.
        this.baos.reset();

        int howMany = already.length + len;
        // The header needs the total length, so buffered and passed bytes are counted before
        // either is written.
        sayDimeChunkHeader( howMany );

        // Data from previous fill up of stuff, just push to output
        this.out.write( already, 0, already.length );
        // Data passed right through, just push to output
        if ( b != null )
            this.out.write( b, off, len );
        // padding
        int dataPad = 4 - ( howMany % 4 );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "A dataPad " + dataPad );
        if ( ( dataPad > 0 ) && ( dataPad < 4 ) )
            this.out.write( PAD, 0, dataPad );
    }

    /**
     * Variant for a single byte
     */
    private void doChunk ( int b ) throws IOException
    {
        // Set up to chunk out the data we have
        byte [] already = this.baos.toByteArray();
        this.baos.reset();

        int howMany = already.length + 1;
        sayDimeChunkHeader( howMany );

        // Data from previous fill up of stuff, just push to output
        this.out.write( already, 0, already.length );
        // Data passed right through, just push to output
        this.out.write( b & 0xff );
        // padding
        int dataPad = 4 - ( howMany % 4 );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "B dataPad " + dataPad );
        if ( ( dataPad > 0 ) && ( dataPad < 4 ) )
            this.out.write( PAD, 0, dataPad );
    }

    // Switches, still used only by a single thread until close()
    private boolean didMessageEnd = false;

    private boolean messageBegin = true;

    private boolean messageEnd = false;

    private boolean recordBegin = true;

    private boolean recordEnd = false;

    // Registry of stuff to write at the time when the dime chunk happens

    private byte recordTypeType = TYPE_T_UNCHANGED;

    private String recordType = null;

    private String recordId = null;

    /**
     * Writes the header for a chunk carrying dataLength data bytes, using the current message and record state, then updates that state for the
     * following chunks.
     */
    private void sayDimeChunkHeader ( int dataLength ) throws IOException
    {
        boolean mb = this.messageBegin;
        boolean me = this.messageEnd;
        // CF stays set until endRecord, so chunks written as the buffer fills are marked as
        // continued.
        boolean cf = ! this.recordEnd;
        // Only the first chunk of a record carries the type
        if ( this.recordBegin == false )
            this.recordTypeType = TYPE_T_UNCHANGED;

        // Chunk ids
        byte [] idBytes = ( this.recordId == null ) ? null : this.recordId.getBytes();

        // Chunk media
        byte [] typeBytes = ( this.recordType == null ) ? null : this.recordType.getBytes();

        sayRawDimeChunkHeader( dataLength, mb, me, cf, idBytes, this.recordTypeType, typeBytes );

        // modify state as appropriate, only if NO exceptions were thrown
        this.messageBegin = false;
        this.recordBegin = false;
        this.recordEnd = false;
        // Clearing id and type means continuation chunks carry no id or type bytes.
        this.recordId = null;
        this.recordType = null;
        // Latch this on
        if ( me )
            this.didMessageEnd = true;
    }

    /** Zero bytes used to pad fields to a 4 byte boundary */
    private static final byte [] PAD = { 0x00, 0x00, 0x00 };

    /**
     * Just write a chunk header, given all the params, followed by the padded id and type
     */
    private void sayRawDimeChunkHeader ( int dataLength, boolean mb, boolean me, boolean cf, byte [] idBytes, byte typeType, byte [] typeBytes )
            throws IOException
    {
        ++this.chunkCount;

        // First 16 bit word begins
        // Version 1 in the high order bits, then the MB, ME and CF flags
        byte byteFlagsHI = ( byte ) 0x08;
        if ( mb )
            byteFlagsHI |= 0x04;
        if ( me )
            byteFlagsHI |= 0x02;
        if ( cf )
            byteFlagsHI |= 0x01;

        // The type code goes in the high nibble of the second byte; the low nibble stays zero.
        byte byteFlagsLO = ( byte ) ( typeType << 4 );
        this.out.write( byteFlagsHI );
        this.out.write( byteFlagsLO );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "chunk flags 0x" + Integer.toHexString( byteFlagsHI ) + " 0x" + Integer.toHexString( byteFlagsLO ) );

        // Second 16 bit word begins: options length
        byte byteOptLenHI = ( byte ) 0x00;
        byte byteOptLenLO = ( byte ) 0x00;
        this.out.write( byteOptLenHI );
        this.out.write( byteOptLenLO );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "0 optionsLength 0x" + Integer.toHexString( byteOptLenHI ) + " 0x" + Integer.toHexString( byteOptLenLO ) );

        // Third 16 bit word begins: id length
        byte byteIdLenHI = ( byte ) 0x00;
        byte byteIdLenLO = ( byte ) 0x00;
        if ( idBytes != null )
        {
            int idLen = idBytes.length;
            // Only the low 16 bits of the length are written, so an id over 65535 bytes is sent
            // with a wrong length.
            byteIdLenHI = ( byte ) ( ( idLen >> 8 ) & 0XFF );
            byteIdLenLO = ( byte ) ( idLen & 0XFF );
        }
        this.out.write( byteIdLenHI );
        this.out.write( byteIdLenLO );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + ( ( idBytes == null ) ? 0 : idBytes.length ) + " idLength 0x" + Integer.toHexString( byteIdLenHI )
                    + " 0x" + Integer.toHexString( byteIdLenLO ) );

        // Fourth 16 bit word begins: type length
        byte byteTypeLenHI = ( byte ) 0x00;
        byte byteTypeLenLO = ( byte ) 0x00;
        if ( typeBytes != null )
        {
            int typeLen = typeBytes.length;
            byteTypeLenHI = ( byte ) ( ( typeLen >> 8 ) & 0XFF );
            byteTypeLenLO = ( byte ) ( typeLen & 0XFF );
        }
        this.out.write( byteTypeLenHI );
        this.out.write( byteTypeLenLO );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + ( ( typeBytes == null ) ? 0 : typeBytes.length ) + " typeLength 0x" + Integer.toHexString( byteTypeLenHI )
                    + " 0x" + Integer.toHexString( byteTypeLenLO ) );

        // Another 32 bit word for data length
        int dataLen = dataLength;
        // Big endian; 256 is written as 0x00 0x00 0x01 0x00.
        byte byteDataLenHI = ( byte ) ( ( ( dataLen >> 24 ) & 0XFF ) );
        byte byteDataLenHM = ( byte ) ( ( ( dataLen >> 16 ) & 0XFF ) );
        byte byteDataLenML = ( byte ) ( ( ( dataLen >> 8 ) & 0XFF ) );
        byte byteDataLenLO = ( byte ) ( ( ( dataLen ) & 0XFF ) );

        this.out.write( byteDataLenHI );
        this.out.write( byteDataLenHM );
        this.out.write( byteDataLenML );
        this.out.write( byteDataLenLO );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + dataLen + " dataLength 0x" + Integer.toHexString( byteDataLenHI ) + " 0x"
                    + Integer.toHexString( byteDataLenHM ) + " 0x" + Integer.toHexString( byteDataLenML ) + " 0x"
                    + Integer.toHexString( byteDataLenLO ) );

        // Writing variable length data
        if ( idBytes != null && idBytes.length > 0 )
        {
            this.out.write( idBytes );
            // padding
            int idPad = 4 - ( idBytes.length % 4 );
            if ( logger.isDetailTraceEnabled() )
                logger.traceDetail( logTag() + "idPad " + idPad );

            if ( idPad > 0 && idPad < 4 )
                this.out.write( PAD, 0, idPad );
        }

        if ( typeBytes != null && typeBytes.length > 0 )
        {
            this.out.write( typeBytes );
            // padding
            int typePad = 4 - ( typeBytes.length % 4 );
            if ( logger.isDetailTraceEnabled() )
                logger.traceDetail( logTag() + "typePad " + typePad );

            if ( typePad > 0 && typePad < 4 )
                this.out.write( PAD, 0, typePad );
        }
    }

    private String logTag ()
    {
        String obIdHex = Integer.toHexString( System.identityHashCode( this ) );
        String thread = Thread.currentThread().getName();
        return "@oDime@0x" + obIdHex + "@" + thread + "@" + this.chunkCount + "@" + " ";
    }
}
