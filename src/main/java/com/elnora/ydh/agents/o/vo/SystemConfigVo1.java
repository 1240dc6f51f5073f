/*
 * Reads three URL strings from the inherited system config map by fixed keys. A missing map or a
 * missing key yields null, and a non-String value under a key makes the cast throw
 * ClassCastException. @JsonIgnore keeps these derived getters out of Jackson's property handling.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.SystemConfigSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemConfigVo1 extends SystemConfigSo {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public String getCommonAppSsoUrl() {
		return isSystemConfigNotNull() == false ? null : (String)getSystemConfig().get("common.app.sso.url");
	}
	
	private boolean isSystemConfigNotNull() {
		return getSystemConfig() != null;
	}

	@JsonIgnore
	public String getCommonAppProductImgsUrl() {
		return isSystemConfigNotNull() == false ? null : (String)getSystemConfig().get("common.app.productImgs.url");
	}
	
	@JsonIgnore
	public String getCommonAppJumpUrl() {
		return isSystemConfigNotNull() == false ? null : (String)getSystemConfig().get("common.app.jump.url");
	}
}
