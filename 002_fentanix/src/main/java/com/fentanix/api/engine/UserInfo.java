/*
 * Mutable holder for one user as a directory lookup fills it: a binary id, several name forms, an
 * email address, the groups it belongs to, and optional lists of groups, users and memberships.
 * Every field starts null and is filled through setters; getters return the stored references
 * directly, with no copying. Setting any of the three lists marks the object as a list holder,
 * which isList reports to PrincipalInfo callers. toString renders the single-valued fields and the
 * group array, showing the id as escaped hex.
 */
package com.fentanix.api.engine;

import java.util.List;

public class UserInfo implements PrincipalInfo
{
    // ------ data members ------------------------

    private byte[]                mId                = null;
    private String                mName              = null;
    private String                mDisplayName       = null;
    private String                mShortName         = null;
    private String                mDistinguishedName = null;
    private String                mEmailAddress      = null;
    /**
     * Group array shown by toString; the lists below are separate and are not printed.
     */
    private String []             mMemberOfGroups    = null;
    private List                  mMemberOfGroupList = null;
    private List                  mGroupList         = null;
    private List                  mUserList          = null;
    /**
     * Becomes true when any list setter runs and is never reset to false.
     */
    private boolean      		  mListForMembers = false;

    // ------------ public methods -------------------

    public byte[] getId()
    {
        return mId;
    }

    public void setId(byte[] id)
    {
        mId = id;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String fullName)
    {
        mName = fullName;
    }

    public String getDisplayName()
    {
        return mDisplayName;
    }

    public void setDisplayName(String displayName)
    {
        mDisplayName = displayName;
    }

    public String getShortName()
    {
        return mShortName;
    }

    public void setShortName(String shortName)
    {
        mShortName = shortName;
    }

    public String getDistinguishedName()
    {
        return mDistinguishedName;
    }

    public void setDistinguishedName(String distinguishedName)
    {
        mDistinguishedName = distinguishedName;
    }

    public String getEmailAddress()
    {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        mEmailAddress = emailAddress;
    }

    public String[] getMemberOfGroups()
    {
        return mMemberOfGroups;
    }

    public void setMemberOfGroups(String[] memberOfGroups)
    {
        mMemberOfGroups = memberOfGroups;
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);
        buf.append("\n\t ShortName=").append(mShortName);
        buf.append("\n\t DisplayName=").append(mDisplayName);
        buf.append("\n\t DistinguishedName=").append(mDistinguishedName);
        buf.append("\n\t Name=").append(mName);
        buf.append("\n\t EmailAddress=").append(mEmailAddress);
        // A null id prints as "null"; otherwise each byte is shown as backslash-escaped hex.
        buf.append("\n\t Id=").append(mId == null ? null : convertSidToSearchableSid(mId));
        // With a null group array the MemberOfGroups heading is left out entirely; an empty array
        // prints the heading alone.
        if (mMemberOfGroups != null)
        {
            buf.append("\n\t MemberOfGroups=");
            for (int i = 0; i < mMemberOfGroups.length; i += 1)
                buf.append("\n\t\t ").append(mMemberOfGroups[i]);
        }
        return buf.toString();
    }

    /**
     * Writes each byte as a backslash and two upper-case hex digits, the escaped form LDAP search
     * filters use for binary values. Example: bytes {0x01, 0xFF} give "\01\FF". A null array
     * throws NullPointerException, which toString avoids by checking first.
     */
    protected static String convertSidToSearchableSid(byte[] sid)
    {
        StringBuffer sb = new StringBuffer(sid.length * 2);
        for (int idx = 0; idx < sid.length; idx += 1)
        {
            sb.append("\\");
            // The byte is widened to a sign-extended int, so masking with 0xf0 before shifting
            // keeps only the high nibble; for 0xFF this gives 15, printed as "F".
            sb.append(Integer.toHexString((sid[idx] & 0xf0) >> 4).toUpperCase());
            sb.append(Integer.toHexString((sid[idx] & 0x0f)).toUpperCase());
        }
        return sb.toString();
    }

	public List getMemberOfGroupList() {
		return mMemberOfGroupList;
	}

	public void setMemberOfGroupList(List memberOfGroupList) {
		this.mMemberOfGroupList = memberOfGroupList;
		// The flag is set even when null is passed, so isList can be true while every list is
		// null.
		mListForMembers = true;
	}

	public List getGroupList() {
		return mGroupList;
	}

	public void setGroupList(List groupList) {
		this.mGroupList = groupList;
		mListForMembers = true;
	}

	public List getUserList() {
		return mUserList;
	}

	public void setUserList(List userList) {
		this.mUserList = userList;
		mListForMembers = true;
	}

	@Override
	public boolean isList() {
		// Reports whether any of the three list setters has been called on this object.
		return mListForMembers;
	}
}
