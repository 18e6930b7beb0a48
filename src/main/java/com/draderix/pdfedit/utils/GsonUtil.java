package com.draderix.pdfedit.utils;

import com.google.gson.Gson;

/**
 * Json 解析
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
