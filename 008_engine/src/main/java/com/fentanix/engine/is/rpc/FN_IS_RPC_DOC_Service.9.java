package com.fentanix.engine.is.rpc;

import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.is.fntypes.FN_IS_ErrorTuple;
import com.fentanix.engine.is.fntypes.FN_IS_LongCardinal;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_LocaleException;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Logging;
import com.fentanix.engine.is.rpc.util.FN_IS_RPC_Util;
import com.fentanix.engine.is.ssi.util.FN_IS_Util;
import com.fentanix.engine.util.Logger;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Document service RPC client. Its batch writer buffers document data, writes page
 * headers and flushes batches over the RPC connection.
 */
public class FN_IS_RPC_DOC_Service extends FN_IS_RPC_AbstractRPCService {
    private static final Logger logger = Logger.getLogger(FN_IS_RPC_DOC_Service.class, SubSystem.SSI);

    private FN_IS_LongCardinal m_DOCHandle = null;

    private FN_IS_LongCardinal m_SasHandle = null;

    private String serviceName = "FN_IS_RPC_DOC_Service : ";

    private DOC_batch m_batch;

    private boolean m_batch_active = false;

    private class DOC_batch_page_desc {
        long page_size;

        long page_offset;

        long page_num;

        long page_csum;
    }

    protected class DOC_batch {
        private FN_IS_RPC_DOC_Service docParent = null;

        private FN_IS_LongCardinal batchSize;

        private ByteArrayOutputStream baosBuffer;

        private long obj_offset;

        private long first_doc_page_offset;

        private DataOutputStream dos_batch_buffer;

        private byte[] read_buffer;

        private DOC_batch_page_desc[] batch_pages;

        private int batch_last_page;

        private int batch_num_pages;

        private int doc_num_pages;

        private int batch_num_docs;

        private int batch_pages_index;

        private short DOC_BATCH_WRITE_PROCEDURE_NUMBER = 34;

        private int csumAlignCount;

        private byte[] csumAlign;

        private boolean in_bdt_mode = false;

        public FN_IS_ErrorTuple writePageHeaderWithDocType(FN_IS_LongCardinal doc_id, FN_IS_String rd_name,
                FN_IS_String wr_name, FN_IS_String exe_name, String doc_class, int doc_type,
                FN_IS_Vector doc_index_record) throws FN_IS_RPCException {
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            // Caps the number of pages per batch before any bytes are built.
            if (this.batch_num_pages > 10000) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1604", null,
                                "DocService.batchWritePageHeader()"),
                        "IS_SSI_1604");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            byte[] class_name_bytes;
            byte[] rd_name_bytes;
            byte[] wr_name_bytes;
            byte[] exe_name_bytes;
            // Names are encoded with the connection charset. Their lengths are written as single
            // bytes, so each name plus its terminator must fit in 255.
            try {
                class_name_bytes = doc_class.getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                rd_name_bytes = rd_name.getString().getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                wr_name_bytes = wr_name.getString().getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                exe_name_bytes = exe_name.getString().getBytes(FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
            } catch (UnsupportedEncodingException e) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5001", null,
                                "DocService.batchWritePageHeader()"),
                        "IS_SSI_5001");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            try {
                // Every document header starts on a 1 KiB boundary. Its offset is taken only after
                // the padding, so page_zero_offset and the sector count both use the aligned
                // position.
                roundUpSect();
                long batch_buf_remain = (128000 - this.baosBuffer.size());
                long page_zero_offset = this.baosBuffer.size() + this.obj_offset;
                int index_size = FN_IS_RPC_DOC_Service.this.ODF_IndexingSize(doc_index_record);
                // Header size is 68 fixed bytes plus the index record, the four null-terminated
                // names and an 8-byte entry per page (page zero included), rounded down to a
                // multiple of 4 after adding 3. The mask keeps only the low 32 bits, so the sum
                // must stay below 2^31.
                int amt_needed = (68 + index_size + class_name_bytes.length + 1 + rd_name_bytes.length + 1
                        + wr_name_bytes.length + 1 + exe_name_bytes.length + 1 + (this.doc_num_pages + 1) * 8 + 3) & 0xFFFFFFFC;
                // The per-page checksum table (4 bytes per entry, doc_num_pages + 1 entries) is
                // added after rounding, so amt_needed stays a multiple of 4.
                amt_needed += (this.doc_num_pages + 1) * 4;
                // A header is never split across flushes. If it does not fit in the 128000-byte
                // buffer, the buffer is sent first. If it still does not fit, or exceeds what
                // remains of batchSize, the header is rejected.
                if (amt_needed > batch_buf_remain) {
                    error = batchFlush(false);
                }
                batch_buf_remain = (128000 - this.baosBuffer.size());
                if (amt_needed > batch_buf_remain) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null,
                                    "DocService.batchWritePageHeader()"),
                            "IS_SSI_1603");
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                long is_batch_buf_remain = this.batchSize.getLongCardinal() - this.baosBuffer.size() - this.obj_offset;
                if (amt_needed > is_batch_buf_remain) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage("IS_SSI_1603", null,
                                    "DocService.batchWritePageHeader()"),
                            "IS_SSI_1603");
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                ByteArrayOutputStream baosDescriptor = new ByteArrayOutputStream();
                DataOutputStream dosDescriptor = new DataOutputStream(baosDescriptor);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 1);
                dosDescriptor.write(0);
                dosDescriptor.write(1);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor,(long) -1391665572);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, this.doc_num_pages);
                // Sector count runs from the 1 KiB sector holding the document's first page
                // through the end of this header rounded up to 1 KiB. Example: first page at 2048,
                // header starting at 5120 with amt_needed 300 gives (6144 - 2048) >> 10 = 4.
                long total_sectors = ((page_zero_offset + amt_needed + 1023L) & 0xFFFFFFFFFFFFFC00L)
                        - (this.first_doc_page_offset & 0xFFFFFFFFFFFFFC00L) >> 10L;
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, total_sectors);
                doc_id.serialize(dosDescriptor, FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, FN_IS_RPC_DOC_Service.this.m_NCHObject.getSSN());
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                dosDescriptor.write(1);
                dosDescriptor.write(0);
                dosDescriptor.write(0);
                dosDescriptor.write(0);
                dosDescriptor.write(0);
                dosDescriptor.write(doc_type);
                Log.debug("key info size is " + index_size);
                FN_IS_RPC_Util.writeCardinal(dosDescriptor, index_size);
                dosDescriptor.write(class_name_bytes.length + 1);
                dosDescriptor.write(rd_name_bytes.length + 1);
                dosDescriptor.write(wr_name_bytes.length + 1);
                dosDescriptor.write(exe_name_bytes.length + 1);
                dosDescriptor.write(class_name_bytes);
                dosDescriptor.write(0);
                dosDescriptor.write(rd_name_bytes);
                dosDescriptor.write(0);
                dosDescriptor.write(wr_name_bytes);
                dosDescriptor.write(0);
                dosDescriptor.write(exe_name_bytes);
                dosDescriptor.write(0);
                FN_IS_RPC_DOC_Service.this.ODF_SerializeIndexing(dosDescriptor, doc_index_record);
                // Pads the descriptor to a 4-byte boundary before the page tables. Example: size
                // 137 gets 3 zero bytes.
                long len = ((baosDescriptor.size() + 3) & 0xFFFFFFFC) - baosDescriptor.size();
                int i;
                for (i = 0; i < len; i++)
                    dosDescriptor.write(0);
                // Entry zero describes the header page and has size zero here. Entries
                // 1..doc_num_pages take the sizes of this document's data pages, which end at
                // batch_last_page in batch_pages.
                for (i = 0; i <= this.doc_num_pages; i++) {
                    FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                    if (i == 0) {
                        FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                    } else {
                        FN_IS_RPC_Util.writeLongCardinal(dosDescriptor,
                                this.batch_pages[i + this.batch_last_page - this.doc_num_pages].page_size);
                    }
                }
                // Checksums are taken in write order through batch_pages_index, one per data page.
                // The extra increment after the loop skips the header page's own slot, keeping the
                // index in step with batch_pages.
                for (i = 1; i <= this.doc_num_pages; i++)
                    FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, this.batch_pages[this.batch_pages_index++].page_csum);
                this.batch_pages_index++;
                FN_IS_RPC_Util.writeLongCardinal(dosDescriptor, (long) 0);
                byte[] descr_array = baosDescriptor.toByteArray();
                int curCsum = 0;
                // Only amt_needed - 4 bytes are checksummed and copied, so the trailing long
                // written just before this is replaced by the checksum itself. The descriptor must
                // therefore be exactly amt_needed bytes long.
                curCsum = FN_IS_Util.checksum(curCsum, descr_array, 0, amt_needed - 4);
                this.dos_batch_buffer.write(descr_array, 0, amt_needed - 4);
                FN_IS_RPC_Util.writeLongCardinal(this.dos_batch_buffer, curCsum);
                // The header becomes a batch page of its own. It is recorded after its data pages,
                // and doc_num_pages is reset so the next document's count starts at zero.
                this.batch_last_page = this.batch_num_pages;
                this.batch_num_pages++;
                if (this.batch_pages[this.batch_last_page] == null)
                    this.batch_pages[this.batch_last_page] = new DOC_batch_page_desc();
                this.batch_pages[this.batch_last_page].page_size = amt_needed;
                this.batch_pages[this.batch_last_page].page_offset = page_zero_offset;
                this.batch_pages[this.batch_last_page].page_num = doc_id.getLongCardinal();
                this.batch_pages[this.batch_last_page].page_csum = curCsum;
                this.batch_num_docs++;
                this.doc_num_pages = 0;
                return error;
            } catch (IOException e) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1605", null,
                                "DocService.batchWritePageHeader()"),
                        "IS_SSI_1605");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
        }

        /**
         * Copies num_bytes from the stream into the batch buffer and flushes each time it reaches
         * 128000 bytes. When csumParam is set, a checksum is computed over 4-byte aligned groups.
         * Partial groups are carried across reads in csumAlign and csumAlignCount.
         */
        private FN_IS_ErrorTuple bufferData(InputStream is, long num_bytes, FN_IS_LongCardinal csumParam) throws FN_IS_RPCException {
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            int bytes_written = 0;
            int amt_read = 0, csumOffset = 0;
            int curCsum = 0;
            try {
                while (bytes_written < num_bytes) {
                    int read_buf_pos = 0;
                    // A read returning -1 before num_bytes have arrived is not handled here. The
                    // stream must supply at least num_bytes.
                    amt_read = is.read(this.read_buffer);
                    if (csumParam != null) {
                        csumOffset = 0;
                        // Completes a group left over from the previous read using the first bytes
                        // of this read. If this read is too short to complete it, its bytes are
                        // only stashed.
                        if (this.csumAlignCount > 0) {
                            if (amt_read > 4 - this.csumAlignCount) {
                                for (int i = this.csumAlignCount; i < 4; i++)
                                    this.csumAlign[i] = this.read_buffer[i - this.csumAlignCount];
                                csumOffset = 4 - this.csumAlignCount;
                                curCsum = FN_IS_Util.checksum(curCsum, this.csumAlign, 0, 4);
                                this.csumAlignCount = 0;
                            } else {
                                for (int i = 0; i < amt_read; i++)
                                    this.csumAlign[i + this.csumAlignCount] = this.read_buffer[i];
                                this.csumAlignCount += amt_read;
                                csumOffset = amt_read;
                                if (bytes_written + amt_read >= num_bytes) {
                                    curCsum = FN_IS_Util.checksum(curCsum, this.csumAlign, 0, this.csumAlignCount);
                                    this.csumAlignCount = 0;
                                }
                            }
                        }
                        // On the last read, any unaligned tail is included directly, so the final
                        // partial group is checksummed unpadded.
                        if (bytes_written + amt_read >= num_bytes) {
                            int i = amt_read - csumOffset;
                            if (i > 0)
                                curCsum = FN_IS_Util.checksum(curCsum, this.read_buffer, csumOffset, i);
                        } else {
                            // Trailing bytes that do not make a full group are held back for the
                            // next read. Example: 10 new bytes checksums 8 and stashes 2.
                            int align = (amt_read - csumOffset) & 0x3;
                            if (align != 0) {
                                for (int i = 0; i < align; i++)
                                    this.csumAlign[i] = this.read_buffer[amt_read - align + i];
                                this.csumAlignCount = align;
                            }
                            int i = amt_read - align - csumOffset;
                            if (i > 0)
                                curCsum = FN_IS_Util.checksum(curCsum, this.read_buffer, csumOffset, i);
                        }
                    }
                    // Data may straddle flushes. A read larger than the buffer's remaining space
                    // is split, and the buffer is flushed between the pieces.
                    while (read_buf_pos < amt_read) {
                        int batch_buf_remain = (128000 - this.baosBuffer.size());
                        int read_buf_remain = amt_read - read_buf_pos;
                        int amount_to_write = Math.min(read_buf_remain, batch_buf_remain);
                        this.dos_batch_buffer.write(this.read_buffer, read_buf_pos, amount_to_write);
                        read_buf_pos += amount_to_write;
                        bytes_written += amount_to_write;
                        if (this.baosBuffer.size() >= 128000) {
                            error = batchFlush(false);
                            if (error != null && !error.isSuccess())
                                return error;
                        }
                    }
                }
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog("IS_SSI_5006", null,
                        FN_IS_RPC_DOC_Service.this.serviceName + "DocService.batchFlush()");
                throw rpcEx;
            }
            if (csumParam != null)
                csumParam.setLongCardinal(curCsum);
            return error;
        }

        /**
         * Pads the buffer to a 4-byte multiple. It writes nothing when already aligned.
         */
        private void roundUpLong() throws FN_IS_RPCException {
            int len = 4 - (this.baosBuffer.size() & 0x3);
            if (len == 4)
                return;
            for (int i = 0; i < len; i++)
                this.baosBuffer.write(0);
        }

        /**
         * Returns 1024 rather than 0 when the buffer is already on a sector boundary.
         */
        private int roundUpSectSize() {
            return 1024 - this.baosBuffer.size() % 1024;
        }

        private void roundUpSect() throws FN_IS_RPCException {
            int len = 1024 - this.baosBuffer.size() % 1024;
            if (len == 1024)
                return;
            for (int i = 0; i < len; i++)
                this.baosBuffer.write(0);
        }

        /**
         * Sends the buffered bytes. The first flush of a batch issues the write procedure call and
         * switches the connection into bulk-data mode. Later flushes only send data packets. eom
         * marks the final packet and reads the server's reply.
         */
        private FN_IS_ErrorTuple batchFlush(boolean eom) throws FN_IS_RPCException {
            ByteArrayOutputStream baosPacket = null;
            DataOutputStream dosPacket = null;
            FN_IS_RPC_Logging.writeLog("IS_SSI_1001", null, FN_IS_RPC_DOC_Service.this.serviceName + "DocService.batchFlush()");
            // Flushing requires an open batch with a nonzero document handle.
            if (!FN_IS_RPC_DOC_Service.this.m_batch_active) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_1601", null, "DocService.batchWritePage()"), "IS_SSI_1601");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            if (this.docParent.m_DOCHandle == null || this.docParent.m_DOCHandle.getLongCardinal() == 0L) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5120", null, "DocService.batchWritePage()"), "IS_SSI_5120");
                FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                throw rpcEx;
            }
            roundUpLong();
            FN_IS_ErrorTuple error = new FN_IS_ErrorTuple();
            if (!this.in_bdt_mode) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try {
                    FN_IS_RPC_Util.writeCardinal(dos, DOC_BATCH_WRITE_PROCEDURE_NUMBER);
                    this.docParent.m_SasHandle.serialize(dos, FN_IS_RPC_DOC_Service.this.m_CharSetEncoding);
                    FN_IS_RPC_Logging.writeLog("Object To Be Serialized :", this.docParent.m_SasHandle);
                    // The announced length is the buffer size at the time of the first flush, plus
                    // 4.
                    FN_IS_RPC_Util.writeLongCardinal(dos,
                            FN_IS_RPC_DOC_Service.this.m_batch.getBuffer().size() + 4);
                    FN_IS_RPC_Util.writeCardinal(dos, 1);
                    dos.flush();
                } catch (IOException ioe) {
                    FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                            FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                    FN_IS_RPC_Logging.writeLog(" ", rpcEx);
                    throw rpcEx;
                }
                this.docParent.sendRPC(baos);
                this.docParent.m_CorConnection.setConnMode(2);
                this.in_bdt_mode = true;
            }
            try {
                byte[] write_array = this.baosBuffer.toByteArray();
                int write_array_len = write_array.length;
                int write_array_pos = 0;
                // Each chunk is at most 65535 bytes so its length fits the unsigned 16-bit field.
                // It is followed by a type byte of 1 and an end-of-message flag that is set only
                // on the last chunk when eom is true.
                while (write_array_pos < write_array_len) {
                    int packetSize = 65535;
                    int read_buf_remain = write_array_len - write_array_pos;
                    int amount_to_write = Math.min(read_buf_remain, packetSize);
                    if (baosPacket == null) {
                        baosPacket = new ByteArrayOutputStream(amount_to_write + 4);
                        dosPacket = new DataOutputStream(baosPacket);
                    }
                    dosPacket.writeShort(amount_to_write);
                    dosPacket.writeByte(1);
                    if (eom && amount_to_write + write_array_pos >= write_array_len) {
                        dosPacket.writeByte(1);
                    } else {
                        dosPacket.writeByte(0);
                    }
                    dosPacket.write(write_array, write_array_pos, amount_to_write);
                    write_array_pos += amount_to_write;
                    this.docParent.sendRPC(baosPacket);
                    baosPacket.reset();
                }
                if (dosPacket != null)
                    dosPacket.close();
                if (baosPacket != null)
                    baosPacket.close();
            } catch (IOException ioe) {
                FN_IS_RPCException rpcEx = new FN_IS_RPCException(
                        FN_IS_RPC_LocaleException.findMessage("IS_SSI_5006", ioe));
                FN_IS_RPC_Logging.writeLog("IS_SSI_5006", null,
                        FN_IS_RPC_DOC_Service.this.serviceName + "DocService.batchFlush()");
                throw rpcEx;
            }
            // obj_offset tracks the bytes already sent, so buffer size plus obj_offset is the
            // absolute batch position that page offsets rely on.
            this.obj_offset += this.baosBuffer.size();
            this.baosBuffer.reset();
            // After the final packet, the connection returns to normal mode to read the reply. A
            // session-handle error triggers one re-logon. The original error is still returned
            // unless that re-logon fails, in which case the connection is closed.
            if (eom && this.in_bdt_mode) {
                this.docParent.m_CorConnection.setConnMode(1);
                this.docParent.receiveRPC(error);
                if (error.getErrorValue() == 15 || error.getErrNum() == 1543504106L) {
                    if (FN_IS_RPC_DOC_Service.logger.isModerateTraceEnabled()) {
                        FN_IS_RPC_DOC_Service.logger.traceModerate(
                                "DOC_INVALID_SESSION_HANDLE or SEC_STALE_HANDLE received. Attempting to re-logon: " +
                                this.docParent.getLogonInfo());
                    }
                    FN_IS_ErrorTuple err = new FN_IS_ErrorTuple();
                    err = this.docParent.logon();
                    if (!err.isSuccess()) {
                        FN_IS_RPC_DOC_Service.logger.warn("FN_IS_RPC_DOC_Service re-logon failed after receiving DOC_INVALID_SESSION_HANDLE: " +
                                this.docParent.getLogonInfo());
                        error.reset(err);
                        this.docParent.closeConnection(false);
                        return error;
                    }
                }
                if (error.isSuccess())
                    FN_IS_RPC_Logging.writeLog("Deserialized Object :", this.docParent.m_DOCHandle);
            }
            return error;
        }

        /**
         * Estimates what space in batchSize remains after adding num_bytes of page data plus
         * header overhead for the current page count. The result can be negative.
         */
        private long get_batch_bytes_rem(long num_bytes) {
            int num_pages = this.batch_num_pages;
            // The + binds tighter than &, so the whole sum is rounded down to a multiple of 4. The
            // padding step below therefore never adds bytes.
            long sizeToWrite = 68L + num_bytes +
                    ((num_pages + 1) * 8) + ((num_pages + 1) * 4) + 3L & 0xFFFFFFFFFFFFFFFCL;
            long len = 4L - sizeToWrite & 0x3L;
            if (len != 4L)
                sizeToWrite += len;
            return this.batchSize.getLongCardinal() - (sizeToWrite + this.baosBuffer.size() + this.obj_offset);
        }
    }
}
