package com.zx.basecore.utils.taggroup;

/**
 * One tag of a {@link SuperTagGroup}: its text, and whether it is an append tag (shown and
 * clickable, but never selected).
 */
public interface ITag {

    String getTag();

    boolean isAppendTag();
}
