/*
 * Holds an error code, a result count and a list of VinCodeData, with the underscored names kept
 * in both the fields and the accessors, such as getError_code.
 */
package com.zx.basecore.bean;

import java.util.List;

public class VinCodeEntity {

    private int error_code;
    /**
     * Stored separately from words_result, so nothing here keeps it equal to the list size.
     */
    private int words_result_num;
    private List<VinCodeData> words_result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public List<VinCodeData> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<VinCodeData> words_result) {
        this.words_result = words_result;
    }

}
