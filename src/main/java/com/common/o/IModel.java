/*
 * Generic holder contract for getting and replacing one wrapped object.
 */
package com.common.o;

/**
 * 将某对象"藏起来"
 */
public interface IModel<T> {
    public T getModel();
    public void setModel(T t);
}
