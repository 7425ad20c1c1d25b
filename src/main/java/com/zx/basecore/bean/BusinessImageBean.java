/*
 * Wraps one map from String keys to BusinessImageData values; the accessors keep the underscore of
 * words_result.
 */
package com.zx.basecore.bean;

import java.util.Map;

public class BusinessImageBean {
    private Map<String, BusinessImageData> words_result;

    public Map<String, BusinessImageData> getWords_result() {
        return words_result;
    }

    public void setWords_result(Map<String, BusinessImageData> words_result) {
        this.words_result = words_result;
    }
}
