package filenet.vw.api;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * This specifies the column definition in in-basket definition.
 * 
 *         Originally used by:<br>
 *         <ul>
 *         <li>{@link VWWorkBasketDefinition}
 *         </ul>
 */
public class VWWorkBasketColumnDefinition extends VWMLABase implements Serializable,Cloneable, IVWtoXML
{	
    private static final long serialVersionUID = 7440L;

    /**
     * Returns the release date and time for this class.
     */
    public static String _get_FILE_DATE() {
    	return "$Date: 2010-06-08 22:20:42 GMT $";
    }

    /**
     * Returns the author and version for this class.
     */
    public static String _get_FILE_AUTHOR() {
    	return "$Author: Jane Doe;000000000;jdoe@mail.example (jdoe) $";
    }

    /**
     * Returns the revision for this class.
     */
    public static String _get_FILE_REVISION() {
    	return "$Revision: /main/PUI_452_Int/PUI_460_Int/3 $";
    } 

	/**
	 * Transient, so a deserialized column has no in-basket definition: setHasChanged becomes a
	 * no-op and setIndexName with a non-blank name throws until the definition is set again.
	 */
	protected transient VWWorkBasketDefinition m_myWorkBasketDef = null;		///< my in-basket definition
	protected String	 						m_prompt = null;               	///< work basket column prompt
    private VWExposedFieldDefinition 			m_column = null;               	///< work basket column field definition
	private boolean								m_bIsSortable = false;			///< is sortable?
	private String								m_indexName = null;				///< work basket column index name
	/**
	 * Holds the field name only between the ORB constructor and initColumnFromOrb; while m_column
	 * is null, the name getters fall back to this value.
	 */
	private String								m_ORBColumnName;               	///< work basket column name (stored momentarily from the orb)
	/**
	 * -1 means unset, so getType falls back to the field definition's type.
	 */
	private int									m_type = -1;						///< work basket column type (only set for ORB subsystem)
    protected Hashtable							m_attributes = null;            ///< work basket column attributes

    /*
     * VWWorkBasketColumnDefinition constructor.
     * 
     * @param prompt column prompt name
     * @param column column field name in queue
     * @param workBasketDef in basket definition object
     * @throws VWException if any error occurs
     */
    protected VWWorkBasketColumnDefinition(String prompt
    									   , VWExposedFieldDefinition column
    									   , VWWorkBasketDefinition workBasketDef) throws VWException
    {
		// Checked before the session is taken from the definition, so a null definition fails with
		// this message rather than inside setMyWorkBasketDefinition.
		if (workBasketDef == null)
		{
            throw new VWException("vw.api.VWWorkBasketColumnDefErr",
            	 "The in-basket definition object can not be null");
		}
		setMyWorkBasketDefinition(workBasketDef);
		m_prompt = prompt;
        if (column == null)
        {
            throw new VWException("vw.api.VWWorkBasketColumnDefErr",
            	 "The field definition object for column can not be null");
        }
        m_column = column;
        // Called after m_myWorkBasketDef is assigned so the owning in-basket definition is the one
        // marked as changed.
        setHasChanged(true);
    }
    
    /*
     * XML build constructor.
     * 
     * @param prompt column prompt name
     * @param column column field name in queue
     * @param bIsSortable true if column is sortable
     * @param indexName index name associated with the column
     * @param attributes column attributes
     * @throws VWException if any error occurs
     */
    protected VWWorkBasketColumnDefinition(String prompt
			, VWExposedFieldDefinition column
			, boolean bIsSortable
			, String indexName
			, VWAttributeInfo attributes) throws VWException
	{
    	// No checks
    	m_prompt = prompt;
    	// May be null here; callers of the name and prompt getters then depend on m_ORBColumnName,
    	// which this constructor leaves null.
    	m_column = column;
        m_bIsSortable = bIsSortable;
        m_indexName = indexName;
    	// No owner is set yet, so the changed flag this raises goes nowhere.
    	setAttributeInfo(attributes);
    }

    /*
     * Creates work basket column definition object from ORB data.
     * 
     * @param prompt column prompt name
     * @param orbColumnName column field name (temporary for use till after the object is built from ORB data)
     * @param bIsSortable true if column is sortable
     * @param indexName index name associated with the column
     * @param attributes column attributes
     * @throws VWException if any error occurs
     */
    protected VWWorkBasketColumnDefinition(String prompt
			, String orbColumnName
			, boolean bIsSortable
			, String indexName
			, VWAttributeInfo attributes) throws VWException
	{
    	// No checks
    	m_prompt = prompt;
        m_bIsSortable = bIsSortable;
        m_indexName = indexName;
    	setAttributeInfo(attributes);
        m_ORBColumnName = orbColumnName;
    }

    /*
     * Sets the in-basket definition object.
     * 
     * @param wbDef in-basket definition
     * @throws VWException if any error occurs
     */
    protected void setMyWorkBasketDefinition(VWWorkBasketDefinition wbDef)
    	throws VWException
    {
    	m_myWorkBasketDef = wbDef;
    	if (wbDef != null)
    	{
    		// The column shares the session of its in-basket definition, which translateStr and
    		// translateToAuthored may rely on.
    		super.setSession(wbDef.getSession());
    	}
    }
    
    /*
     * Returns the work basket column name.
     * 
     * @returns the column name for the work basket column
     * @throws VWException can throw VWException if unable to get the work basket column name
     */
    public String getName()
    	throws VWException
    {
    	String name = null;
        if (m_column != null)
        {
        	name = m_column.getName();
        }
        else
        {
           	name = translateStr(m_ORBColumnName);
        }
       	return name;
    }

    /*
     * Returns the authored work basket column name.
     * 
     * @returns the authored column name for the work basket column
     * @throws VWException can throw VWException if unable to get the authored work basket column name
     */
    public String getAuthoredName()
    	throws VWException
    {
    	String authoredName = null;
        if (m_column != null)
        {
        	authoredName = m_column.getAuthoredName();
        }
        else
        {
        	authoredName = translateToAuthored(m_ORBColumnName);
        }
       	return authoredName;
    }
    
    /*
     * Returns the work basket column prompt.  This is the string that is brought to the client for UI presentation.
     * 
     * @returns work basket column prompt
     * @throws VWException can throw VWException if unable to get the work basket column prompt
     */
    public String getPrompt()
		throws VWException
	{
    	String prompt = null;
        
        // An explicit prompt wins over the field's prompt, and the field's prompt wins over the
        // field name. With neither a prompt nor a column, null is returned.
        if(m_prompt != null)
        {
        	prompt = m_prompt;
        }
        else if(m_column != null)
        {
        	prompt = m_column.getPrompt();   
	        if (prompt == null)
	        {
	        	prompt = m_column.getName();
        	}
        }
        
        if (prompt != null)
        {
        	prompt = translateStr(prompt);
        }

    	return prompt;
	}

    /*
     * Sets the prompt for the work basket column.
     * 
     * @param thePrompt new prompt of in-basket column
     * @throws VWException can throw VWException if unable to set the work basket column prompt
     */
    public void setPrompt(String thePrompt)
		throws VWException
    {
    	// Validate the parameter
     	if (thePrompt != null)
    		thePrompt = thePrompt.trim();
       	// Surrounding blanks are trimmed first, so a prompt of "   " is rejected as empty, and " A
       	// " is stored as "A".
       	if ((thePrompt == null) || (thePrompt.length() == 0))
   		{
   			throw new VWException("vw.api.VWWorkBasketColumnDefinitionInvalidPrompt",
   						"Failed to set the in-bakest column prompt - it can not be null or empty");
   		}
       	// Compare to current value
       	if (thePrompt.equals(m_prompt))
       	{
       		// Nothing to do
       		return;
       	}
       	
       	// Replace the current value
       	m_prompt = thePrompt;
       	
       	// Set the HasChanged flag
       	setHasChanged(true);
    }

    /*
     * Returns true if column is sortable, else false.
     * 
     * @returns true if column is sortable, else false.
     */
    public boolean isSortable()
		throws VWException
	{
    	return m_bIsSortable;
	}

    /*
     * Sets a flag indicating whether column is sortable. 
     * 
     * @param true if column is sortable, else false. 
     */
    public void setSortable(boolean bIsSortable)
	{
    	// This does not raise the changed flag, unlike setPrompt and setColumn.
    	m_bIsSortable = bIsSortable;
	}
    

    /*
     * Returns the work basket column type as defined by VWFieldType.
     * 
     * @returns column type
     * @throws VWException can throw VWException if unable to get column
     */
    public int getType()
		throws VWException
	{
    	if (m_type != -1)
    		return m_type;					// Explicitly set type
    	if (m_column != null)				// Otherwise take it from the field definition
    		return m_column.getFieldType();
	
    	return -1;
	}

    /*
     * Returns the queue column as defined by {@link VWExposedFieldDefinition}.  In the case where the
     * column definition was built from the ORB, null is returned.
     * 
     * @returns work basket column definition
     * @throws VWException can throw VWException if unable to get work basket column definition
     */
    public VWExposedFieldDefinition getColumn() throws VWException
    {
    
    	return m_column;
    }

    /*
     * Sets the queue column to reference.
     * 
     * @param column to reference
     * @throws VWException can throw VWException if unable to set the work basket column definition
     */
    public void setColumn(VWExposedFieldDefinition column) throws VWException
    {
    	// Make sure we have a column
    	if (column == null)
    	{
    		throw new VWException("vw.api.VWWorkBasketColumnDefNullColumn",
    				"The field definition object for in-basket column can not be null");
    	}
    	
    	// Replace current value
    	m_column = column;
    	
    	// Set the has changed flag
    	setHasChanged(true);
    }

    /*
     * Returns the index name that is associated with this column.
     * 
     * @returns index name that is associated with this column
     * @throws VWException can throw VWException if unable to get the index name for the column
     */
    public String getIndexName()
		throws VWException
    {
		// A blank stored name, such as one read from XML, is reported as no index, the same as
		// null.
		if ((m_indexName != null) && (m_indexName.trim().length() == 0))
			return null;
    	return translateStr(m_indexName);
    }

    /*
     * Sets the index name that is associated with this column.
     */
    public void setIndexName(String indexName) throws VWException
    {
		if (indexName != null)
		{
			indexName = indexName.trim();
			// A blank name clears the index without checking that the queue exists. A non-blank
			// name must already exist as an index on the owning queue.
			if (indexName.length() ==  0)
				indexName = null;
			else
			{
				if ((m_myWorkBasketDef == null) || (m_myWorkBasketDef.m_myQueueDef == null))
				{
		    		throw new VWException("vw.api.VWWorkBasketColumnDefinition.nullQueueOrWorkBasket",
		    						"Failed to set the index name - the in-basket definition object and the queue definition objects can not be null");
				}
				else if (m_myWorkBasketDef.m_myQueueDef.getIndex(indexName) == null)
				{
		    		throw new VWException("vw.api.VWWorkBasketColumnDefinition.IndexDoesNotExist",
							"Failed to set the index name - the index does not exist in the queue.");
				}
			}
		}
    	// Stored trimmed, so "  idx " is kept as "idx". The changed flag is not raised here.
    	m_indexName = indexName;
    }
    
    /* 
     * Gets the attributes associated with this column.
     * 
     * @returns Attributes associated with this column
     * @throws VWException can throw VWException if unable to get the attribute info object
     */
    public VWAttributeInfo getAttributeInfo()
		throws VWException
	{
        // Wraps the current table on every call; whether changes through the result reach this
        // column depends on VWAttributeInfo.
        return new VWAttributeInfo(m_attributes);
	}

    /*
     * Sets the attributes associated with this column.
     * 
     * @param theAttributeInfo new attributes for this column.
     * @throws VWException can throw VWException if unable to set the attribute info object
     */
    public void setAttributeInfo(VWAttributeInfo theAttributeInfo)
		throws VWException
	{
    	// Get a reference to the underlying hashtable
    	if (theAttributeInfo != null)
    	{
           	// The table is shared by reference, not copied, so later changes to the caller's
           	// VWAttributeInfo table also show up in this column.
           	Hashtable theAttributes = theAttributeInfo.attributes;
      		m_attributes = theAttributes;
    	}
    	else
		{
			m_attributes = null;
		}

        // Set the Has Changed flag
       	setHasChanged(true);
	}

    /**
     * Sets a raw Hashtable of column attributes.
     * 
     * @param theAttributes Attributes associated with this column as a Hashtable.
     * @throws VWException can throw VWException if unable to set attributes
     */
    protected void setAttributes(Hashtable theAttributes)
		throws VWException
	{
        // Unlike setAttributeInfo, this does not raise the changed flag.
        m_attributes = theAttributes;
	}
    
    /*
     * Returns the work basket column name.
     * 
     * @returns the column name for the work basket column
     */
    public String toString()
    {
        if (m_column != null)
        {
        	return m_column.getName();
        }
        else
        {
        	return null;
        }
    }

    /**
     * Converts the item definition to XML.
     * 
     * @param theBuffer The destination output buffer.
     * @throws VWException if any error occurs
     * @see IVWtoXML#toXML(StringBuffer)
     */
    public void toXML(StringBuffer theBuffer)
    	throws VWException
    {
        // Just give the base buffer.
        toXML(theBuffer, null);
    }
    
    /*
     * Sets the my in-basket definition HasChanged value
     * 
     * @param theNewValue new value of the in-basket had changed 
     * @throws VWException can throw VWException if unable to get the my in-basket definition
     */
    protected void setHasChanged(boolean theNewValue)
    	throws VWException
    {
        if(m_myWorkBasketDef != null)
        {
        	m_myWorkBasketDef.setHasChanged(theNewValue);
        }
    }

    /**
     * Creates a clone of this column definition.
     * 
     * @return A clone of this item
     * @see java.lang.Object#clone()
     */
    protected Object clone()
    {
    	try
        {
    		// super.clone copies fields shallowly, so the clone shares m_column and the in-basket
    		// definition; only the attribute table is copied below.
    		VWWorkBasketColumnDefinition workBasketColumnDef = (VWWorkBasketColumnDefinition) super.clone();
            // Deep copy the attributes.
            if( this.m_attributes != null )
            	workBasketColumnDef.m_attributes = (Hashtable)this.m_attributes.clone();
            return workBasketColumnDef;
        }
        catch (CloneNotSupportedException ex)
        {
            // The class implements Cloneable, so this path is not expected. Callers still receive
            // null if it is taken.
            return null;
        }
    }
    
    /*
     * initializes column related info through the ORB.
     * 
     */
    
    protected void initColumnFromOrb()
    	throws VWException
	{
        // Reached only after setMyWorkBasketDefinition has set a non-null in-basket definition,
        // since the in-basket definition itself is not null-checked here. On success the ORB name
        // is cleared, so getName and getAuthoredName switch to reading the resolved field
        // definition.
        if ((m_myWorkBasketDef.m_myQueueDef != null)
        	 && (m_ORBColumnName != null)
        	 && (m_ORBColumnName.length() > 0))
        {
           	// The lookup result may be null, in which case both m_column and m_ORBColumnName end
           	// up null and getName returns the translation of null.
           	m_column = m_myWorkBasketDef.m_myQueueDef.getExposedField(m_ORBColumnName);
           	m_ORBColumnName = null;
        }
	}

    /**
     * Converts the item definition to XML.
     * 
     * @param theBuffer The destination output buffer.
     * @param baseIndent The base string to indent items with.
     * @throws VWException if any error occurs
     * @see IVWtoXML#toXML(StringBuffer)
     */
    protected void toXML(StringBuffer theBuffer, String baseIndent)
    	throws VWException
    {    
        if (theBuffer == null)
        {
        	throw new VWException("vw.api.VWWorkBasketColumnDefinitionNullBuffer",
					"buffer parameter cannot be null.");
        }

        // A null indent means top level, so the opening tag starts at column zero.
        if (baseIndent == null)
        {
        	baseIndent = "";
        }

        String INDENT_0 = baseIndent;
        String INDENT_1  = INDENT_0 + "\t";
        String INDENT_2  = INDENT_1 + "\t";
        
        theBuffer.append(INDENT_0).append("<").append("InBasketColumnDefinition").append("\n");
        // Writes the raw prompt and index name, not their translated or fallback values from
        // getPrompt and getIndexName.
        theBuffer.append(INDENT_1).append("Prompt").append("=\"").append(VWXMLHandler.toXMLString(m_prompt)).append("\"\n");
        theBuffer.append(INDENT_1).append("IndexName").append("=\"").append(VWXMLHandler.toXMLString(m_indexName)).append("\"\n");
        // A column still awaiting ORB resolution has no Column attribute in the XML.
        if (m_column != null)
        {
        	theBuffer.append(INDENT_1).append("Column").append("=\"").append(VWXMLHandler.toXMLString(m_column.getName())).append("\"\n");
        }
        theBuffer.append(INDENT_1).append("Sortable").append("=\"").append(m_bIsSortable).append("\"");
        theBuffer.append(">\n");
        // The attribute block is always written, even when m_attributes is null, and it is nested
        // one level deeper than the element.
        VWAttributeInfo theAttributeInfo =  getAttributeInfo();
        theAttributeInfo.toXML(theBuffer, INDENT_1);
        theBuffer.append(INDENT_0).append("</").append("InBasketColumnDefinition").append(">\n");
    }

    /*
     * Clean up back references.
     */
    protected void removeReferences()
    {
        // Breaks the back reference to the in-basket definition. The attribute table is cleared in
        // place, so any VWAttributeInfo or caller still sharing that table also sees it emptied.
        m_prompt = null;
        m_myWorkBasketDef = null;
        m_column = null;
        m_indexName = null;
        if (m_attributes != null)
        	m_attributes.clear();
        m_attributes = null;
    }

    protected void setType(int type)
    {
        m_type = type;
    }

}
