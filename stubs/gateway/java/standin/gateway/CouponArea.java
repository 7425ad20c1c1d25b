// Part of the stand-in for the app's gateway, which can't be had: the user's coupons (server.md §5.8).
package standin.gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/** The coupons the user holds, by list: usable, expiring soon, used, expired. */
public final class CouponArea implements Area {

    /** "Expiring soon" = usable and ending within this many days. */
    static final long SOON_DAYS = 7;

    @Override
    public void register(Router r) {
        r.on("/api-mall/coupon-custom/customCouponList", this::list);
    }

    /** Whether a held coupon belongs to list listType: 0 usable, 1 expiring soon, 2 used, -2 expired. */
    static boolean inList(Store s, Model.UserCoupon uc, int listType) {
        Model.Coupon c = s.coupon(uc.couponId);
        if (c == null) {
            return false;
        }
        boolean expired = !Store.active(null, c.endTime);
        switch (listType) {
            case 0:
                return uc.status == 0 && !expired;
            case 1:
                return uc.status == 0 && !expired && c.endTime != null
                        && c.endTime.getTime() - System.currentTimeMillis() <= SOON_DAYS * 86400000L;
            case 2:
                return uc.status == 1;
            case -2:
                return uc.status == 0 && expired;
            default:
                return false;
        }
    }

    /** One coupon of the list (CouponEntity.PartysBean.CouponsBean); relateIds is text. */
    static Map<String, Object> coupon(Model.UserCoupon uc, Model.Coupon c) {
        StringJoiner ids = new StringJoiner(",");
        for (Long id : c.relateIds) {
            ids.add(String.valueOf(id));
        }
        return Json.map(
                "id", uc.id,
                "couponId", c.id,
                "title", c.title,
                "type", c.type,
                "denomination", Json.money(c.denomination),
                "condi", Json.money(c.condi),
                "condiType", c.condiType,
                "startTime", c.startTime,
                "endTime", c.endTime,
                "partyId", String.valueOf(c.partyId),
                "relateType", c.relateType,
                // brand coupons lead to the brand's goods, goods coupons to those goods
                "relateId", c.relateType == 2 && !c.relateIds.isEmpty() ? String.valueOf(c.relateIds.get(0)) : null,
                "relateIds", c.relateType == 3 && !c.relateIds.isEmpty() ? ids.toString() : null,
                "relateNames", c.relateNames == null ? "" : c.relateNames,
                "show", false);
    }

    /**
     * 1021: ?listType=&pageNo=&pageSize= → {"<listType>":{partys:[{partyName,coupons:[..]}]}}.
     * The page is taken over the coupons (newest first), then grouped by seller.
     */
    private Reply list(Req q) {
        int listType = q.intParam("listType", 0);
        List<Model.UserCoupon> held = new ArrayList<>();
        for (int i = q.user.coupons.size() - 1; i >= 0; i--) {
            Model.UserCoupon uc = q.user.coupons.get(i);
            if (inList(q.store, uc, listType)) {
                held.add(uc);
            }
        }
        Map<Long, List<Object>> bySeller = new LinkedHashMap<>();
        for (Model.UserCoupon uc : q.page(held, 20)) {
            Model.Coupon c = q.store.coupon(uc.couponId);
            bySeller.computeIfAbsent(c.partyId, k -> new ArrayList<>()).add(coupon(uc, c));
        }
        List<Object> partys = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : bySeller.entrySet()) {
            Map<String, Object> p = Json.map("partyId", e.getKey(), "partyName", Views.partyName(q, e.getKey()));
            p.put("coupons", e.getValue());
            partys.add(p);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(String.valueOf(listType), Json.map("partys", partys));
        return Reply.ok(out);
    }
}
