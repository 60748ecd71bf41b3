package com.fentanix.engine.is.pd;

import com.fentanix.api.core.Document;
import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.engine.is.fntypes.FN_IS_Vector;

import java.util.ArrayList;

/**
 * Holds everything needed to push one CE change out to IS: the CE objects, the matching IS
 * identifiers, the converted property vectors and content page details. All fields start unset and
 * are filled through setters after construction.
 */
class PDOutboundInfo
{
	// instance variable declarations
	private FN_IS_Vector m_finalISprops;
	private Document m_CEDocInstance;
	private ReplicationGroup m_beforeRG;
	private ChangeRequest m_changeRequest;
	private ArrayList<Integer> m_elementIndexes;
	private ArrayList<Long> m_pageSizes;
	private Id m_ceDocId;
	private FN_IS_Vector m_initialISprops;
	private IndependentlyPersistableObject m_finalObj; // final object to propagate
	private IndependentlyPersistableObject m_initialObj; // initial object for modifications
	private String m_ISdclName = "";				   // immediate subclass for this object (according to IS, superclass defined in CE)
	private boolean m_avoidDupContent;
	private boolean m_hasInboundOnlyProps;
	private boolean m_inPlaceCandidate;
	private boolean m_leaseRetry;
	private boolean m_rmDoc;
	/**
	 * Stays -1 only if no constructor ran; every constructor overwrites it with the caller's
	 * ordinal.
	 */
	private int m_batchOrdinal = -1;   // index of this item within the current PDBatch
	/**
	 * -1 means the doctype has not been set; callers may test for it before use.
	 */
	private int m_docType = -1;        // doctype of the CE object corresponding to the IS object
	/**
	 * Kept separately from the vector and set by the caller; nothing here keeps it in step with
	 * m_finalISprops.
	 */
	private int m_finalISpropsLen;
	private int m_initialISpropsLen;
	/**
	 * -1 means not used, as get_ISdclId documents.
	 */
	private int m_ISdclId = -1; // immediate subclass ID for this object (according to IS, superclass defined in CE)
	/**
	 * -1 until set_ISfamId is called.
	 */
	private int m_ISfamId = -1; // FamDef ID for the IS objectStore to which the object belongs
	/**
	 * -1 survives only when no constructor ran, because every constructor assigns repOp.
	 */
	private int m_operation = -1; // ReplicateOperation or -1 otherwise.  Specify whether this is an add or modify or checkin.
	private int m_retryCount;
	private int m_totalPages;
	private long m_docSize;
	private long m_ISdocId;

	/**
	 * Constructor for a change with an initial and a final object.
	 * @param batchOrdinal
	 * @param repOp
	 * @param initialObj
	 * @param finalObj
	 * @param changeRequest
	 * @param retryCount
	 * @param leaseRetry
	 */
	public PDOutboundInfo(int batchOrdinal, 
			int repOp, 	
			IndependentlyPersistableObject initialObj,
			IndependentlyPersistableObject finalObj, 
			ChangeRequest changeRequest,
			int retryCount,
			boolean leaseRetry)
	{
		// The initial object and change request are stored only by this constructor; the other two
		// leave them null.
		m_batchOrdinal = batchOrdinal;
		m_operation = repOp;
		m_initialObj = initialObj;
		m_finalObj = finalObj;
		m_changeRequest = changeRequest;
		m_retryCount = retryCount;
		m_leaseRetry = leaseRetry;
	}

	/**
	 * Constructor for a change with only a final object.
	 * @param batchOrdinal
	 * @param repOp
	 * @param finalObj
	 * @param retryCount
	 * @param leaseRetry
	 */
	public PDOutboundInfo(int batchOrdinal, 	
			int repOp, 
			IndependentlyPersistableObject finalObj,
			int retryCount,
			boolean leaseRetry)
	{
		// m_initialObj, m_changeRequest and m_beforeRG stay null here, so callers of their getters
		// must allow for null.
		m_batchOrdinal = batchOrdinal;
		m_operation = repOp;
		m_finalObj = finalObj;
		m_retryCount =retryCount;
		m_leaseRetry = leaseRetry;
	}

	/**
	 * Constructor
	 * @param batchOrdinal
	 * @param repOp
	 * @param finalObj
	 * @param retryCount
	 * @param leaseRetry
	 * @param beforeRG Replication group of the object before the change.
	 */
	public PDOutboundInfo(int batchOrdinal,
			int repOp, 
			IndependentlyPersistableObject finalObj,
			int retryCount,
			boolean leaseRetry, 
			ReplicationGroup beforeRG)
	{
		// Identical to the final-object-only constructor except that the prior replication group
		// is also kept.
		m_batchOrdinal = batchOrdinal;
		m_operation = repOp;
		m_finalObj = finalObj;
		m_retryCount = retryCount;
		m_leaseRetry = leaseRetry;
		
		// Only this constructor records the replication group from before the change; elsewhere
		// get_beforeRG returns null.
		m_beforeRG = beforeRG;
	}

	/**
	 * @return Returns the m_batchOrdinal.
	 */
	public int get_batchOrdinal()
	{
		return m_batchOrdinal;
	}
	
	/**
	 * @return Returns the m_operation.
	 */
	public int get_operation()
	{
		return m_operation;
	}
	/**
	 * @return Returns the m_finalObj.
	 */
	public IndependentlyPersistableObject get_finalObj()
	{
		return m_finalObj;
	}

	/**
	 * @return Returns the m_initialObj.
	 */
	public IndependentlyPersistableObject get_initialObj()
	{
		return m_initialObj;
	}

	/**
	 * @return Returns the m_changeRequest.
	 */
	public ChangeRequest get_changeRequest()
	{
		return m_changeRequest;
	}

	/**
	 * @return Returns the m_retryCount.
	 */
	public int get_retryCount()
	{
		return m_retryCount;
	}

	/**
	 * @return Returns the m_leaseRetry.
	 */
	public boolean get_leaseRetry()
	{
		return m_leaseRetry;
	}

	/**
	 * Specify the lease retry flag
	 *
	 * @param leaseRetry
	 */
	public void set_leaseRetry(boolean leaseRetry)
	{
		// The lease retry flag is the only constructor value that can be changed afterwards; the
		// other constructor values have no setter.
		this.m_leaseRetry = leaseRetry;
	}

	/**
	 * @return Returns the m_ISdocId.
	 */
	public long get_ISdocId()
	{
		return m_ISdocId;
	}
	/**
	 * Specify the ID of the IS object corresponding to the CE object
	 *
	 * @param docId
	 */
	public void set_ISdocId(long docId)
	{
		this.m_ISdocId = docId;
	}

	/**
	 * @return Returns the m_ISdclName (immediate subclass corresponding to subclass of CE object).
	 */
	public String get_ISdclName()
	{
		return m_ISdclName;
	}
	/**
	 * Specify the name of the IS object corresponding to the CE object
	 *
	 * @param dclName
	 */
	public void set_ISdclName(String dclName)
	{
		// Null is accepted here even though the field starts as an empty string, so readers cannot
		// count on a non-null name.
		this.m_ISdclName = dclName;
	}

	/**
	 * @return Returns the m_ISfamId.
	 */
	public int get_ISfamId()
	{
		return m_ISfamId;
	}
	/**
	 * Specify the famId of the IS object corresponding to the CE object
	 *
	 * @param famId
	 */
	public void set_ISfamId(int famId)
	{
		this.m_ISfamId = famId;
	}

	/**
	 * @return Returns the m_ceDocId.
	 */
	public Id get_ceDocId()
	{
		return m_ceDocId;
	}
	/**
	 * Specify the ID of the CE object
	 */
	public void set_ceDocId(Id docId)
	{
		this.m_ceDocId = docId;
	}

	/**
	 * @return Returns the m_docSize.
	 */
	public long get_docSize()
	{
		return m_docSize;
	}
	/**
	 * Specify the size of the CE object.
	 */
	public void set_docSize(long docSize)
	{
		this.m_docSize = docSize;
	}

	/**
	 * @return Returns the m_finalISprops.
	 */
	public FN_IS_Vector get_finalISprops()
	{
		return m_finalISprops;
	}
	/**
	 * Specify the Vector of IS_Properties (FN_IS_Property[]) that represents the new object.
	 * @param finalISprops
	 */
	public void set_finalISprops(FN_IS_Vector finalISprops)
	{
		this.m_finalISprops = finalISprops;
	}

    /**
     * @return Returns the m_docType.
     */
    public int get_docType()
    {
        return m_docType;
    }
    /**
     * Specify the doctype of the CE object corresponding to the IS object.
     * @param docType
     */
    public void set_docType(int docType)
    {
        this.m_docType = docType;
    }

	/**
	 * @return Returns the m_initialISprops.
	 */
	public FN_IS_Vector get_initialISprops()
	{
		return m_initialISprops;
	}
	/**
	 * Specify the Vector of the IS_Properties (FN_IS_Property[]) for the initial object.  Required
	 * for modifications.
	 * @param initialISprops
	 */
	public void set_initialISprops(FN_IS_Vector initialISprops)
	{
		this.m_initialISprops = initialISprops;
	}   
    /**
     * @return Returns the m_initialISpropsLen.
     */
    public int get_initialISpropsLen()
    {
        return m_initialISpropsLen;
    }
    /**
     * Specify the size of the vector of IS_Properties (FN_IS_Property[]) that represents the initial object.
     * @param initialISpropsLen
     */
    public void set_initialISpropsLen(int initialISpropsLen)
    {
        // Not derived from m_initialISprops; the caller must set both so the length matches the
        // vector it describes.
        this.m_initialISpropsLen = initialISpropsLen;
    }

	/**
	 * @return Returns the m_finalISpropsLen.
	 */
	public int get_finalISpropsLen()
	{
        return m_finalISpropsLen;
    }
    /**
     * Specify the size of the vector of IS_Properties (FN_IS_Property[]) that represents the final object.
     * @param finalISpropsLen
     */
    public void set_finalISpropsLen(int finalISpropsLen)
    {
        // Same rule as the initial length: set it together with set_finalISprops so the two agree.
        this.m_finalISpropsLen = finalISpropsLen;
    }

	/**
	 * @return Returns the m_CEDocInstance.
	 */
	public Document get_CEDocInstance()
	{
		return m_CEDocInstance;
	}
	/**
	 * Specify the Document instance
	 * @param CEDocInstance
	 */
	public void set_CEDocInstance(Document CEDocInstance)
	{
		this.m_CEDocInstance = CEDocInstance;
	}

	/**
	 * @return Returns the m_totalPages.
	 */
	public int get_totalPages()
	{
		return m_totalPages;
	}

	/**
	 * Specify the total pages
	 * @param totalPages
	 */
	public void set_totalPages(int totalPages)
	{
		// Not checked against m_pageSizes; the caller keeps the page count and the size list
		// consistent.
		this.m_totalPages =totalPages;
	}
	/**
	 * @return Returns the m_pageSizes.
	 */
	public ArrayList<Long> get_pageSizes()
	{
		// Returns the stored list itself, so changes made by a caller are seen by every other
		// holder of this object.
		return m_pageSizes;
	}

	public void set_pageSizes(ArrayList<Long> pageSizes)
	{
		// Stores the caller's list reference directly; later changes to that list show through
		// get_pageSizes.
		this.m_pageSizes = pageSizes;
	}
	/**
	 * @return Returns the m_elementIndexes.
	 */
	public ArrayList<Integer> get_elementIndexes()
	{
		return m_elementIndexes;
	}

	/**
	 * Specify the content element indexes
	 * @param elementIndexes
	 */
	public void set_elementIndexes(ArrayList<Integer> elementIndexes)
	{
		// Stores the reference directly, as set_pageSizes does; may be null until set.
		this.m_elementIndexes = elementIndexes;
	}

	/**
	 * @return Returns the m_hasInboundOnlyProps.
	 */
	public boolean get_hasInboundOnlyProps()
	{
		return m_hasInboundOnlyProps;
	}

	/**
	 * Specify whether inbound only properties are present
	 *
	 * @param inboundOnlyProps
	 */
	public void set_hasInboundOnlyProps(boolean inboundOnlyProps)
	{
		this.m_hasInboundOnlyProps =inboundOnlyProps;
	}

	/**
	 * @return Returns the m_rmDoc.
	 */
	public boolean get_rmDoc()
	{
		return m_rmDoc;
	}

	/**
	 * Specify whether this is a removedDocument object
	 *
	 * @param rmDoc
	 */
	public void set_rmDoc(boolean rmDoc)
	{
		this.m_rmDoc =rmDoc;
	}

	/**
	 * @return Returns the m_avoidDupContent.
	 */
	public boolean get_avoidDupContent()
	{
		return m_avoidDupContent;
	}

	/**
	 * Specify whether an object should avoid creating duplicate content
	 *
	 * @param avoidDupContent
	 */
	public void set_avoidDupContent(boolean avoidDupContent)
	{
		this.m_avoidDupContent =avoidDupContent;
	}
	
	/**Checkout in-place candidate
	*/
	public boolean get_inPlaceCandidate(){
		return m_inPlaceCandidate;
	}
	
	/**
	 * Set to true if the document is a checkout in-place candidate
	 */
	public void set_inPlaceCandidate(boolean fIPCandidate){
		this.m_inPlaceCandidate=fIPCandidate;
	}

    /**
     * @return Returns the m_ISdclId or -1 if not used.
     */
    public int get_ISdclId()
    {
        return m_ISdclId;
    }
    /**
     * Specify the classDefId of the CE class to which the IS object corresponds.
     * @param dclId
     */
    public void set_ISdclId(int dclId)
    {
        this.m_ISdclId = dclId;
    }

    /**
     * @return Returns the m_beforeRG.
     */
    public ReplicationGroup get_beforeRG()
    {
        return m_beforeRG;
    }
}
