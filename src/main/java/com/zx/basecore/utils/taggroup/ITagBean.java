/*
 * Holds the text and styling of one tag and exposes them through getters that SuperTagGroup reads
 * when it builds and restyles the tag's TextView. Values are set only through Builder, which
 * writes into a single bean that create then hands out.
 */
package com.zx.basecore.utils.taggroup;

/**
 * Text and looks of one tag, made with {@link Builder}. Colours are ARGB; sizes are px.
 */
public class ITagBean implements ITag {

    private String tag;
    /**
     * Default 0 gives square corners.
     */
    private float cornerRadius;
    private float horizontalPadding;
    /**
     * bgColor and borderColor both default to the same grey, so the outline blends into the fill
     * until one of them is set.
     */
    private int bgColor = 0xFFF5F5F5;
    private int borderColor = 0xFFF5F5F5;
    /**
     * SuperTagGroup uses this colour for both the fill and the outline of a selected tag.
     */
    private int checkedBgColor = 0xFF333333;
    /** Background drawable of an append tag; 0 for none. */
    private int backgroundResourceId;
    private boolean appendTag;

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isAppendTag() {
        return appendTag;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getCheckedBgColor() {
        return checkedBgColor;
    }

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    /**
     * create returns the same bean every time, so setters called after create still change a bean
     * already handed out.
     */
    public static class Builder {
        private final ITagBean bean = new ITagBean();

        public Builder setTag(String tag) {
            bean.tag = tag;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            bean.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setHorizontalPadding(float horizontalPadding) {
            bean.horizontalPadding = horizontalPadding;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            bean.bgColor = bgColor;
            return this;
        }

        public Builder setBorderColor(int borderColor) {
            bean.borderColor = borderColor;
            return this;
        }

        public Builder setCheckedBgColor(int checkedBgColor) {
            bean.checkedBgColor = checkedBgColor;
            return this;
        }

        public Builder setBackgroundResourceId(int backgroundResourceId) {
            bean.backgroundResourceId = backgroundResourceId;
            return this;
        }

        public Builder setAppendTag(boolean appendTag) {
            bean.appendTag = appendTag;
            return this;
        }

        public ITagBean create() {
            return bean;
        }
    }
}
