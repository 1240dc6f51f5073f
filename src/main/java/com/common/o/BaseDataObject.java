/*
 * Serializable base type that also carries the Android BaseColumns column-name constants.
 */
package com.common.o;

import android.provider.BaseColumns;

import java.io.Serializable;

/**
 * 支持序列化的基础对象
 *
 */
public class BaseDataObject implements BaseColumns, Serializable{
    private static final long serialVersionUID = 1L;
}
