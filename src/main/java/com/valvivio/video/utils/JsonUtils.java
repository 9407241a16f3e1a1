/*
 * Converts JSON with one shared Gson instance. fromJson logs and prints any parse failure and
 * returns null, and toJson returns an empty string when serialisation throws.
 */
package com.valvivio.video.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type){
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.logForClass(JsonUtils.class, e.getMessage());
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(@NonNull Object obj){
        String json = "";
        try {
            json = gson.toJson(obj);
        } catch (Exception e){
            e.printStackTrace();
        }

        return json;
    }
}
