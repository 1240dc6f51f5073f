/*
 * Adds access to the shared REST and JSON helper instances on top of the database layer.
 */
package com.elnora.ydh.agents.manager.base;

import android.content.Context;

import com.common.net.helper.RestHelper;
import com.elnora.json.JsonEngine;

public class BaseManagerWithNet extends BaseManagerWithDb {

	
	public BaseManagerWithNet(Context context) {
		super(context);
	}

	/**
	 * 与网络连接功能有关
	 */
	protected RestHelper getRestHelper() {
		return RestHelper.getInstance();
	}
	protected JsonEngine getJsonHelper() {
		return JsonEngine.getInstance();
	}
}
