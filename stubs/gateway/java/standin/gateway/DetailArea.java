// Part of the stand-in for the app's gateway, which can't be had: product detail, promotions, gifts,
// coupon look-up (server.md §5.4).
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

/** Goods detail, goods promotions, promotion lists, gifts, coupons for goods and sellers. */
public final class DetailArea implements Area {

    @Override
    public void register(Router r) {
        r.on("/api-goods/mall/goods/detail", this::detail);
        r.on("/api-mall/promotion/goodsPromotion", this::goodsPromotion);
        r.on("/api-mall/coupon-goods/GoodsCoupon", this::goodsCoupons);
        r.on("/api-mall/coupon-custom/couponByParty", this::partyCoupons);
        r.on("/api-mall/promotion-goods/presents", this::presents);
        r.on("/api-mall/goods-details-order/gift-list", this::giftList);
        r.on("/api-mall/promotion/promotionList", this::promotionList);
    }

    /** 1023: GoodsDetail. */
    private Reply detail(Req q) {
        Model.Goods g = q.store.goods(q.longParam("goodsId"));
        if (g == null) {
            return Reply.fail("商品不存在或已下架");
        }
        return Reply.ok(Views.goodsDetail(q, g));
    }

    /** 1027: {"<goodsId>":GoodsPromo} for goods with a running promotion; {} when none. */
    private Reply goodsPromotion(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Long id : q.longParams("goodsIds")) {
            Model.Promotion p = q.store.activePromotion(id);
            if (p != null) {
                out.put(String.valueOf(id), Views.goodsPromo(q, p));
            }
        }
        return Reply.ok(out);
    }

    /** 1025: running coupons of the goods' sellers that apply to any of the goods=[{brandId,goodsId,partyId}]. */
    private Reply goodsCoupons(Req q) {
        List<Model.Goods> goods = new ArrayList<>();
        for (JsonElement e : q.arr("goods")) {
            Long id = e.isJsonObject() ? Json.lng(e.getAsJsonObject(), "goodsId") : Json.toLong(e.getAsString());
            Model.Goods g = q.store.goods(id);
            if (g != null) {
                goods.add(g);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Model.Coupon c : q.store.coupons) {
            if (!Store.active(c.startTime, c.endTime)) {
                continue;
            }
            for (Model.Goods g : goods) {
                if (q.store.couponApplies(c, g)) {
                    out.add(Views.coupon(c));
                    break;
                }
            }
        }
        return Reply.ok(out);
    }

    /** 1025 (seller link): {"<partyId>":[Coupon]} with the seller's running coupons. */
    private Reply partyCoupons(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Long partyId : q.longParams("partyIds")) {
            List<Object> list = new ArrayList<>();
            for (Model.Coupon c : q.store.coupons) {
                if (partyId.equals(c.partyId) && Store.active(c.startTime, c.endTime)) {
                    list.add(Views.coupon(c));
                }
            }
            out.put(String.valueOf(partyId), list);
        }
        return Reply.ok(out);
    }

    /** 1034: {"<pid>":[Gift]} under data and giftData; every requested pid is a key. */
    private Reply presents(Req q) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String pid : q.params("pids")) {
            Model.Promotion p = q.store.promotion(Json.toLong(pid));
            out.put(pid, p == null ? new ArrayList<>() : Views.gifts(q, p));
        }
        return Reply.gifts(out);
    }

    /**
     * 1062 / 1035: giftDetails={goodsId,promotionId?,quantity}. When the gift promotion's
     * condition is met: {description, giftObjs:[{id,name,type,total,remainder}]}; otherwise
     * giftObjs is null and description says what is missing.
     */
    private Reply giftList(Req q) {
        JsonObject o = q.obj("giftDetails");
        Model.Goods g = q.store.goods(Json.lng(o, "goodsId"));
        int quantity = Json.integer(o, "quantity", 1);
        Model.Promotion p = q.store.promotion(Json.lng(o, "promotionId"));
        if (p == null || p.type != 3) {
            p = null;
            if (g != null) {
                for (Model.Promotion x : q.store.activePromotions(3)) {
                    if (x.goodsId.equals(g.id)) {
                        p = x;
                        break;
                    }
                }
            }
        }
        if (p == null || g == null || !q.store.active(p)) {
            return Reply.ok(Json.map("description", "该商品暂无赠品活动", "giftObjs", null));
        }
        BigDecimal need = p.precondition == null ? BigDecimal.ZERO : p.precondition;
        boolean met;
        String description;
        if (p.condiType == 1) {
            met = BigDecimal.valueOf(quantity).compareTo(need) >= 0;
            description = met ? "已满足赠品条件" : "满" + need.stripTrailingZeros().toPlainString() + "个可赠,还差"
                    + need.subtract(BigDecimal.valueOf(quantity)).stripTrailingZeros().toPlainString() + "个";
        } else {
            BigDecimal amount = q.store.price(g).multiply(BigDecimal.valueOf(quantity));
            met = amount.compareTo(need) >= 0;
            description = met ? "已满足赠品条件" : "满" + Json.moneyText(need) + "元可赠,还差"
                    + Json.moneyText(need.subtract(amount)) + "元";
        }
        if (!met) {
            return Reply.ok(Json.map("description", description, "giftObjs", null));
        }
        List<Object> gifts = new ArrayList<>();
        for (Long id : p.presentIds) {
            Model.Present pr = q.store.present(id);
            if (pr != null) {
                gifts.add(Json.map("id", pr.id, "name", pr.name, "type", pr.type, "total", pr.total,
                        "remainder", pr.remainder));
            }
        }
        return Reply.ok(Json.map("description", description, "promotionId", p.id, "giftObjs", gifts));
    }

    /** 1018: one page of running promotions of listType (1 flash sale, 2 special price, 3 gift). */
    private Reply promotionList(Req q) {
        Set<Integer> types = new LinkedHashSet<>();
        for (Long t : q.longParams("listType")) {
            types.add(t.intValue());
        }
        List<Object> out = new ArrayList<>();
        for (Model.Promotion p : q.store.activePromotions(0)) {
            if (types.isEmpty() || types.contains(p.type)) {
                out.add(Views.promoItem(q, p));
            }
        }
        return Reply.ok(q.page(out, 10));
    }
}
