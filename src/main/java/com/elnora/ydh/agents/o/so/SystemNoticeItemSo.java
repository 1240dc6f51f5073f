/*
 * Adds nothing to SystemNoticeItemPo except ignoring unknown JSON keys during deserialization.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.SystemNoticeItemPo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeItemSo extends SystemNoticeItemPo
{
    private static final long serialVersionUID = 1L;
}
