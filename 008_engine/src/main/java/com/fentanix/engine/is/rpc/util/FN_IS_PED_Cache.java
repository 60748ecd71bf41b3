package com.fentanix.engine.is.rpc.util;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.engine.is.fntypes.FN_IS_ByteArray;
import com.fentanix.engine.is.fntypes.FN_IS_String;
import com.fentanix.engine.is.fntypes.Log;
import com.fentanix.engine.is.rpc.FN_IS_RPCException;
import com.fentanix.engine.is.ssi.SSI_BCB;
import com.fentanix.engine.util.Checksum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * This class provides a façade to the PED key cache.
 *
 */
public class FN_IS_PED_Cache
{
	private final static String	CLASS = "FN_IS_PED_Cache";

	/**
	 * saveCache writes a new file on every change and then prunes, so at most this many cache
	 * files stay on disk. The newest file is the only one loadCache reads.
	 */
	final static int MAX_CACHE_FILE_COUNT = 5;

	/**
	 * loadCache rejects a decrypted file unless its magic, format level and four pad values match
	 * these constants exactly. saveCache writes them in the same order.
	 */
	final static int PED_PK_CACHE_MAGIC			= 0xd4a1d2b9;
	final static int PED_PK_CACHE_FMT_LEVEL		= 1;
	final static int HEADER_PAD[] = { 0, 0, 0, 0 };

	/**
	 * All state is static, so every instance shares one cache, one lock, one file counter and one
	 * directory.
	 */
	static boolean		  m_Initialized = false;
	static Vector         m_Cache = new Vector();
	static SSI_BCB        m_Lock  = new SSI_BCB();
	static int            m_FileNumber = 0;
	static String         m_TempFileDir = null;
	static String         m_CharSetEncoding = null;

	/**
	 * Creates a new FN_IS_PED_Cache object.
	 * 
	 * @param tempFileDir
	 * @param charSetEncoding
	 * @throws FN_IS_RPCException 
	 */
	public FN_IS_PED_Cache(String tempFileDir, String charSetEncoding) throws FN_IS_RPCException
	{
		final String METHOD = "FN_IS_PED_Cache";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		try
		{

			m_Lock.lock();

			// Only the first instance sets the directory and encoding and loads the file.
			// Arguments passed to later instances are ignored.
			if( !m_Initialized )
			{
				m_TempFileDir = tempFileDir;
				m_CharSetEncoding = charSetEncoding;
			
				loadCache();
		
				m_Initialized = true;
			}
		}
		finally
		{
			m_Lock.unlock();

			if( Log.d_enter )
				Log.exit(CLASS, METHOD);
		}
	}

	/**
	 * This method adds a key (and related data) to the cache.
	 * If a key for this domain already exists it will be updated.
	 * 
	 * @param domain
	 * @param keyNum
	 * @param key
	 * @throws FN_IS_RPCException 
	 */
	public void addKey(FN_IS_String domain, FN_IS_ByteArray keyNum, FN_IS_ByteArray key) throws FN_IS_RPCException
	{
		Key_Element domainKey = new Key_Element(domain, keyNum, key);
		boolean domainFound = false;

		final String  METHOD  = "addKey";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		m_Lock.lock();

		try
		{

			for (Enumeration e = m_Cache.elements() ; e.hasMoreElements() ;)
			{
				Key_Element elt = (Key_Element) e.nextElement();
	
				// Domains match by exact, case-sensitive string equality.
				if( elt.getDomain().toString().compareTo(domain.toString()) == 0 )
				{
					// The entry is rewritten only when the key number differs. An entry with the
					// same key number keeps its stored key, and no file is written.
					if( !Arrays.equals(elt.getKeyNum().getBytes(), keyNum.getBytes()) )
					{
						elt.setKeyNum(keyNum);
						elt.setKey(key);
						saveCache();
					}
	
					domainFound = true;
					break;
				}
			}
	
			if( !domainFound )
			{
				// The new element holds the caller's objects themselves, because the Key_Element
				// setters store references.
				m_Cache.add(domainKey);
				saveCache();
			}
		}
		finally
		{
			m_Lock.unlock();
			if( Log.d_enter )
				Log.exit(CLASS, METHOD);
		}
	}

	/**
	 * This method returns the key (and related data) for this domain.
	 * 
	 * @param domain
	 * @param keyNum
	 * @param key
	 * @return <code>true</code> if key found, <code>false</code> otherwise.
	 */
	public boolean getKey(FN_IS_String domain, FN_IS_ByteArray keyNum, FN_IS_ByteArray key)
	{
		boolean keyFound = false;

		final String METHOD = "getKey";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		// Both outputs are cleared first, so a false return leaves them with null bytes rather
		// than their earlier contents.
		keyNum.setBytes(null);
		key.setBytes(null);

		m_Lock.lock();

		for (Enumeration e = m_Cache.elements() ; e.hasMoreElements() ;)
		{
			Key_Element elt = (Key_Element) e.nextElement();

			if( elt.getDomain().toString().compareTo(domain.toString()) == 0 )
			{
				keyNum.setBytes(elt.getKeyNum().getBytes());
				key.setBytes(elt.getKey().getBytes());
				keyFound = true;
				break;
			}
		}

		m_Lock.unlock();

		if( Log.d_enter )
			Log.exit(CLASS, METHOD);

		return keyFound;
	}

	/**
	 * This method removes the key (and related data) for this domain.
	 * 
	 * @param domain
	 * @throws FN_IS_RPCException 
	 */
	public void deleteKey(FN_IS_String domain) throws FN_IS_RPCException
	{
		final String METHOD = "deleteKey";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		try
		{

			m_Lock.lock();

			for (Enumeration e = m_Cache.elements() ; e.hasMoreElements() ;)
			{
				Key_Element elt = (Key_Element) e.nextElement();
	
				if( elt.getDomain().toString().compareTo(domain.toString()) == 0 )
				{
					m_Cache.remove(elt);
					saveCache();
				}
			}
		}
		finally
		{
			m_Lock.unlock();
			if( Log.d_enter )
				Log.exit(CLASS, METHOD);
		}
	}

	/**
	 * This method creates a tempfile encryption key.
	 * <p>
	 * The caller is responsible for locking/unlocking the cache
	 *
	 * @return a FileNetCrypto key object.
	 * @throws FN_IS_RPCException 
	 */
	private FN_IS_ED_Sym setFilenameKey(String filename) throws FN_IS_RPCException
	{

		final String METHOD = "setFilenameKey";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		try {

			// The key depends only on the file name. loadCache must therefore pass the same bare
			// name, without directory, that saveCache used. A renamed file cannot be read back.
			FN_IS_ED_Sym symKey = new FN_IS_ED_Sym(1);
			
			Checksum csum = new Checksum(9);
			byte[] key = new byte[csum.getChecksumLength()];
			// The name is plain ASCII by construction, so its character count equals its byte
			// count.
			csum.compute(Charsets.getBytes(filename), 0, filename.length());
			csum.store(key, 0);
			
			symKey.setKey(key);
			
			if( Log.d_enter )
				Log.exit(CLASS, METHOD);
			
			return symKey;
		}
		catch( Exception exception )
		{
			String msg = "Error creating cache file encryption key.";
			Object[] args ={ msg };

			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8701", rpce, args);
			Log.debug("IS_SSI_8701", rpce, args);
			throw rpce;
		}
	}
	
	/**
	 * This method saves the cache to a file (and deletes the oldest if the count exceeds
	 * MAX_CACHE_FILE_COUNT.
	 * <p>
	 * The caller is responsible for locking/unlocking the cache
	 *
	 * @throws FN_IS_RPCException 
	 */
	private void saveCache() throws FN_IS_RPCException
	{
		final String METHOD = "saveCache";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		File dir = new File(m_TempFileDir, "pkcf");

		try
		{
			if( !dir.exists() && !dir.mkdirs() )
			{
				String msg = "Failed to create cache directory: " + dir.getAbsolutePath();
				Object[] args ={ msg };

				FN_IS_RPCException rpce = new FN_IS_RPCException(msg);
				Log.error("IS_SSI_8714", rpce, args);
				Log.debug("IS_SSI_8714", rpce, args);
				throw rpce;
			}
		}
		catch( Exception exception )
		{
			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8714", rpce);
			Log.debug("IS_SSI_8714", rpce);
			throw rpce;	
		}

		Random rand = new Random();
		Long   randNum = new Long(rand.nextLong());
		// The counter is incremented before use. After loadCache restores the newest file's
		// counter, the next file therefore sorts after it.
		Integer fileNumber = new Integer(++m_FileNumber);

		Object[] args =
		{
			fileNumber, randNum
		};

		// The name is "pc", then the counter as 10 zero-padded decimal digits, then the random
		// long as 16 hex digits. A negative long prints in two's complement. Example: counter 7
		// and random -1 give pc0000000007ffffffffffffffff. Filter accepts exactly this shape, and
		// the zero padding makes name order follow counter order.
		String   filename = String.format("pc%1$010d%2$016x", args);
		
		File f = new File(dir.getAbsolutePath(), filename);
		String abspath = f.getAbsolutePath();

		if( f.isFile() )
			f.delete();

		// Create a new key cache file.
		try
		{
			if( !f.createNewFile() )
			{
				String msg = "Failed to create cache directory: " + dir.getAbsolutePath();
				Object[] args2 ={ msg };
				
				FN_IS_RPCException rpce = new FN_IS_RPCException(msg);
				Log.error("IS_SSI_8714", rpce, args2);
				Log.debug("IS_SSI_8714", rpce, args2);
				throw rpce;
			}
		}
		catch( IOException exception )
		{
			String msg = "Failed to create cache file: " + f.getAbsolutePath();
			Object[] args2 ={ exception.getMessage(), msg };

			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8714", rpce, args2);
			Log.debug("IS_SSI_8714", rpce, args2);
			throw rpce;
		}

		FileOutputStream fos = null;

		try
		{
			fos = new FileOutputStream(f);
		}
		catch( FileNotFoundException exception )
		{
			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8715", rpce);
			Log.debug("IS_SSI_8715", rpce);
			throw rpce;
		}

		try
		{
			// Layout before encryption: the magic as a long cardinal, the format level, four pad
			// cardinals, the element count, then each element. loadCache reads these fields in
			// this order.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			FN_IS_RPC_Util.writeLongCardinal(dos, PED_PK_CACHE_MAGIC);
			FN_IS_RPC_Util.writeCardinal(dos, PED_PK_CACHE_FMT_LEVEL);
			FN_IS_RPC_Util.writeCardinal(dos, HEADER_PAD[0]);
			FN_IS_RPC_Util.writeCardinal(dos, HEADER_PAD[1]);
			FN_IS_RPC_Util.writeCardinal(dos, HEADER_PAD[2]);
			FN_IS_RPC_Util.writeCardinal(dos, HEADER_PAD[3]);

			FN_IS_RPC_Util.writeCardinal(dos, m_Cache.size());

			for (Enumeration e = m_Cache.elements() ; e.hasMoreElements() ;)
			{
				Key_Element elt = (Key_Element) e.nextElement();

				elt.serialize(dos, m_CharSetEncoding);
			}

			dos.flush();
			
			// Encrypt the data with a key derived from the file name.
			FN_IS_ED_Sym fileNameKey = setFilenameKey(filename);
			// The whole serialized buffer is encrypted in one call, and the file holds only the
			// encrypted bytes.
			byte[] encryptedData = fileNameKey.encrypt(baos.toByteArray());
			
			fos.write(encryptedData);
			fos.flush();
		}
		catch( Exception exception )
		{
			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8702", rpce);
			Log.debug("IS_SSI_8702", rpce);

			throw rpce;	
		}

		// A close failure is logged as a warning only, and saving continues.
		try
		{
			fos.close();
		}
		catch (Exception exception)
		{
			Object[] args3 =
				{ "Could not close file: " + abspath + " Continuing . . ." };
			Log.warn("IS_SSI_8716", exception, args3);
			Log.debug("IS_SSI_8716", exception, args3);

		}

		// Pruning runs after the new file is written, and the new file sorts last, so it is never
		// among the files deleted.
		removeExcessPedFiles();

		if( Log.d_enter )
			Log.exit(CLASS, METHOD);
	}

	/**
	 * This method loads the cache from the most recent file.
	 * <p>
	 * The caller is responsible for locking/unlocking the cache
	 * @throws FN_IS_RPCException 
	 *
	 */
	private void loadCache() throws FN_IS_RPCException
	{
		final String METHOD = "loadCache";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		// The cache is cleared first, so every early return below leaves it empty.
		m_Cache.removeAllElements();

		// Build the cache directory name.
		
		String dirName;
		
		if (m_TempFileDir == null)
		{
			// With no temp directory, the path starts at the file system root.
			dirName = new String(File.separator + "pkcf"); 
		}
		else
		{
			dirName = new String(m_TempFileDir + File.separator + "pkcf"); 
		}
		
		File cacheDir = new File(dirName);
		
		Filter select = new Filter();
		File[] cacheFiles = cacheDir.listFiles(select);
		// A missing directory or no matching file leaves the cache empty and m_FileNumber
		// unchanged.
		if( cacheFiles == null || cacheFiles.length == 0 )
			return;

		// Sort by name, this will put the newest at the end of the array.
		Arrays.sort(cacheFiles);

		int mostRecentFile = cacheFiles.length - 1;
		File f = cacheFiles[mostRecentFile];

		String abspath = f.getAbsolutePath();

		// Characters 2 to 11 hold the 10-digit counter, e.g. pc0000000042... gives 42. It is set
		// before the file is read, so numbering continues past this file even if reading it fails.
		m_FileNumber = Integer.valueOf(f.getName().substring(2,12));
		
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(f);
		}
		catch( FileNotFoundException nf )
		{
			return;
		}

		if( !f.isFile() )
		{
			String msg = "Invalid PED cache file: " + abspath;
			Object[] args2 ={ msg };

			FN_IS_RPCException rpce = new FN_IS_RPCException(msg);
			Log.error("IS_SSI_8718", rpce, args2);
			Log.debug("IS_SSI_8718", rpce, args2);
			throw rpce;
		}

		if( !f.canRead() )
		{
			String msg = "Cannot read PED cache file: " + abspath;
			Object[] args2 ={ msg };

			FN_IS_RPCException rpce = new FN_IS_RPCException(msg);
			Log.error("IS_SSI_8719", rpce, args2);
			Log.debug("IS_SSI_8719", rpce, args2);
			throw rpce;
		}

		try
		{
			int size = fis.available();
			byte[] encryptedData = new byte[size];
			
			fis.read(encryptedData);
			
			try
			{
				fis.close();
			}
			catch (Exception exception)
			{
				Object[] args3 =
				{ "Could not close file: " + f.getAbsolutePath() + " Continuing . . ." };
				Log.warn("IS_SSI_8716", exception, args3);
				Log.debug("IS_SSI_8716", exception, args3);

			}
			
			// Decrypt the data with a key derived from the file name.
			FN_IS_ED_Sym fileNameKey = setFilenameKey(f.getName());
			byte[] decryptedData = fileNameKey.decrypt(encryptedData);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(decryptedData);
			DataInputStream dis = new DataInputStream(bais);

			// The magic is read as a long cardinal and narrowed to int so it compares against the
			// int constant.
			int magic = (int) FN_IS_RPC_Util.readLongCardinal(dis);
			int fmt = FN_IS_RPC_Util.readCardinal(dis);

			int hdr0 = FN_IS_RPC_Util.readCardinal(dis);
			int hdr1 = FN_IS_RPC_Util.readCardinal(dis);
			int hdr2 = FN_IS_RPC_Util.readCardinal(dis);
			int hdr3 = FN_IS_RPC_Util.readCardinal(dis);

			// Any mismatch in these six header fields rejects the whole file, and no entries are
			// loaded.
			if( (magic != PED_PK_CACHE_MAGIC) || (fmt != PED_PK_CACHE_FMT_LEVEL) ||
				(hdr0 != HEADER_PAD[0]) || (hdr1 != HEADER_PAD[1]) ||
				(hdr2 != HEADER_PAD[2]) || (hdr3 != HEADER_PAD[3]) )
			{
				String msg = "Invalid PED cache file format: " + abspath;
				Object[] args2 ={ msg };

				FN_IS_RPCException rpce = new FN_IS_RPCException(msg);
				Log.error("IS_SSI_8718", rpce, args2);
				Log.debug("IS_SSI_8718", rpce, args2);
				throw rpce;
			}

			// Elements are added in file order. Lookups return the first element whose domain
			// matches.
			int count = FN_IS_RPC_Util.readCardinal(dis);
			for (int i=0; i < count; i++)
			{
				Key_Element elt = new Key_Element();
				elt.deSerialize(dis, m_CharSetEncoding);

				m_Cache.add(elt);
			}
		}
		catch( Exception exception )
		{
			FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
			Log.error("IS_SSI_8713", rpce);
			Log.debug("IS_SSI_8713", rpce);

			throw rpce;	
		}

		if( Log.d_enter )
			Log.exit(CLASS, METHOD);
	}

	/**
	 * This method removes excess ped key files, keeping only MAX_CACHE_FILE_COUNT.
	 * <p>
	 * The caller is responsible for locking/unlocking the cache
	 * @throws FN_IS_RPCException 
	 *
	 */
	private void removeExcessPedFiles() throws FN_IS_RPCException
	{
		final String METHOD = "removeExcessPedFiles";

		if( Log.d_enter )
			Log.enter(CLASS, METHOD);

		String dirName;
		dirName = new String(m_TempFileDir + File.separator + "pkcf"); 
		File cacheDir = new File(dirName);

		Filter select = new Filter();
		File[] cacheFiles = cacheDir.listFiles(select);
		if( cacheFiles == null || cacheFiles.length == 0 )
			return;

		// Sort by name, this will put the newest at the end of the array.
		Arrays.sort(cacheFiles);

		// Calculate number of files to delete
		int filesToDelete = cacheFiles.length - MAX_CACHE_FILE_COUNT;
		for (int i=0; i < filesToDelete; i++)
		{
			// A failed delete is logged and the loop continues. The exception is never thrown.
			if (cacheFiles[i].delete() == false)
			{
				String msg = "Failed to delete PED cache file: " + cacheFiles[i].getAbsolutePath();
				Object[] args = {msg};
				FN_IS_RPCException rpce = new FN_IS_RPCException(msg);
				
				Log.error("IS_SSI_8717", rpce, args);
				Log.debug("IS_SSI_8717", rpce, args);
			}
		}

		if( Log.d_enter )
			Log.exit(CLASS, METHOD);
	}

	/**
	 * This class defines an inner class used to select ped cache files
	 * to load. They must be of the form pc{int}{long}, where {int} is a decimal number
	 * and {long} is a hex number, both zero padded to full length.
	 *
	 */
	private class Filter implements FileFilter
	{
		@Override
		public boolean accept(File f)
		{
			// Accepts only names of the shape saveCache produces, so other files in the directory
			// are ignored by both load and prune.
			return (Pattern.matches("pc[0-9]{10}[0-9a-fA-F]{16}", f.getName()));
		}
	}

	/**
	 * This class defines an inner class used to hold ped cache file data.
	 *
	 */
	private class Key_Element
	{
		private final static String	CLASS = "FN_IS_PED_Cache";

		FN_IS_String	   m_Domain = new FN_IS_String();
		FN_IS_ByteArray    m_KeyNum = new FN_IS_ByteArray();
		FN_IS_ByteArray    m_Key    = new FN_IS_ByteArray();


		/**
		 * Creates a new Key_Element object.
		 */
		public Key_Element()
		{
			
		}

		/**
		 * Creates a new Key_Element object.
		 * @param domain
		 * @param keyNum
		 * @param key
		 */
		public Key_Element(FN_IS_String domain, FN_IS_ByteArray keyNum, FN_IS_ByteArray key)
		{
			setDomain(domain);
			setKeyNum(keyNum);
			setKey(key);
		}

		/**
		 * This method sets the domain for this PK cache entry.
		 * @param domain
		 */
		public void setDomain(FN_IS_String domain)
		{
			m_Domain = domain;
		}


		/**
		 * This method returns the domain for this PK cache entry.
		 * @return m_Domain
		 */
		public FN_IS_String getDomain()
		{
			return m_Domain;
		}


		/**
		 * This method sets the key number for this PK cache entry.
		 * @param keyNum
		 */
		public void setKeyNum(FN_IS_ByteArray keyNum)
		{
			m_KeyNum = keyNum;
		}


		/**
		 * This method returns the key number for this PK cache entry.
		 * @return m_KeyNum
		 */
		public FN_IS_ByteArray getKeyNum()
		{
			return m_KeyNum;
		}


		/**
		 * This method sets the key for this PK cache entry.
		 * @param key
		 */
		public void setKey(FN_IS_ByteArray key)
		{
			m_Key = key;
		}


		/**
		 * This method returns the key for this PK cache entry.
		 * @return m_Key
		 */
		public FN_IS_ByteArray getKey()
		{
			return m_Key;
		}

		/**
		 * This method serializes this object to a stream.
		 * 
		 * @param dos
		 * @throws FN_IS_RPCException 
		 */
		public void serialize(DataOutputStream dos, String charSetEncoding) throws FN_IS_RPCException
		{
			final String METHOD = "serialize";

			if( Log.d_enter )
				Log.enter(CLASS, METHOD);

			String field = new String("");
			if( m_Domain == null )
				return;

			try
			{
				// field records which member was being written, for the error message.
				field = "m_Domain";
				m_Domain.serialize(dos, charSetEncoding);
				field = "m_KeyNum";
				m_KeyNum.serialize(dos, charSetEncoding);
				field = "m_Key";
				m_Key.serialize(dos, charSetEncoding);
			}
			catch( Exception exception )
			{
				String msg = "Error serializing: " + field;
				Object[] args ={ exception.getMessage(), msg };

				FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
				Log.error("IS_SSI_8702", rpce, args);
				Log.debug("IS_SSI_8702", rpce, args);

				throw rpce;
			}

			if( Log.d_enter )
				Log.exit(CLASS, METHOD);
		}

		/**
		 * This method deserializes this object from a stream.
		 * @param dis
		 * @throws FN_IS_RPCException 
		 */
		public void deSerialize(DataInputStream dis, String charSetEncoding) throws FN_IS_RPCException
		{
			String field = "";
			final String METHOD = "deSerialize";

			if( Log.d_enter )
				Log.enter(CLASS, METHOD);

			try
			{
				field = "m_Domain";
				// Members are read in the order serialize wrote them: domain, key number, key.
				m_Domain.deSerialize(dis, charSetEncoding);
				field = "m_KeyNum";
				m_KeyNum.deSerialize(dis, charSetEncoding);
				field = "m_Key";
				m_Key.deSerialize(dis, charSetEncoding);
			}
			catch( Exception exception )
			{
				String msg = "Error deserializing: " + field;
				Object[] args ={ exception.getMessage(), msg };
				
				FN_IS_RPCException rpce = new FN_IS_RPCException(exception);
				Log.error("IS_SSI_8713", rpce, args);
				Log.debug("IS_SSI_8713", rpce, args);
	
				throw rpce;	
			}

			if( Log.d_enter )
				Log.exit(CLASS, METHOD);
		}
	}

	/**
	 * This is a test method only to exercise the cache.
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		byte[] tmp;

		try
		{
			// This test writes real cache files under the given directory, and its results depend
			// on any cache already there.
			FN_IS_PED_Cache c = new FN_IS_PED_Cache("c:\\temp_cache", "US-ASCII");

			FN_IS_String domain1 = new FN_IS_String("alpha:bravo");
			tmp = new byte[]{1,2,3,4,5};
			FN_IS_ByteArray keyNum1 = new FN_IS_ByteArray(tmp);
			tmp = new byte[]{0,1,2,3};
			FN_IS_ByteArray key1 = new FN_IS_ByteArray(tmp);
			c.addKey(domain1, keyNum1, key1);

			FN_IS_String domain2 = new FN_IS_String("delta:echo");
			tmp = new byte[]{9,8,7,6,5};
			FN_IS_ByteArray keyNum2 = new FN_IS_ByteArray(tmp);
			tmp = new byte[]{0,1,2,3,4,5,6,7,8,9};
			FN_IS_ByteArray key2 = new FN_IS_ByteArray(tmp);
			c.addKey(domain2, keyNum2, key2);

			FN_IS_String domain3 = new FN_IS_String("kilo:lima");
			tmp = new byte[]{5,2,7,4,2};
			FN_IS_ByteArray keyNum3 = new FN_IS_ByteArray(tmp);
			tmp = new byte[]{1,2,3};
			FN_IS_ByteArray key3 = new FN_IS_ByteArray(tmp);
			c.addKey(domain3, keyNum3, key3);

			System.out.println("Should return match");
			FN_IS_String domain4 = new FN_IS_String("alpha:bravo");
			FN_IS_ByteArray keyNum4 = new FN_IS_ByteArray();
			FN_IS_ByteArray key4 = new FN_IS_ByteArray();
			if( !c.getKey(domain4, keyNum4, key4) )
				System.out.println("getKey(" + domain4 + ") returned null");
			else
			{
				System.out.println("getKey(" + domain4 + ") returned data.");
				System.out.println("domain = " + domain4);
				System.out.println("keyNum = " + Arrays.toString(keyNum4.getBytes()));
				System.out.println("key    = " + Arrays.toString(key4.getBytes()));
			}


			System.out.println("Should return match");
			domain4 = new FN_IS_String("kilo:lima");
			if( !c.getKey(domain4, keyNum4, key4) )
				System.out.println("getKey(" + domain4 + ") returned null");
			else
			{
				System.out.println("getKey(" + domain4 + ") returned data.");
				System.out.println("domain = " + domain4);
				System.out.println("keyNum = " + Arrays.toString(keyNum4.getBytes()));
				System.out.println("key    = " + Arrays.toString(key4.getBytes()));
			}

			System.out.println("Should not return match");
			domain4 = new FN_IS_String("alpha:brav");
			if( !c.getKey(domain4, keyNum4, key4) )
				System.out.println("getKey(" + domain4 + ") returned null");
			else
			{
				System.out.println("getKey(" + domain4 + ") returned data.");
				System.out.println("domain = " + domain4);
				System.out.println("keyNum = " + Arrays.toString(keyNum4.getBytes()));
				System.out.println("key    = " + Arrays.toString(key4.getBytes()));
			}

			System.out.println("Should not return match");
			domain4 = new FN_IS_String("kilo:lima");
			c.deleteKey(domain4);
			if( !c.getKey(domain4, keyNum4, key4) )
				System.out.println("getKey(" + domain4 + ") returned null");
			else
			{
				System.out.println("getKey(" + domain4 + ") returned data.");
				System.out.println("domain = " + domain4);
				System.out.println("keyNum = " + Arrays.toString(keyNum4.getBytes()));
				System.out.println("key    = " + Arrays.toString(key4.getBytes()));
			}
		}
		catch(Exception exception )
		{
			System.out.println(exception.getMessage());
		}
	}
}
