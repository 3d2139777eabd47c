/*
 * Serializable value that pairs a contact's name with its number-lookup result. Because the field
 * is not transient, MobileLocationInfo must be serializable too.
 */
package com.melrarel.numberlocator.data;

import java.io.Serializable;

public class ContactItem implements Serializable {
	private String Name;
	private MobileLocationInfo mobileLocationInfo;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public MobileLocationInfo getMobileLocationInfo() {
		return mobileLocationInfo;
	}
	public void setMobileLocationInfo(MobileLocationInfo mobileLocationInfo) {
		this.mobileLocationInfo = mobileLocationInfo;
	}

}
