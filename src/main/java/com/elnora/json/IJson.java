/*
 * Converts between JSON text and objects, so callers depend on this interface rather than on a
 * particular library.
 */
package com.elnora.json;

/**
 * JSON的读写
 */
public interface IJson {

    <T> T fromJson(String json, Class<T> clazz);

    String toJson(Object object);
}
