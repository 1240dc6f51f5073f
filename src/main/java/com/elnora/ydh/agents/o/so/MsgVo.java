/*
 * Adds one derived check to the code-and-message response inherited from BaseWithMsgSo.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.sdk.type.ReturnCodeType;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//只有code和message的响应，检查版本时code可能是316（强制更新）
@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgVo extends BaseWithMsgSo {
	private static final long serialVersionUID = 1L;

	/**
	 * JsonIgnore keeps the derived forceUpdate flag out of JSON, so it is only computed from the
	 * code and never bound or written.
	 */
	@JsonIgnore
	public boolean isForceUpdate() {
		return getCode() == ReturnCodeType.FORCEUPDATE;
	}
}
