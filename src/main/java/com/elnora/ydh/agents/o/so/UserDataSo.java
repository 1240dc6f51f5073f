/*
 * Response wrapper whose data is a UserVo, tolerating unknown JSON keys.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.UserVo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDataSo extends BaseWithDataSo<UserVo> {

    private static final long serialVersionUID = 1L;
}
