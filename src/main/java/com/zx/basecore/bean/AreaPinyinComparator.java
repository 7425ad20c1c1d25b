/*
 * Orders AreaData by pinyin prefix: equal prefixes tie at 0, "@" sorts before every other prefix
 * and "#" after every other, and the rest use compareTo. For example, "B" against "#" returns -1.
 * A null prefix on the first item throws NullPointerException.
 */
package com.zx.basecore.bean;

import java.util.Comparator;

/**
 * 使用一个类实现Comparator接口，主要用于排序
 */

public class AreaPinyinComparator implements Comparator<AreaData> {

    public int compare(AreaData o1, AreaData o2) {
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
