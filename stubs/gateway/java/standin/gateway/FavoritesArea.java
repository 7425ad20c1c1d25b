// Part of the stand-in for the app's gateway, which can't be had: favourites and the often-bought
// list (server.md §5.9).
package standin.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Favourite goods (with the price they had when saved) and the goods the user keeps buying. */
public final class FavoritesArea implements Area {

    @Override
    public void register(Router r) {
        r.on("/api-mall/favorites/save", this::save);
        r.on("/api-mall/favorites/delete", this::delete);
        r.on("/api-mall/favorites/getAll", q -> favorites(q, (g, f) -> true));
        r.on("/api-mall/favorites/promotion", q -> favorites(q, (g, f) -> q.store.activePromotion(g.id) != null));
        r.on("/api-mall/favorites/reduced-price",
                q -> favorites(q, (g, f) -> f.joinPrice != null && q.store.price(g).compareTo(f.joinPrice) < 0));
        r.on("/api-mall/favorites/getCategory", this::categories);
        r.on("/api-order/purchaseOrderRecords/listPurchaseOrder", this::often);
        r.on("/api-order/purchaseOrderRecords/delete", this::hideOften);
    }

    private interface Filter {
        boolean keep(Model.Goods g, Model.Favorite f);
    }

    /** 1055 / 1044: favorites=[{goodsId,joinPrice}]; goods already saved stay as they are. */
    private Reply save(Req q) {
        List<Object[]> add = new ArrayList<>();
        for (JsonElement e : q.arr("favorites")) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            Long goodsId = o != null ? Json.lng(o, "goodsId") : Json.toLong(e.getAsString());
            Model.Goods g = q.store.goods(goodsId);
            if (g == null) {
                throw new Reply.Fail("商品不存在或已下架");
            }
            BigDecimal joinPrice = o == null ? null : Json.dec(o, "joinPrice");
            add.add(new Object[]{g, joinPrice == null ? q.store.price(g) : joinPrice});
        }
        if (add.isEmpty()) {
            throw new Reply.Fail("请选择商品");
        }
        for (Object[] a : add) {
            Model.Goods g = (Model.Goods) a[0];
            if (!q.store.isFavorite(q.user, g.id)) {
                Model.Favorite f = new Model.Favorite();
                f.goodsId = g.id;
                f.joinPrice = (BigDecimal) a[1];
                f.createTime = new Date();
                q.user.favorites.add(f);
            }
        }
        return Reply.done("收藏成功");
    }

    /** 1056: ids=[goodsIds]. */
    private Reply delete(Req q) {
        List<Long> ids = q.longParams("ids");
        if (ids.isEmpty()) {
            throw new Reply.Fail("请选择商品");
        }
        q.user.favorites.removeIf(f -> ids.contains(f.goodsId));
        return Reply.done("取消收藏成功");
    }

    /**
     * 1030-1032: one page of the favourites that pass (newest first, categoryId? filters), grouped
     * by seller: [{id,name,goodsVOS:[..]}].
     */
    private Reply favorites(Req q, Filter filter) {
        Long categoryId = q.longParam("categoryId");
        List<Model.Favorite> picked = new ArrayList<>();
        for (int i = q.user.favorites.size() - 1; i >= 0; i--) {
            Model.Favorite f = q.user.favorites.get(i);
            Model.Goods g = q.store.goods(f.goodsId);
            if (g != null && (categoryId == null || q.store.categoryUnder(g.categoryId, categoryId)) && filter.keep(g, f)) {
                picked.add(f);
            }
        }
        Map<Long, List<Object>> bySeller = new LinkedHashMap<>();
        for (Model.Favorite f : q.page(picked, 20)) {
            Model.Goods g = q.store.goods(f.goodsId);
            bySeller.computeIfAbsent(g.sellerId, k -> new ArrayList<>()).add(Json.map(
                    "goodsId", g.id,
                    "goodsName", g.name,
                    "goodsStyle", g.goodsStyle,
                    "brandId", g.brandId,
                    "brandName", Views.brandName(q, g.brandId),
                    "sellerPartId", g.sellerId,
                    "imgUrl", Views.image(q, g),
                    "price", Json.money(q.store.price(g)),
                    "joinPrice", Json.money(f.joinPrice),
                    "categoryId", g.categoryId,
                    "quantity", g.stock));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : bySeller.entrySet()) {
            Map<String, Object> m = Json.map("id", e.getKey(), "name", Views.partyName(q, e.getKey()));
            m.put("goodsVOS", e.getValue());
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** 1033: [{categoryId,categoryName,count}] over the favourites' categories. */
    private Reply categories(Req q) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Model.Favorite f : q.user.favorites) {
            Model.Goods g = q.store.goods(f.goodsId);
            if (g != null && g.categoryId != null) {
                counts.merge(g.categoryId, 1, Integer::sum);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            Model.Category c = q.store.category(e.getKey());
            out.add(Json.map("categoryId", e.getKey(), "categoryName", c == null ? "" : c.name, "count", e.getValue()));
        }
        return Reply.ok(out);
    }

    /**
     * 1052: the goods of received lines (less the hidden ones) by seller, each with how many
     * times it was bought: [{sallerPartyId,sallerPartyName,sallerPhone,goods:[..]}], paged by seller.
     */
    private Reply often(Req q) {
        Map<Long, Map<Long, Integer>> bySeller = new LinkedHashMap<>();
        List<Model.Order> orders = new ArrayList<>(q.store.orders);
        orders.sort((a, b) -> Long.compare(Store.time(b.createTime), Store.time(a.createTime)));
        Predicate<Model.OrderLine> received = l -> l.status == 400 && !q.user.hiddenOften.contains(l.goodsId);
        for (Model.Order o : orders) {
            if (!q.user.id.equals(o.userId)) {
                continue;
            }
            for (Model.OrderLine l : o.lines) {
                if (received.test(l) && q.store.goods(l.goodsId) != null) {
                    Long seller = q.store.goods(l.goodsId).sellerId;
                    bySeller.computeIfAbsent(seller, k -> new LinkedHashMap<>()).merge(l.goodsId, 1, Integer::sum);
                }
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, Integer>> e : bySeller.entrySet()) {
            Model.Party seller = q.store.party(e.getKey());
            List<Object> goods = new ArrayList<>();
            for (Map.Entry<Long, Integer> x : e.getValue().entrySet()) {
                Model.Goods g = q.store.goods(x.getKey());
                Model.Promotion p = q.store.activePromotion(g.id);
                goods.add(Json.map(
                        "id", g.id,
                        "name", g.name,
                        "brandId", g.brandId,
                        "partyId", g.sellerId,
                        "buyerPrice", Json.money(q.store.price(g)),
                        "url", Views.image(q, g),
                        "goodsStyle", g.goodsStyle,
                        "times", x.getValue(),
                        "promotionType", p == null ? null : String.valueOf(p.type)));
            }
            Map<String, Object> m = Json.map(
                    "sallerPartyId", e.getKey(),
                    "sallerPartyName", seller == null ? "" : seller.name,
                    "sallerPhone", seller == null ? "" : seller.phone);
            m.put("goods", goods);
            out.add(m);
        }
        return Reply.ok(q.page(out, 10));
    }

    /** 10004: ?goodsId= leaves the often-bought list (until it is received again). */
    private Reply hideOften(Req q) {
        Long goodsId = q.longParam("goodsId");
        if (goodsId == null) {
            throw new Reply.Fail("请选择商品");
        }
        q.user.hiddenOften.add(goodsId);
        return Reply.done("删除成功");
    }
}
