/*
 * Holds one number's lookup result. It is Serializable because PhoneCallLog, which is sent between
 * screens as an extra, carries one.
 */
package com.melrarel.numberlocator.data;

import java.io.Serializable;

/**
 * Operator and circle of one number. Circle and operator stay "" when the database has no series
 * for the number.
 */
public class MobileLocationInfo implements Serializable {
	private String number;
	/**
	 * Empty rather than null, so callers can show or compare these without a null check; number
	 * and operatorFullName start as null.
	 */
	private String circle = "";
	private String operator = "";
	private String operatorFullName;
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getCircle() {
		return circle;
	}
	public void setCircle(String circle) {
		this.circle = circle;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getOperatorFullName() {
		return operatorFullName;
	}
	public void setOperatorFullName(String operatorFullName) {
		this.operatorFullName = operatorFullName;
	}
}
