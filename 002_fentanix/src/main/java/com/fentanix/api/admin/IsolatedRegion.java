/*
 * Declares an isolated region's settings: a region key and a region password as byte arrays, a DNS
 * name, a broker port, a region number and a site, plus audit fields and an id.
 */
package com.fentanix.api.admin;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.util.Id;

import java.util.Date;

public interface IsolatedRegion extends IndependentlyPersistableObject
{
	public byte[] get_RegionKey();
	
	public void set_RegionKey(byte[] _regionKey);
		
	public String get_Creator();
	
	public void set_Creator(String _creator);
	
	public Date get_DateCreated();
	
	public void set_DateCreated(Date _dateCreated);
	
	/**
	 * The last modifier, last-modified date and id have no setters, so they are read-only here,
	 * unlike the creator and creation date.
	 */
	public String get_LastModifier();
	
	public Date get_DateLastModified();
	
	public Id get_Id();
	
	public String get_DNSName();
	
	public void set_DNSName(String _dnsName);
	
	public Integer get_BrokerPort();
	
	public void set_BrokerPort(Integer _brokerPort);
	
	public Integer get_IsolatedRegionNumber();
	
	public void set_IsolatedRegionNumber(Integer _isolatedRegionNumber);
	
	public Site get_Site();
	
	public void set_Site(Site _site);
	
	public byte[] get_RegionPassword();
	
	public void set_RegionPassword(byte[] _regionPassword);
}
