/*
 * Orders SortModel items by their letters string: "@" goes before every other letter, "#" goes
 * after, and any other pair uses plain String order.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        // Both letters must be non-null, since equals is called on each. For example, "@" vs "#"
        // gives -1, "#" vs "B" gives 1, and "A" vs "C" falls through to compareTo.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        } else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
