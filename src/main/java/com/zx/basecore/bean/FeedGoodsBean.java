/*
 * Holds the parts of one feedback that are saved together as JSON text: the message and, for
 * feedback raised from a goods item, that item's id, name, image and seller name.
 */
package com.zx.basecore.bean;

/**
 * The content of a feedback, stored as JSON text.
 */
public class FeedGoodsBean {

    private String content;//反馈内容
    private String id;//商品id
    private String name;//商品名称
    private String imgUrl;
    /**
     * Held as a string, so a check has to compare with "1" or "0" as text; comparing with an int
     * cannot match.
     */
    private String type;//"1" 来自商品, "0" 普通反馈
    private String partyName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
