/*
 * Adds the fields of one promotion list item to IndexPromotionData: an id, a package quantity
 * text, a purchase limit, a condition unit and the list of gifts.
 */
package com.zx.basecore.bean;

import java.util.List;

/**
 * A promotion item of the promotion lists.
 */
public class PromptionData extends IndexPromotionData {

    private String id;//促销id
    /**
     * Kept as a String here; convert it before using it as a count.
     */
    private String packageQuantity;
    private int purchaseLimit;//限购数量
    private int condiType;//1 按件数, 其他 按金额
    /**
     * Stays null until set, so iterate it only after a null check.
     */
    private List<GiveBean> presents;//赠品

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(String packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public int getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(int purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public int getCondiType() {
        return condiType;
    }

    public void setCondiType(int condiType) {
        this.condiType = condiType;
    }

    public List<GiveBean> getPresents() {
        return presents;
    }

    public void setPresents(List<GiveBean> presents) {
        this.presents = presents;
    }
}
