/*
 * Groups a seller's favourite goods under the seller's id and name, with an app-side check mark
 * for the whole group next to the per-goods marks in GoodsCollectData.
 */
package com.zx.basecore.bean;

import java.util.List;

/**
 * The favourites of one seller.
 */
public class CollectData {

    private Long id;//卖家id
    private String name;//卖家名称
    /**
     * The goods of this seller; this class does not keep choosed in step with the goods' own
     * choosed flags.
     */
    private List<GoodsCollectData> goodsVOS;
    /**
     * Set by the app: the seller group is checked.
     */
    private boolean choosed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsCollectData> getGoodsVOS() {
        return goodsVOS;
    }

    public void setGoodsVOS(List<GoodsCollectData> goodsVOS) {
        this.goodsVOS = goodsVOS;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
