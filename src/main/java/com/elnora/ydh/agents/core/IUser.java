/*
 * Lets an implementer hand out its UserVo.
 */
package com.elnora.ydh.agents.core;

import com.elnora.ydh.agents.o.vo.UserVo;

public interface IUser {
    /**
     * 获得UserVo
     */
    UserVo getUserVo();
}
