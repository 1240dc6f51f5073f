/*
 * View type for a limited message list; it adds no members to MessageListLimitDataSo and ignores
 * unknown JSON fields.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.MessageListLimitDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListLimitVo extends MessageListLimitDataSo {
    private static final long serialVersionUID = 1L;

}
