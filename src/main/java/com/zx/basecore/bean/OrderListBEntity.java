/*
 * Carries one order at header level: the seller and buyer ids, the delivery details, the counts
 * and money totals, the status text, and the per-line OrderListxiaobEntity records in salesOrder.
 * Values go in one by one through setters and come back unchanged. The exception is the two
 * BigDecimal totals, whose getters round to two decimal places on every read. The choosed flag and
 * the orderOperationsList array sit alongside the data as plain state.
 */
package com.zx.basecore.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListBEntity implements Serializable {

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
     * 订单方向
     */
    private Integer orderDirection;

    /**
     * 订单类型
     */
    private Integer orderType;

    /**
     * 卖方用户id
     */
    private Long sellerUserId;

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

    /***
     * 收货人id
     */
    private Long receivingId;

    /***
     * 收货地址编码
     */
    private Long receivingCode;

    /***
     * 收货地址
     */
    private String receivingAddress;

    //收货人姓名
    private String receivingUserName;
    //收货人手机号
    private String receivingPhone;
    /**
     * 订单总条数
     */
    private Integer totalOrderCount;

    /**
     * 订单总商品数
     */
    private Integer totalGoodsCount;

    /**
     * 订单总金额
     */
    private BigDecimal totalAmountOrder;

    /**
     * 订单实际总金额
     */
    private BigDecimal totalAmountActual;

    /**
     * 合并开提单
     */
    private boolean invoice;

    /**
     * 请求Ip
     */
    private String requestIp;

    //卖方名称
    private String partyName;

    //状态
    private String orderStatus;
    /**
     * Holds the line-level records of this order. The getter hands back the same list reference,
     * so adding or removing items through it changes this entity. It is null until setSalesOrder
     * is called.
     */
    private List<OrderListxiaobEntity> salesOrder;


    /**
     * Selection flag, false by default. Its accessors are isChoosed and setChoosed, so bean
     * introspection sees the property as choosed rather than isChoosed.
     */
    private boolean isChoosed;
    //备注
    private String remarks;
    //订单联系电话
    private String telephoneNumber;
    //订单操作
    private int[] orderOperationsList;
    //结算方式
    private Integer settleType;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(Integer orderDirection) {
        this.orderDirection = orderDirection;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Long getSellerUserId() {
        return sellerUserId;
    }

    public void setSellerUserId(Long sellerUserId) {
        this.sellerUserId = sellerUserId;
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

    public void setBuyerUserId(Long buyerUserId) {
        this.buyerUserId = buyerUserId;
    }

    public Long getBuyerPartyId() {
        return buyerPartyId;
    }

    public void setBuyerPartyId(Long buyerPartyId) {
        this.buyerPartyId = buyerPartyId;
    }

    public Long getReceivingId() {
        return receivingId;
    }

    public void setReceivingId(Long receivingId) {
        this.receivingId = receivingId;
    }

    public Long getReceivingCode() {
        return receivingCode;
    }

    public void setReceivingCode(Long receivingCode) {
        this.receivingCode = receivingCode;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingUserName() {
        return receivingUserName;
    }

    public void setReceivingUserName(String receivingUserName) {
        this.receivingUserName = receivingUserName;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public Integer getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setTotalOrderCount(Integer totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }

    public Integer getTotalGoodsCount() {
        return totalGoodsCount;
    }

    public void setTotalGoodsCount(Integer totalGoodsCount) {
        this.totalGoodsCount = totalGoodsCount;
    }

    /**
     * Rounds the stored total to two decimals with half-up rounding on each read, while the field
     * keeps full precision. For example, a stored 12.345 is returned as 12.35 and 12.344 as 12.34.
     * The field must be set first, because calling setScale on a null field throws
     * NullPointerException.
     */
    public BigDecimal getTotalAmountOrder() {
        return totalAmountOrder.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Stores the value as given without rounding, so a later read can differ from what was passed
     * in: 12.345 goes in and 12.35 comes out.
     */
    public void setTotalAmountOrder(BigDecimal totalAmountOrder) {
        this.totalAmountOrder = totalAmountOrder;
    }

    /**
     * Applies the same two-decimal half-up rounding as getTotalAmountOrder to the actual total, so
     * a stored 99.995 reads as 100.00. It likewise throws NullPointerException when the field was
     * never set.
     */
    public BigDecimal getTotalAmountActual() {
        return totalAmountActual.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setTotalAmountActual(BigDecimal totalAmountActual) {
        this.totalAmountActual = totalAmountActual;
    }

    /**
     * Primitive flag, so an unset value reads as false rather than null.
     */
    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * Status is a String on this header, but each line entity has an Integer orderStatus plus a
     * String displayStatus, so the two cannot be swapped without conversion.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<OrderListxiaobEntity> getSalesOrder() {
        return salesOrder;
    }

    public void setSalesOrder(List<OrderListxiaobEntity> salesOrder) {
        this.salesOrder = salesOrder;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this entity; it is
     * null until set. This header uses int[], while each line entity uses ArrayList<Integer> for
     * the field of the same name.
     */
    public int[] getOrderOperationsList() {
        return orderOperationsList;
    }

    public void setOrderOperationsList(int[] orderOperationsList) {
        this.orderOperationsList = orderOperationsList;
    }

    /**
     * Holds a single nullable Integer settle type for the whole order, whereas OrderGoodsData
     * carries an int array of settle types.
     */
    public Integer getSettleType() {
        return settleType;
    }

    public void setSettleType(Integer settleType) {
        this.settleType = settleType;
    }
}
