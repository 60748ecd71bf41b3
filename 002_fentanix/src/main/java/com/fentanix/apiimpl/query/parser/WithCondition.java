/*
 * Tree node that holds two optional settings, an all-access-granted number and an
 * exclude-subclasses flag, each null until its setter runs.
 */
package com.fentanix.apiimpl.query.parser;

public class WithCondition extends SimpleNode 
{

    public WithCondition(int id) 
    {
        super(id);
    }
 
    public WithCondition(QueryParser p, int id) 
    {
        super(p, id);
    }
    
    /**
     * Boxed types let null mean "not given", kept apart from an explicit false or 0.
     */
    private Integer allAccessGranted = null;
    private Boolean excludeSubclasses = null;
    
    /**
     * Stores one of the two shared Boolean constants, so the getter only ever returns
     * Boolean.TRUE, Boolean.FALSE or null.
     */
    public void setExcludeSubclasses(boolean exclude)
    {
        if( exclude )
        {
            this.excludeSubclasses = Boolean.TRUE;
        } else {
            this.excludeSubclasses = Boolean.FALSE;
        }
    }
    
    public Boolean getExcludeSubclasses()
    {
        return excludeSubclasses;
    }    
    
    /**
     * The int is boxed on assignment, so once this has run the getter no longer returns null.
     */
    public void setAllAccessGranted(int val)
    {
        this.allAccessGranted = val;
    }
    
    public Integer getAllAccessGranted()
    {
        return allAccessGranted;
    }
}
