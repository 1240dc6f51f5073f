/*
 * Binds BaseWithDataSo to an AccessTokenSo payload; Jackson skips unknown JSON properties.
 */
package com.elnora.sdk.o.so.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

//token值内容响应实体类
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenDataSo extends BaseWithDataSo<AccessTokenSo>{
    private static final long serialVersionUID = 1L;

}
