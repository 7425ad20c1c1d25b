/*
 * Holds one message-center item: text, a content-type code, an image address, a jump target with
 * its parameters, an extension value with its type code, a remark, a comma-separated goods id list
 * and a brand id. Every field is a String, including codes and ids, so callers must compare or
 * parse them as strings. The accessors only copy fields; none validates a code or splits
 * goodsList.
 */
package com.zx.basecore.bean;

/**
 * 消息中心内容
 */
public class MsgContent {

    /**
     * title : 测试
     * content : 测试
     * contentType : 0
     * skipTip : 终点名称
     * skipUrl : 终点url
     * skipParam : {"tel":"1234"}
     * extention : 扩展字段
     * extentionType : 扩展字段类型 0-日期格式,1-url地址,2-人民币,3-数字
     * comment : 补充或备注
     * goodsList : String
     * paramKey : "time"
     * brandId : 236381
     */

    private String title;//标题
    private String content;//内容
    /**
     * contentType holds a numeric code as a string, so a test must compare against "0" and not the
     * int 0; the same holds for extentionType.
     */
    private String contentType;//类型 0-文字,1-图片,2-链接,3-信息
    private String imgUrl;//图片地址
    private String skipTip;//终点名称
    private String skipUrl;//终点url
    /**
     * skipParam holds raw text; the sample above shows a JSON object, and no parsing happens in
     * this class.
     */
    private String skipParam;//跳转参数
    private String extention;//扩展字段
    private String extentionType;//扩展字段类型 0-日期格式,1-url地址,2-人民币,3-数字
    private String comment;//补充或备注
    /**
     * goodsList stays one string; getting ids means splitting it on commas, for example "12,34"
     * gives two ids.
     */
    private String goodsList;//商品列表（ids，逗号分割）
    private String paramKey;//跳转参数关键字
    private String brandId;//品牌ID（首字母）

    /**
     * brandId is a String like every other field here, so it is null until set.
     */
    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(String goodsList) {
        this.goodsList = goodsList;
    }

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSkipTip() {
        return skipTip;
    }

    public void setSkipTip(String skipTip) {
        this.skipTip = skipTip;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getSkipParam() {
        return skipParam;
    }

    public void setSkipParam(String skipParam) {
        this.skipParam = skipParam;
    }

    public String getExtention() {
        return extention;
    }

    public void setExtention(String extention) {
        this.extention = extention;
    }

    public String getExtentionType() {
        return extentionType;
    }

    public void setExtentionType(String extentionType) {
        this.extentionType = extentionType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
