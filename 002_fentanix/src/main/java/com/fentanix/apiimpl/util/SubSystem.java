/*
 * Defines a set of named subsystems, each with a lower-case name returned by toString and a short
 * abbreviation, and registers every instance in a static table keyed by that name. Because
 * registration happens in the constructor, getSubSystem can find any constant, or any subclass
 * instance, by its name string, and getAllSubSystems returns whatever has been registered so far.
 */
package com.fentanix.apiimpl.util;

import java.util.Collection;
import java.util.Hashtable;

/**
 * A category of functionality contained in the software system.
 */
public class SubSystem
{
   /**
    * Must be declared before the constants: static initialisers run in order, so the table already
    * exists when each constant's constructor calls put. Hashtable rejects null keys, so building a
    * subsystem with a null name throws.
    */
   private static final Hashtable gSubSystems = new Hashtable();

   public static final SubSystem WSI = new SubSystem("wsi", "WSI"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem EJB = new SubSystem("ejb", "EJB"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem API = new SubSystem("api", "API"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Engine = new SubSystem("engine", "ENG"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem ContentStorage = new SubSystem("content_storage", "CSTG"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Security = new SubSystem("security", "SEC"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Events = new SubSystem("events", "EVNT"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem ContentCache = new SubSystem("content_cache", "CCHE"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem FixedContentProvider = new SubSystem("fixed_content_provider", "FCPV"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem AsynchronousProcessing = new SubSystem("asynchronous_processing", "ASYN"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem CFSDaemon = new SubSystem("cfs_daemon", "CFSD"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem SSI = new SubSystem("ssi", "SSI"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem CBR = new SubSystem("cbr", "CBR");
   public static final SubSystem MetaDataCache = new SubSystem("metadata_cache", "MCHE"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Search = new SubSystem("search", "SRCH");
   public static final SubSystem Database = new SubSystem("database", "DB");
   public static final SubSystem GCD = new SubSystem("gcd", "GCD"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Publish = new SubSystem("publish", "PUBL"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem CodeModule = new SubSystem("code_module", "CMOD"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Error = new SubSystem("error", "ERR"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem CFSImportAgent = new SubSystem("cfs_import_agent", "CFSI"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem Replication = new SubSystem("replication", "REPL"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem AuditDisposition = new SubSystem("audit_disposition", "AUDT"); //$NON-NLS-1$ //$NON-NLS-2$
   public static final SubSystem ServerCommunication = new SubSystem("server_communication", "COMM");

   private String mName;
   private String mAbbrev;

   /**
    * Protected, so subclasses can add subsystems, and each one joins the same table.
    */
   protected SubSystem(String name, String abbrev)
   {
      mName = name;
      mAbbrev = abbrev;
      // A second subsystem built with an existing name replaces the first in the table, though the
      // first object still exists wherever it is referenced.
      gSubSystems.put(name, this);
   }

   public String toString()
   {
      return mName;
   }

   public String getAbbreviation()
   {
      return mAbbrev;
   }

   public static SubSystem getSubSystem(String subSystemName)
   {
      // Returns null for an unknown name; the lookup is case-sensitive, so "api" finds API but
      // "API" (its abbreviation) finds nothing.
      return (SubSystem) gSubSystems.get(subSystemName);
   }

   public static SubSystem[] getAllSubSystems()
   {
      Collection values = gSubSystems.values();
      // The array follows the Hashtable's internal order, not the order of declaration.
      return (SubSystem[]) values
            .toArray(new SubSystem[values.size()]);
   }
}
