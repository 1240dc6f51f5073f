/*
 * Response holder for a single news detail, whose data is one NoticeItem; unknown JSON fields are
 * skipped on read.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;

/**
 * @describe: 咨询 - 详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationDataSo extends BaseWithDataSo<NoticeItem> {
    private static final long serialVersionUID = 1L;
}
