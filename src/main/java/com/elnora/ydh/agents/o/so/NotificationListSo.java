/*
 * List payload of NoticeItem built on BaseWithListSo; NoticeListDataSo carries it as its data.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;

/**
 * @describe: 资讯列表 - 列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationListSo extends BaseWithListSo<NoticeItem> {
    private static final long serialVersionUID = 1L;
}
