/*
 * Serializable pair of a boxed jtype and a jid string; jtype stays null when unset, so callers
 * comparing it must handle null.
 */
package com.elnora.ydh.agents.data.bean.push;

import java.io.Serializable;

/**
 * 推送跳转Web页的参数：业务类型和业务id
 */
public class CordovaPushVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer jtype;
    private String jid;

    public Integer getJtype() {
        return jtype;
    }

    public void setJtype(Integer jtype) {
        this.jtype = jtype;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
