/*
 * Holds one notice with the same text, type, image, jump and extension strings as MsgContent, plus
 * a sender name, and without the goods list or brand id. Going by its comment, title carries a
 * notice kind key. Every field is a String, and the accessors only read or write them.
 */
package com.zx.basecore.bean;

public class NoticeEntitiy {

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
     * paramKey : 跳转参数关键字
     */

    private String title;//priceList:排价单通知,insuranceList:保险公告通知,payNotice:交易关闭通知,sendNotice:发货通知,getGoodsList:提货单通知
    private String content;
    /**
     * contentType and extentionType hold numeric codes as strings, so they are compared as text.
     */
    private String contentType;
    private String imgUrl;
    private String skipTip;
    private String skipUrl;
    /**
     * skipParam holds raw text; the sample above shows a JSON object, which no method here parses.
     */
    private String skipParam;
    private String extention;
    private String extentionType;
    private String comment;
    /**
     * paramKey names a jump parameter key and is stored as plain text.
     */
    private String paramKey;
    /**
     * sendName is not in the sample above; it is null until setSendName is called.
     */
    private String sendName;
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

    public String getParamKey() {
        return paramKey;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
}
