/*
 * Builds a securityobject XML element from a library id, an object id, a client permission and a
 * list of permission entries, and writes it to an output stream. One of three constructors fills
 * the fields. The no-argument one leaves only an empty permission list for callers to fill through
 * setpermission. The access-restrictions one sets the object id, the library id and the client
 * permission, and adds three permission entries. The three-part-name one derives the library id
 * from the domain and organization names and adds three entries. encode writes the opening tag,
 * has the superclass encoder write this object's body, then writes the closing tag.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.apiimpl.constants.Charsets;
import com.fentanix.engine.is.fntypes.FN_IS_SEC_AccessRestrictions;
import com.fentanix.engine.is.fntypes.FN_IS_ThreePartName;

import java.io.OutputStream;
import java.util.Vector;

import javax.resource.ResourceException;

/**
 * This class is used for privilege update.
 */
public class FN_IS_securityobject extends FN_IS_XMLEncode
{
//------------------------------------------------------------------------------
    // Declaration of attribute.
    public String att_libraryid                  = null;
    /**
     * Static, so the value is shared by every instance, and a change made through one object
     * affects all of them.
     */
    public static String att_systemtype          = "idmis"; // Always "idmis".
    public String att_objectid                   = "";      // Must be String type.
    /**
     * Static like att_systemtype, so it is shared across all instances rather than set per object.
     */
    public static String att_objecttype          = "annotation";
    public String att_clientpermission           = "change";

    /**
     * Every constructor shown replaces the null with a new Vector, so a freshly built object
     * always has a list to add to.
     */
    public Vector element_permission              = null;
    
    
//------------------------------------------------------------------------------
    // Constructor.

    // For usage of update documentclassprivilege.
    public FN_IS_securityobject()
    {
	element_permission = new Vector();
    }
    
    
    // For usage of document security update
    public FN_IS_securityobject(FN_IS_SEC_AccessRestrictions security_access,
				      				String client_permission,
				      				String domain_organization,
				      				int id)
    {
	// The int is turned into its decimal text, so id 42 gives "42".
	att_objectid = ""+id;
	element_permission = new Vector();

	// Get Domain Name
	String readObjectDescName = security_access.getReadSecObjectDesc().getObjectName().getString();
	int l = readObjectDescName.lastIndexOf(":");
	String readObjectDescNameString = readObjectDescName.substring(readObjectDescName.lastIndexOf(":") + 1, readObjectDescName.length());
	String DomainName = readObjectDescName.substring( readObjectDescName.lastIndexOf(":",l-1) + 1, readObjectDescName.length());
	DomainName = DomainName.substring(0, DomainName.indexOf(":"));
	// For a domain_organization of "Sales", the library id becomes "DefaultIMS:Sales".
	att_libraryid = "DefaultIMS:" + domain_organization;

	att_clientpermission = client_permission;	

	// Add three permission entries instead of one.
	for(int i=0;i< 3;i++) {
	    // Each entry gets its own index 0, 1 and 2, built from the same access restrictions.
	    element_permission.add(new FN_IS_permission(security_access, i));
	}
    }


    // For usage of update documentclassprivilege.
    public FN_IS_securityobject(FN_IS_ThreePartName UserGroupName)
    {
	element_permission = new Vector();

	// With domain "D" and organization "O", the library id becomes "DefaultIMS:D:O".
	att_libraryid = "DefaultIMS:" + UserGroupName.getDomainName() + ":" + UserGroupName.getOrgName();  
	for(int i=0; i< 3; i++) {
	    element_permission.add(new FN_IS_permission(UserGroupName, i));
	}
    }

//------------------------------------------------------------------------------
    // Methods.
    public void setpermission(FN_IS_permission permission)
    {
	// Appends without checking for duplicates, so adding the same permission twice encodes it
	// twice.
	element_permission.add(permission);
    }

    public Vector getpermission()
    {
	// Returns the field itself, not a copy, so changes made by the caller show up in the next
	// encode.
	return element_permission;
    }

//------------------------------------------------------------------------------
    
    @Override
    protected void encode(OutputStream output_p)
	throws ResourceException
    {
	try
	{
	    // Fixes the indentation used for the opening tag.
	    indentation = 8;
	    writeIndentation(output_p);
	    output_p.write(Charsets.getBytes("<securityobject"));
		
	    // Write attributes.
	    super.encode(this, output_p);

	    // Reset to 8 so that the closing tag is indented the same way as the opening tag.
	    indentation = 8;
	    writeIndentation(output_p);		    
	    output_p.write(Charsets.getBytes("</securityobject"));
	}
	catch(Exception exc_p)
	{
	    // Write errors are passed to the caller as a ResourceException.
	    if (exc_p instanceof ResourceException) throw (ResourceException) exc_p;
	    // initCause keeps the original exception attached, so its stack trace is not lost behind
	    // the ResourceException message.
	    throw (ResourceException) new ResourceException(exc_p.toString()).initCause(exc_p);
	}
    } // encode()
    
	
} // FN_IS_securityobject
