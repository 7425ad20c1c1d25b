package com.zx.basecore.view.waterfall;

/**
 * Reports the first-level and second-level selected values together with the index of the
 * selection.
 */
public interface OnSelectedListener {
        /**
         * 选中项目
         *
         * @param firstSelected  第一级选中项
         * @param secondSelected 第二级选中项
         * @param indexSelected 选中项的索引
         */
         void onSelected(String firstSelected, String secondSelected, int indexSelected);
    }
