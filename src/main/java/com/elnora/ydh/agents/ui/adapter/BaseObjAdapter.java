package com.elnora.ydh.agents.ui.adapter;

/**
 * Adapter over a list of objects; see com.quavanor.mobile.adapter.BaseObjAdapter.
 */
public abstract class BaseObjAdapter<T> extends com.quavanor.mobile.adapter.BaseObjAdapter<T> {
}
