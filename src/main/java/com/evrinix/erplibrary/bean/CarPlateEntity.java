/*
 * Holds an integer error code, a CarPlateData result and a result count, each set and read through
 * plain accessors with no checks, so unset fields stay 0 or null.
 */
package com.evrinix.erplibrary.bean;

public class CarPlateEntity {

    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    private CarPlateData words_result;

    private int words_result_num;

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public CarPlateData getWords_result() {
        return words_result;
    }

    public void setWords_result(CarPlateData words_result) {
        this.words_result = words_result;
    }
}
