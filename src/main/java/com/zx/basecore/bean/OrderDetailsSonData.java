/*
 * Holds one order line: ids, quantity and amounts, receiver, status codes, return details, allowed
 * operations and display strings, as in the sample above. Amounts are BigDecimal and come back
 * unrounded, unlike OrdeerMoneyData. The status, pay, settlement, order and return types are int
 * codes that read 0 when never set, and nothing here checks them against the listed values. The
 * accessors only read and write fields, so no amount here is derived from another.
 */
package com.zx.basecore.bean;

import java.math.BigDecimal;

public class OrderDetailsSonData {

    /**
     * orderStatus : 1
     * payStatus : 2
     * orderSymbol : {"orderStaff":90000}
     * orderId : 160959
     * goodsId : 230820
     * sellerPartyId : 230805
     * orderNumber : 2018087900005
     * finalQuantity : 1
     * unitPriceStalls : 0.05
     * totalAmountOrder : 0.05
     * preferentialAmountAll : 0.0
     * discountAmountCoupon : 0.0
     * discountAmountPromotion : 0.0
     * totalAmountActual : 0.05
     * createTime : 1535269021000
     * settleType : 1
     * displayStatus : 待付款
     * orderType : 0
     * goodsName : 13
     * returnType : 0
     * remarkReturn : null
     * canBackQuantity : 2
     * orderOperationsList : [{"operationsType":4,"operationsName":"修改","seq":2},{"operationsType":2,"operationsName":"取消订单","seq":3},{"operationsType":1,"operationsName":"支付","seq":5}]
     * distributor : 13
     * distributorNumber : 1535269004944
     * remarkGift : null
     * remarkReject : null
     * paymentTime : null
     */

    private Long orderId;//订单Id
    /**
     * orderHeaderId is not in the sample above; it is a boxed Long and is null until set.
     */
    private Long orderHeaderId;
    /**
     * Ids are boxed Long, so comparing two of them with == tests identity; equals compares their
     * values.
     */
    private Long goodsId;//商品Id
    private Long sellerPartyId;//卖家Id
    /**
     * finalQuantity is primitive; in the sample, 1 × unitPriceStalls 0.05 matches totalAmountOrder
     * 0.05, but the class never computes or checks that product.
     */
    private int finalQuantity;//数量
    private BigDecimal unitPriceStalls;//单价
    private BigDecimal totalAmountOrder;//总价
    /**
     * In the sample, totalAmountActual 0.05 equals totalAmountOrder 0.05 minus the three zero
     * reductions; the class stores each amount as given and derives none of them.
     */
    private BigDecimal preferentialAmountAll;//减免价
    private BigDecimal discountAmountCoupon;//优惠券优惠
    private BigDecimal discountAmountPromotion;//营销活动优惠
    private BigDecimal totalAmountActual;//实际支付
    /**
     * The receiver fields are not in the sample above and are null until set.
     */
    private String receivingUserName;//收货人
    private String receivingAddress;//收货地址
    private String receivingPhone;//收货电话
    /**
     * createTime is a String, and the sample shows it as a millisecond number; this class does no
     * date formatting.
     */
    private String createTime;//订单提交时间
    /**
     * 0 is both a listed settleType code and the default for an unset int, so an unset value
     * cannot be told apart from a real 0.
     */
    private int settleType;//结算方式 0、选择 1、现金 2、支票
    /**
     * 0 is not among the listed orderStatus codes and is the default for an unset int.
     */
    private int orderStatus;//订单状态 1、待付款 2、待发货 3、已发货 4、已签收 5、已取消 6、已退货已退款
    /**
     * 0 is both a listed payStatus code and the int default, so an unset value reads the same as
     * the first listed code.
     */
    private int payStatus;//支付状态 0、待付款 1、已付款 2、已退款
    /**
     * displayStatus is display text, for example the sample's pending-payment label, and is kept
     * separately from the orderStatus code.
     */
    private String displayStatus;//订单显示状态
    private int orderType;//订单类型 0、普通订单 1、众筹订单
    /**
     * orderSymbol is a raw string; the sample shows it as a JSON object, which no method here
     * parses.
     */
    private String orderSymbol;//订单标记 orderStaff 1:修改 2:确认支付
    //退货所用
    private int returnType;//退货类型 1、问题件退货 2、订单取消 3、正常退仓
    /**
     * remarkReturn is null in the sample and stays as given.
     */
    private String remarkReturn;//退货备注
    /**
     * canBackQuantity is stored as given; nothing here bounds it by finalQuantity.
     */
    private int canBackQuantity;//可退货数量

    /**
     * The array is stored and returned by reference, without copying.
     */
    private int[] orderOperationsList;

    /**
     * goodsPhoto is not in the sample above and is null until set.
     */
    private String goodsPhoto;
    /**
     * distributor and distributorNumber are strings; the sample's distributorNumber is a long
     * digit string kept as text.
     */
    private String distributor;
    private String distributorNumber;

    /**
     * goodsName is text even when it looks numeric, as the sample's "13" does.
     */
    private String goodsName;
    private String remarkGift;
    private String remarkReject;
    /**
     * paymentTime is a String and is null in the sample until payment data is set.
     */
    private String paymentTime;

    public String getOrderSymbol() {
        return orderSymbol;
    }

    public void setOrderSymbol(String orderSymbol) {
        this.orderSymbol = orderSymbol;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getRemarkReject() {
        return remarkReject;
    }

    public void setRemarkReject(String remarkReject) {
        this.remarkReject = remarkReject;
    }

    public String getRemarkGift() {
        return remarkGift;
    }

    public void setRemarkGift(String remarkGift) {
        this.remarkGift = remarkGift;
    }

    public Long getOrderHeaderId() {
        return orderHeaderId;
    }

    public void setOrderHeaderId(Long orderHeaderId) {
        this.orderHeaderId = orderHeaderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * The displayStatus getter and setter are separated by the distributorNumber accessors; member
     * order has no effect on behaviour.
     */
    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getDistributorNumber() {
        return distributorNumber;
    }

    public void setDistributorNumber(String distributorNumber) {
        this.distributorNumber = distributorNumber;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCanBackQuantity() {
        return canBackQuantity;
    }

    public void setCanBackQuantity(int canBackQuantity) {
        this.canBackQuantity = canBackQuantity;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSettleType() {
        return settleType;
    }

    public void setSettleType(int settleType) {
        this.settleType = settleType;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSellerPartyId() {
        return sellerPartyId;
    }

    public void setSellerPartyId(Long sellerPartyId) {
        this.sellerPartyId = sellerPartyId;
    }

    public int getFinalQuantity() {
        return finalQuantity;
    }

    public void setFinalQuantity(int finalQuantity) {
        this.finalQuantity = finalQuantity;
    }

    public BigDecimal getUnitPriceStalls() {
        return unitPriceStalls;
    }

    public void setUnitPriceStalls(BigDecimal unitPriceStalls) {
        this.unitPriceStalls = unitPriceStalls;
    }

    public BigDecimal getTotalAmountOrder() {
        return totalAmountOrder;
    }

    public void setTotalAmountOrder(BigDecimal totalAmountOrder) {
        this.totalAmountOrder = totalAmountOrder;
    }

    public BigDecimal getPreferentialAmountAll() {
        return preferentialAmountAll;
    }

    public void setPreferentialAmountAll(BigDecimal preferentialAmountAll) {
        this.preferentialAmountAll = preferentialAmountAll;
    }

    public BigDecimal getDiscountAmountCoupon() {
        return discountAmountCoupon;
    }

    public void setDiscountAmountCoupon(BigDecimal discountAmountCoupon) {
        this.discountAmountCoupon = discountAmountCoupon;
    }

    public BigDecimal getDiscountAmountPromotion() {
        return discountAmountPromotion;
    }

    public void setDiscountAmountPromotion(BigDecimal discountAmountPromotion) {
        this.discountAmountPromotion = discountAmountPromotion;
    }

    public BigDecimal getTotalAmountActual() {
        return totalAmountActual;
    }

    public void setTotalAmountActual(BigDecimal totalAmountActual) {
        this.totalAmountActual = totalAmountActual;
    }

    public String getReceivingUserName() {
        return receivingUserName;
    }

    public void setReceivingUserName(String receivingUserName) {
        this.receivingUserName = receivingUserName;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public String getRemarkReturn() {
        return remarkReturn;
    }

    public void setRemarkReturn(String remarkReturn) {
        this.remarkReturn = remarkReturn;
    }

    public String getGoodsPhoto() {
        return goodsPhoto;
    }

    public void setGoodsPhoto(String goodsPhoto) {
        this.goodsPhoto = goodsPhoto;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes this order's operations.
     */
    public int[] getOrderOperationsList() {
        return orderOperationsList;
    }

    public void setOrderOperationsList(int[] orderOperationsList) {
        this.orderOperationsList = orderOperationsList;
    }
}
