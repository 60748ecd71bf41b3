package com.fentanix.apiimpl.wsi;

import com.fentanix.apiimpl.transport.TransportLogger;
import com.fentanix.apiimpl.util.MultipartInputStreamManager;
import com.fentanix.apiimpl.util.SpillStreamFactory;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * Serves up content along with ids to indicate which content. Manages the needed input streams that are multiplexed over top of a master input
 * stream.
 * <p>
 * 
 * As is documented for the parent class, {@link MultipartInputStreamManager}, each content must be consumed completely before asking for another
 * content.
 */
class DimeInputStreamManager extends MultipartInputStreamManager
{
    private static final TransportLogger logger = TransportLogger.getLogger( DimeInputStreamManager.class, SubSystem.API );

    /** Underlying dime stream to deserialize */
    private final PushbackInputStream masterInputStream;

    /** Flags of the current chunk. */
    private int currentChunkFlags = 0;

    /** count down, starting at dataLength */
    private int chunkDataBytesRemaining = 0;

    /** How many pad bytes at the end of the data portion */
    private int dataPadBytes = 0;

    /** Content id of the current record. */
    private String contentId = null;

    /** True once the master stream has been found at EOF. */
    private boolean masterEOF = false;

    /**
     * Incremented at the start of every header read, so the first chunk is numbered 0; used only
     * in the log tag.
     */
    private int chunkCount = -1;

    public DimeInputStreamManager ( InputStream masterInputStream, SpillStreamFactory spillStreamFactory )
    {
        // The master stream is kept here as a pushback stream, not handed to the parent.
        super( null, spillStreamFactory );
        this.chunkCount = -1;
        // Pushback lets availableRightNow probe one byte and put it back when available() reports
        // 0.
        this.masterInputStream = new PushbackInputStream( masterInputStream );
    }

    /**
     * Parse the next dime chunk header and set the associated members for that chunk.
     * <p>
     * 
     * Records the contentId of this header. Positions the stream just after the header, before any data bytes. The data pad bytes are not read
     * here; they are consumed once the data has been eaten.
     * <p>
     * 
     * If the master stream is at end of stream before the first header byte, masterEOF is set and nothing else is read.
     */
    private final void readNextDimeChunkHeader () throws IOException
    {
        // Counts header attempts, including the one that finds end of stream.
        ++this.chunkCount;

        // The fixed header is 12 bytes: flags, options length, id length, type length, then a 4
        // byte data length.
        byte [] dimeChunkHeader = new byte [ 12 ];
        boolean continuationExpected = !isFinalChunkOfRecord();
        // init
        this.currentChunkFlags = 0;
        // Cleared first so a clean end of stream leaves no data pending and a zero chunk flag,
        // which reads as a final chunk.
        this.chunkDataBytesRemaining = 0;
        // fixed header
        for ( int ii = 0; ii < dimeChunkHeader.length; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                masterEOF = true;
                // End of stream before the first header byte means no more chunks unless a
                // continuation chunk is expected; any other end of stream is an error.
                if ( ii == 0 && !continuationExpected )
                {
                    // eof is just fine here, there are no more chunks, we're done
                    return;
                }
                else
                {
                    // masterEOF is already set, so later availability checks also see the stream
                    // as ended.
                    throw Util.prematureEOF();
                }
            }
            dimeChunkHeader [ ii ] = ( byte ) ( b & 0xff );
        }

        // Cheap print full header out if asked
        String dimeChunkHeaderSt = "";
        for ( int ii = 0; ii < dimeChunkHeader.length; ++ii )
        {
            byte b = dimeChunkHeader [ ii ];
            dimeChunkHeaderSt += b + " ";
        }
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "chunk header bytes " + dimeChunkHeaderSt );

        // flags
        this.currentChunkFlags = ( 0xff & dimeChunkHeader [ 0 ] );
        // options
        int optL1 = 0xff & dimeChunkHeader [ 2 ];
        int optL2 = 0xff & dimeChunkHeader [ 3 ];
        // Big endian 16 bit length; bytes 0x01 0x02 give 258.
        int optionsLength = optL1 << 8 | optL2;
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "optionsLength " + optionsLength );

        // Option bytes are read and dropped; only their count matters for staying aligned.
        for ( int ii = 0; ii < optionsLength; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                masterEOF = true;
                throw Util.prematureEOF();
            }
        }
        // Every variable field is padded to a 4 byte boundary and the pad must be skipped, or the
        // next field is read from the wrong offset.
        int optionsPad = padNeeded( optionsLength );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "optionsPad " + optionsPad );

        for ( int ii = 0; ii < optionsPad; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                masterEOF = true;
                throw Util.prematureEOF();
            }
        }

        // contentId begins
        int idL1 = 0xff & dimeChunkHeader [ 4 ];
        int idL2 = 0xff & dimeChunkHeader [ 5 ];
        // A zero id length gives an empty contentId rather than keeping the previous one.
        int idLength = idL1 << 8 | idL2;
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "idLength " + idLength );

        // idLength is at most 65535, so this allocation is bounded by the 16 bit field.
        byte [] idBytes = new byte [ idLength ];
        for ( int ii = 0; ii < idLength; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                masterEOF = true;
                throw Util.prematureEOF();
            }
            idBytes [ ii ] = ( byte ) ( b & 0xff );
        }
        // The identifier!
        this.contentId = new String( idBytes );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "contentId " + contentId );
        
        // id pad
        int idPad = padNeeded( idLength );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "idPad " + idPad );

        for ( int ii = 0; ii < idPad; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                this.masterEOF = true;
                throw Util.prematureEOF();
            }
        }

        // type optional
        int typeL1 = 0xff & dimeChunkHeader [ 6 ];
        int typeL2 = 0xff & dimeChunkHeader [ 7 ];
        // Type bytes are skipped like options; the type is not kept.
        int typeLength = typeL1 << 8 | typeL2;
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "typeLength " + typeLength );

        for ( int ii = 0; ii < typeLength; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                masterEOF = true;
                throw Util.prematureEOF();
            }
        }
        int typePad = padNeeded( typeLength );
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "typePad " + typePad );

        for ( int ii = 0; ii < typePad; ++ii )
        {
            int b = this.masterInputStream.read();
            if ( b < 0 )
            {
                masterEOF = true;
                throw Util.prematureEOF();
            }
        }

        int dataL1 = 0xff & dimeChunkHeader [ 8 ];
        int dataL2 = 0xff & dimeChunkHeader [ 9 ];
        int dataL3 = 0xff & dimeChunkHeader [ 10 ];
        int dataL4 = 0xff & dimeChunkHeader [ 11 ];
        // The actual size of this chunk
        this.chunkDataBytesRemaining = dataL1 << 24 | dataL2 << 16 | dataL3 << 8 | dataL4;
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "dataLength " + this.chunkDataBytesRemaining );

        /*
         * Do not read bytes for data pad now; wait until the data is genuinely consumed, so we don't get too far in the master input stream
         */
        this.dataPadBytes = padNeeded( this.chunkDataBytesRemaining );
        // Pad for 10 data bytes is 2; for 12 it is 0.
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "dataPad " + this.dataPadBytes );

    }

    /**
     * Consume from the master input stream the bytes needed to align to a 4 byte boundary.
     * <p>
     * 
     * Counts down this.dataPadBytes until 0
     */
    private void consumeDataPadBytes () throws IOException
    {
        // Runs once the chunk data is used up, so the stream lands on the next header.
        while ( this.dataPadBytes > 0 )
        {
            int b = this.masterInputStream.read();
            if ( logger.isDetailTraceEnabled() )
                logger.traceDetail( logTag() + "dataPad byte value " + b );
            if ( b < 0 )
            {
                this.masterEOF = true;
                throw Util.prematureEOF();
            }
            --this.dataPadBytes;
        }
    }

    private boolean isFinalChunkOfRecord ()
    {
        // Bit 0 of the flags byte is the chunk flag; set means more chunks of the same record
        // follow.
        int chunkFlag = ( this.currentChunkFlags ) & 0x01;
        // CF clear ( == 0 ) means this is the last chunk of this record
        return ( chunkFlag == 0 );
    }

    /**
     * How much padding is needed for this count to get to a multiple of 4
     */
    private static int padNeeded ( int count )
    {
        // Examples: 5 gives 3, 8 gives 0, 0 gives 0.
        int remainder = count % 4;
        int pad = 4 - remainder;
        if ( pad == 4 )
            pad = 0;
        return pad;
    }

    @Override
    protected int availableRightNow ()
    {
        int masterAvail;
        try
        {
            masterAvail = this.masterInputStream.available();
            if ( logger.isDetailTraceEnabled() )
                logger.traceDetail( logTag() + "Master avail " + masterAvail );

            // A negative available() means end of stream; that is only acceptable at the logical end of the current record.
            if ( masterAvail < 0 )
            {
                // End of stream with chunk data still owed, or with a continuation chunk expected,
                // is premature.
                if ( isManagedInputStreamAtLogicalEOF() == false )
                {
                    masterEOF = true;
                    throw Util.prematureEOF();
                }

                // Expected situation, message is over
                masterEOF = true;
                return 0;
            }
            if ( masterAvail == 0 )
            {
                // Some implementations report 0 even when more data will come, so probe with a single byte read
                if ( logger.isDetailTraceEnabled() )
                    logger.traceDetail( logTag() + "Master avail blocked;  chunk avail " + this.chunkDataBytesRemaining );

                // This read may block until a byte arrives or the stream ends.
                int oneByte = this.masterInputStream.read();
                if ( oneByte == -1 )
                {
                    if ( isManagedInputStreamAtLogicalEOF() == false )
                    {
                        masterEOF = true;
                        throw Util.prematureEOF();
                    }

                    // Fine, message is over
                    masterEOF = true;
                    return 0;
                }
                // Puts it back
                this.masterInputStream.unread( oneByte );
                masterAvail = this.masterInputStream.available();
                if ( logger.isDetailTraceEnabled() )
                    logger.traceDetail( logTag() + "Master pushback avail " + masterAvail );

                // The probed byte is known to be there, so report at least one byte
                if ( masterAvail <= 0 )
                    masterAvail = 1;
            }
        }
        catch ( IOException e )
        {
            // An I/O failure while checking reports nothing available instead of throwing.
            masterAvail = 0;
        }
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "Master avail " + masterAvail + ";  chunk avail " + this.chunkDataBytesRemaining );

        // Report right now only what is avail RIGHT NOW in the chunk and not past
        return Math.min( masterAvail, this.chunkDataBytesRemaining );
    }

    @Override
    protected int eatBytesFromBuffer ( byte [] bucket, int destOffset, int howManyToEat ) throws IOException
    {
        // The caller is expected to ask for no more than availableRightNow reported, so this read
        // stays inside the chunk.
        int count = this.masterInputStream.read( bucket, destOffset, howManyToEat );
        if ( count < 0 )
            throw Util.prematureEOF();

        // Counts down by what was actually read, which may be less than requested.
        this.chunkDataBytesRemaining -= count;
        if ( logger.isDetailTraceEnabled() )
            logger.traceDetail( logTag() + "eat " + count + ";  leaving " + this.chunkDataBytesRemaining );

        // As we consume bytes through the last bit of real data, only then do we consume the pad bytes
        if ( this.chunkDataBytesRemaining <= 0 )
            consumeDataPadBytes();

        return count;
    }

    @Override
    protected ManagedInputStream getNextContentInputStream () throws IOException
    {
        // read out next chunk
        readNextDimeChunkHeader();
        // no more chunks?
        if ( this.masterEOF )
            return null;

        // The same contentId is kept through the record's continuation chunks, which read without
        // an id.
        return ( ManagedInputStream ) instantiateContentInputStream( this.contentId );
    }

    @Override
    protected boolean isManagedInputStreamAtLogicalEOF ()
    {
        // Has data left, not EOF
        if ( this.chunkDataBytesRemaining > 0 )
            return false;

        // Master at EOF? Nothing is coming
        if ( this.masterEOF )
            return true;

        // Final chunk?
        if ( isFinalChunkOfRecord() )
            return true;

        // More chunks of this record are coming
        return false;
    }

    // Must be something available or at logical EOF, worry about premature ugliness at higher level
    @Override
    protected void makeSomethingAvailable () throws IOException
    {
        // Data left
        if ( this.chunkDataBytesRemaining > 0 )
            return;

        // EOF here
        if ( isFinalChunkOfRecord() )
            return;

        // Read next DIME chunk header
        readNextDimeChunkHeader();
    }

    private String logTag ()
    {
        String obIdHex = Integer.toHexString( System.identityHashCode( this ) );
        String thread = Thread.currentThread().getName();
        return "@iDime@0x" + obIdHex + "@" + thread + "@" + this.chunkCount + "@" + " ";
    }
}
