/*
 * Declares no fields of its own, so with ignoreUnknown every JSON key not mapped by BaseSo is
 * dropped.
 */
package com.elnora.sdk.o.so.notice;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//通知的接收人
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationUserSo extends BaseSo {
    private static final long serialVersionUID = 1L;
}
