/*
 * Adds no members of its own; the typed list of SystemNoticeItemVo entries comes entirely from
 * BaseWithListSo.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//系统公告列表：{"items":[...]}
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeSo extends BaseWithListSo<SystemNoticeItemVo> {
	private static final long serialVersionUID = 1L;
}
