/*
 * Serializable record of one user's lock setting: userName, createTime and the password are
 * written through setters, while only the password and lockEnable have getters.
 */
package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.BaseVo;

/**
 * 用户的手势密码
 */
public class UserGesturePasswordVo extends BaseVo {
    /**
     * Kept fixed so records serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String userName;
    private String userLockPassword;
    private long createTime;
    /**
     * Starts false, so a fresh record has the lock off until setLockEnable(true).
     */
    private boolean lockEnable;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLockPassword() {
        return userLockPassword;
    }

    public void setUserLockPassword(String userLockPassword) {
        this.userLockPassword = userLockPassword;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isLockEnable() {
        return lockEnable;
    }

    public void setLockEnable(boolean lockEnable) {
        this.lockEnable = lockEnable;
    }
}
