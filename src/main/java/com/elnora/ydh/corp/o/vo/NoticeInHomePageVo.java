/*
 * Adds nothing to NoticeListDataSo except a serial version id and the ignoring of unknown JSON
 * properties.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.NoticeListDataSo;

/**
 * 用于首页
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeInHomePageVo extends NoticeListDataSo {
    private static final long serialVersionUID = 1L;
}
