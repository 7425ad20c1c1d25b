/*
 * Holds one goods brand row of a lettered group; SortAdapter shows its name and passes the whole
 * object to setItemClick when the row is tapped.
 */
package com.evrinix.zxautopart.utils.filter.base;

/**
 * One goods brand row of a lettered group.
 */
public class SortModel {

    private String id;
    private String name;
    /**
     * No adapter here reads it; the groups' letters come from BaseFilterBean.getOther.
     */
    private String letters;//首字母

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
