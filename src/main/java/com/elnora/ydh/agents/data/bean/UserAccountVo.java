/*
 * Mutable value object for a signed-in account: the user name, a token with its expiry and start
 * time, the account type and dbid, plus flags for experience accounts and for whether the account
 * has appeared in main. The constructors fill the login fields, while pushClientId and the in-main
 * flag are set later through setters. The experience flag has no setter, so it keeps whatever
 * value the constructor gave it.
 */
package com.elnora.ydh.agents.data.bean;

import com.elnora.ydh.agents.data.bean.base.BaseVo;

/**
 * 用户账户Vo
 *
 */
public class UserAccountVo extends BaseVo {

    /**
     * Leaves isExperience false and experienceName null; dbid is overwritten with the argument, so
     * a null here replaces the empty default.
     */
    public UserAccountVo(String userName, long expiresIn, String accessToken, String accountType, long startTime, String dbid) {
        this.userName = userName;
        this.expiresIn = expiresIn;
        this.accessToken = accessToken;
        this.accountType = accountType;
        this.startTime = startTime;
        this.dbid = dbid;
    }

    /**
     * Same as the first constructor but also records whether this is an experience account;
     * experienceName stays null.
     */
    public UserAccountVo(String userName, long expiresIn, String accessToken, String accountType, long startTime, String dbid, boolean isExperience) {
        this.userName = userName;
        this.expiresIn = expiresIn;
        this.accessToken = accessToken;
        this.accountType = accountType;
        this.startTime = startTime;
        this.dbid = dbid;
        this.isExperience = isExperience;
    }

    /**
     * The only constructor that sets experienceName.
     */
    public UserAccountVo(String userName, String experienceName, long expiresIn, String accessToken, String accountType, long startTime, String dbid, boolean isExperience) {
        this.userName = userName;
        this.experienceName = experienceName;
        this.expiresIn = expiresIn;
        this.accessToken = accessToken;
        this.accountType = accountType;
        this.startTime = startTime;
        this.dbid = dbid;
        this.isExperience = isExperience;
    }


    private String userName;
    private long expiresIn;
    private String accessToken;
    private String accountType;
    /**
     * Starts as an empty string, though every constructor assigns the passed value over it.
     */
    private String dbid = "";


    private String pushClientId; // 推送CLientId

    private long startTime;// 创建时间

    private boolean isExperience;//是否是体验账户

    private String experienceName;//体验账户名称

    /**
     * Defaults to false and changes only through setInMain.
     */
    private boolean isInMain;//该用户是否在main中出现过

    public boolean isInMain() {
        return isInMain;
    }

    public void setInMain(boolean inMain) {
        isInMain = inMain;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }


    public String getPushClientId() {
        return pushClientId;
    }

    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public boolean isExperience() {
        return isExperience;
    }
}
