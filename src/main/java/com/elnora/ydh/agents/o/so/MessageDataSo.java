/*
 * Response holder whose data is a single MessageVo; unknown JSON fields are skipped when Jackson
 * reads it.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageDataSo extends BaseWithDataSo<MessageVo> {
    private static final long serialVersionUID = 1L;
}
