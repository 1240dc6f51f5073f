package com.quavanor.mobile.adapter;

/**
 * 可作为适配器列表项的数据
 */
public interface IAdapterData {
}
