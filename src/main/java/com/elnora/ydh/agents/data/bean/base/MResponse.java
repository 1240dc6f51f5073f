/*
 * Generic envelope with public fields; T is the data type, and unknown JSON keys are ignored.
 */
package com.elnora.ydh.agents.data.bean.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 接口返回：code、message、data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MResponse<T> {
    public int code;
    public String message;
    public T data;
}
