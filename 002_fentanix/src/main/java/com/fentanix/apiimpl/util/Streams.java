package com.fentanix.apiimpl.util;

import com.fentanix.api.core.Connection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Streams
{
   // This is the version of the CE stream
   private final short version;
   /**
    * The shared instance for the current version; any other version gets a new wrapper on every
    * request.
    */
   private static final Streams CURRENT = new Streams(
      StreamConstants.CURRENT_VERSION);

   /**
    * This class is a wrapper for the serialization streams of the given
    * stream version.
    * 
    * @param version
    */
   protected Streams(short version)
   {
      this.version = version;
   }

   public static Streams getInstance()
   {
      return CURRENT;
   }

   public static Streams getInstance(short version)
   {
      // Any version other than the current one gets a new wrapper instead of the shared instance.
      return (version == StreamConstants.CURRENT_VERSION) ? CURRENT
         : new Streams(version);
   }

   /**
    * The version field is a short, so the returned int is always in short range.
    */
   public int getVerion()
   {
      return version;
   }

   /**
    * Returns a delegate that can read the written stream.
    * 
    * @param s
    * @param connection
    * @throws IOException
    */
   public DelegateInputStream getDelegate(ObjectInputStream s,
      Connection connection) throws IOException
   {
      // A stream that is already a delegate is reused so it is not wrapped a second time.
      if (s instanceof DelegateInputStream)
      {
         return (DelegateInputStream) s;
      }
      return BinaryInputStream.getInstance(version, s, connection);
   }

   /**
    * Reads the serialized connection; the current session connection is
    * returned instead when one is set.
    * 
    * @param s
    * @return Connection
    */
   public Connection readConnection(ObjectInputStream s) throws IOException,
      ClassNotFoundException
   {
      // The serialized connection is always read, even when it will be discarded, so that the
      // stream stays in position for the next read.
      Connection connection = (Connection) s.readObject();

      Connection current = SessionContext.getCurrentConnection();
      if (current == null)
      {
         return connection;
      }
      
      return current;
   }

   /**
    * Returns a delegate that can write the stream.
    * 
    * @param stream
    * @throws IOException
    */
   public DelegateOutputStream getDelegate(ObjectOutputStream stream)
         throws IOException
   {
      // A stream that is already a delegate is reused so it is not wrapped a second time.
      if (stream instanceof DelegateOutputStream)
      {
         return (DelegateOutputStream) stream;
      }
      return BinaryOutputStream.getInstance(version, stream);
   }
}
