/*
 * Reuses the SDK AccessorySo fields as the data type of AccessorySo responses; unknown JSON fields
 * are ignored.
 */
package com.elnora.ydh.agents.data.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 上传后的附件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Accessory extends com.elnora.sdk.o.so.core.AccessorySo {
    private static final long serialVersionUID = 1L;
}
