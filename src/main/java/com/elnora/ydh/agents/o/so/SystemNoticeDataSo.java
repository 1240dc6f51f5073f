/*
 * Response wrapper carrying a single SystemNoticeItemVo as data; unknown JSON keys are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

/**
 * @description 系统公告信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeDataSo extends BaseWithDataSo<SystemNoticeItemVo> {
    private static final long serialVersionUID = 1L;
}
