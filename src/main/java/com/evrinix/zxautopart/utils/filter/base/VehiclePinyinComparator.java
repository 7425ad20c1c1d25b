/*
 * Applies PinyinComparator's ordering to LicensePlateBean letters: equal letters tie, "@" comes
 * first, "#" comes last, and anything else follows String.compareTo.
 */
package com.evrinix.zxautopart.utils.filter.base;

import java.util.Comparator;

public class VehiclePinyinComparator implements Comparator<LicensePlateBean> {

    public int compare(LicensePlateBean o1, LicensePlateBean o2) {
        // Both letters must be non-null, since the branches call equals on each of them.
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
