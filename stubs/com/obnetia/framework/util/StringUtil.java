package com.obnetia.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game framework's StringUtil (the host program that loads this plug-in).
 */
public class StringUtil {

    /** 把字符串转成 JSONObject，无法解析时返回空对象 */
    public static JSONObject toJSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
