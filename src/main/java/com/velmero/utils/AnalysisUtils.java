/*
 * Turns JSON text into plain Java values. getValue parses an array when the trimmed text starts
 * with '[' and an object otherwise. toValue then walks the tree recursively and gives a Map for
 * each object, a List for each array, null for JSON null, and the parsed scalar for anything else.
 */
package com.velmero.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * desc: 解析portal传入的json数据
 */
public class AnalysisUtils {

    /**
     * json字符串转为Map(对象)/List(数组)/值, 解析失败返回空Map
     */
    public static Object getValue(String json) {
        // Null input and unparsable input both yield an empty map, the same result as an empty
        // JSON object.
        if (json == null) {
            return new HashMap<String, Object>();
        }
        try {
            String s = json.trim();
            if (s.startsWith("[")) {
                return toValue(new JSONArray(s));
            }
            return toValue(new JSONObject(s));
        } catch (JSONException e) {
            e.printStackTrace();
            return new HashMap<String, Object>();
        }
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toValue(obj.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, so a key with a JSON null value stays in the map with
        // a null value.
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
