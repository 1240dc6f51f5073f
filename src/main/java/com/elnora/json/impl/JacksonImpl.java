/*
 * IJson backed by a Jackson ObjectMapper supplied at init, rethrowing parse and write failures as
 * unchecked exceptions. Calling init again replaces the instance, and getInstance throws until the
 * first init.
 */
package com.elnora.json.impl;

import com.elnora.json.IJson;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Jackson实现，使用app配置好的ObjectMapper
 */
public class JacksonImpl implements IJson {

    private static JacksonImpl _instance;

    private final ObjectMapper objectMapper;

    private JacksonImpl(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public static void init(ObjectMapper objectMapper) {
        _instance = new JacksonImpl(objectMapper);
    }

    public static JacksonImpl getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化JacksonImpl");
        }
        return _instance;
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Jackson's parse and mapping errors are IOExceptions, so malformed JSON, or JSON the
            // configured mapper rejects, ends up as a RuntimeException wrapping the original
            // error.
            return objectMapper.readValue(json, clazz);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toJson(Object object) {
        try {
            // writeValueAsString declares IOException, and its failures are wrapped the same way.
            return objectMapper.writeValueAsString(object);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
