package ren.yale.android.cachewebviewlib;

import java.io.Serializable;

/**
 * Instances are serialized. Changing fields or the serialVersionUID affects whether stored copies
 * can still be read.
 */
public class UserAccountVo implements Serializable {

    /**
     * 序列化Id
     */
    private static final long serialVersionUID = 1L;
    /**
     * 帐号名
     */
    private String userName;
    /**
     * No constructor sets this, so it starts false until setInMain is called.
     */
    private boolean isInMain;//是否在首页
    /**
     * 过期时间
     */
    private long expiresIn;
    /**
     * token值
     */
    private String accessToken;

    /**
     * 账户类型
     */
    private String accountType;

    /**
     * 推送ID
     */
    private String pushClientId;

    /**
     * 生成token时间
     */
    private long startTime;
    /**
     * 用户编号
     */
    private String dbid = "";

    /**
     * 体验账号名
     */
    private String experienceName;

    /**
     * 是否是体验账号
     */
    private boolean isExperience;

    /**
     * 用户账户信息
     *
     * @param userName   帐号名
     * @param expiresIn  过期时间
     * @param token      token值
     * @param actType    账户类型
     * @param startTime  token生成时间
     * @param userId     用户编号
     * @param expUser    体验账号名
     * @param isExp      是否是体验账号
     */
    public UserAccountVo(String userName, String expUser, long expiresIn, String token, String actType, long startTime, String userId, boolean isExp) {
        // Only this constructor sets experienceName. Note that expUser comes second here, ahead of
        // expiresIn, unlike the other overloads.
        this.userName = userName;
        this.experienceName = expUser;
        this.expiresIn = expiresIn;
        this.accessToken = token;
        this.accountType = actType;
        this.startTime = startTime;
        // dbid starts as "", but every constructor overwrites it with userId, even when userId is
        // null.
        this.dbid = userId;
        this.isExperience = isExp;

    }

    /**
     * 用户账户信息
     *
     * @param userName  帐号名
     * @param expiresIn 过期时间
     * @param token     token值
     * @param actType   账户类型
     * @param startTime token生成时间
     * @param userId    用户编号
     */
    public UserAccountVo(String userName, long expiresIn, String token, String actType, long startTime, String userId) {
        // This overload leaves isExperience false and experienceName null.
        this.userName = userName;
        this.expiresIn = expiresIn;
        this.accessToken = token;
        this.accountType = actType;
        this.startTime = startTime;
        this.dbid = userId;
    }

    /**
     * 用户账户信息
     *
     * @param userName  帐号名
     * @param expiresIn 过期时间
     * @param token     token值
     * @param actType   账户类型
     * @param startTime token生成时间
     * @param userId    用户编号
     * @param isExp     是否是体验账号
     */
    public UserAccountVo(String userName, long expiresIn, String token, String actType, long startTime, String userId, boolean isExp) {
        this.userName = userName;
        this.expiresIn = expiresIn;
        this.accessToken = token;
        this.accountType = actType;
        this.startTime = startTime;
        this.dbid = userId;
        this.isExperience = isExp;
    }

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

    /**
     * No constructor sets pushClientId; only the setter does.
     */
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

    /**
     * There is no setter, so only the constructors decide this flag.
     */
    public boolean isExperience() {
        return isExperience;
    }
}
