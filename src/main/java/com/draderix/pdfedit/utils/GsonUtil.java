/*
 * Turns JSON text into an object of the given class using one shared Gson instance.
 */
package com.draderix.pdfedit.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析
 */
public class GsonUtil {

    /**
     * Gson holds no per-call state, so a single instance serves every parse, including concurrent
     * ones.
     */
    private static final Gson GSON = new Gson();

    /** Returns null for a body that is no JSON, such as an error page, as for an empty one. */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
