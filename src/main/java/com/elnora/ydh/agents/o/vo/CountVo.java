/*
 * Adds decrement helpers for the notice and feedback counters inherited from CountSo. @JsonIgnore
 * keeps them out of JSON binding, and neither stops at zero.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.CountSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CountVo extends CountSo {

    private static final long serialVersionUID = 1L;

    @JsonIgnore
    public void decreaseNotice() {
        notice--;
    }

    @JsonIgnore
    public void decreaseFeedback() {
        feedback--;
    }
}
