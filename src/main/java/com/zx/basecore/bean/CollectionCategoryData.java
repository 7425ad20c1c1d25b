/*
 * Holds one favourites category as an id, a display name and an item count; the id stays a string,
 * and the count reads 0 when unset.
 */
package com.zx.basecore.bean;

/**
 * A favourites category with its count.
 */
public class CollectionCategoryData {

    private String categoryId;
    private String categoryName;
    private int count;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
