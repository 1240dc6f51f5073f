/*
 * Carries the user details attached to an access token (id, type and name), read from JSON with
 * unknown fields ignored.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//token附带的用户信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenExtra extends BaseSo {
    private static final long serialVersionUID = 1L;

    private Long userId;
    /**
     * Numeric user type; its values come from the server and are not interpreted here.
     */
    private Integer userType;
    private String userName;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
