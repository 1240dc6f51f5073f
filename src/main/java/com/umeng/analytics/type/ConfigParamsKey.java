package com.umeng.analytics.type;

/**
 * 服务端参数key
 * 
 */
public class ConfigParamsKey {
	/** 是否启用数据同步 **/
	public static final String IS_SYNC_ENABLE = "is_sync_enable";
	/** 推荐分享 **/
	public static final String RECOMMEND_SHARE = "recommend_share";
	/** 客服临时 **/
	public static final String SERVICE_PHONE = "service_phone";
	/** 注册协议 **/
	public static final String REGISTER_URL = "register_url";
	/** 小二临时 **/
	public static final String CHOOSE_ROLE_SUMMARIZE = "choose_role_summarize";
	/** 老板临时 **/
	public static final String CHOOSE_ROLE_CORP_TITLE = "choose_role_corp_title";
	/** 老板临时 **/
	public static final String CHOOSE_ROLE_CORP_DESC = "choose_role_corp_desc";
	/** 代理商临时 **/
	public static final String CHOOSE_ROLE_AGENT_TITLE = "choose_role_agent_title";
	/** 代理商临时 **/
	public static final String CHOOSE_ROLE_AGENT_DESC = "choose_role_agent_desc";
	/** 体验 **/
	public static final String EXPERIENCE_SUMMARIZE_1 = "experience_summarize_1";
	/** 体验 **/
	public static final String EXPERIENCE_SUMMARIZE_2 = "experience_summarize_2";
	/** 体验 **/
	public static final String EXPERIENCE_SUMMARIZE_3 = "experience_summarize_3";
}
