/*
 * Provides a buffer that is written once and then read back, keeping data in memory until it grows
 * past a cutover size and then spilling it to a temporary file. getOutputStream wraps a
 * ByteArrayOutputStream in a SwitchableOutputStream. Once its write count exceeds cutoverCapacity,
 * that stream copies what it holds into a new temp file and sends later writes there.
 * getInputStream needs a prior getOutputStream; it closes that stream and returns either a byte
 * array stream or a DeleteMeFileInputStream that removes the file. Each factory holds one current
 * stream and cid, and getInstance gives a fresh factory with the same settings.
 */
package com.fentanix.apiimpl.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class MemoryThenFileSpillStreamFactory implements SpillStreamFactory
{
	/**
	 * Input stream over a spill file that deletes the file once reading reaches end of data or the
	 * stream is closed, and truncates the file when deletion fails.
	 */
	private static final class DeleteMeFileInputStream extends FilterInputStream
	{
		private final File theFile;
		private final BaseLogger logger;
		private final String cid;

		private DeleteMeFileInputStream(InputStream in, File theFile, BaseLogger logger, String cid)
        {
            super(in);
    		this.theFile = theFile;
    		this.logger = logger;
    		this.cid = cid;
       }

        @Override
		public void close() throws IOException
        {
			// Passing -1 forces the cleanup even when the reader stops before end of data.
			deleteMeInTheEnd(-1);
			super.close();
        }

		@Override
        public int read() throws IOException
		{
	        return deleteMeInTheEnd(super.read());
		}

		@Override
        public int read(byte[] b, int off, int len) throws IOException
		{
			return deleteMeInTheEnd(super.read(b, off, len));
		}

		@Override
        public int read(byte[] b) throws IOException
		{
			return deleteMeInTheEnd(super.read(b));
		}

		/**
		 * Returns count unchanged so reads pass through; a negative count is taken as end of data
		 * and triggers closing and removal. The exists check stops repeated calls from acting on a
		 * file already deleted.
		 */
		private int deleteMeInTheEnd(int count) throws IOException
		{
			if (count < 0)
			{
				// we have reached EOF; close() and delete
				super.close();

				if (theFile.exists())
				{
					long fileSize = theFile.length();
					boolean deleted = theFile.delete();
					if (logger.isDetailTraceEnabled())
	                {
		                logger.traceDetail("iPART spill DELE CID=" + cid + "; " + theFile.getAbsolutePath()
		                        + "; size=" + fileSize + "; success? " + deleted);
	                }

					// try to trunc it
					if (!deleted)
					{
						// Opening with append false cuts the file to zero length, so its data no
						// longer takes space even though the file stays.
						try
                        {
	                        FileOutputStream fos = new FileOutputStream(theFile, false);
	                        try
	                        {
	                            fos.write(new byte[0]);
	                        }
	                        finally
	                        {
	                            fos.close();
	                        }
	                        if (logger.isDetailTraceEnabled())
	                        {
	                            logger.traceDetail("iPART spill TRNC CID=" + cid + "; " + theFile.getAbsolutePath());
	                        }
                        }
                        catch (Throwable t)
                        {
                            // Cleanup failures are only logged, so the read or close that
                            // triggered them still returns normally.
                            logger.warn("MTOM Spill file deletion and truncation failed CID=" + cid + "; " + theFile.getAbsolutePath(), t);
                        }
					}
				}
			}
			return count;
		}
	}

	/**
	 * Output stream which knows how to switch from writing an internal byte[] to an underlying file.
	 * &nbsp;
	 * Below the capacity threshold the data stays in an in-memory ByteArrayOutputStream; once the number of bytes
	 * written exceeds it, the buffered bytes are copied to a temporary File and further writes go there.
	 */
	private static final class SwitchableOutputStream extends FilterOutputStream
    {
		/**
		 * Raised before each write is passed on; checkCapacity acts on it only while out is still
		 * the in-memory buffer.
		 */
		int count = 0;
		private final int maxCapacity;
		private final File directory;

		private File theFile = null;
		private final BaseLogger logger;
		private final String cid;

		public SwitchableOutputStream(OutputStream out, int maxCapacity, File directory, BaseLogger logger, String cid)
		{
			super(out);
			this.maxCapacity = maxCapacity;
			this.directory = directory;
			this.logger = logger;
			this.cid = cid;
		}

        @Override
		public void write(byte[] b, int off, int len) throws IOException
        {
			// Counting before the check means the write that crosses the limit goes to the new
			// file, after the bytes already buffered.
			count += len;
			checkCapacity();
	        super.write(b, off, len);
        }

        @Override
		public void write(byte[] b) throws IOException
        {
			count += b.length;
			checkCapacity();
	        super.write(b);
        }

        @Override
		public void write(int b) throws IOException
        {
			count++;
			checkCapacity();
	        super.write(b);
        }

		/**
		 * Returns the current target, which after the switch is the file stream rather than the
		 * original buffer.
		 */
		private OutputStream getStream()
		{
			return out;
		}

		private File getFile()
		{
			return theFile;
		}

		private void checkCapacity() throws IOException
        {
			if (out instanceof ByteArrayOutputStream)
			{
				if (count > maxCapacity)
				{
					// Without a directory, the file goes to the platform's default temporary
					// directory.
					if (directory != null)
					{
						theFile = File.createTempFile("spil", null, directory);
					}
					else
					{
						theFile = File.createTempFile("spil", null);
					}

					if (logger.isDetailTraceEnabled())
					{
	                    logger.traceDetail("iPART spill MAKE CID=" + cid + "; " + theFile.getAbsolutePath());
					}

					// Asks the JVM to remove the file at exit in case the reader never reaches end
					// of data or closes.
					theFile.deleteOnExit();
					OutputStream theFos;
					try
                    {
	                    // openPrivilegedFileOutputStream throws Throwable, so IOExceptions pass
	                    // through unchanged and anything else becomes the cause of a new
	                    // IOException.
	                    theFos = openPrivilegedFileOutputStream(theFile);
                    }
                    catch (IOException e)
                    {
                    	throw e;
                    }
                    catch (Throwable e)
                    {
                    	// wrap any other failure as an IOException
                    	IOException ioe = new IOException();
                    	ioe.initCause(e);
                    	throw ioe;
                    }
					// The buffered bytes are copied first so the file starts with all earlier
					// data; replacing out then sends later writes to the file.
					ByteArrayOutputStream baos = (ByteArrayOutputStream)out;
					baos.writeTo(theFos);
					out = theFos;
				}
			}
        }
    }

	/**
	 * Opens the file inside AccessController.doPrivileged so this code's own permissions apply
	 * under a security manager; a PrivilegedActionException is unwrapped to rethrow its cause.
	 */
	private static InputStream openPrivilegedFileInputStream(final File theFile) throws Throwable
    {
		PrivilegedExceptionAction action = new PrivilegedExceptionAction()
        {
			public Object run() throws Exception
			{
				return new FileInputStream(theFile);
			}
		};

		try
		{
			return (InputStream)AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
			throw e.getCause();
		}
    }

	/**
	 * Same as openPrivilegedFileInputStream, but for writing.
	 */
	private static OutputStream openPrivilegedFileOutputStream(final File theFile) throws Throwable
    {
		PrivilegedExceptionAction action = new PrivilegedExceptionAction()
        {
			public Object run() throws Exception
			{
				return new FileOutputStream(theFile);
			}
		};

		try
		{
			return (OutputStream)AccessController.doPrivileged(action);
		}
		catch (PrivilegedActionException e)
		{
			throw e.getCause();
		}
    }

	/**
	 * Set by getOutputStream and read by getInputStream; each getOutputStream call replaces it, so
	 * one factory serves one stream at a time.
	 */
	private SwitchableOutputStream sos = null;
	private final int estimatedCapacity;
	private final int cutoverCapacity;
	private final File directory;
	private final BaseLogger logger;
	private String cid = null;

	public MemoryThenFileSpillStreamFactory(int estimatedCapacity, int cutoverCapacity,
			File directory, BaseLogger logger)
	{
		this.estimatedCapacity = estimatedCapacity;
		this.cutoverCapacity = cutoverCapacity;
		this.directory = directory;
		this.logger = logger;
	}

    public SpillStreamFactory getInstance(BaseLogger logger)
    {
        return new MemoryThenFileSpillStreamFactory(estimatedCapacity, cutoverCapacity, directory, logger);
    }

    public OutputStream getOutputStream(String cid)
    {
        this.cid = cid;

        ByteArrayOutputStream baos = null;
        // A positive estimate presizes the buffer; zero or less uses the ByteArrayOutputStream
        // default.
        if (estimatedCapacity > 0)
        {
        	baos = new ByteArrayOutputStream(estimatedCapacity);
        }
        else
        {
        	baos = new ByteArrayOutputStream();
        }
        sos = new SwitchableOutputStream(baos, cutoverCapacity, directory, logger, this.cid);
        return sos;
    }

    public InputStream getInputStream() throws IOException
    {
    	if (sos == null)
    	{
    		IllegalStateException ise = new IllegalStateException("Must call getOutputStream before getInputStream");
    		IOException ioe = new IOException();
    		ioe.initCause(ise);
    		throw ioe;
    	}
    	// The target is fetched before closing to learn whether the data stayed in memory or went
    	// to a file. Closing sos flushes and closes that target, and ByteArrayOutputStream ignores
    	// close.
    	OutputStream out = sos.getStream();
        sos.close();
        out.close();

        if (out instanceof ByteArrayOutputStream)
        {
        	ByteArrayOutputStream baos = (ByteArrayOutputStream)out;
            // toByteArray copies the buffer contents into the returned stream.
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());

            return bais;
        }
        else if (out instanceof FileOutputStream)
        {
        	File theFile = sos.getFile();
            InputStream fis;
            try
            {
            	fis = openPrivilegedFileInputStream(theFile);
            }
            catch (IOException e)
            {
            	throw e;
            }
            catch (Throwable e)
            {
            	// wrap any other failure as an IOException
            	IOException ioe = new IOException();
            	ioe.initCause(e);
            	throw ioe;
            }

            if (logger.isDetailTraceEnabled())
            {
                long fileSize = theFile.length();
                logger.traceDetail("iPART spill OPNR CID=" + cid + "; " + theFile.getAbsolutePath()
                        + "; available bytes " + fileSize);
            }
            // The file is deleted when this stream reaches end of data or is closed.
            return new DeleteMeFileInputStream(fis, theFile, logger, cid);
        }
        else
        {
        	// Any other target type is reported as an IOException carrying an
        	// IllegalStateException that names the class.
        	IllegalStateException ise = new IllegalStateException(out.getClass().getName());
            IOException ioe = new IOException();
            ioe.initCause(ise);
            throw ioe;
        }
    }
}
