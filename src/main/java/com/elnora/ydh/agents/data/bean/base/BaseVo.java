/*
 * Package-local alias of the o.vo BaseVo, adding only its own serialVersionUID.
 */
package com.elnora.ydh.agents.data.bean.base;

/**
 * 数据Vo基类
 */
public class BaseVo extends com.elnora.ydh.agents.o.vo.BaseVo {
    private static final long serialVersionUID = 1L;
}
