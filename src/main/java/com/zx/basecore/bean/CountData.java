package com.zx.basecore.bean;

/**
 * One counter of the user.
 */
public class CountData {

    private int type;//1 收藏, 2 优惠券, 3 常购清单
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
