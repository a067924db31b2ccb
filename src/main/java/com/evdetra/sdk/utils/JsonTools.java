/*
 * Builds a JSONObject from a string map by writing quoted key/value pairs into JSON text and
 * parsing that text. JSONObject.quote escapes each part, and String.valueOf turns a null value
 * into the text null, so {a=null} becomes {"a":"null"}.
 */
package com.evdetra.sdk.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

//将map转换成JSONObject
public class JsonTools {
    public static JSONObject mapToJson(Map<String, String> map) {
        Set set = map.keySet();
        StringBuffer json = new StringBuffer();
        json.append("{");
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            Object key = iter.next();
            json.append(JSONObject.quote(String.valueOf(key)) + ":" + JSONObject.quote(String.valueOf(map.get(key))));
            if (iter.hasNext()) {
                json.append(",");
            }
        }
        json.append("}");
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is printed and becomes a null return, so callers must check for
            // null.
            return null;
        }
    }
}
