/*
 * Holds one credit order line as plain data: values go in through the setters and come back out
 * through the getters, with no checks or derived values in between.
 */
package com.zx.basecore.bean;

/**
 * One on-account (credit) order line of a seller.
 */
public class AccountData {

    private Long id;//销售订单id
    private String goodsName;
    private String goodsPictureURL;
    /**
     * Kept as text, so any sum or comparison has to parse it first, and no number format is
     * enforced here.
     */
    private String amount;//金额
    private int quantity;//数量
    /**
     * Stored as a plain int, and nothing here limits it to the three listed codes; an unset value
     * reads as 0.
     */
    private int status;//订单状态 1待发货 10待收货 15已完成
    private String orderSymbol;//1 准有好礼, 其他 赠品
    /**
     * Both dates are strings, not Date, so ordering them or checking a due date means parsing them
     * with the stated pattern; a null stays null.
     */
    private String startDate;//yyyy-MM-dd HH:mm:ss
    private String endDate;//yyyy-MM-dd HH:mm:ss, 还款截止

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPictureURL() {
        return goodsPictureURL;
    }

    public void setGoodsPictureURL(String goodsPictureURL) {
        this.goodsPictureURL = goodsPictureURL;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderSymbol() {
        return orderSymbol;
    }

    public void setOrderSymbol(String orderSymbol) {
        this.orderSymbol = orderSymbol;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
