// Part of the stand-in for the app's gateway, which can't be had: checkout and payment (server.md §5.6).
package standin.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Direct buy and cart checkout: money, settle types, usable coupons, order submits, and the
 * online payment, which this stand-in does not take (it answers "unpaid").
 */
public final class CheckoutArea implements Area {

    static final long WECHAT = 100101L;
    static final long ALIPAY = 100102L;

    @Override
    public void register(Router r) {
        r.on("/api-mall/goods-details-order/direct-buy", this::directBuy);
        r.on("/api-mall/goods-details-order/money-info", this::goodsMoney);
        r.on("/api-mall/shopping-cart/cart-submit-money-info", this::cartMoney);
        r.on("/api-mall/goods-details-order/settle-list", this::goodsSettleList);
        r.on("/api-mall/shopping-cart/settle-list", this::cartSettleList);
        r.on("/api-mall/goods-details-order/coupon-list", this::goodsCoupons);
        r.on("/api-mall/shopping-cart/coupons", this::cartCoupons);
        r.on("/api-order/orders/manage/app/details-submit", this::detailsSubmit);
        r.on("/api-order/orders/manage/app/cart-submit", this::cartSubmit);
        r.on("/api-settle/mallSettle/pay/payForOrders", this::payForOrders);
        r.on("/api-settle/mallSettle/pay/payConfirm", this::payConfirm);
    }

    private static Model.Goods goods(Req q, JsonObject o) {
        Model.Goods g = q.store.goods(Json.lng(o, "goodsId"));
        if (g == null) {
            throw new Reply.Fail("商品不存在或已下架");
        }
        return g;
    }

    /** A direct-buy line: the goods at the quantity, in the promotion when one is named and runs. */
    private static Trade.Priced directLine(Req q, JsonObject o) {
        Model.Goods g = goods(q, o);
        Long promotionId = Json.lng(o, "promotionId");
        Model.Promotion p = promotionId == null || promotionId == 0 ? null : Trade.promotionFor(q.store, g, promotionId);
        return Trade.price(q, g, Trade.quantity(o), p, p != null);
    }

    /** 1029: orderDetails={…} → OrderGoodsData {id(seller),name,hasCoupons,settleTypeList,goodsObj}. Nothing is stored. */
    private Reply directBuy(Req q) {
        JsonObject o = q.obj("orderDetails");
        Trade.Priced p = directLine(q, o);
        if (p.quantity > p.goods.stock) {
            throw new Reply.Fail("库存不足");
        }
        Model.Promotion shown = p.promotion != null ? p.promotion : q.store.activePromotion(p.goods.id);
        Map<String, Object> item = Trade.cartItem(q, p.goods, null, p.quantity, true, shown, p.promotion != null, null);
        Model.Party seller = q.store.party(p.goods.sellerId);
        Map<String, Object> m = Json.map(
                "id", p.goods.sellerId,
                "name", seller == null ? "" : seller.name,
                "hasCoupons", Trade.hasCoupons(q.store, p.goods.sellerId),
                "settleTypeList", Trade.settleTypes(q.store, p.goods.sellerId));
        m.put("goodsObj", item);
        return Reply.ok(m);
    }

    /** 1030: moneyDetails={goodsId,quantity,couponId,promotionId?} → {totalPrice,reducedPrice}. */
    private Reply goodsMoney(Req q) {
        JsonObject o = q.obj("moneyDetails");
        List<Trade.Priced> lines = List.of(directLine(q, o));
        Model.UserCoupon uc = Trade.userCoupon(q, Json.lng(o, "couponId"));
        return Reply.ok(Trade.money(lines, Trade.couponDiscount(q, uc, lines)));
    }

    /**
     * 1049: partySelectedCoupons=[{sellerPartyId,couponId}] → {totalPrice,reducedPrice} of the
     * order being confirmed: every selected cart line, with the coupon of each listed seller taken
     * off that seller's lines where it applies.
     */
    private Reply cartMoney(Req q) {
        BigDecimal off = BigDecimal.ZERO;
        for (JsonObject o : Trade.objects(q, "partySelectedCoupons")) {
            List<Trade.Priced> lines = Trade.selectedLines(q, Json.lng(o, "sellerPartyId"));
            off = off.add(Trade.couponDiscount(q, Trade.userCoupon(q, Json.lng(o, "couponId")), lines));
        }
        return Reply.ok(Trade.money(Trade.selectedLines(q, null), off));
    }

    /** 2001: getSettleList={couponId,goodsId,quantity,sellerPartyId,promotionId} → int[]. */
    private Reply goodsSettleList(Req q) {
        JsonObject o = q.obj("getSettleList");
        Long seller = Json.lng(o, "sellerPartyId");
        if (q.store.party(seller) == null) {
            seller = goods(q, o).sellerId;
        }
        return Reply.ok(Trade.settleTypes(q.store, seller));
    }

    /** 2002: partySelectedCoupons=[{sellerPartyId,couponId}] → {"<sellerPartyId>":[..]}. */
    private Reply cartSettleList(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (JsonObject o : Trade.objects(q, "partySelectedCoupons")) {
            Long seller = Json.lng(o, "sellerPartyId");
            if (seller != null) {
                out.put(String.valueOf(seller), Trade.settleTypes(q.store, seller));
            }
        }
        return Reply.ok(out);
    }

    /** 1061: couponDetails={goodsId,quantity,promotionId?,sellerPartyId,…} → {enabledCoupons,disabledCoupons}. */
    private Reply goodsCoupons(Req q) {
        JsonObject o = q.obj("couponDetails");
        Trade.Priced p = directLine(q, o);
        return Reply.ok(Trade.couponLists(q, p.goods.sellerId, List.of(p)));
    }

    /** 1051: ?sellerPartyId= → the same lists for the selected cart lines of that seller. */
    private Reply cartCoupons(Req q) {
        Long seller = q.longParam("sellerPartyId");
        return Reply.ok(Trade.couponLists(q, seller, Trade.selectedLines(q, seller)));
    }

    /**
     * 1036: detailOrderObj={addressId,brandId,goodsId,invoice,giftId,promotionId,couponCustomId,
     * quantity,sellerPartyId,settleType,submitNote} → [OrderSubmitEnyData]. One order, one line.
     */
    private Reply detailsSubmit(Req q) {
        JsonObject o = q.obj("detailOrderObj");
        Model.Address a = Trade.address(q, Json.lng(o, "addressId"));
        Trade.Priced p = directLine(q, o);
        p.gift = Trade.gift(q, p, Json.str(o, "giftId"));
        int settleType = Json.integer(o, "settleType", 0);
        Model.UserCoupon uc = coupon(q, Json.lng(o, "couponCustomId"));
        Model.Order order = Trade.createOrder(q, a, p.goods.sellerId, settleType, Json.bool(o, "invoice", false),
                Json.str(o, "submitNote"), List.of(p), uc);
        return Reply.ok(List.of(Trade.submitted(order)), "提交成功");
    }

    private static Model.UserCoupon coupon(Req q, Long id) {
        Model.UserCoupon uc = Trade.userCoupon(q, id);
        if (id != null && id != 0 && uc == null) {
            throw new Reply.Fail("优惠券不存在");
        }
        return uc;
    }

    /**
     * 1045: orderObj={addressId,invoice,sellerPartyObjs:[{couponCustomId,sellerPartyId,settleType,
     * submitNote,giftPromotionObjs:[{giftId,goodsId}]}]}: one order per seller from the selected
     * cart lines, which then leave the cart. All sellers are checked before anything is stored.
     * Answers one OrderSubmitEnyData per seller.
     */
    private Reply cartSubmit(Req q) {
        JsonObject o = q.obj("orderObj");
        Model.Address a = Trade.address(q, Json.lng(o, "addressId"));
        boolean invoice = Json.bool(o, "invoice", false);
        JsonElement partys = o.get("sellerPartyObjs");
        List<JsonObject> sellers = new ArrayList<>();
        if (partys != null && partys.isJsonArray()) {
            for (JsonElement e : partys.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    sellers.add(e.getAsJsonObject());
                }
            }
        }
        if (sellers.isEmpty()) {
            throw new Reply.Fail("请选择要结算的商品");
        }
        // check everything first: createOrder only fails before it changes anything,
        // so run it on checked input seller by seller
        List<Object[]> plans = new ArrayList<>();
        Set<Long> seen = new LinkedHashSet<>();
        Set<Long> couponsUsed = new LinkedHashSet<>();
        for (JsonObject s : sellers) {
            Long sellerId = Json.lng(s, "sellerPartyId");
            if (sellerId == null || !seen.add(sellerId)) {
                throw new Reply.Fail("商家信息有误");
            }
            List<Trade.Priced> lines = Trade.selectedLines(q, sellerId);
            if (lines.isEmpty()) {
                throw new Reply.Fail("购物车中没有该商家的已选商品");
            }
            Map<Long, String> gifts = new LinkedHashMap<>();
            JsonElement g = s.get("giftPromotionObjs");
            if (g != null && g.isJsonArray()) {
                for (JsonElement e : g.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        gifts.put(Json.lng(e.getAsJsonObject(), "goodsId"), Json.str(e.getAsJsonObject(), "giftId"));
                    }
                }
            }
            for (Trade.Priced p : lines) {
                p.gift = Trade.gift(q, p, gifts.get(p.goods.id));
            }
            int settleType = Json.integer(s, "settleType", 0);
            if (!Trade.settleTypes(q.store, sellerId).contains(settleType)) {
                throw new Reply.Fail("请选择支付方式");
            }
            Model.UserCoupon uc = coupon(q, Json.lng(s, "couponCustomId"));
            if (uc != null && !couponsUsed.add(uc.id)) {
                throw new Reply.Fail("一张优惠券只能用于一个订单");
            }
            if (uc != null) {
                String problem = Trade.couponProblem(q, uc, lines);
                if (problem != null) {
                    throw new Reply.Fail(problem);
                }
            }
            for (Trade.Priced p : lines) {
                if (p.quantity > p.goods.stock) {
                    throw new Reply.Fail(p.goods.name + " 库存不足");
                }
                if (p.promotion != null && p.promotion.type != 3 && p.quantity > Trade.promoLeft(q, p.promotion)) {
                    throw new Reply.Fail("超出活动限购数量");
                }
            }
            plans.add(new Object[]{sellerId, settleType, Json.str(s, "submitNote"), lines, uc});
        }
        List<Object> out = new ArrayList<>();
        for (Object[] plan : plans) {
            @SuppressWarnings("unchecked")
            List<Trade.Priced> lines = (List<Trade.Priced>) plan[3];
            Model.Order order = Trade.createOrder(q, a, (Long) plan[0], (Integer) plan[1], invoice, (String) plan[2],
                    lines, (Model.UserCoupon) plan[4]);
            for (Trade.Priced p : lines) {
                q.user.cart.remove(p.cartLine);
            }
            out.add(Trade.submitted(order));
        }
        return Reply.ok(out, "提交成功");
    }

    /**
     * The user's unpaid, not cancelled lines named by ids (sales line ids; an order id stands for
     * all its lines).
     */
    static List<Model.OrderLine> payable(Req q, List<Long> ids) {
        List<Model.OrderLine> out = new ArrayList<>();
        for (Long id : ids) {
            Model.Order o = q.store.orderOfLine(id);
            List<Model.OrderLine> lines = new ArrayList<>();
            if (o != null) {
                lines.add(q.store.orderLine(id));
            } else {
                o = q.store.order(id);
                if (o != null) {
                    lines.addAll(o.lines);
                }
            }
            if (o == null || !q.user.id.equals(o.userId)) {
                throw new Reply.Fail("订单不存在");
            }
            for (Model.OrderLine l : lines) {
                if (l.payStatus == 0 && l.status != 500 && !out.contains(l)) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    /** 1040: orderIdList={"orderIdList":[lineIds]} → {waitPayAmount,payToolList}. */
    private Reply payForOrders(Req q) {
        List<Model.OrderLine> lines = payable(q, Trade.ids(q, "orderIdList"));
        if (lines.isEmpty()) {
            throw new Reply.Fail("没有待支付的订单");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Model.OrderLine l : lines) {
            sum = sum.add(Orders.actual(l));
        }
        return Reply.ok(Json.map(
                "waitPayAmount", Json.money(sum),
                "payToolList", List.of(Json.map("payType", WECHAT), Json.map("payType", ALIPAY))));
    }

    /** 1041: salesOrderVo={orderIdList,payType}: online payment is not available here, so "unpaid". */
    private Reply payConfirm(Req q) {
        JsonObject o = q.obj("salesOrderVo");
        List<Model.OrderLine> lines = payable(q, Trade.ids(o.get("orderIdList")));
        if (lines.isEmpty()) {
            throw new Reply.Fail("没有待支付的订单");
        }
        Long payType = Json.lng(o, "payType");
        if (payType == null || payType != WECHAT && payType != ALIPAY) {
            throw new Reply.Fail("请选择支付方式");
        }
        return Reply.ok(Json.map("code", "error", "msg", "测试环境不支持在线支付", "data", null, "prepayId", null));
    }
}
