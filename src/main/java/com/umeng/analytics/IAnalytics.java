package com.umeng.analytics;

/**
 * 统计
 * 
 * 
 */
public interface IAnalytics {
	/** 获取服务端参数 **/
	public String getConfigParams(String key);

	/** 获取服务端参数 **/
	public boolean getConfigParamsBoolean(String key);

	/** 获取服务端参数 **/
	public String getConfigParams(String key, String defValue);

	/** 获取服务端参数 **/
	public boolean getConfigParamsBoolean(String key, boolean defValue);
}
