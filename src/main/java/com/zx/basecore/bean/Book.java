/*
 * Minimal holder with one public summary string, read and written directly.
 */
package com.zx.basecore.bean;

public class Book {
    public String summary;
}
