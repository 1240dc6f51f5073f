/*
 * One shared Gson instance, which Gson allows across threads.
 */
package com.elnora.ydh.agents.utils.simple;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * 对象与JSON互转(Gson)，日期与服务器一样用毫秒数
 */
public class JsonUtils {

    /**
     * A Date is written as its epoch milliseconds and read back with getAsLong: 1500 becomes a
     * Date 1.5 seconds after the epoch. A date written as text fails to parse.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T object(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
