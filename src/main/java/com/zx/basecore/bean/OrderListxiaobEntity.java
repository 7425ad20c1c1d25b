/*
 * Describes one line of an order: the goods, the parties, the quantity and time at each step, the
 * discounts and totals, and display text such as goods name, brand and status. Every accessor
 * reads or writes one field directly, and no method derives or checks a value, so keeping
 * quantities and amounts consistent is up to the caller. Records of this type sit in the
 * salesOrder list of OrderListBEntity. All amounts here are Double rather than BigDecimal, so the
 * header's two-decimal rounding does not apply to them.
 */
package com.zx.basecore.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/***
 * 每个订单表
 */
public class OrderListxiaobEntity implements Serializable {

    /**
     * id
     */
    private Long id;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 创建人id
     */
    private String createUserId;

    /**
     * 更新人id
     */
    private String updateUserId;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 销售订单头id
     */
    private Long orderHeaderId;

    /**
     * 订单方向
     */
    private Integer orderDirection;


    /***
     * 订单类型
     */
    private Integer orderType;
    /**
     *售价
     */
    private Double unitPriceStalls;
    /**
     * 特价
     */
    private Double unitPriceReal;
    /***
     * 订单操作
     */
    private ArrayList<Integer> orderOperationsList;

    /**
     * 参考单号id
     */
    private Long referenceOrderId;

    /**
     * 卖方商户id
     */
    private Long sellerPartyId;

    /**
     * 买方用户id
     */
    private Long buyerUserId;

    /**
     * 买方商户id
     */
    private Long buyerPartyId;


    /**
     * 商品id
     */
    private Long goodsId;
    //商品图片
    private String goodsPhoto;

    /***
     * 品牌id
     */
    private Long brandId;

    /***
     * 仓库id
     */
    private Long warehouseId;

    //下单状态
    private Integer orderStatus;

    //状态
    private String displayStatus;
    /**
     * 提交数量
     */
    private Integer submitQuantity;

    /**
     * 确认数量
     */
    private Integer confirmQuantity;
    /**
     * 入库数量
     */
    private Integer stockQuantity;
    /**
     * 子单终态的采购数量
     */
    private Integer finalQuantity;

    //库存
    private Integer inventoryQuantity;

    /**
     * 可退货数量
     */
    private Integer canBackQuantity;

    /**
     * A primitive int that defaults to 0, unlike nullable Integer quantities such as
     * canBackQuantity, so an unset count cannot be told apart from a real zero. Nothing here links
     * it to canBackQuantity or confirmQuantity.
     */
    private int returnNum;

    /**
     * 头结算方式
     */
    private Integer settleType;


    //账期的到期日期
    private String creditDueDate;
    //支付状态
    private Integer payStatus;
    //提交商品的时间
    private Date submitTime;
    //确认商品的时间
    private Date confirmTime;
    //入库的时间
    private Date stockTime;
    //上架的时间
    private Date finalTime;
    //是否处于挂起状态
    private boolean hangUp;
    /***
     * 优惠券id
     */
    private Long couponId;
    /**
     * 促销活动id
     */
    private Long promotionId;
    /***
     * 优惠券优惠金额
     */
    private Double discountAmountCoupon;
    /**
     * 促销优惠金额
     */
    private Double discountAmountPromotion;

    /***
     * 商品的订单价
     */
    private Double totalAmountOrder;
    /***
     * 商品的实际价
     */
    private Double totalAmountActual;

    /**
     * 商品的已退货价
     */
    private Double totalAmountHasBack;

    /**
     * 删除标志位
     */
    private Boolean deleted;

    //商品名称
    private String goodsName;
    //规格
    private String specificationModel;
    //商品编码
    private String goodsNum;
    //品牌
    private String brand;
    //归属名称
    private String partyName;
    //是否选中
    private boolean isChoosed;
    //订单单号
    private String orderSymbol;

    /**
     * Holds the order number as display text, separate from the numeric id and orderHeaderId.
     */
    public String getOrderSymbol() {
        return orderSymbol;
    }

    public void setOrderSymbol(String orderSymbol) {
        this.orderSymbol = orderSymbol;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Creation and update times are kept as Strings, while submitTime, confirmTime, stockTime and
     * finalTime are java.util.Date, so callers deal with two time representations on the same
     * object.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(Integer orderDirection) {
        this.orderDirection = orderDirection;
    }

    /**
     * Integer status code. The text shown to users is held separately in displayStatus, and
     * nothing here keeps the two in step.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    /**
     * Nullable Integer settle type stored per line; unboxing it into an int while unset throws
     * NullPointerException.
     */
    public Integer getSettleType() {
        return settleType;
    }

    public void setSettleType(Integer settleType) {
        this.settleType = settleType;
    }

    /**
     * Keeps the due date as a String, neither parsed nor checked here.
     */
    public String getCreditDueDate() {
        return creditDueDate;
    }

    public void setCreditDueDate(String creditDueDate) {
        this.creditDueDate = creditDueDate;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Primitive flag, false unless set, so an unset line reads as not hung up.
     */
    public boolean isHangUp() {
        return hangUp;
    }

    public void setHangUp(boolean hangUp) {
        this.hangUp = hangUp;
    }

    public Long getSellerPartyId() {
        return sellerPartyId;
    }

    public void setSellerPartyId(Long sellerPartyId) {
        this.sellerPartyId = sellerPartyId;
    }

    public Long getBuyerUserId() {
        return buyerUserId;
    }

    /**
     * This setter is declared away from its getter getUnitPriceStalls further down; both work on
     * the same unitPriceStalls field.
     */
    public void setUnitPriceStalls(Double unitPriceStalls) {
        this.unitPriceStalls = unitPriceStalls;
    }

    /**
     * Stored next to unitPriceStalls; this class never compares either price with
     * totalAmountActual or applies either to it.
     */
    public Double getUnitPriceReal() {
        return unitPriceReal;
    }

    public void setUnitPriceReal(Double unitPriceReal) {
        this.unitPriceReal = unitPriceReal;
    }

    public void setBuyerUserId(Long buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public Long getBuyerPartyId() {
        return buyerPartyId;
    }

    public void setBuyerPartyId(Long buyerPartyId) {
        this.buyerPartyId = buyerPartyId;
    }

    public Long getOrderHeaderId() {
        return orderHeaderId;
    }

    public void setOrderHeaderId(Long orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public Long getReferenceOrderId() {
        return referenceOrderId;
    }

    public void setReferenceOrderId(Long referenceOrderId) {
        this.referenceOrderId = referenceOrderId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * Quantities pass through the submit, confirm, stock and final steps, each a nullable Integer
     * with a matching Date field. No method checks, for instance, that confirmQuantity does not
     * exceed submitQuantity.
     */
    public Integer getSubmitQuantity() {
        return submitQuantity;
    }

    public void setSubmitQuantity(Integer submitQuantity) {
        this.submitQuantity = submitQuantity;
    }

    /**
     * Date getters return the stored Date object itself, and Date is mutable, so changing the
     * returned value changes this entity.
     */
    public Date getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public Date getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }

    public Date getStockTime() {
        return stockTime;
    }

    public void setStockTime(Date stockTime) {
        this.stockTime = stockTime;
    }

    public Date getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(Date finalTime) {
        this.finalTime = finalTime;
    }

    public Integer getConfirmQuantity() {
        return confirmQuantity;
    }

    public void setConfirmQuantity(Integer confirmQuantity) {
        this.confirmQuantity = confirmQuantity;
    }

    public Integer getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(Integer stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**
     * Null until set; like the other quantities, reading it into an int without a null check
     * throws NullPointerException.
     */
    public Integer getFinalQuantity() {
        return finalQuantity;
    }

    public void setFinalQuantity(Integer finalQuantity) {
        this.finalQuantity = finalQuantity;
    }

    /**
     * Nullable, and stored apart from the primitive returnNum.
     */
    public Integer getCanBackQuantity() {
        return canBackQuantity;
    }

    public void setCanBackQuantity(Integer canBackQuantity) {
        this.canBackQuantity = canBackQuantity;
    }

    /**
     * Getter for the sale price; its setter is declared earlier, next to getBuyerUserId.
     */
    public Double getUnitPriceStalls() {
        return unitPriceStalls;
    }

    public Long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * Holds the promotion discount as a nullable Double. Like discountAmountCoupon, it is stored
     * separately and not subtracted from any total here.
     */
    public Double getDiscountAmountPromotion() {
        return discountAmountPromotion;
    }

    public void setDiscountAmountPromotion(Double discountAmountPromotion) {
        this.discountAmountPromotion = discountAmountPromotion;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    /**
     * Stored independently of couponId, so setting one neither sets nor clears the other.
     */
    public Double getDiscountAmountCoupon() {
        return discountAmountCoupon;
    }

    public void setDiscountAmountCoupon(Double discountAmountCoupon) {
        this.discountAmountCoupon = discountAmountCoupon;
    }

    /**
     * Holds the line's order total as a Double and, unlike OrderListBEntity, applies no rounding
     * on read. A value computed as 0.1 + 0.2 is stored and returned as 0.30000000000000004.
     */
    public Double getTotalAmountOrder() {
        return totalAmountOrder;
    }

    public void setTotalAmountOrder(Double totalAmountOrder) {
        this.totalAmountOrder = totalAmountOrder;
    }

    /**
     * Returns the line's actual total exactly as stored, with no scale or rounding; it is null
     * when unset.
     */
    public Double getTotalAmountActual() {
        return totalAmountActual;
    }

    public void setTotalAmountActual(Double totalAmountActual) {
        this.totalAmountActual = totalAmountActual;
    }

    /**
     * Not checked against totalAmountActual or canBackQuantity.
     */
    public Double getTotalAmountHasBack() {
        return totalAmountHasBack;
    }

    public void setTotalAmountHasBack(Double totalAmountHasBack) {
        this.totalAmountHasBack = totalAmountHasBack;
    }

    /**
     * Boxed Boolean, so it is null when never set. A check like if (getDeleted()) then throws
     * NullPointerException, while Boolean.TRUE.equals(getDeleted()) treats null as false.
     */
    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecificationModel() {
        return specificationModel;
    }

    public void setSpecificationModel(String specificationModel) {
        this.specificationModel = specificationModel;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * The isChoosed/setChoosed pair exposes this flag as the property choosed; it is false by
     * default.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * Nullable, and separate from stockQuantity, which is the inbound quantity for this line.
     */
    public Integer getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(Integer inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

    /**
     * Returns the stored ArrayList reference, so edits made through it change this entity; it is
     * null until set. The header's field of the same name is an int[].
     */
    public ArrayList<Integer> getOrderOperationsList() {
        return orderOperationsList;
    }

    public void setOrderOperationsList(ArrayList<Integer> orderOperationsList) {
        this.orderOperationsList = orderOperationsList;
    }

    public int getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    /**
     * Status text held as a String, independent of the Integer orderStatus.
     */
    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }
}
