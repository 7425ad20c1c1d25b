// Part of the stand-in for the app's gateway, which can't be had: order and return shapes
// (OrderHeader, OrderLine, OrderDetail, CreditLine) and the state words the app shows.
package standin.gateway;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Sales lines: 100 待付款, 200 待发货, 300 待收货, 400 已完成 (退货中 while a return runs, 已退货 when
 * all of it went back), 500 已取消. Return lines: 200 (its stage: 待审核 / 待退货 / 待退款),
 * 400 已退货, 500 已取消, 502 已驳回. Operations: 1 cancel, 2 pay, 3 remind, 4 confirm receipt,
 * 5 logistics, 6 buy again, 7 return.
 */
final class Orders {

    private Orders() {
    }

    // ---- amounts ----

    static BigDecimal original(Model.OrderLine l) {
        return Json.money(nz(l.unitPriceStalls).multiply(BigDecimal.valueOf(l.finalQuantity)));
    }

    /** What the line costs the buyer: the price paid less its share of the coupon. */
    static BigDecimal actual(Model.OrderLine l) {
        return Json.money(nz(l.unitPriceReal).multiply(BigDecimal.valueOf(l.finalQuantity)).subtract(nz(l.discountCoupon)));
    }

    static BigDecimal promotionOff(Model.OrderLine l) {
        return Json.money(nz(l.unitPriceStalls).subtract(nz(l.unitPriceReal)).multiply(BigDecimal.valueOf(l.finalQuantity)));
    }

    /** The refund of a return line: its share of what the order line cost. */
    static BigDecimal refund(Model.OrderLine l, Model.ReturnLine r) {
        if (l.finalQuantity == 0) {
            return Json.money(BigDecimal.ZERO);
        }
        return actual(l).multiply(BigDecimal.valueOf(r.quantity)).divide(BigDecimal.valueOf(l.finalQuantity), 2,
                RoundingMode.HALF_UP);
    }

    static BigDecimal nz(BigDecimal v) {
        return v == null ? BigDecimal.ZERO : v;
    }

    // ---- states ----

    static String display(Store s, Model.OrderLine l) {
        switch (l.status) {
            case 100:
                return "待付款";
            case 200:
                return "待发货";
            case 300:
                return "待收货";
            case 400:
                if (s.returnInProgress(l)) {
                    return "退货中";
                }
                return l.finalQuantity > 0 && s.returnedQuantity(l) >= l.finalQuantity ? "已退货" : "已完成";
            case 500:
                return "已取消";
            default:
                return "";
        }
    }

    static List<Integer> ops(Store s, Model.OrderLine l) {
        switch (l.status) {
            case 100:
                return List.of(1, 2);
            case 200:
                return List.of(1, 3);
            case 300:
                return List.of(4, 5);
            case 400:
                return !s.returnInProgress(l) && s.canBack(l) > 0 ? List.of(6, 7) : List.of(6);
            case 500:
                return List.of(6);
            default:
                return List.of();
        }
    }

    static String returnDisplay(Model.ReturnLine r) {
        switch (r.status) {
            case 200:
                return r.stage == null || r.stage.isEmpty() ? "退货中" : r.stage;
            case 400:
                return "已退货";
            case 500:
                return "已取消";
            case 502:
                return "已驳回";
            default:
                return "";
        }
    }

    static List<Integer> returnOps(Model.ReturnLine r) {
        return r.status == 200 ? List.of(1) : List.of();
    }

    /** "1" marks a line bought in a gift promotion (准有好礼); null otherwise. */
    static String symbol(Store s, Model.OrderLine l) {
        Model.Promotion p = s.promotion(l.promotionId);
        return p != null && p.type == 3 ? "1" : null;
    }

    /** When an on-account line must be paid: the order day plus the seller's credit days. */
    static Date dueDate(Store s, Model.Order o) {
        Model.Party seller = s.party(o.sellerPartyId);
        Calendar c = Calendar.getInstance(Json.ZONE);
        c.setTime(o.createTime == null ? new Date() : o.createTime);
        c.add(Calendar.DAY_OF_MONTH, seller == null ? 30 : seller.creditDays);
        return c.getTime();
    }

    // ---- shapes ----

    private static String goodsStyle(Store s, Long goodsId) {
        Model.Goods g = s.goods(goodsId);
        return g == null ? "" : g.goodsStyle;
    }

    private static String photo(Req q, Long goodsId) {
        Model.Goods g = q.store.goods(goodsId);
        return g == null ? "" : Views.image(q, g);
    }

    /** The goods, seller and price fields that the sales and the return line shapes share. */
    private static Map<String, Object> goods(Req q, Model.OrderLine l, Long sellerPartyId) {
        return Json.map(
                "goodsId", l.goodsId,
                "goodsName", l.goodsName,
                "goodsPhoto", photo(q, l.goodsId),
                "brandId", l.brandId,
                "brand", Views.brandName(q, l.brandId),
                "specificationModel", goodsStyle(q.store, l.goodsId),
                "goodsNum", goodsStyle(q.store, l.goodsId),
                "sellerPartyId", sellerPartyId,
                "partyName", Views.partyName(q, sellerPartyId),
                "unitPriceStalls", Json.money(l.unitPriceStalls),
                "unitPriceReal", Json.money(l.unitPriceReal));
    }

    /** Goods price of the pieces a return line sends back. */
    private static BigDecimal returnTotal(Model.OrderLine l, Model.ReturnLine rl) {
        return Json.money(nz(l.unitPriceStalls).multiply(BigDecimal.valueOf(rl.quantity)));
    }

    /** OrderLine (OrderListxiaobEntity) of a sales line. */
    static Map<String, Object> line(Req q, Model.Order o, Model.OrderLine l) {
        Store s = q.store;
        Map<String, Object> m = Json.map(
                "id", l.id,
                "orderHeaderId", o.id,
                "orderType", Json.toLong(o.orderType),
                "buyerUserId", o.userId,
                "buyerPartyId", o.buyerPartyId,
                "submitQuantity", l.quantity,
                "confirmQuantity", l.finalQuantity,
                "finalQuantity", l.finalQuantity,
                "canBackQuantity", s.canBack(l),
                "orderStatus", l.status,
                "displayStatus", display(s, l),
                "settleType", o.settleType,
                "payStatus", l.payStatus,
                "promotionId", l.promotionId,
                "couponId", l.couponCustomId,
                "discountAmountCoupon", Json.money(l.discountCoupon),
                "discountAmountPromotion", promotionOff(l),
                "totalAmountOrder", original(l),
                "totalAmountActual", actual(l),
                "orderSymbol", symbol(s, l),
                "createTime", Json.text(o.createTime),
                "submitTime", l.submitTime,
                "confirmTime", l.payTime,
                "stockTime", l.deliverTime,
                "finalTime", l.finalTime);
        m.putAll(goods(q, l, o.sellerPartyId));
        m.put("orderOperationsList", ops(s, l));
        return m;
    }

    /** OrderHeader (OrderListBEntity) holding the given lines of the order. */
    static Map<String, Object> header(Req q, Model.Order o, List<Model.OrderLine> lines) {
        List<Object> sales = new ArrayList<>();
        List<List<Integer>> ops = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal actual = BigDecimal.ZERO;
        int goods = 0;
        int status = Integer.MAX_VALUE;
        for (Model.OrderLine l : lines) {
            sales.add(line(q, o, l));
            ops.add(ops(q.store, l));
            total = total.add(original(l));
            actual = actual.add(actual(l));
            goods += l.finalQuantity;
            status = Math.min(status, l.status);
        }
        Model.Party seller = q.store.party(o.sellerPartyId);
        Map<String, Object> m = Json.map(
                "id", o.id,
                "createTime", Json.text(o.createTime),
                "orderDirection", 1,
                "orderType", Json.toLong(o.orderType),
                "sellerPartyId", o.sellerPartyId,
                "buyerUserId", o.userId,
                "buyerPartyId", o.buyerPartyId,
                "receivingId", o.addressId,
                "receivingAddress", o.receivingAddress,
                "receivingUserName", o.receivingUserName,
                "receivingPhone", o.receivingPhone,
                "totalOrderCount", lines.size(),
                "totalGoodsCount", goods,
                "totalAmountOrder", Json.money(total),
                "totalAmountActual", Json.money(actual),
                "invoice", o.invoice,
                "partyName", seller == null ? "" : seller.name,
                "orderStatus", lines.isEmpty() ? "" : String.valueOf(status),
                "remarks", o.remarks == null ? "" : o.remarks,
                "telephoneNumber", seller == null ? "" : seller.phone,
                "settleType", o.settleType);
        m.put("orderOperationsList", shared(ops));
        m.put("salesOrder", sales);
        return m;
    }

    /** The operations every line offers. */
    private static List<Integer> shared(List<List<Integer>> ops) {
        List<Integer> out = new ArrayList<>();
        if (ops.isEmpty()) {
            return out;
        }
        for (Integer op : ops.get(0)) {
            boolean all = true;
            for (List<Integer> x : ops) {
                all &= x.contains(op);
            }
            if (all) {
                out.add(op);
            }
        }
        return out;
    }

    /** OrderDetail (OrderDetailsSonData) of a sales line. */
    static Map<String, Object> detail(Req q, Model.Order o, Model.OrderLine l) {
        Store s = q.store;
        Model.Party seller = s.party(o.sellerPartyId);
        BigDecimal promo = promotionOff(l);
        Map<String, Object> m = Json.map(
                "orderId", l.id,
                "orderHeaderId", o.id,
                "goodsId", l.goodsId,
                "goodsName", l.goodsName,
                "goodsPhoto", photo(q, l.goodsId),
                "sellerPartyId", o.sellerPartyId,
                "distributor", seller == null ? "" : seller.name,
                "distributorNumber", seller == null ? "" : seller.phone,
                "finalQuantity", l.finalQuantity,
                "unitPriceStalls", Json.money(l.unitPriceStalls),
                "totalAmountOrder", original(l),
                "preferentialAmountAll", Json.money(promo.add(nz(l.discountCoupon))),
                "discountAmountCoupon", Json.money(l.discountCoupon),
                "discountAmountPromotion", promo,
                "totalAmountActual", actual(l),
                "receivingUserName", o.receivingUserName,
                "receivingAddress", o.receivingAddress,
                "receivingPhone", o.receivingPhone,
                "createTime", Json.text(o.createTime),
                "paymentTime", l.payTime == null ? null : Json.text(l.payTime),
                "settleType", o.settleType,
                "orderStatus", l.status,
                "payStatus", l.payStatus,
                "displayStatus", display(s, l),
                "orderType", Json.toLong(o.orderType),
                "orderSymbol", symbol(s, l),
                "returnType", 0,
                "remarkReturn", null,
                "canBackQuantity", s.canBack(l),
                "remarkGift", l.remarkGift,
                "remarkReject", l.remarkReject);
        m.put("orderOperationsList", ops(s, l));
        return m;
    }

    // ---- returns ----

    /** OrderLine shape of a return line: id is the return line, referenceOrderId the sales line. */
    static Map<String, Object> returnLine(Req q, Model.ReturnOrder r, Model.ReturnLine rl) {
        Store s = q.store;
        Model.Order o = s.orderOfLine(rl.orderLineId);
        Model.OrderLine l = s.orderLine(rl.orderLineId);
        Map<String, Object> m = Json.map(
                "id", rl.id,
                "orderHeaderId", r.id,
                "referenceOrderId", rl.orderLineId,
                "orderType", 2,
                "buyerUserId", r.userId,
                "buyerPartyId", o.buyerPartyId,
                "submitQuantity", rl.quantity,
                "confirmQuantity", rl.quantity,
                "finalQuantity", rl.quantity,
                "canBackQuantity", 0,
                "returnNum", rl.quantity,
                "orderStatus", rl.status,
                "displayStatus", returnDisplay(rl),
                "settleType", o.settleType,
                "payStatus", rl.status == 400 ? 2 : l.payStatus,
                "totalAmountOrder", returnTotal(l, rl),
                "totalAmountActual", refund(l, rl),
                "orderSymbol", symbol(s, l),
                "createTime", Json.text(r.createTime),
                "submitTime", r.createTime,
                "finalTime", rl.finishTime);
        m.putAll(goods(q, l, r.sellerPartyId));
        m.put("orderOperationsList", returnOps(rl));
        return m;
    }

    /** OrderHeader shape of a return holding the given return lines. */
    static Map<String, Object> returnHeader(Req q, Model.ReturnOrder r, List<Model.ReturnLine> lines) {
        Store s = q.store;
        Model.Order o = s.order(r.orderId);
        List<Object> sales = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal refund = BigDecimal.ZERO;
        int goods = 0;
        int status = Integer.MAX_VALUE;
        for (Model.ReturnLine rl : lines) {
            Model.OrderLine l = s.orderLine(rl.orderLineId);
            sales.add(returnLine(q, r, rl));
            total = total.add(returnTotal(l, rl));
            refund = refund.add(refund(l, rl));
            goods += rl.quantity;
            status = Math.min(status, rl.status);
        }
        Model.Party seller = s.party(r.sellerPartyId);
        Map<String, Object> m = Json.map(
                "id", r.id,
                "createTime", Json.text(r.createTime),
                "orderDirection", 2,
                "orderType", 2,
                "sellerPartyId", r.sellerPartyId,
                "buyerUserId", r.userId,
                "buyerPartyId", o == null ? null : o.buyerPartyId,
                "receivingId", o == null ? null : o.addressId,
                "receivingAddress", o == null ? "" : o.receivingAddress,
                "receivingUserName", o == null ? "" : o.receivingUserName,
                "receivingPhone", o == null ? "" : o.receivingPhone,
                "totalOrderCount", lines.size(),
                "totalGoodsCount", goods,
                "totalAmountOrder", Json.money(total),
                "totalAmountActual", Json.money(refund),
                "invoice", o != null && o.invoice,
                "partyName", seller == null ? "" : seller.name,
                "orderStatus", lines.isEmpty() ? "" : String.valueOf(status),
                "remarks", r.remarkReturn == null ? "" : r.remarkReturn,
                "telephoneNumber", seller == null ? "" : seller.phone,
                "settleType", o == null ? null : o.settleType);
        m.put("orderOperationsList", lines.isEmpty() ? List.of() : returnOps(lines.get(0)));
        m.put("salesOrder", sales);
        return m;
    }

    /** OrderDetail of a return line (OrderDetailsActivity in return mode). */
    static Map<String, Object> returnDetail(Req q, Model.ReturnOrder r, Model.ReturnLine rl) {
        Store s = q.store;
        Model.Order o = s.orderOfLine(rl.orderLineId);
        Model.OrderLine l = s.orderLine(rl.orderLineId);
        Model.Party seller = s.party(r.sellerPartyId);
        BigDecimal refund = refund(l, rl);
        BigDecimal total = returnTotal(l, rl);
        Map<String, Object> m = Json.map(
                "orderId", rl.id,
                "orderHeaderId", r.id,
                "goodsId", l.goodsId,
                "goodsName", l.goodsName,
                "goodsPhoto", photo(q, l.goodsId),
                "sellerPartyId", r.sellerPartyId,
                "distributor", seller == null ? "" : seller.name,
                "distributorNumber", seller == null ? "" : seller.phone,
                "finalQuantity", rl.quantity,
                "unitPriceStalls", Json.money(l.unitPriceStalls),
                "totalAmountOrder", total,
                "preferentialAmountAll", Json.money(total.subtract(refund)),
                "discountAmountCoupon", Json.money(BigDecimal.ZERO),
                "discountAmountPromotion", Json.money(BigDecimal.ZERO),
                "totalAmountActual", refund,
                "receivingUserName", o.receivingUserName,
                "receivingAddress", o.receivingAddress,
                "receivingPhone", o.receivingPhone,
                "createTime", Json.text(r.createTime),
                "paymentTime", l.payTime == null ? null : Json.text(l.payTime),
                "settleType", o.settleType,
                "orderStatus", rl.status,
                "payStatus", rl.status == 400 ? 2 : l.payStatus,
                "displayStatus", returnDisplay(rl),
                "orderType", 2,
                "orderSymbol", symbol(s, l),
                "returnType", r.returnType,
                "remarkReturn", r.remarkReturn == null ? "" : r.remarkReturn,
                "canBackQuantity", 0,
                "remarkGift", l.remarkGift,
                "remarkReject", rl.remarkReject);
        m.put("orderOperationsList", returnOps(rl));
        return m;
    }
}
