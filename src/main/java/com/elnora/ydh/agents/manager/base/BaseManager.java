/*
 * Concrete manager base that gathers the network, database and core layers through its superclass
 * chain.
 */
package com.elnora.ydh.agents.manager.base;

import android.content.Context;

public class BaseManager extends BaseManagerWithNet {

	public BaseManager(Context context) {
		super(context);
	}

}
