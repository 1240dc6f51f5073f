/*
 * Integer result codes, 0 for success and 1 to 3 for date-range validation errors.
 */
package com.elnora.ydh.agents.type;

public class ErrorCodeType {
	public static int SUCCESS = 0;
	public static int ERROR_BEGIN_DATE_CANNOT_BE_NULL = 1;
	public static int ERROR_END_DATE_CANNOT_BE_NULL = 2;
	public static int ERROR_END_DATE_CANNOT_BE_LESS_THAN_BEGIN_DATE = 3;
}
