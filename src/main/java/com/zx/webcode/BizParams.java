package com.zx.webcode;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Business parameters of a signed request; toString gives their JSON text, which is what gets
 * signed.
 */
public class BizParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public BizParams() {
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return new JSONObject(params).toString();
    }
}
