/*
 * Accepts only a non-null string that, as a whole, is 1 followed by exactly ten digits, so any
 * spaces or a country prefix fail.
 */
package com.teldavo.easycar.utils;

public class EditorAssert {

	/** 11位手机号码 */
	public static boolean isValidPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}
}
