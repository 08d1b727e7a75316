/*
 * Deserializes JSON text into an instance of the given class through one shared Gson instance.
 */
package com.peltetra.mrzjclient.common.utils;

import com.google.gson.Gson;

/**
 * JSON与对象的映射，字段名即JSON的键
 */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
