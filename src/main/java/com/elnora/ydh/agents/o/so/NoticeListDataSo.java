/*
 * News list response whose data is a NotificationListSo, which holds the NoticeItem entries.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * @describe: 资讯列表 - 列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListDataSo extends BaseWithDataSo<NotificationListSo> {
    private static final long serialVersionUID = 1L;
}
