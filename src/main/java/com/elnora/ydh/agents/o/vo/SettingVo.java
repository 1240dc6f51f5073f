/*
 * Holds settings data: an order name, a UserVo and the login username. Each has a plain getter and
 * setter with no checks, and the class extends BaseDataObject rather than BaseVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseDataObject;

public class SettingVo extends BaseDataObject {

    private static final long serialVersionUID = 1L;

    public String getOrderName() {
        return orderName;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    private String orderName;

    private UserVo userVo;

    // 登录帐户
    private String username;
}
