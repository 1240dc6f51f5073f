/*
 * Holds a token response: the access and refresh tokens, their lifetime, creation time, scope and
 * the user details in extra.
 */
package com.elnora.sdk.o.so.user;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//token
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    /**
     * Snake_case names let Jackson's getter-derived property names, such as access_token from
     * getAccess_token, match the JSON keys without annotations.
     */
    private String access_token;
    private String refresh_token;
    /**
     * Both this and create_time are Long, so they are null when absent; check them before any
     * arithmetic such as adding the lifetime to the creation time.
     */
    private Long expires_in;
    private Long create_time;
    private String scope;
    /**
     * Nested user details, read as AccessTokenExtra.
     */
    private AccessTokenExtra extra;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public Long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Long expires_in) {
        this.expires_in = expires_in;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public AccessTokenExtra getExtra() {
        return extra;
    }

    public void setExtra(AccessTokenExtra extra) {
        this.extra = extra;
    }
}
