/*
 * Wraps a single time value; since it is a Long, a reply without time yields null, and unboxing
 * that throws NullPointerException.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//时间，time为毫秒
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Long time;

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
