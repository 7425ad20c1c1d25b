// Part of the stand-in for the app's gateway, which can't be had: the shared reply shapes.
package standin.gateway;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The payload objects of server.md §4, built from the store for one request. */
public final class Views {

    private Views() {
    }

    /** User (UserInfoBean), with its current party. */
    public static Map<String, Object> user(Req q, Model.User u) {
        Model.Party p = q.store.partyOf(u);
        return Json.map(
                "id", u.id,
                "userName", u.userName,
                "nickName", u.nickName,
                "headImgUrl", q.abs(u.headImgUrl),
                "phone", u.phone,
                "createTime", Json.text(u.createTime),
                "admin", u.admin,
                "role", u.role,
                "enabled", u.enabled,
                "partyId", u.partyId,
                "party", p == null ? null : party(p));
    }

    /** Party (PartyData). */
    public static Map<String, Object> party(Model.Party p) {
        return Json.map(
                "id", p.id,
                "code", p.code,
                "name", p.name,
                "shortName", p.shortName,
                "status", p.status,
                "type", p.type,
                "sourceType", p.sourceType,
                "businessLicense", p.businessLicense,
                "areaId", p.areaId,
                "enabled", p.enabled,
                "createTime", Json.text(p.createTime),
                "authTime", Json.text(p.authTime));
    }

    /** PartyFull: Party plus the attestation fields (10005). */
    public static Map<String, Object> partyFull(Req q, Model.Party p) {
        Map<String, Object> m = party(p);
        m.put("businessLicenseImg", q.abs(p.businessLicenseImg));
        m.put("doorImg", q.abs(p.doorImg));
        m.put("legalPerson", p.legalPerson);
        m.put("legalMobilePhone", p.legalMobilePhone);
        m.put("settlePerson", p.settlePerson);
        m.put("settleMobilePhone", p.settleMobilePhone);
        m.put("areaName", p.areaName);
        m.put("address", p.address);
        m.put("contacts", p.contacts);
        m.put("contactsMobilePhone", p.contactsMobilePhone);
        m.put("reviewNotes", p.reviewNotes == null ? "" : p.reviewNotes);
        m.put("city", Json.map("areaCode", p.areaId, "cityCode", p.cityCode));
        return m;
    }

    public static String partyName(Req q, Long partyId) {
        Model.Party p = q.store.party(partyId);
        return p == null ? "" : p.name;
    }

    public static String brandName(Req q, Long brandId) {
        Model.Brand b = q.store.brand(brandId);
        return b == null ? "" : b.name;
    }

    /** The goods' main picture (first banner). */
    public static String image(Req q, Model.Goods g) {
        return g.banners.isEmpty() ? "" : q.abs(g.banners.get(0));
    }

    /** GoodsCard (search, PartGoodsData). favorites is the caller's own. */
    public static Map<String, Object> goodsCard(Req q, Model.Goods g) {
        Model.Promotion p = q.store.activePromotion(g.id);
        return Json.map(
                "id", g.id,
                "name", g.name,
                "url", image(q, g),
                "partyId", g.sellerId,
                "partyName", partyName(q, g.sellerId),
                "brandId", g.brandId,
                "brandName", brandName(q, g.brandId),
                "categoryId", g.categoryId,
                "goodsStyle", g.goodsStyle,
                "buyerPrice", Json.money(g.price),
                "quantity", g.stock,
                "favorites", q.store.isFavorite(q.user, g.id),
                "showProm", p != null,
                "specialPrice", p != null && p.type == 2);
    }

    /** GoodsDetail (1023). */
    public static Map<String, Object> goodsDetail(Req q, Model.Goods g) {
        List<Object> attrs = new ArrayList<>();
        for (Model.Attr a : g.attributes) {
            attrs.add(Json.map("name", a.name, "value", a.value));
        }
        List<Object> banner = new ArrayList<>();
        for (int i = 0; i < g.banners.size(); i++) {
            banner.add(Json.map("url", q.abs(g.banners.get(i)), "sort", i + 1));
        }
        List<Object> detail = new ArrayList<>();
        for (String d : g.details) {
            detail.add(Json.map("url", q.abs(d)));
        }
        Map<String, Object> m = Json.map(
                "id", g.id,
                "name", g.name,
                "url", image(q, g),
                "partyId", g.sellerId,
                "partyName", partyName(q, g.sellerId),
                "brandId", g.brandId,
                "brandName", brandName(q, g.brandId),
                "categoryId", g.categoryId,
                "buyerPrice", Json.money(g.price),
                "quantity", g.stock,
                "favorites", q.store.isFavorite(q.user, g.id),
                "goodsStyle", g.goodsStyle,
                "zxGroupId", g.zxGroupId);
        m.put("attributeValue", attrs);
        m.put("banner", banner);
        m.put("detail", detail);
        return m;
    }

    /** The promotion price; a gift promotion sells at the goods price. */
    public static BigDecimal promoPrice(Req q, Model.Promotion p) {
        Model.Goods g = q.store.goods(p.goodsId);
        if (p.type == 3 || p.price == null) {
            return g == null ? BigDecimal.ZERO : q.store.price(g);
        }
        return p.price;
    }

    /** Gift (GiveBean). */
    public static Map<String, Object> gift(Model.Present p) {
        return Json.map("id", p.id, "presentName", p.name, "type", p.type, "total", p.total, "remainder", p.remainder);
    }

    public static List<Object> gifts(Req q, Model.Promotion p) {
        List<Object> out = new ArrayList<>();
        for (Long id : p.presentIds) {
            Model.Present pr = q.store.present(id);
            if (pr != null) {
                out.add(gift(pr));
            }
        }
        return out;
    }

    /** PromoItem (1018 / 1022). */
    public static Map<String, Object> promoItem(Req q, Model.Promotion p) {
        Model.Goods g = q.store.goods(p.goodsId);
        Map<String, Object> m = Json.map(
                "id", p.id,
                "goodsId", p.goodsId,
                "name", g == null ? p.name : g.name,
                "brandName", g == null ? "" : brandName(q, g.brandId),
                "partyId", g == null ? null : g.sellerId,
                "url", g == null ? "" : image(q, g),
                "basisPrice", Json.money(g == null ? null : g.price),
                "currentPrice", Json.money(promoPrice(q, p)),
                "startTime", p.startTime,
                "endTime", p.endTime,
                "type", p.type,
                "total", p.total,
                "remainder", p.remainder,
                "purchaseLimit", p.purchaseLimit,
                "packageQuantity", p.packageQuantity,
                "condiType", p.condiType,
                "condi_type", p.condiType,
                "precondition", Json.moneyText(p.precondition));
        m.put("presents", gifts(q, p));
        return m;
    }

    /** GoodsPromo (GoodsPromotionData, 1027) for the caller. */
    public static Map<String, Object> goodsPromo(Req q, Model.Promotion p) {
        Model.Goods g = q.store.goods(p.goodsId);
        int left = p.purchaseLimit == 0 ? 0 : Math.max(0, p.purchaseLimit - q.store.boughtInPromotion(q.user, p.id));
        boolean cando = q.store.active(p) && p.remainder > 0 && (p.purchaseLimit == 0 || left > 0);
        return Json.map(
                "originId", p.goodsId,
                "promotionId", p.id,
                "goodsId", p.goodsId,
                "partyId", g == null ? null : g.sellerId,
                "originalPrice", Json.money(g == null ? null : g.price),
                "currentPrice", Json.money(promoPrice(q, p)),
                "packageQuantity", p.packageQuantity,
                "purchaseLimit", p.purchaseLimit,
                "remainderPurchaseLimit", left,
                "remainder", p.remainder,
                "startTime", p.startTime,
                "endTime", p.endTime,
                "condiType", p.condiType,
                "precondition", Json.money(p.precondition),
                "type", p.type,
                "cando", cando);
    }

    /** Coupon (ProductCouponData / OrderCouponData shapes share these names). */
    public static Map<String, Object> coupon(Model.Coupon c) {
        return Json.map(
                "id", c.id,
                "partyId", c.partyId,
                "title", c.title,
                "type", c.type,
                "denomination", Json.money(c.denomination),
                "condi", Json.money(c.condi),
                "condition", Json.money(c.condi),
                "condiType", c.condiType,
                "startTime", c.startTime,
                "endTime", c.endTime,
                "relateType", c.relateType,
                "relateIds", c.relateIds,
                "relateNames", c.relateNames == null ? "" : c.relateNames,
                "description", c.description == null ? "" : c.description,
                "show", false);
    }

    /** Address. */
    public static Map<String, Object> address(Model.Address a) {
        return Json.map(
                "id", a.id,
                "areaCode", a.areaCode,
                "areaName", a.areaName,
                "detailAddress", a.detailAddress,
                "receiveName", a.receiveName,
                "receivePhone", a.receivePhone,
                "flag", a.flag);
    }

    /** Area (AreaData). */
    public static Map<String, Object> area(Model.Area a) {
        String pinyin = a.pinyin == null || a.pinyin.isEmpty() ? "#" : a.pinyin;
        return Json.map(
                "id", a.id,
                "areaCode", a.areaCode,
                "cityCode", a.cityCode,
                "parentCode", a.parentCode,
                "name", a.name,
                "shortName", a.shortName == null ? a.name : a.shortName,
                "pinyin", pinyin,
                "pinyinSecond", a.pinyinSecond == null ? pinyin : a.pinyinSecond);
    }
}
