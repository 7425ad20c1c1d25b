// Part of the stand-in for the app's gateway, which can't be had: prices, coupons, cart views and
// order creation shared by the cart, checkout and order areas.
package standin.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Money is worked out here from the store: a line costs its promotion price when the promotion is
 * used and still running (a gift promotion keeps the goods price), and a coupon takes off its
 * denomination (at most the amount it applies to) once its threshold is met.
 */
final class Trade {

    private Trade() {
    }

    /** One goods at a quantity, priced. */
    static final class Priced {
        final Model.Goods goods;
        final int quantity;
        /** The promotion the line joins (null = none). */
        final Model.Promotion promotion;
        final BigDecimal stalls;
        final BigDecimal real;
        /** Cart line it came from, or null. */
        Model.CartLine cartLine;
        /** Chosen gift, or null. */
        Model.Present gift;

        Priced(Model.Goods goods, int quantity, Model.Promotion promotion, BigDecimal stalls, BigDecimal real) {
            this.goods = goods;
            this.quantity = quantity;
            this.promotion = promotion;
            this.stalls = stalls;
            this.real = real;
        }

        BigDecimal original() {
            return stalls.multiply(BigDecimal.valueOf(quantity));
        }

        BigDecimal amount() {
            return real.multiply(BigDecimal.valueOf(quantity));
        }
    }

    // ---- promotions ----

    /** How many more the caller may buy in the promotion (its stock, within the per-user limit). */
    static int promoLeft(Req q, Model.Promotion p) {
        int left = Math.max(0, p.remainder);
        if (p.purchaseLimit > 0) {
            left = Math.min(left, Math.max(0, p.purchaseLimit - q.store.boughtInPromotion(q.user, p.id)));
        }
        return left;
    }

    /** The promotion named by id when it runs for that goods, else the goods' running promotion. */
    static Model.Promotion promotionFor(Store s, Model.Goods g, Long promotionId) {
        Model.Promotion p = s.promotion(promotionId);
        if (p != null && p.goodsId.equals(g.id) && s.active(p)) {
            return p;
        }
        return s.activePromotion(g.id);
    }

    /** Prices quantity pieces of g; use = the buyer joins promotion p. */
    static Priced price(Req q, Model.Goods g, int quantity, Model.Promotion p, boolean use) {
        BigDecimal stalls = Json.money(q.store.price(g));
        Model.Promotion joined = use && p != null && q.store.active(p) ? p : null;
        BigDecimal real = stalls;
        if (joined != null && joined.type != 3 && joined.price != null) {
            real = Json.money(joined.price);
        }
        return new Priced(g, quantity, joined, stalls, real);
    }

    /** A cart line priced with its stored promotion switch. */
    static Priced price(Req q, Model.CartLine l) {
        Model.Goods g = q.store.goods(l.goodsId);
        Model.Promotion p = promotionFor(q.store, g, l.promotionId);
        Priced pr = price(q, g, l.quantity, p, l.usePromotion);
        pr.cartLine = l;
        return pr;
    }

    /** {totalPrice, reducedPrice}: what the lines cost and what promotions and the coupon took off. */
    static Map<String, Object> money(List<Priced> lines, BigDecimal couponDiscount) {
        BigDecimal original = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (Priced p : lines) {
            original = original.add(p.original());
            amount = amount.add(p.amount());
        }
        BigDecimal coupon = couponDiscount == null ? BigDecimal.ZERO : couponDiscount;
        BigDecimal total = amount.subtract(coupon).max(BigDecimal.ZERO);
        return Json.map("totalPrice", Json.money(total), "reducedPrice", Json.money(original.subtract(total)));
    }

    // ---- cart ----

    /** The user's cart lines whose goods still exist, newest first. */
    static List<Model.CartLine> cartLines(Req q) {
        List<Model.CartLine> out = new ArrayList<>();
        for (int i = q.user.cart.size() - 1; i >= 0; i--) {
            Model.CartLine l = q.user.cart.get(i);
            if (q.store.goods(l.goodsId) != null) {
                out.add(l);
            }
        }
        return out;
    }

    static Model.CartLine cartLine(Req q, Long cartId) {
        for (Model.CartLine l : q.user.cart) {
            if (l.id.equals(cartId)) {
                return l;
            }
        }
        throw new Reply.Fail("购物车中没有该商品");
    }

    /** The selected cart lines, priced. */
    static List<Priced> selectedLines(Req q, Long sellerId) {
        List<Priced> out = new ArrayList<>();
        for (Model.CartLine l : cartLines(q)) {
            Model.Goods g = q.store.goods(l.goodsId);
            if (l.selected && (sellerId == null || sellerId.equals(g.sellerId))) {
                out.add(price(q, l));
            }
        }
        return out;
    }

    /** Whether a seller has running coupons. */
    static boolean hasCoupons(Store s, Long sellerId) {
        for (Model.Coupon c : s.coupons) {
            if (c.partyId.equals(sellerId) && Store.active(c.startTime, c.endTime)) {
                return true;
            }
        }
        return false;
    }

    /** CartPromo (PromotionData). */
    static Map<String, Object> cartPromo(Req q, Model.Promotion p) {
        return Json.map(
                "id", p.id,
                "type", p.type,
                "promotionPrice", Json.moneyText(Views.promoPrice(q, p)),
                "condition", Json.moneyText(p.precondition),
                "conditionType", p.condiType,
                "startTime", p.startTime,
                "endTime", p.endTime,
                "reminderLimitQuantity", promoLeft(q, p));
    }

    /** CartItem (GoodsObjs); cartId null for a direct buy. */
    static Map<String, Object> cartItem(Req q, Model.Goods g, Long cartId, int quantity, boolean selected,
                                        Model.Promotion p, boolean usePromotion, BigDecimal joinPrice) {
        Map<String, Object> m = Json.map(
                "cartId", cartId,
                "goodsId", g.id,
                "goodsName", g.name,
                "goodsStyle", g.goodsStyle,
                "brandId", g.brandId,
                "sellerPartId", g.sellerId,
                "imgURL", Views.image(q, g),
                "price", Json.money(q.store.price(g)),
                "joinPrice", Json.money(joinPrice == null ? q.store.price(g) : joinPrice),
                "quantity", quantity,
                "inventory", g.stock,
                "selected", selected,
                "usePromotion", usePromotion && p != null,
                "invoice", false,
                "paymentMethod", "",
                "couponPrice", null,
                "gift", false,
                "giftId", "",
                "giftContent", "",
                "couponType", hasCoupons(q.store, g.sellerId));
        m.put("promotionObj", p == null ? null : cartPromo(q, p));
        return m;
    }

    static Map<String, Object> cartItem(Req q, Model.CartLine l) {
        Model.Goods g = q.store.goods(l.goodsId);
        Model.Promotion p = promotionFor(q.store, g, l.promotionId);
        return cartItem(q, g, l.id, l.quantity, l.selected, p, l.usePromotion, l.joinPrice);
    }

    /** SellerGroup (GoodsShopData) holding the given items. */
    static Map<String, Object> sellerGroup(Req q, Long sellerId, List<Object> items) {
        Model.Party seller = q.store.party(sellerId);
        Map<String, Object> m = Json.map(
                "id", sellerId,
                "name", seller == null ? "" : seller.name,
                "hasCoupons", hasCoupons(q.store, sellerId),
                "settleTypeList", settleTypes(q.store, sellerId),
                "remarks", "",
                "selectedPay", 0);
        m.put("goodsObjs", items);
        return m;
    }

    /** Cart lines grouped by seller, in the order of each seller's newest line. */
    static List<Object> groups(Req q, List<Model.CartLine> lines) {
        Map<Long, List<Object>> bySeller = new LinkedHashMap<>();
        for (Model.CartLine l : lines) {
            Model.Goods g = q.store.goods(l.goodsId);
            bySeller.computeIfAbsent(g.sellerId, k -> new ArrayList<>()).add(cartItem(q, l));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : bySeller.entrySet()) {
            out.add(sellerGroup(q, e.getKey(), e.getValue()));
        }
        return out;
    }

    static List<Integer> settleTypes(Store s, Long sellerId) {
        Model.Party seller = s.party(sellerId);
        return seller == null || seller.settleTypeList.isEmpty() ? List.of(1) : seller.settleTypeList;
    }

    /**
     * Adds pieces of a goods to the user's cart, or to the quantity of its line. A new line is
     * selected and remembers today's price; promotionId switches the goods' promotion on.
     */
    static Model.CartLine addToCart(Req q, Long goodsId, int quantity, Long promotionId) {
        Model.Goods g = q.store.goods(goodsId);
        if (g == null) {
            throw new Reply.Fail("商品不存在或已下架");
        }
        if (quantity < 1) {
            throw new Reply.Fail("购买数量不能小于1");
        }
        for (Model.CartLine l : q.user.cart) {
            if (l.goodsId.equals(goodsId)) {
                if (l.quantity + quantity > g.stock) {
                    throw new Reply.Fail("库存不足");
                }
                l.quantity += quantity;
                l.selected = true;
                if (promotionId != null) {
                    joinPromotion(q, l, promotionId);
                }
                return l;
            }
        }
        if (quantity > g.stock) {
            throw new Reply.Fail("库存不足");
        }
        Model.CartLine l = new Model.CartLine();
        l.id = q.store.nextId();
        l.goodsId = goodsId;
        l.quantity = quantity;
        l.selected = true;
        l.joinPrice = q.store.price(g);
        l.createTime = new Date();
        joinPromotion(q, l, promotionId);
        q.user.cart.add(l);
        return l;
    }

    /** Like switchPromotion, but a promotion that is not running just leaves the line without one. */
    static void joinPromotion(Req q, Model.CartLine l, Long promotionId) {
        try {
            switchPromotion(q, l, promotionId);
        } catch (Reply.Fail e) {
            l.usePromotion = false;
        }
    }

    /** promotionId null or 0 switches the promotion off; another id switches it on when it runs. */
    static void switchPromotion(Req q, Model.CartLine l, Long promotionId) {
        if (promotionId == null || promotionId == 0) {
            l.usePromotion = false;
            return;
        }
        Model.Promotion p = q.store.promotion(promotionId);
        if (p == null || !p.goodsId.equals(l.goodsId) || !q.store.active(p)) {
            p = q.store.activePromotion(l.goodsId);
        }
        if (p == null) {
            throw new Reply.Fail("该促销活动已结束");
        }
        l.promotionId = p.id;
        l.usePromotion = true;
    }

    // ---- coupons ----

    /** The user's coupon named by id: a UserCoupon id, or else a coupon template id the user holds unused. */
    static Model.UserCoupon userCoupon(Req q, Long id) {
        if (id == null || id == 0) {
            return null;
        }
        for (Model.UserCoupon uc : q.user.coupons) {
            if (uc.id.equals(id)) {
                return uc;
            }
        }
        for (Model.UserCoupon uc : q.user.coupons) {
            if (uc.couponId.equals(id) && q.store.usable(uc)) {
                return uc;
            }
        }
        return null;
    }

    /** Why the coupon can't be used on these lines, or null when it can. */
    static String couponProblem(Req q, Model.UserCoupon uc, List<Priced> lines) {
        Model.Coupon c = q.store.coupon(uc.couponId);
        if (c == null) {
            return "优惠券不存在";
        }
        if (uc.status != 0) {
            return "优惠券已使用";
        }
        if (!Store.active(null, c.endTime)) {
            return "优惠券已过期";
        }
        if (!Store.active(c.startTime, null)) {
            return "优惠券未到使用时间";
        }
        BigDecimal amount = BigDecimal.ZERO;
        int count = 0;
        for (Priced p : lines) {
            if (q.store.couponApplies(c, p.goods)) {
                amount = amount.add(p.amount());
                count += p.quantity;
            }
        }
        if (count == 0) {
            return "所选商品不适用该优惠券";
        }
        BigDecimal condi = c.condi == null ? BigDecimal.ZERO : c.condi;
        if (c.condiType == 1 ? BigDecimal.valueOf(count).compareTo(condi) < 0 : amount.compareTo(condi) < 0) {
            return c.condiType == 1 ? "满" + condi.stripTrailingZeros().toPlainString() + "件可用"
                    : "满" + Json.moneyText(condi) + "元可用";
        }
        return null;
    }

    /** What the coupon takes off these lines: its denomination, at most the amount it applies to. */
    static BigDecimal couponDiscount(Req q, Model.UserCoupon uc, List<Priced> lines) {
        if (uc == null || couponProblem(q, uc, lines) != null) {
            return BigDecimal.ZERO;
        }
        Model.Coupon c = q.store.coupon(uc.couponId);
        BigDecimal amount = BigDecimal.ZERO;
        for (Priced p : lines) {
            if (q.store.couponApplies(c, p.goods)) {
                amount = amount.add(p.amount());
            }
        }
        return Json.money(c.denomination == null ? BigDecimal.ZERO : c.denomination.min(amount));
    }

    /** OrderCoupon (OrderCouponData): the id is the user's coupon; description says why it is unusable. */
    static Map<String, Object> orderCoupon(Req q, Model.UserCoupon uc, String problem) {
        Model.Coupon c = q.store.coupon(uc.couponId);
        Map<String, Object> m = Views.coupon(c);
        m.put("id", uc.id);
        m.put("couponId", c.id);
        m.put("description", problem != null ? problem : c.description == null ? "" : c.description);
        return m;
    }

    /** {enabledCoupons, disabledCoupons}: the user's unused, unexpired coupons of the seller. */
    static Map<String, Object> couponLists(Req q, Long sellerId, List<Priced> lines) {
        List<Object> enabled = new ArrayList<>();
        List<Object> disabled = new ArrayList<>();
        for (Model.UserCoupon uc : q.user.coupons) {
            Model.Coupon c = q.store.coupon(uc.couponId);
            if (c == null || !q.store.usable(uc) || sellerId != null && !sellerId.equals(c.partyId)) {
                continue;
            }
            String problem = couponProblem(q, uc, lines);
            (problem == null ? enabled : disabled).add(orderCoupon(q, uc, problem));
        }
        return Json.map("enabledCoupons", enabled, "disabledCoupons", disabled);
    }

    // ---- orders ----

    /** The checked delivery address of a submit. */
    static Model.Address address(Req q, Long addressId) {
        Model.Address a = addressId == null ? AddressArea.defaultOf(q.user) : AddressArea.find(q.user, addressId);
        if (a == null) {
            throw new Reply.Fail("请选择收货地址");
        }
        return a;
    }

    /** The gift chosen for a line: a present of its gift promotion whose condition is met. */
    static Model.Present gift(Req q, Priced p, String giftId) {
        Long id = Json.toLong(giftId);
        if (id == null) {
            return null;
        }
        Model.Promotion promo = p.promotion != null && p.promotion.type == 3 ? p.promotion : null;
        if (promo == null) {
            for (Model.Promotion x : q.store.activePromotions(3)) {
                if (x.goodsId.equals(p.goods.id)) {
                    promo = x;
                }
            }
        }
        if (promo == null || !promo.presentIds.contains(id)) {
            throw new Reply.Fail("该商品没有此赠品");
        }
        BigDecimal need = promo.precondition == null ? BigDecimal.ZERO : promo.precondition;
        BigDecimal have = promo.condiType == 1 ? BigDecimal.valueOf(p.quantity) : p.amount();
        Model.Present present = q.store.present(id);
        if (have.compareTo(need) < 0) {
            throw new Reply.Fail("未满足赠品条件");
        }
        if (present == null || present.remainder < 1 || promo.remainder < 1) {
            throw new Reply.Fail("赠品已领完");
        }
        return present;
    }

    /**
     * Creates one order (header) of a seller from priced lines, with the checks a submit makes,
     * and applies its effects: stock, promotion and gift stock go down, the coupon is used, and
     * a trade message tells the buyer. Lines start at 100 (to pay) for online payment, else 200.
     */
    static Model.Order createOrder(Req q, Model.Address a, Long sellerId, int settleType, boolean invoice,
                                   String note, List<Priced> lines, Model.UserCoupon coupon) {
        if (lines.isEmpty()) {
            throw new Reply.Fail("请选择要结算的商品");
        }
        if (!settleTypes(q.store, sellerId).contains(settleType)) {
            throw new Reply.Fail("该商家不支持所选的支付方式");
        }
        Map<Long, Integer> wanted = new LinkedHashMap<>();
        for (Priced p : lines) {
            if (!p.goods.sellerId.equals(sellerId)) {
                throw new Reply.Fail("商品不属于该商家");
            }
            wanted.merge(p.goods.id, p.quantity, Integer::sum);
            if (p.promotion != null && p.promotion.type != 3 && p.quantity > promoLeft(q, p.promotion)) {
                throw new Reply.Fail("超出活动限购数量");
            }
        }
        for (Map.Entry<Long, Integer> e : wanted.entrySet()) {
            Model.Goods g = q.store.goods(e.getKey());
            if (e.getValue() > g.stock) {
                throw new Reply.Fail(g.name + " 库存不足");
            }
        }
        if (coupon != null) {
            String problem = couponProblem(q, coupon, lines);
            if (problem != null) {
                throw new Reply.Fail(problem);
            }
        }
        BigDecimal discount = couponDiscount(q, coupon, lines);
        Model.Coupon template = coupon == null ? null : q.store.coupon(coupon.couponId);

        Model.Order o = new Model.Order();
        o.id = q.store.nextId();
        o.userId = q.user.id;
        o.buyerPartyId = q.user.partyId;
        o.sellerPartyId = sellerId;
        o.createTime = new Date();
        o.settleType = settleType;
        o.orderType = "1";
        o.invoice = invoice;
        o.remarks = note == null ? "" : note;
        o.addressId = a.id;
        o.receivingAddress = (a.areaName == null ? "" : a.areaName) + (a.detailAddress == null ? "" : a.detailAddress);
        o.receivingUserName = a.receiveName;
        o.receivingPhone = a.receivePhone;

        // the coupon discount is spread over the lines it applies to, in proportion to their amounts
        BigDecimal base = BigDecimal.ZERO;
        for (Priced p : lines) {
            if (template != null && q.store.couponApplies(template, p.goods)) {
                base = base.add(p.amount());
            }
        }
        BigDecimal left = discount;
        Priced lastApplied = null;
        for (Priced p : lines) {
            if (template != null && q.store.couponApplies(template, p.goods)) {
                lastApplied = p;
            }
        }
        for (Priced p : lines) {
            Model.OrderLine l = new Model.OrderLine();
            l.id = q.store.nextId();
            l.goodsId = p.goods.id;
            l.goodsName = p.goods.name;
            l.brandId = p.goods.brandId;
            l.quantity = p.quantity;
            l.finalQuantity = p.quantity;
            l.unitPriceStalls = p.stalls;
            l.unitPriceReal = p.real;
            l.status = settleType == 1 ? 100 : 200;
            l.payStatus = 0;
            l.promotionId = p.promotion == null ? null : p.promotion.id;
            l.discountPromotion = Json.money(p.original().subtract(p.amount()));
            if (template != null && q.store.couponApplies(template, p.goods) && base.signum() > 0) {
                BigDecimal share = p == lastApplied ? left
                        : discount.multiply(p.amount()).divide(base, 2, RoundingMode.HALF_UP).min(left);
                l.discountCoupon = share;
                l.couponCustomId = coupon.id;
                left = left.subtract(share);
            }
            if (p.gift != null) {
                l.giftId = p.gift.id;
                l.remarkGift = p.gift.name;
            }
            l.submitTime = o.createTime;
            o.lines.add(l);
        }

        // effects
        for (Priced p : lines) {
            p.goods.stock -= p.quantity;
            if (p.promotion != null && p.promotion.type != 3) {
                p.promotion.remainder -= p.quantity;
            }
            if (p.gift != null) {
                p.gift.remainder -= 1;
                if (p.promotion != null && p.promotion.type == 3) {
                    p.promotion.remainder -= 1;
                }
            }
        }
        if (coupon != null) {
            coupon.status = 1;
            coupon.useTime = o.createTime;
        }
        q.store.orders.add(o);
        Model.OrderLine first = o.lines.get(0);
        String what = first.goodsName + (o.lines.size() > 1 ? "等" + o.lines.size() + "件商品" : "");
        q.store.addTradeMessage(q.user, "订单已提交", "您购买的" + what + "已提交订单,"
                + (settleType == 1 ? "请尽快完成支付。" : "等待商家发货。"), Orders.display(q.store, first),
                first.id, Views.image(q, q.store.goods(first.goodsId)));
        return o;
    }

    /**
     * The OrderSubmitEnyData entry of a new order. orderId is its sales line when it has one line,
     * else the order itself (the pay calls take an order id for all its lines); orderIdList
     * names the lines.
     */
    static Map<String, Object> submitted(Model.Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        List<Long> lines = new ArrayList<>();
        for (Model.OrderLine l : o.lines) {
            sum = sum.add(Orders.actual(l));
            lines.add(l.id);
        }
        return Json.map(
                "orderId", o.lines.size() == 1 ? o.lines.get(0).id : o.id,
                "orderHeaderId", o.id,
                "orderIdList", lines,
                "settleType", o.settleType,
                "totalAmountActual", Json.money(sum));
    }

    // ---- request helpers ----

    /** Ids from a JSON array, a list text "[3, 8]" or a single value. */
    static List<Long> ids(JsonElement e) {
        List<Long> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                Long id = x.isJsonPrimitive() ? Json.toLong(x.getAsString()) : null;
                if (id != null) {
                    out.add(id);
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String s : Req.splitList(e.getAsString())) {
                Long id = Json.toLong(s);
                if (id != null) {
                    out.add(id);
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1) {
                return ids(o.entrySet().iterator().next().getValue());
            }
        }
        return out;
    }

    /** The ids a write sends in field (a JSON array, list text, or {"field":[..]}). */
    static List<Long> ids(Req q, String field) {
        JsonElement e = q.json(field);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has(field)) {
            e = e.getAsJsonObject().get(field);
        }
        return ids(e);
    }

    /** The array a write sends in field; elements that are JSON text are parsed. */
    static List<JsonObject> objects(Req q, String field) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = q.arr(field);
        for (JsonElement e : a) {
            if (e.isJsonPrimitive()) {
                e = Json.parse(e.getAsString());
            }
            if (e != null && e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static int quantity(JsonObject o) {
        int n = Json.integer(o, "quantity", 1);
        if (n < 1) {
            throw new Reply.Fail("购买数量不能小于1");
        }
        return n;
    }
}
