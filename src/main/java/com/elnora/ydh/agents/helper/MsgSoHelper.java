/*
 * Counts a message object as successful only when it is non-null and its code equals 200; a null
 * object yields false rather than an exception.
 */
package com.elnora.ydh.agents.helper;

import com.elnora.ydh.agents.o.so.MsgVo;

public class MsgSoHelper {

	public static boolean isSuccess(MsgVo msgSo) {
		boolean result = false;

		if (msgSo != null) {
			if (200 == msgSo.getCode()) {
				result = true;
			}
		}

		return result;
	}
}
