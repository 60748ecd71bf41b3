package com.fentanix.api.engine;

/**
 * Represents a collection of UserInfo or GroupInfo objects returned by 
 * the Directory service
 * The java synchronous methods of these classes are NOT thread-safe and client
 * code must synchronize if necessary.
 */
public class PrincipalInfoSet 
{
	/**
	 * This defaults to false, meaning the entries are users until setGroup(true) is called.
	 */
	private boolean mIsGroup;
	private PrincipalInfo[] mPrincipalInfos;
    /**
     * This is null unless set. It is the token a caller passes back as continueFrom to fetch the
     * next page of a search.
     */
    private String mContinueFrom;
    
    /**
	 * Gets the flag indicating whether the entry contains a user or a group
	 * @return true indicates the entry contains a group.
	 */
	public boolean isGroup() 
	{
		return mIsGroup;
	}
	
	/**
	 * Sets the flag indicating whether the entry contains a user or a 
	 * group.
	 * @param isGroup true indicates the entry contains a group.
	 */
	public void setGroup(boolean isGroup) 
	{
		this.mIsGroup = isGroup;
	}
	
	/**
	 * Returns the set of UserInfo or GroupInfo objects returned by the 
	 * Directory service.
	 * @return the set of UserInfo or GroupInfo objects.
	 */
	public PrincipalInfo[] getPrincipalInfos() 
	{
		// This may be null if nothing was set. The array is returned as stored, so changes by the
		// caller affect this set.
		return mPrincipalInfos;
	}
	
	/**
	 * Sets the set of UserInfo or GroupInfo objects returned by a search
	 * from the Directory service.
	 * @param principalsInfos is the set of UserInfo or GroupInfo objects.
	 */
	public void setPrincipalInfos(PrincipalInfo[] principalsInfos) 
	{
		this.mPrincipalInfos = principalsInfos;
	}
	
	/**
	 * Returns the continue from string for the group or user search.
	 * @return the continue from string for a group or user search.
	 */
	public String getContinueFrom()
	{
	    return this.mContinueFrom;	    
	}
	
	/**
	 * Sets the continue from string for the group or user search.
	 * @param continueFrom is the continue from string generated for the
	 * next search from server.
	 */
	public void setContinueFrom(String continueFrom)
	{
	    // A null value here leaves the caller with no continuation token to pass to the next
	    // searchUsers or searchGroups call.
	    this.mContinueFrom = continueFrom;
	}
}
