// Stand-in for the Efun SDK's tools (outside code, not built here), on org.json.
package com.efun.core.tools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunJSONUtil {

    public static String map2jsonString(Map<String, String> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json.toString();
    }
}
