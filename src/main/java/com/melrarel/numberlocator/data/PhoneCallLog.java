/*
 * Value object for one call-log row, filled field by field through its setters. callTime and
 * callDuration hold text rather than raw numbers. type holds a CallLog.Calls type constant, which
 * getTypeString maps to a drawable name.
 */
package com.melrarel.numberlocator.data;

import android.provider.CallLog;

import java.io.Serializable;

/**
 * One call of the call log. Serializable, since it is sent to the detail screen as an extra.
 */
public class PhoneCallLog implements Serializable {
	private String name;
	private String number;
	private int type;
	private String callTime;
	private String callDuration;
	/**
	 * Must stay Serializable along with this class, or putting a log entry into an intent extra
	 * fails.
	 */
	private MobileLocationInfo locationInfo;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getCallTime() {
		return callTime;
	}
	public void setCallTime(String callTime) {
		this.callTime = callTime;
	}
	public String getCallDuration() {
		return callDuration;
	}
	public void setCallDuration(String callDuration) {
		this.callDuration = callDuration;
	}
	public MobileLocationInfo getLocationInfo() {
		return locationInfo;
	}
	public void setLocationInfo(MobileLocationInfo locationInfo) {
		this.locationInfo = locationInfo;
	}

	/**
	 * The drawable name for the call type. Every type that is neither outgoing nor missed shows
	 * as incoming, so the name always has an image.
	 */
	public String getTypeString() {
		// With the provider's types, 2 gives "outgoing" and 3 gives "missed", while 1 falls to the
		// default as "incoming". Voicemail, rejected or blocked calls also show as incoming.
		switch (type) {
		case CallLog.Calls.OUTGOING_TYPE:
			return "outgoing";
		case CallLog.Calls.MISSED_TYPE:
			return "missed";
		default:
			return "incoming";
		}
	}
}
