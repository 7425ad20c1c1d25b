/*
 * Holds one promotion as plain fields and implements Serializable, so it can be written with Java
 * serialization as part of a larger object; type selects the kind of offer, and condition with
 * conditionType gives its threshold.
 */
package com.zx.basecore.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * The promotion of a cart line.
 */
public class PromotionData implements Serializable {

    /**
     * id is a boxed Long, so it stays null when unset, unlike the int fields, which default to 0.
     */
    private Long id;//促销id
    private int type;//1 限时抢购, 2 特价, 3 赠品, 4 第二件折扣
    /**
     * The price is text, not a number; parse it before any arithmetic or comparison.
     */
    private String promotionPrice;//促销价
    private String condition;//满足条件, e.g. "2.00"
    /**
     * conditionType is a boxed Integer and may be null; unboxing it into an int would then throw
     * NullPointerException.
     */
    private Integer conditionType;//1 按件数, 其他 按金额
    private Date endTime;
    /**
     * An int, so a missing value reads as 0, which cannot be told apart from no quantity left.
     */
    private int reminderLimitQuantity;//剩余限购数量

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public Integer getConditionType() {
        return conditionType;
    }

    public void setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public int getReminderLimitQuantity() {
        return reminderLimitQuantity;
    }

    public void setReminderLimitQuantity(int reminderLimitQuantity) {
        this.reminderLimitQuantity = reminderLimitQuantity;
    }
}
