// Part of the stand-in for the app's gateway, which can't be had: the cart (server.md §5.5).
package standin.gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The user's cart: lines grouped by seller, their selection, quantities and promotion switch. */
public final class CartArea implements Area {

    @Override
    public void register(Router r) {
        r.on("/api-mall/shopping-cart/all", q -> Reply.ok(Trade.groups(q, Trade.cartLines(q))));
        r.on("/api-mall/shopping-cart/promotion", this::promotionLines);
        r.on("/api-mall/shopping-cart/reduced-price", this::reducedLines);
        r.on("/api-mall/shopping-cart/cart-money-info", q -> Reply.ok(money(q)));
        r.on("/api-mall/shopping-cart/add", this::add);
        r.on("/api-mall/shopping-cart/batch-add", this::batchAdd);
        r.on("/api-mall/shopping-cart/update/quantity", this::updateQuantity);
        r.on("/api-mall/shopping-cart/update/selected", this::updateSelected);
        r.on("/api-mall/shopping-cart/batch-update/selected", this::batchSelected);
        r.on("/api-mall/shopping-cart/update/promotion", this::updatePromotion);
        r.on("/api-mall/shopping-cart/batch-remove", this::remove);
        r.on("/api-mall/shopping-cart/enable-multi-order-header", q -> Reply.ok(q.store.multiOrderHeader));
        r.on("/api-mall/shopping-cart/submit-page", this::submitPage);
    }

    /** {totalPrice, reducedPrice} over the selected lines (promotion price where it is used). */
    static Map<String, Object> money(Req q) {
        return Trade.money(Trade.selectedLines(q, null), null);
    }

    /** 1014: the lines whose goods have a running promotion. */
    private Reply promotionLines(Req q) {
        List<Model.CartLine> out = new ArrayList<>();
        for (Model.CartLine l : Trade.cartLines(q)) {
            if (Trade.promotionFor(q.store, q.store.goods(l.goodsId), l.promotionId) != null) {
                out.add(l);
            }
        }
        return Reply.ok(Trade.groups(q, out));
    }

    /** 1015: the lines whose goods cost less now than when they were added. */
    private Reply reducedLines(Req q) {
        List<Model.CartLine> out = new ArrayList<>();
        for (Model.CartLine l : Trade.cartLines(q)) {
            Model.Goods g = q.store.goods(l.goodsId);
            if (l.joinPrice != null && q.store.price(g).compareTo(l.joinPrice) < 0) {
                out.add(l);
            }
        }
        return Reply.ok(Trade.groups(q, out));
    }

    private static void add(Req q, JsonObject o) {
        Trade.addToCart(q, Json.lng(o, "goodsId"), Trade.quantity(o), Json.lng(o, "promotionId"));
    }

    /** 1026: insertCartObj={brandId,goodsId,goodsName,goodsStyle?,promotionId,quantity,sellerPartyId}. */
    private Reply add(Req q) {
        add(q, q.obj("insertCartObj"));
        return Reply.done("加入购物车成功");
    }

    /** 1026 (batch): insertCartObjList=[{…}]; all or nothing. */
    private Reply batchAdd(Req q) {
        List<JsonObject> items = Trade.objects(q, "insertCartObjList");
        if (items.isEmpty()) {
            throw new Reply.Fail("请选择商品");
        }
        List<Model.CartLine> before = copy(q.user.cart);
        try {
            for (JsonObject o : items) {
                add(q, o);
            }
        } catch (Reply.Fail e) {
            q.user.cart.clear();
            q.user.cart.addAll(before);
            throw e;
        }
        return Reply.done("加入购物车成功");
    }

    private static List<Model.CartLine> copy(List<Model.CartLine> cart) {
        List<Model.CartLine> out = new ArrayList<>();
        for (Model.CartLine l : cart) {
            Model.CartLine c = new Model.CartLine();
            c.id = l.id;
            c.goodsId = l.goodsId;
            c.quantity = l.quantity;
            c.selected = l.selected;
            c.promotionId = l.promotionId;
            c.usePromotion = l.usePromotion;
            c.joinPrice = l.joinPrice;
            c.createTime = l.createTime;
            out.add(c);
        }
        return out;
    }

    /** 1039: saveCart={cartId,promotionId,quantity,selected:"true"/"false"}; answers the new total. */
    private Reply updateQuantity(Req q) {
        JsonObject o = q.obj("saveCart");
        Model.CartLine l = Trade.cartLine(q, Json.lng(o, "cartId"));
        int quantity = Trade.quantity(o);
        if (quantity > q.store.goods(l.goodsId).stock) {
            throw new Reply.Fail("库存不足");
        }
        l.quantity = quantity;
        l.selected = Json.bool(o, "selected", l.selected);
        return Reply.ok(money(q));
    }

    /** 1047: saveCart={cartId,…,selected}; stores the selection. */
    private Reply updateSelected(Req q) {
        JsonObject o = q.obj("saveCart");
        Model.CartLine l = Trade.cartLine(q, Json.lng(o, "cartId"));
        l.selected = Json.bool(o, "selected", l.selected);
        return Reply.ok(money(q));
    }

    /** 1042: saveCartList=[{cartId,selected}]. */
    private Reply batchSelected(Req q) {
        List<JsonObject> items = Trade.objects(q, "saveCartList");
        for (JsonObject o : items) {
            Trade.cartLine(q, Json.lng(o, "cartId"));
        }
        for (JsonObject o : items) {
            Model.CartLine l = Trade.cartLine(q, Json.lng(o, "cartId"));
            l.selected = Json.bool(o, "selected", l.selected);
        }
        return Reply.ok(money(q));
    }

    /**
     * 1037: "saveCart " (the field name ends in a space; names are trimmed) =
     * {cartId,promotionId(0 = off),quantity,selected(the switch)}; stores the switch and quantity.
     */
    private Reply updatePromotion(Req q) {
        JsonObject o = q.obj("saveCart");
        Model.CartLine l = Trade.cartLine(q, Json.lng(o, "cartId"));
        Long promotionId = Json.lng(o, "promotionId");
        Trade.switchPromotion(q, l, promotionId);
        if (o.has("quantity")) {
            int quantity = Trade.quantity(o);
            if (quantity > q.store.goods(l.goodsId).stock) {
                throw new Reply.Fail("库存不足");
            }
            l.quantity = quantity;
        }
        return Reply.ok(money(q));
    }

    /** 1043: cartIdList=[3, 8]. */
    private Reply remove(Req q) {
        List<Long> ids = Trade.ids(q, "cartIdList");
        if (ids.isEmpty()) {
            throw new Reply.Fail("请选择要删除的商品");
        }
        q.user.cart.removeIf(l -> ids.contains(l.id));
        return Reply.done("删除成功");
    }

    /** 1046: the selected lines by seller (what OrderListActivity shows). */
    private Reply submitPage(Req q) {
        List<Model.CartLine> out = new ArrayList<>();
        for (Model.CartLine l : Trade.cartLines(q)) {
            if (l.selected) {
                out.add(l);
            }
        }
        if (out.isEmpty()) {
            throw new Reply.Fail("请选择要结算的商品");
        }
        return Reply.ok(Trade.groups(q, out));
    }
}
