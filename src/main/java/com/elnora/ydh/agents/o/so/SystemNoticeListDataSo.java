/*
 * Response wrapper carrying a SystemNoticeVo as data; unknown JSON keys are ignored on
 * deserialization.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/**
 * @description 系统公告列表
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeListDataSo extends BaseWithDataSo<SystemNoticeVo> {
    private static final long serialVersionUID = 1L;
}
