/*
 * Defines a fixed set of shared SubSystem constants, each with a lowercase internal name and a
 * short abbreviation. Every constructor call registers the new instance in one static Hashtable
 * keyed by its name. That table lets getSubSystem map a name string back to its constant and lets
 * getAllSubSystems list every registered instance. Equality and hashing use only the name.
 */
package com.fentanix.apiimpl.util;

import java.util.Collection;
import java.util.Hashtable;

/**
 * SubSystem is an enum-style class that identifies various subsystems within the FileNet P8 suite.
 */
public class SubSystem
{
    /**
     * Must stay declared above the constants, because static fields initialize in textual order.
     * If this table came later, the constructors would call put on a null field and class loading
     * would fail with a NullPointerException. It is keyed by name only, so lookup by abbreviation
     * is not possible.
     */
    private static final Hashtable gSubSystems = new Hashtable();

    public static final SubSystem WSI                          = new SubSystem("wsi", "WSI");
    public static final SubSystem EJB                          = new SubSystem("ejb", "EJB");
    public static final SubSystem API                          = new SubSystem("api", "API");
    public static final SubSystem Engine                       = new SubSystem("engine", "ENG");
    public static final SubSystem ContentStorage               = new SubSystem("content_storage", "CSTG");
    public static final SubSystem Security                     = new SubSystem("security", "SEC");
    public static final SubSystem Events                       = new SubSystem("events", "EVNT");
    public static final SubSystem ContentCache                 = new SubSystem("content_cache", "CCHE");
    public static final SubSystem FixedContentProvider         = new SubSystem("fixed_content_provider", "FCPV");
    public static final SubSystem AsynchronousProcessing       = new SubSystem("asynchronous_processing", "ASYN");
    public static final SubSystem CFSDaemon                    = new SubSystem("cfs_daemon", "CFSD");
    public static final SubSystem SSI                          = new SubSystem("ssi", "SSI");
    public static final SubSystem CBR                          = new SubSystem("cbr", "CBR");
    public static final SubSystem MetaDataCache                = new SubSystem("metadata_cache", "MCHE");
    public static final SubSystem Search                       = new SubSystem("search", "SRCH");
    public static final SubSystem Database                     = new SubSystem("database", "DB");
    public static final SubSystem GCD                          = new SubSystem("gcd", "GCD");
    public static final SubSystem Publish                      = new SubSystem("publish", "PUBL");
    public static final SubSystem CodeModule                   = new SubSystem("code_module", "CMOD");
    public static final SubSystem Error                        = new SubSystem("error", "ERR");
    public static final SubSystem CFSImportAgent               = new SubSystem("cfs_import_agent", "CFSI");
    public static final SubSystem Replication                  = new SubSystem("replication", "REPL");
    public static final SubSystem AuditDisposition             = new SubSystem("audit_disposition", "AUDT");
    public static final SubSystem SweepFramework               = new SubSystem("sweep_framework", "SWP");
    public static final SubSystem Handlers                     = new SubSystem("handlers", "HDLR");
    public static final SubSystem ThumbnailGeneration          = new SubSystem("thumbnail_generation", "THMG");
    public static final SubSystem ServerCommunication          = new SubSystem("server_communication", "COMM");
    public static final SubSystem ContentConversion            = new SubSystem("content_conversion", "CONV");
    public static final SubSystem Directory                    = new SubSystem("directory", "LDAP"); 
    public static final SubSystem ImportExport                 = new SubSystem("import_export", "IMEX");
    public static final SubSystem FDM                          = new SubSystem("deployment_mgr", "FDM");
    public static final SubSystem DirMigration                 = new SubSystem("dirmigration", "DMIG"); 

    private String mName;  //internal name for subsystem
    private String mAbbrev; //abbreviation for subsystem

    /**
     * Protected, so a subclass can add further subsystems, and those register the same way.
     * Hashtable rejects nulls, so a null name throws NullPointerException. A repeated name
     * replaces the earlier entry, leaving only the last instance reachable by name.
     */
    protected SubSystem(String name, String abbrev)
    {
        mName = name;
        mAbbrev = abbrev;
        gSubSystems.put(name, this);  //so we can relate name to SubSystem objects
    }

    /**
     * Returns the internal name, not the abbreviation: Engine prints as "engine" while
     * getAbbreviation() gives "ENG".
     */
    public String toString()
    {
        return(mName);
    }

    public String getAbbreviation()
    {
        return(mAbbrev);
    }

    //to allow access to subsystem object given its name
    public static SubSystem getSubSystem(String subSystemName)
    {
        return((SubSystem)gSubSystems.get(subSystemName));
    }
    
    /**
     * Copies the current table values into a new array sized to match; the order follows Hashtable
     * iteration, not the declaration order above.
     */
    public static SubSystem[] getAllSubSystems()
    {
        Collection c = gSubSystems.values();
        return((SubSystem[])c.toArray(new SubSystem[c.size()])); 
    }

    public boolean equals(Object other)
    {
        if (other == this)
        {
            return(true);
        }
        if (other == null || !(other instanceof SubSystem))
        {
            return(false);
        }
        // Compares names only, which keeps equals consistent with hashCode below.
        return(mName.equals(((SubSystem)other).mName));
    }

    public int hashCode()
    {
        return(mName.hashCode());
    }
}
