/*
 * Orders CityBean.DataBean items by pinyin prefix: equal prefixes tie at 0, "@" sorts first, "#"
 * sorts last, and the rest use compareTo. For example, "@" against "C" returns -1. A null prefix
 * on the first item throws NullPointerException.
 */
package com.zx.basecore.bean;

import java.util.Comparator;

public class CityPinyinComparator implements Comparator<CityBean.DataBean> {

    public int compare(CityBean.DataBean o1, CityBean.DataBean o2) {
        if (o1.getPinyinPrefix().equals(o2.getPinyinPrefix())) {
            return 0;
        } else if (o1.getPinyinPrefix().equals("@")
                || o2.getPinyinPrefix().equals("#")) {
            return -1;
        } else if (o1.getPinyinPrefix().equals("#")
                || o2.getPinyinPrefix().equals("@")) {
            return 1;
        } else {
            return o1.getPinyinPrefix().compareTo(o2.getPinyinPrefix());
        }
    }

}
