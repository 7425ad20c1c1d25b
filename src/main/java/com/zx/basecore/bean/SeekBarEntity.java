/*
 * Three public fields, a String, a float and a String, all set by the single constructor.
 */
package com.zx.basecore.bean;

public class SeekBarEntity {
    public String yyyy;
    public float value;
    public String typer;

    public SeekBarEntity(String YY, float value,String type) {
        this.yyyy = YY;
        this.value = value;
        this.typer = type;
    }
}
