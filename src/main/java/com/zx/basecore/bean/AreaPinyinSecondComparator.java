/*
 * Orders AreaData with "@" prefixes first and "#" prefixes last, and otherwise compares the
 * getPinyinSecond values. For example, two items with prefix "A" and seconds "an" and "ba" give a
 * negative result.
 */
package com.zx.basecore.bean;

import java.util.Comparator;

public class AreaPinyinSecondComparator implements Comparator<AreaData> {

    public int compare(AreaData o1, AreaData o2) {
        if (o1.getPinyinPrefix().equals(o2.getPinyinPrefix())) {
            return o1.getPinyinSecond().compareTo(o2.getPinyinSecond());
        } else if (o1.getPinyinPrefix().equals("@")
                || o2.getPinyinPrefix().equals("#")) {
            return -1;
        } else if (o1.getPinyinPrefix().equals("#")
                || o2.getPinyinPrefix().equals("@")) {
            return 1;
        } else {
            return o1.getPinyinSecond().compareTo(o2.getPinyinSecond());
        }
    }

}
