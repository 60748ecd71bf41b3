/*
 * Holds the per-IMS state: its name, its index, its FCD GUID, its document-class list with a
 * lookup map, a docid map and cache, and an orphan-id list. Each of these groups is paired with
 * its own SSI_BCB created with argument 1, plus one SSI_BCB for the whole IMS.
 */
package com.fentanix.engine.is.ssi.util;

import com.fentanix.engine.is.fntypes.FN_IS_Vector;
import com.fentanix.engine.is.ssi.SSI_BCB;

import java.util.ArrayList;
import java.util.HashMap;

public class SSI_IMS
{
 /**
  * Stays -1 only until the constructor stores the index it was given.
  */
 public	int		self_inx = -1; // Index of this IMS.

 public	String		ims_name = null;
 public String          FCD_GUID = null;
 public	SSI_BCB		lock_DclDesc = new SSI_BCB(1);
 public	FN_IS_Vector	allDcls      = new FN_IS_Vector();
 /**
  * Starts as null, unlike the other collections here, so readers must handle its absence.
  */
 public HashMap dclMap    = null; // Map for fast access to allDcls.
 public	String		char_set; // DB char set

 public HashMap DocidMap     = new HashMap();
 public SSI_BCB	lock_DocidMap  = new SSI_BCB(1);
 public ArrayList docid_cache            = new ArrayList();
 public	SSI_BCB		lock_docid_cache = new SSI_BCB(1);
 /**
  * Starts false; nothing in this class ever sets it.
  */
 public boolean         docid_cache_read_flag = false;

 public ArrayList orphanids               = new ArrayList();
 public	SSI_BCB		lock_orphanids = new SSI_BCB(1);
 /**
  * Starts false, like docid_cache_read_flag.
  */
 public boolean         orphanids_read_flag = false;

 public	SSI_BCB		lock_ims     = new SSI_BCB(1);
 public SSI_IMS(String ims_name_p, String FCD_GUID_p, int inx)
 {
  ims_name    = ims_name_p;
  FCD_GUID    = FCD_GUID_p;
  self_inx    = inx;
 }
}
