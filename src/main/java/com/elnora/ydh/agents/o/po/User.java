package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.util.DateUtils;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 登录用户
 * <p>One row per username, holding the OAuth token of its last login. createTime is in epoch
 * milliseconds and expiresIn in seconds, as the token response sends them.</p>
 */
@DatabaseTable(tableName = User.T_NAME)
public class User extends BasePo implements com.elnora.ydh.compat.User {

	private static final long serialVersionUID = 1L;

	public static final String T_NAME = "users";

	/** id */
	@DatabaseField(columnName = "_id", generatedId = true)
	private Integer id;

	/** 用户名 */
	public static final String USERNAME = "username";
	@DatabaseField(columnName = USERNAME, dataType = DataType.STRING)
	private String username;

	/** 令牌 */
	@DatabaseField(columnName = "access_token", dataType = DataType.STRING)
	private String accessToken;

	/** 刷新令牌 */
	@DatabaseField(columnName = "refresh_token", dataType = DataType.STRING)
	private String refreshToken;

	/** 令牌有效期，单位：秒 */
	@DatabaseField(columnName = "expires_in", dataType = DataType.LONG_OBJ)
	private Long expiresIn;

	/** 令牌创建时间，单位：毫秒 */
	@DatabaseField(columnName = "create_time", dataType = DataType.LONG_OBJ)
	private Long createTime;

	/** 授权范围 */
	@DatabaseField(columnName = "scope", dataType = DataType.STRING)
	private String scope;

	/**
	 * 登录时的App模式：1=登录，2=体验。Added in database version 6, so older rows read 0.
	 */
	public static final String TYPE = "type";
	@DatabaseField(columnName = TYPE, dataType = DataType.INTEGER)
	private int type;

	/**
	 * 更新时间，单位：毫秒。The newest row is the most recently used account.
	 */
	public static final String UPDATE_TIME = "update_time";
	@DatabaseField(columnName = UPDATE_TIME, dataType = DataType.LONG)
	private long updateTime;

	/** 用户id，数据库版本8新增 */
	@DatabaseField(columnName = "user_id", dataType = DataType.LONG_OBJ)
	private Long userId;

	/** 用户类型 1=代理商;2=经销商，数据库版本8新增 */
	@DatabaseField(columnName = "user_type", dataType = DataType.INTEGER_OBJ)
	private Integer userType;

	public Integer getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public Long getExpiresIn() {
		return expiresIn;
	}

	public void setExpiresIn(Long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	/**
	 * 令牌是否过期
	 * <p>Expired once createTime + expiresIn has passed. A token without either time counts as
	 * expired.</p>
	 */
	public boolean isAccessTokenExpires() {
		if (createTime == null || expiresIn == null) {
			return true;
		}
		return System.currentTimeMillis() >= getAccessTokenExpiresTime();
	}

	/**
	 * 令牌是否快要过期
	 * <p>True when less than half of the token's lifetime is left, or when it has expired.</p>
	 */
	public boolean isAccessTokenAlmostExpires() {
		if (isAccessTokenExpires()) {
			return true;
		}
		long remain = getAccessTokenExpiresTime() - System.currentTimeMillis();
		return remain < expiresIn * DateUtils.SECOND_1 / 2;
	}

	/**
	 * 令牌是否今天创建的
	 */
	public boolean isAccessTokenCreatedToday() {
		return createTime != null && DateUtils.isSameDay(createTime, System.currentTimeMillis());
	}

	/**
	 * Epoch milliseconds at which the token expires; createTime and expiresIn must be set.
	 */
	private long getAccessTokenExpiresTime() {
		return createTime + expiresIn * DateUtils.SECOND_1;
	}
}
