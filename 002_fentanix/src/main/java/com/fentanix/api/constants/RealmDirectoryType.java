package com.fentanix.api.constants;

import com.fentanix.apiimpl.constants.ToInstance;
import com.fentanix.apiimpl.constants.ToString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The directory provider type related to a realm.<br>
 *
 */
public final class  RealmDirectoryType implements Serializable {

    /** Integer value. */
    private int value;

    /** String representation. */
    private String string; 

    /** list of instances */
    private static final Map instances = new HashMap();


    /**
     * Constructor. 
     * @param value  integer value
     */
    private RealmDirectoryType(int value)
    {
        // Sets the value before registering, so the map never holds an instance without its code.
        this.value = value;

        // Registers this instance by its code. The map must be initialized before any constant is
        // built, so keep its declaration above them. Reusing a code would silently replace an
        // earlier provider type.
        instances.put(value, this);
    }


    /**
     * Returns integer value
     * @return  integer value
     */
    public int getValue()
    {
        return value;
    }


    /**
     * Returns String representation
     * @return  String
     */
     public String toString() {
         // Built once and cached. Threads racing on the first call may both build it, with the
         // same result.
         if (string == null) {
             string = ToString.toString(this);
         }
         return string;
     }


    /**
     * Codes run from 1 to 12 but are declared out of numeric order. Lookup uses the map, not the
     * declaration order, so the order is irrelevant.
     */
    public static final int ACTIVE_DIRECTORY_AS_INT = 1;
        
    /**
     * Active Directory Domain Controller without Active Directory Application Mode (ADAM).  
     */  
    public static final RealmDirectoryType ACTIVE_DIRECTORY 
        = new RealmDirectoryType( ACTIVE_DIRECTORY_AS_INT );

    public static final int ADAM_AS_INT = 2;
        
    /**
     *  Active Directory Application Mode.  
     */  
    public static final RealmDirectoryType ADAM 
        = new RealmDirectoryType( ADAM_AS_INT );

    public static final int IBM_AS_INT = 5;
        
    /**
     * IBM Tivoli Directory Server.  
     */  
    public static final RealmDirectoryType IBM 
        = new RealmDirectoryType( IBM_AS_INT );

    /**
     * Codes 11 and 12 are declared before lower ones. Any new type needs a code not yet used by
     * any other constant.
     */
    public static final int VMM_AS_INT = 11;
        
    /**
     * WebSphere Virtual Member Manager realm.  
     */  
    public static final RealmDirectoryType VMM 
        = new RealmDirectoryType( VMM_AS_INT );

    public static final int LOCAL_AS_INT = 12;
        
    /**
     * Local operating system directory.
     */  
    public static final RealmDirectoryType LOCAL 
        = new RealmDirectoryType( LOCAL_AS_INT );

    public static final int NOVELL_AS_INT = 7;
        
    /**
     * Novell eDirectory.  
     */  
    public static final RealmDirectoryType NOVELL 
        = new RealmDirectoryType( NOVELL_AS_INT );

    public static final int SUN_ONE_AS_INT = 10;
        
    /**
     * Sun Java System Directory Server.  
     */  
    public static final RealmDirectoryType SUN_ONE 
        = new RealmDirectoryType( SUN_ONE_AS_INT );

    public static final int MANAGED_AS_INT = 6;
        
    /**
     * Local FileNet object store.  
     */  
    public static final RealmDirectoryType MANAGED 
        = new RealmDirectoryType( MANAGED_AS_INT );

    public static final int CA_AS_INT = 3;
        
    /**
     * Computer Associates eTrust Directory.  
     */  
    public static final RealmDirectoryType CA 
        = new RealmDirectoryType( CA_AS_INT );

    public static final int DOMINO_AS_INT = 4;
        
    /**
     * Lotus Domino.  
     */  
    public static final RealmDirectoryType DOMINO 
        = new RealmDirectoryType( DOMINO_AS_INT );

    public static final int ORACLE_AS_INT = 8;
        
    /**
     * Oracle Internet Directory. 
     */  
    public static final RealmDirectoryType ORACLE 
        = new RealmDirectoryType( ORACLE_AS_INT );

    public static final int RADIANT_ONE_AS_INT = 9;
        
    /**
     * Radiant Logic RadiantOne Virtual Directory Server. 
     */  
    public static final RealmDirectoryType RADIANT_ONE 
        = new RealmDirectoryType( RADIANT_ONE_AS_INT );

    

    
    /**
     * Get the <code>RealmDirectoryType</code> instance represented
     * by an integer value.
     * @param value  an integer value
     * @return  the <code>RealmDirectoryType</code> instance represented
     *          by the specified integer value.
     */
    public
    static 
    RealmDirectoryType getInstanceFromInt(int value) {
        // Only the twelve registered codes resolve to an instance.
        return (RealmDirectoryType)ToInstance.toInstance(instances, value);
    }

    // Serialization support
    private static final ObjectStreamField[] serialPersistentFields = new ObjectStreamField[0];

    /**
     * Fixed UID; altering it breaks reading previously serialized values.
     */
    private static final long serialVersionUID = -4846791583317622768L;

    private void writeObject(ObjectOutputStream s)
         throws IOException {
         // The whole serialized form is this int; the cached string is not written.
         s.writeInt(value);
    }

    private void readObject(ObjectInputStream s)
            throws IOException {
       value = s.readInt();
    }

    /**
     * Keeps each provider type a single instance after deserialization, so == stays valid.
     */
    private Object readResolve() throws ObjectStreamException {
        return getInstanceFromInt(value); 
    }
        
}
