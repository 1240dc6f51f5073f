/*
 * Adds no members and only sits between PushCustomContentVoWithCore and PushCustomContentVo, with
 * the same Jackson setting.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentVoWithSystemNotice extends PushCustomContentVoWithCore {
    private static final long serialVersionUID = 1L;
}
