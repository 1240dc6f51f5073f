/*
 * Lowest layer of this manager chain; it adds nothing beyond the library BaseManager constructor.
 */
package com.elnora.ydh.agents.manager.base;

import android.content.Context;

public class BaseManagerWithCore extends com.quavanor.mobile.manager.BaseManager {

	public BaseManagerWithCore(Context context) {
		super(context);
	}

}
