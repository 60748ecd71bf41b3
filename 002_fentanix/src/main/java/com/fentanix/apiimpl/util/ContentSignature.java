package com.fentanix.apiimpl.util;

import com.fentanix.api.exception.EngineRuntimeException;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.util.Id;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

/**
 * The <code>ContentSignature</code> class accumulates upload content bytes into a SHA-256 hash and can checkpoint
 * the hash state so that an upload can be resumed.
 */
public class ContentSignature {
	/**
	 * Length of the signature block, in bytes
	 */
	public static final int SIGNATURE_LENGTH = 32;

	// Secure hash algorithm (SHA-256) round constants
	private static final int[] ROUND_CONSTANTS =
	{
			1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075,
			-670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716,
			-459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986,
			-1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895,
			666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259,
			-1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344,
			430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779,
			1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998
	};

	/**
	 * These are the starting hash words. Changing any value changes every signature and makes
	 * existing checkpoints fail validation.
	 */
	private int[] hashState =
	{
			1779033703, -1150833019, 1013904242, -1521486534, 1359893119, -1694144372, 528734635, 1541459225
	};
	/**
	 * block holds the partial 64-byte input block, and blockOffset is how many of its bytes are
	 * filled (0 to 63 between calls).
	 */
	private byte[] block = new byte[64];
	private int blockOffset = 0;
	private long totalSize = 0;

	// Message schedule buffer
	private int[] schedule = new int[64];

	private Id uploadId;

	/**
	 * Initialize the signature tracking state for the specified upload
	 * @param _uploadId - The ID of the upload
	 */
	public ContentSignature(Id _uploadId) {    	    	
		uploadId = _uploadId;
	}

	/**
	 * Initialize for an upload request, using the stored state checkpoint.  The checkpoint must belong to the
	 * specified upload, and its appended signature must match the checkpointed state.
	 */
	public ContentSignature(Id _uploadId, String checkpoint) {
		try {
			byte[] serial = Base64.decode(checkpoint);
			ByteArrayInputStream bis = new ByteArrayInputStream(serial);
			ObjectInputStream ois = new ObjectInputStream(bis);

			byte[] idBytes = new byte[16];

			// The read order must match the write order in checkpoint(): 16 ID bytes, 8 state
			// words, the block offset, that many block bytes, then the total size.
			ois.read(idBytes, 0, idBytes.length);
			uploadId = new Id(idBytes);
			
			// The checkpoint must belong to the upload being resumed
			if (!uploadId.equals(_uploadId)) {
				throw new EngineRuntimeException(ExceptionCode.E_ACCESS_DENIED);
			}
			
			for (int i = 0; i < hashState.length; i++) {
				hashState[i] = ois.readInt();
			}
			blockOffset = ois.readInt();
			if (blockOffset != 0) {
				ois.read(block, 0, blockOffset);
			}
			totalSize = ois.readLong();

			// Validate the signature appended to the checkpoint
			byte[] sig = new byte[ContentSignature.SIGNATURE_LENGTH];
			// The last 32 bytes are the signature over everything before them, object stream
			// header included, just as checkpoint() hashes bos.toByteArray().
			System.arraycopy(serial, serial.length - ContentSignature.SIGNATURE_LENGTH, sig, 0, ContentSignature.SIGNATURE_LENGTH);
			ContentSignature cs = new ContentSignature(uploadId);
			cs.addChunk(serial, 0, serial.length - ContentSignature.SIGNATURE_LENGTH);
			cs.finish();
			byte[] newSig = cs.getSignature();
			if (!Arrays.equals(sig, newSig))
				throw new EngineRuntimeException(ExceptionCode.E_ACCESS_DENIED);

		} catch (Throwable t) {
			// Access-denied errors pass through with their code. Any other failure, such as bad
			// Base64 or a short stream, becomes an unexpected-exception error.
			if (t instanceof EngineRuntimeException)
				throw (EngineRuntimeException) t;
			throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}

	/**
	 * Hash a chunk of byte array content
	 * @param chunk (required) - The content bytes to be hashed at this time
	 */
	public void addChunk(byte[] chunk) {
		addChunk(chunk, 0, chunk.length);
	}

	/**
	 * Hash a chunk of byte array content
	 * @param chunk (required) - The content bytes to be hashed at this time
	 * @param offset (required) - The starting offset from which to hash
	 * @param length (required) - The number of bytes to hash.
	 */
	public void addChunk(byte[] chunk, int offset, int length) {
		// totalSize counts bytes, not bits; finish() converts it.
		totalSize += length;
		for (int i = 0; i < length; i ++) {
			block[blockOffset] = chunk[i + offset];
			if (++ blockOffset == 64)
				process64Bytes();
		}
	}

	/**
	 * Complete the hash by padding the content with the end mark and the encoded total size.  Further calls to
	 * addChunk() are not meaningful after this point.
	 */
	public void finish() {
		// Force the blocks to be padded (processed) with the feed-end mark and encoded total size
		block[blockOffset] = (byte) 0x80;
		if (++ blockOffset == 64)
			process64Bytes();
		// Fewer than 8 bytes remain for the length, so this block is zero-filled and processed,
		// and the length goes into a fresh block. E.g. with 60 bytes pending, the mark goes at 60,
		// bytes 61-63 are zeroed, then a block of 56 zeros plus the length follows.
		if (blockOffset >= 56) {
			while (blockOffset < 64) {
				block[blockOffset ++] = 0x00;
			}
			process64Bytes();
		}
		while (blockOffset < 56) {
			block[blockOffset ++] = 0x00;
		}
		// The length field is in bits, big-endian; e.g. 3 bytes of content give bitCount 24 in
		// block[63].
		long bitCount = totalSize << 3;
		block[56] = (byte) ((bitCount >>> 56) & 255);
		block[57] = (byte) ((bitCount >>> 48) & 255);
		block[58] = (byte) ((bitCount >>> 40) & 255);
		block[59] = (byte) ((bitCount >>> 32) & 255);
		block[60] = (byte) ((bitCount >>> 24) & 255);
		block[61] = (byte) ((bitCount >>> 16) & 255);
		block[62] = (byte) ((bitCount >>> 8) & 255);
		block[63] = (byte) (bitCount & 255);
		process64Bytes();
	}

	/**
	 * Get the accumulated signature
	 * @return - A 32-byte array corresponding to the generated signature hash.
	 */
	public byte[] getSignature() {
		byte[] result;
		int resultIndex;

		result = new byte[ContentSignature.SIGNATURE_LENGTH];
		resultIndex = 0;
		// Each of the 8 state words yields 4 big-endian bytes, 32 in all.
		for (int i = 0; i < 8; i ++) {
			result[resultIndex ++] = (byte) ((hashState[i] >>> 24) & 255);
			result[resultIndex ++] = (byte) ((hashState[i] >>> 16) & 255);
			result[resultIndex ++] = (byte) ((hashState[i] >>> 8) & 255);
			result[resultIndex ++] = (byte) (hashState[i] & 255);
		}
		return result;
	}

	/**
	 * Obtain the current signature, encoded as a Base64 string.  This decodes into a 32-element byte array.
	 */
	public String getBase64Signature() {
		return Base64.encode(getSignature());
	}

	/**
	 * Get sufficient state information to recreate this signature, to support resumable uploads.  <br>
	 * 
	 * The state is signed and this signature appended.  
	 */
	public String checkpoint() {
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);

			// The checkpoint-reading constructor takes exactly 16 bytes for the ID.
			oos.write(uploadId.getBytes());
			for (int i = 0; i < hashState.length; i ++)
				oos.writeInt(hashState[i]);
			oos.writeInt(blockOffset);
			if (blockOffset != 0) {
				oos.write(block, 0, blockOffset);
			}
			oos.writeLong(totalSize);
			oos.flush();    	

			// The signature covers the whole serialized stream, header included, and is appended
			// after it.
			byte[] serial = bos.toByteArray();
			ContentSignature cs = new ContentSignature(uploadId);
			cs.addChunk(serial);
			cs.finish();
			byte[] sig = cs.getSignature();
			byte[] checkpoint = concat(serial,sig);	
			return Base64.encode(checkpoint);

		} catch (Throwable t) {
			throw new EngineRuntimeException(t, ExceptionCode.E_UNEXPECTED_EXCEPTION, null);
		}
	}

	// Core secure hash algorithm, run through an initialized, full block to accumulate the new hash state
	private void process64Bytes() {
		int i;
		int a;
		int b;
		int c;
		int d;
		int e;
		int f;
		int g;
		int h;
		int temp1;
		int temp2;
		int byteIndex;

		// The first 16 words are read big-endian from the byte block
		i = 0;
		byteIndex = 0;
		while (i < 16) {
			// Java evaluates operands left to right, so the four byteIndex increments read the
			// bytes in big-endian order.
			schedule[i ++] = (int) (((block[byteIndex ++] & 255) << 24) |
									((block[byteIndex ++] & 255) << 16) |
									((block[byteIndex ++] & 255) << 8) |
									(block[byteIndex ++] & 255));
		}
		// Extend the first 16 words into words 16-63
		int sigma0in;
		int sigma1in;
		while (i < 64) {
			sigma0in = schedule[i - 15];
			sigma1in = schedule[i - 2];
			// Each (x << n) | (x >>> 32-n) pair is a 32-bit right rotation by 32-n. Using >>>
			// keeps the shifts unsigned.
			schedule[i] = schedule[i - 16] +
					            (((sigma0in << 25) | (sigma0in >>> 7)) ^ ((sigma0in << 14) | (sigma0in >>> 18)) ^ (sigma0in >>> 3)) +
					            schedule[i - 7] +
					            (((sigma1in << 15) | (sigma1in >>> 17)) ^ ((sigma1in << 13) | (sigma1in >>> 19)) ^ (sigma1in >>> 10));
			i ++;
		}

		a = hashState[0];
		b = hashState[1];
		c = hashState[2];
		d = hashState[3];
		e = hashState[4];
		f = hashState[5];
		g = hashState[6];
		h = hashState[7];

		// Run the 64 compression rounds to generate a new state.
		i = 0;
		while (i < 64) {
			// ROUND_CONSTANTS[i] is evaluated before schedule[i ++], so both use the same round
			// index. Swapping them would misalign the schedule.
			temp1 = h + (((e << 26) | (e >>> 6)) ^ ((e << 21) | (e >>> 11)) ^ ((e << 7) | (e >>> 25))) + ROUND_CONSTANTS[i] + schedule[i ++] + ((e & f) + ((~e) & g));
			h = g;
			g = f;
			f = e;
			e = d + temp1;
			d = c;
			c = b;
			b = a;
			temp2=(((b << 30) | (b >>> 2)) ^ ((b << 19) | (b >>> 13)) ^ ((b << 10) | (b >>> 22)));
			// After the shift, b, c and d hold the previous a, b and c, so this adds the majority
			// of those three words.
			a = temp1 + temp2 + (b & c) + (d & (b ^ c));
		}

		// Fold the per-word hashed block values into our running (signed int) hash state.
		hashState[0] += a;
		hashState[1] += b;
		hashState[2] += c;
		hashState[3] += d;
		hashState[4] += e;
		hashState[5] += f;
		hashState[6] += g;
		hashState[7] += h;
		// Resetting the offset here means every caller starts a new block after processing.
		blockOffset = 0;
	}

	private static byte[] concat(byte[] first, byte[] second) {
		byte[] out = new byte[first.length + second.length];
		System.arraycopy(first,0,out,0,first.length);
		System.arraycopy(second,0,out,first.length,second.length);
		return out;
	}

	private static void printHash(byte[] hash) {
		String res="";
		for(int i=0;i<hash.length;i++) {
			if((hash[i] & 0xF0)==0) res+="0";
			res+=Integer.toHexString(hash[i] & 255);
			if(i%4==3) res+=" ";
		}
		System.out.println("Hash: "+res);
	}

}
