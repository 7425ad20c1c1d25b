/*
 * Holds one goods line of the return screen. Unlike the other beans here, it is built through a
 * single constructor that takes every field in a fixed order. With no no-argument constructor,
 * code that creates objects reflectively without arguments cannot instantiate it. Setters let each
 * field be changed afterwards.
 */
package com.zx.basecore.bean;

/**
 * A goods line of the return screen.
 */
public class GoodsInfo {

    private String id;
    private String name;
    private String desc;
    /**
     * primePrice is an int while price is a double, so only whole-unit values fit primePrice, and
     * arithmetic that mixes the two is done in double.
     */
    private double price;
    private int primePrice;//原价
    private String size;
    private String color;
    private String goodsImg;
    private int count;
    private int type;
    private String promotionName;
    private String promotionContent;

    /**
     * Eight of the twelve parameters are Strings, so swapping any two of them, for example size
     * and color, still compiles; callers have to follow the declared order.
     */
    public GoodsInfo(String id, String name, String desc, double price, int primePrice, String size, String color, String goodsImg, int count, int type, String promotionName, String promotionContent) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.price = price;
        this.primePrice = primePrice;
        this.size = size;
        this.color = color;
        this.goodsImg = goodsImg;
        this.count = count;
        this.type = type;
        this.promotionName = promotionName;
        this.promotionContent = promotionContent;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPrimePrice() {
        return primePrice;
    }

    public void setPrimePrice(int primePrice) {
        this.primePrice = primePrice;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionContent() {
        return promotionContent;
    }

    public void setPromotionContent(String promotionContent) {
        this.promotionContent = promotionContent;
    }
}
