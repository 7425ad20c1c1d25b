// Part of the stand-in for the app's gateway, which can't be had: orders and returns (server.md §5.6).
package standin.gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The buyer's orders by line state, their details, cancel / confirm receipt / remind / buy again,
 * and returns: apply, withdraw, lists by return state. Nothing here ships a line (200 → 300);
 * that is the seller's side, which the app does not have.
 */
public final class OrderArea implements Area {

    private static final int PAGE = 20;

    @Override
    public void register(Router r) {
        String so = "/api-order/order/salesOrder/";
        r.on(so + "getSelectSmallOrderList", q -> Reply.ok(q.page(orders(q, statusFilter(q)), PAGE)));
        r.on(so + "getSmallOrderToBePaidHeader", q -> Reply.ok(q.page(orders(q, l -> l.status == 100), PAGE)));
        r.on(so + "getSmallOrderToBeDeliveredHeader", q -> Reply.ok(q.page(orders(q, l -> l.status == 200), PAGE)));
        r.on(so + "getSelectSmallOrderListById", this::orderById);
        r.on(so + "smallListDetails", this::details);
        r.on(so + "getSmallReturnOrderListById", this::returnById);
        r.on(so + "getSmallReturningGoodsOrderList", q -> Reply.ok(q.page(returns(q, l -> l.status == 200), PAGE)));
        r.on(so + "SmallReturnOrderRejectList", q -> Reply.ok(q.page(returns(q, l -> l.status == 502), PAGE)));
        r.on(so + "SmallReturnOrderExamine", this::returnList);
        r.on("/api-order/orders/manage/app/cancel", this::cancel);
        r.on("/api-order/orders/manage/app/received", this::received);
        r.on("/api-order/orders/manage/app/remind-the-shipment", this::remind);
        r.on("/api-mall/shopping-cart/buy-again", this::buyAgain);
        r.on("/api-order/orders/reverse/app/return", this::applyReturn);
        r.on("/api-order/orders/reverse/app/cancel", this::cancelReturn);
    }

    // ---- lists ----

    /** orderStatus (absent or 0 = every state). */
    private static Predicate<Model.OrderLine> statusFilter(Req q) {
        int status = q.intParam("orderStatus", 0);
        return l -> status == 0 || l.status == status;
    }

    private static List<Model.Order> ordersOf(Req q) {
        List<Model.Order> out = new ArrayList<>();
        for (Model.Order o : q.store.orders) {
            if (q.user.id.equals(o.userId)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((Model.Order o) -> Store.time(o.createTime)).thenComparingLong(o -> o.id)
                .reversed());
        return out;
    }

    /** Headers, newest first, holding the lines that pass; headers left empty are dropped. */
    private static List<Object> orders(Req q, Predicate<Model.OrderLine> keep) {
        List<Object> out = new ArrayList<>();
        for (Model.Order o : ordersOf(q)) {
            List<Model.OrderLine> lines = new ArrayList<>();
            for (Model.OrderLine l : o.lines) {
                if (keep.test(l)) {
                    lines.add(l);
                }
            }
            if (!lines.isEmpty()) {
                out.add(Orders.header(q, o, lines));
            }
        }
        return out;
    }

    private static List<Object> returns(Req q, Predicate<Model.ReturnLine> keep) {
        List<Model.ReturnOrder> mine = new ArrayList<>();
        for (Model.ReturnOrder r : q.store.returns) {
            if (q.user.id.equals(r.userId)) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparingLong((Model.ReturnOrder r) -> Store.time(r.createTime))
                .thenComparingLong(r -> r.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Model.ReturnOrder r : mine) {
            List<Model.ReturnLine> lines = new ArrayList<>();
            for (Model.ReturnLine l : r.lines) {
                if (keep.test(l)) {
                    lines.add(l);
                }
            }
            if (!lines.isEmpty()) {
                out.add(Orders.returnHeader(q, r, lines));
            }
        }
        return out;
    }

    /** 1050: returns by state (orderStatus absent or 0 = all; 400 returned, 500 withdrawn …). */
    private Reply returnList(Req q) {
        int status = q.intParam("orderStatus", 0);
        return Reply.ok(q.page(returns(q, l -> status == 0 || l.status == status), PAGE));
    }

    private static Model.Order ownOrder(Req q, Long id) {
        Model.Order o = q.store.order(id);
        if (o == null) {
            o = q.store.orderOfLine(id);
        }
        if (o == null || !q.user.id.equals(o.userId)) {
            throw new Reply.Fail("订单不存在");
        }
        return o;
    }

    private static Model.ReturnOrder ownReturn(Req q, Long id) {
        Model.ReturnOrder r = q.store.returnOrder(id);
        if (r == null) {
            r = q.store.returnOfLine(id);
        }
        if (r == null || !q.user.id.equals(r.userId)) {
            throw new Reply.Fail("退货单不存在");
        }
        return r;
    }

    /** 1069: ?orderHeaderId=&orderStatus= → one OrderHeader with the lines in that state. */
    private Reply orderById(Req q) {
        Model.Order o = ownOrder(q, q.longParam("orderHeaderId"));
        Predicate<Model.OrderLine> keep = statusFilter(q);
        List<Model.OrderLine> lines = new ArrayList<>();
        for (Model.OrderLine l : o.lines) {
            if (keep.test(l)) {
                lines.add(l);
            }
        }
        return Reply.ok(Orders.header(q, o, lines));
    }

    /** 2000: ?id=&orderStatus= → the return as an OrderHeader with its lines in that state. */
    private Reply returnById(Req q) {
        Model.ReturnOrder r = ownReturn(q, q.longParam("id"));
        int status = q.intParam("orderStatus", 0);
        List<Model.ReturnLine> lines = new ArrayList<>();
        for (Model.ReturnLine l : r.lines) {
            if (status == 0 || l.status == status) {
                lines.add(l);
            }
        }
        return Reply.ok(Orders.returnHeader(q, r, lines));
    }

    /** 1099: ?id= a sales line → OrderDetail; a return line → its OrderDetail in return form. */
    private Reply details(Req q) {
        Long id = q.longParam("id");
        Model.Order o = q.store.orderOfLine(id);
        if (o != null && q.user.id.equals(o.userId)) {
            return Reply.ok(Orders.detail(q, o, q.store.orderLine(id)));
        }
        Model.ReturnOrder r = q.store.returnOfLine(id);
        if (r != null && q.user.id.equals(r.userId)) {
            return Reply.ok(Orders.returnDetail(q, r, q.store.returnLine(id)));
        }
        throw new Reply.Fail("订单不存在");
    }

    // ---- changes ----

    /** The user's sales lines named by ids (all lines of the header when ids is empty). */
    private static List<Model.OrderLine> ownLines(Req q, Long headerId, List<Long> ids) {
        List<Model.OrderLine> out = new ArrayList<>();
        if (ids.isEmpty() && headerId != null) {
            out.addAll(ownOrder(q, headerId).lines);
            return out;
        }
        if (ids.isEmpty()) {
            throw new Reply.Fail("请选择订单");
        }
        for (Long id : ids) {
            Model.Order o = q.store.orderOfLine(id);
            if (o == null || !q.user.id.equals(o.userId)) {
                throw new Reply.Fail("订单不存在");
            }
            out.add(q.store.orderLine(id));
        }
        return out;
    }

    private static String goodsImage(Req q, Model.OrderLine l) {
        Model.Goods g = q.store.goods(l.goodsId);
        return g == null ? "" : Views.image(q, g);
    }

    /**
     * 1057: cancelHeaderOrderObj={orderHeaderId,orderIdList}. Lines to pay or to ship become 500
     * 已取消; the stock, promotion and gift stock come back, a paid line is refunded, and the
     * coupon is returned once no line of the order keeps it.
     */
    private Reply cancel(Req q) {
        JsonObject o = q.obj("cancelHeaderOrderObj");
        List<Model.OrderLine> lines = ownLines(q, Json.lng(o, "orderHeaderId"), Trade.ids(o.get("orderIdList")));
        for (Model.OrderLine l : lines) {
            if (l.status != 100 && l.status != 200) {
                throw new Reply.Fail("订单当前状态不能取消");
            }
        }
        Date now = new Date();
        for (Model.OrderLine l : lines) {
            Model.Order order = q.store.orderOfLine(l.id);
            l.status = 500;
            l.cancelTime = now;
            l.remarkReject = "买家取消订单";
            if (l.payStatus == 1) {
                l.payStatus = 2;
            }
            Model.Goods g = q.store.goods(l.goodsId);
            if (g != null) {
                g.stock += l.quantity;
            }
            Model.Promotion p = q.store.promotion(l.promotionId);
            if (p != null && p.type != 3) {
                p.remainder += l.quantity;
            }
            if (l.giftId != null) {
                Model.Present present = q.store.present(l.giftId);
                if (present != null) {
                    present.remainder += 1;
                }
                if (p != null && p.type == 3) {
                    p.remainder += 1;
                }
            }
            if (l.couponCustomId != null) {
                boolean kept = false;
                for (Model.OrderLine other : order.lines) {
                    kept |= other.status != 500 && l.couponCustomId.equals(other.couponCustomId);
                }
                Model.UserCoupon uc = Trade.userCoupon(q, l.couponCustomId);
                if (!kept && uc != null && uc.id.equals(l.couponCustomId)) {
                    uc.status = 0;
                    uc.useTime = null;
                }
            }
            q.store.addTradeMessage(q.user, "订单已取消", "您购买的" + l.goodsName + "订单已取消。", "已取消", l.id,
                    goodsImage(q, l));
        }
        return Reply.done("取消成功");
    }

    /** 1059: orderIdList=[12, 15]: lines to receive become 400 已完成 (cash on delivery is paid then). */
    private Reply received(Req q) {
        List<Model.OrderLine> lines = ownLines(q, null, Trade.ids(q, "orderIdList"));
        for (Model.OrderLine l : lines) {
            if (l.status != 300) {
                throw new Reply.Fail("订单当前状态不能确认收货");
            }
        }
        Date now = new Date();
        for (Model.OrderLine l : lines) {
            Model.Order order = q.store.orderOfLine(l.id);
            l.status = 400;
            l.finalTime = now;
            if (order.settleType == 2 && l.payStatus == 0) {
                l.payStatus = 1;
                l.payTime = now;
            }
            q.user.hiddenOften.remove(l.goodsId);
            q.store.addTradeMessage(q.user, "订单已签收", "您购买的" + l.goodsName + "已签收,感谢您的惠顾。", "已完成", l.id,
                    goodsImage(q, l));
        }
        return Reply.done("确认收货成功");
    }

    /** 1058: orderIdList=[..]: lines to ship only; nothing changes. */
    private Reply remind(Req q) {
        List<Model.OrderLine> lines = ownLines(q, null, Trade.ids(q, "orderIdList"));
        for (Model.OrderLine l : lines) {
            if (l.status != 200) {
                throw new Reply.Fail("只有待发货的订单可以提醒发货");
            }
        }
        return Reply.done("已提醒商家尽快发货");
    }

    /** 1060: ?orderId= a sales line: its goods go into the cart again at the same quantity. */
    private Reply buyAgain(Req q) {
        List<Model.OrderLine> lines = ownLines(q, null, q.longParams("orderId"));
        for (Model.OrderLine l : lines) {
            Trade.addToCart(q, l.goodsId, Math.max(1, l.quantity), null);
        }
        return Reply.done("已加入购物车");
    }

    /**
     * 1075: returnPartyObj={partyId,remarkReturn,returnPicture1..5,returnGoodsObjList:[{goodsId,
     * orderId,quantity}],returnType}. Received lines only; the quantity is capped at what may
     * still go back. One return per order; its lines start at 200 待审核.
     */
    private Reply applyReturn(Req q) {
        JsonObject o = q.obj("returnPartyObj");
        List<JsonObject> goods = new ArrayList<>();
        if (o.has("returnGoodsObjList") && o.get("returnGoodsObjList").isJsonArray()) {
            o.getAsJsonArray("returnGoodsObjList").forEach(e -> {
                if (e.isJsonObject()) {
                    goods.add(e.getAsJsonObject());
                }
            });
        }
        if (goods.isEmpty()) {
            throw new Reply.Fail("请选择要退货的商品");
        }
        int returnType = Json.integer(o, "returnType", 4);
        if (returnType < 1 || returnType > 4) {
            throw new Reply.Fail("请选择退货原因");
        }
        Map<Model.Order, Model.ReturnOrder> byOrder = new LinkedHashMap<>();
        Date now = new Date();
        List<Model.OrderLine> seen = new ArrayList<>();
        for (JsonObject g : goods) {
            Long lineId = Json.lng(g, "orderId");
            Model.Order order = q.store.orderOfLine(lineId);
            if (order == null || !q.user.id.equals(order.userId)) {
                throw new Reply.Fail("订单不存在");
            }
            Model.OrderLine line = q.store.orderLine(lineId);
            if (line.status != 400) {
                throw new Reply.Fail("只有已完成的订单可以申请退货");
            }
            if (q.store.returnInProgress(line) || seen.contains(line)) {
                throw new Reply.Fail("该商品已在退货中");
            }
            int quantity = Math.min(Json.integer(g, "quantity", q.store.canBack(line)), q.store.canBack(line));
            if (quantity < 1) {
                throw new Reply.Fail("该商品没有可退数量");
            }
            seen.add(line);
            Model.ReturnOrder r = byOrder.get(order);
            if (r == null) {
                r = new Model.ReturnOrder();
                r.id = q.store.nextId();
                r.userId = q.user.id;
                r.orderId = order.id;
                r.sellerPartyId = order.sellerPartyId;
                r.createTime = now;
                r.returnType = returnType;
                r.remarkReturn = Json.str(o, "remarkReturn");
                for (int i = 1; i <= 5; i++) {
                    String pic = Json.str(o, "returnPicture" + i);
                    if (pic != null) {
                        r.pictures.add(pic.startsWith(q.base) ? pic.substring(q.base.length()) : pic);
                    }
                }
                byOrder.put(order, r);
            }
            Model.ReturnLine rl = new Model.ReturnLine();
            rl.id = q.store.nextId();
            rl.orderLineId = line.id;
            rl.quantity = quantity;
            r.lines.add(rl);
        }
        for (Model.ReturnOrder r : byOrder.values()) {
            q.store.returns.add(r);
            Model.ReturnLine first = r.lines.get(0);
            Model.OrderLine line = q.store.orderLine(first.orderLineId);
            q.store.addTradeMessage(q.user, "退货申请已提交", "您的" + line.goodsName + "退货申请已提交,等待商家审核。",
                    Orders.returnDisplay(first), first.id, goodsImage(q, line));
        }
        return Reply.done("退货申请已提交");
    }

    /**
     * 1057 (return): cancelHeaderOrderObj={orderHeaderId(the return),orderIdList(its lines)}.
     * Return lines in progress become 500 已取消 and the sales lines are back to 已完成.
     */
    private Reply cancelReturn(Req q) {
        JsonObject o = q.obj("cancelHeaderOrderObj");
        Long headerId = Json.lng(o, "orderHeaderId");
        List<Long> ids = Trade.ids(o.get("orderIdList"));
        List<Model.ReturnLine> lines = new ArrayList<>();
        if (ids.isEmpty()) {
            lines.addAll(ownReturn(q, headerId).lines);
            lines.removeIf(l -> l.status != 200);
        }
        for (Long id : ids) {
            Model.ReturnLine rl = null;
            Model.ReturnOrder r = q.store.returnOfLine(id);
            if (r != null && q.user.id.equals(r.userId)) {
                rl = q.store.returnLine(id);
            } else {
                // a sales line id: its return in progress
                Model.OrderLine line = q.store.orderLine(id);
                Model.Order order = q.store.orderOfLine(id);
                if (line != null && q.user.id.equals(order.userId)) {
                    for (Model.ReturnLine x : q.store.returnsOf(line)) {
                        if (x.status == 200) {
                            rl = x;
                        }
                    }
                }
            }
            if (rl == null) {
                throw new Reply.Fail("退货单不存在");
            }
            lines.add(rl);
        }
        if (lines.isEmpty()) {
            throw new Reply.Fail("没有可取消的退货");
        }
        for (Model.ReturnLine rl : lines) {
            if (rl.status != 200) {
                throw new Reply.Fail("退货单当前状态不能取消");
            }
        }
        Date now = new Date();
        for (Model.ReturnLine rl : lines) {
            rl.status = 500;
            rl.finishTime = now;
        }
        return Reply.done("取消成功");
    }
}
