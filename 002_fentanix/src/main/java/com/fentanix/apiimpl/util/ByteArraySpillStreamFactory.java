package com.fentanix.apiimpl.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An implementation of <code>SpillStreamFactory</code> that allocates
 * a <code>ByteArrayOutputStream</code> with a configurable starting 
 * size and returns a <code>ByteArrayInputStream</code> wrapping the
 * internal buffer.
 */
public class ByteArraySpillStreamFactory implements SpillStreamFactory {

	private static class MaximumCapacityExceededException extends IndexOutOfBoundsException {

		public MaximumCapacityExceededException(final String s) {
			super(s);
		}
		
	}
	/**
	 * Wraps a stream and fails with an IOException once more than maxCapacity bytes have been
	 * offered. The cause of that exception is a MaximumCapacityExceededException carrying the
	 * limit.
	 */
	public static final class LimitedOutputStream extends FilterOutputStream {
		int count = 0;
		private final int maxCapacity;

		public LimitedOutputStream(final OutputStream out, final int maxCapacity) {
			super(out);
			this.maxCapacity=maxCapacity;
		}

		/* (non-Javadoc)
		 * @see java.io.FilterOutputStream#write(byte[], int, int)
		 */
		@Override
		public void write(final byte[] b, final int off, final int len) throws IOException {
			// The count is raised before the check, so the write that crosses the limit is
			// rejected as a whole, and the count stays raised.
			count+=len;
			checkCapacity();
			out.write(b, off, len);			
		}

		/* (non-Javadoc)
		 * @see java.io.FilterOutputStream#write(byte[])
		 */
		@Override
		public void write(final byte[] b) throws IOException {
			// Overridden separately because FilterOutputStream's version would go through
			// write(byte[],int,int) and count the bytes twice.
			count+=b.length;
			checkCapacity();
			out.write(b);
		}

		/* (non-Javadoc)
		 * @see java.io.FilterOutputStream#write(int)
		 */
		@Override
		public void write(final int b) throws IOException {
			count++;
			checkCapacity();
			// This goes through FilterOutputStream.write(int), which writes to the wrapped stream;
			// the byte was counted just above.
			super.write(b);
		}

		private void checkCapacity() throws IOException {
			// The check is strictly greater than, so exactly maxCapacity bytes are allowed; with a
			// limit of 10, the 11th byte fails.
			if (count>maxCapacity) {
				final MaximumCapacityExceededException mcee = new MaximumCapacityExceededException("" + maxCapacity);
				final IOException ioe = new IOException();
				ioe.initCause(mcee);
				throw ioe;
			}			
		}
	}

	/** state created by getOutputStream */
	private	ByteArrayOutputStream	baos = null;
	private FilterOutputStream	fos = null;
	/** options provided */
	private final int		estimatedCapacity, maxCapacity;
	/** used for reporting messages */
	private final BaseLogger	logger;
	/** id of the spill operation */
	private String			cid = null;
	
	/**
	 * Constructs a new <code>ByteArraySpillStreamFactory</code>
	 * with a given estimated capacity.
	 *  
	 * @param estimatedCapacity the size of the <code>ByteArrayOutputStream</code>
	 * 		buffer to be created by <code>getOutputStream</code>.  If zero the 
	 * 		size will be ByteArrayOutputStream's default size.  If greater than zero a 
	 * 		<code>ByteArrayOutputStream</code> will be constructed with the 
	 * 		estimated capacity specified.
	 * @param maxCapacity Maximum capacity of the ByteArrayOutputStream.  If zero, the 
	 * 		size will be unlimited. If greater than zero the stream is wrapped in a
	 * 		LimitedOutputStream.
	 * @param logger a logger instance to use when reporting messages
	 */
	public ByteArraySpillStreamFactory(final int estimatedCapacity, final int maxCapacity, 
			final BaseLogger logger) {
		this.estimatedCapacity = estimatedCapacity;
		this.maxCapacity=maxCapacity;
		this.logger = logger;
	}

	/**
	 * @see com.fentanix.apiimpl.util.SpillStreamFactory#getInstance(BaseLogger)
	 */
	public SpillStreamFactory getInstance(final BaseLogger logger) {
		return new ByteArraySpillStreamFactory(estimatedCapacity, maxCapacity, logger);
	}
	
	/**
	 * Each call starts a fresh buffer and drops any earlier one, so one factory instance holds one
	 * spill at a time.
	 */
	public OutputStream getOutputStream(final String cid) throws IOException {
		this.cid = cid;
		// Zero or a negative value means the ByteArrayOutputStream default size is used.
		if (estimatedCapacity > 0) {
			baos = new ByteArrayOutputStream(estimatedCapacity);
		}
		else {
			baos = new ByteArrayOutputStream();
		}
		
		// The limit applies only when it is positive; zero or less means unlimited.
		if (maxCapacity>0) {
			fos=new LimitedOutputStream(baos, maxCapacity);
			return fos;
		}
		return baos;
	}
	
	public InputStream getInputStream() throws IOException {
		// Calling this twice without a new getOutputStream fails, because baos is cleared after
		// the first call.
		if (baos == null) {
			final IllegalStateException ise = new IllegalStateException("Must call getOutputStream before getInputStream");
			final IOException ioe = new IOException();
			ioe.initCause(ise);
			throw ioe;
		}
		
		// fos is not cleared here, so after a later unlimited spill it would be closed again;
		// closing a ByteArrayOutputStream has no effect in any case.
		if (fos!=null) {
			fos.close();
		}
		baos.close();
		// toByteArray copies the buffer, so the input stream does not depend on baos after this
		// line.
		final ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		baos = null;				// clear for next call 
		return bais;
	}

}
