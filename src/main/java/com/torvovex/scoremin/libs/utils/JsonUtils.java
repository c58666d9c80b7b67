/*
 * Converts between JSON text and org.json JSONObject; decodeJson returns null instead of throwing
 * when the text cannot be parsed.
 */
package com.torvovex.scoremin.libs.utils;

import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject decodeJson(String str) {
        JSONObject obj;
        try {
            obj = new JSONObject(str);
        } catch (Throwable e) {
            obj = null;
            e.printStackTrace();
        }
        return obj;
    }

    public static String encodeJson(JSONObject obj){
        return obj.toString();
    }
}
