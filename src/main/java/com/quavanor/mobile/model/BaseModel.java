/*
 * Serializable root type for database entity classes; it declares no fields.
 */
package com.quavanor.mobile.model;

import java.io.Serializable;

/**
 * 可序列化的数据库实体基类
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
