// Part of the stand-in for the app's gateway, which can't be had: on-account (credit) bills,
// attestation and the OCR keys (server.md §5.12).
package standin.gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Credit bills are the user's on-account lines (settle type 3) that are not cancelled, by seller:
 * need_paid = unpaid, over_time = unpaid past their due date (order day + the seller's credit
 * days), paid = paid.
 */
public final class AccountArea implements Area {

    @Override
    public void register(Router r) {
        String cs = "/api-order/orders/my-credit-settle/";
        r.on(cs + "need-paid", q -> Reply.ok(q.page(bills(q, location(q, "need_paid"), l -> true, null), 10)));
        r.on(cs + "over-time", q -> Reply.ok(q.page(bills(q, location(q, "over_time"), l -> true, null), 10)));
        r.on(cs + "paid", q -> Reply.ok(q.page(bills(q, location(q, "paid"), l -> true, null), 10)));
        r.on(cs + "query", this::query);
        r.on(cs + "seller-party", this::sellers);
        r.on("/api-user/party/get", this::party);
        r.on("/api-user/party/customer/auth", this::attest);
        r.on("/api-mall/tripartite/baiduyun/vin", q -> Reply.ok(Json.map(
                "baiduYunApiKey", q.store.baiduYunApiKey, "baiduYunSecretKey", q.store.baiduYunSecretKey)));
    }

    /** A credit line in a location: need_paid, over_time or paid. */
    private static Predicate<Object[]> location(Req q, String location) {
        long now = System.currentTimeMillis();
        switch (location) {
            case "paid":
                return x -> ((Model.OrderLine) x[1]).payStatus == 1;
            case "over_time":
                return x -> ((Model.OrderLine) x[1]).payStatus == 0
                        && Orders.dueDate(q.store, (Model.Order) x[0]).getTime() < now;
            case "need_paid":
                return x -> ((Model.OrderLine) x[1]).payStatus == 0;
            default:
                throw new Reply.Fail("参数错误");
        }
    }

    /** CreditLine status: 1 to ship, 10 to receive, 15 done. */
    static int creditStatus(Model.OrderLine l) {
        return l.status == 300 ? 10 : l.status == 400 ? 15 : 1;
    }

    /**
     * [AccountNeedData] per seller, newest first: the user's on-account lines in the location that
     * pass keep; sellers = only these sellers (null = all).
     */
    private static List<Object> bills(Req q, Predicate<Object[]> in, Predicate<Model.OrderLine> keep, Set<Long> sellers) {
        List<Model.Order> orders = new ArrayList<>();
        for (Model.Order o : q.store.orders) {
            if (q.user.id.equals(o.userId) && o.settleType == 3 && (sellers == null || sellers.contains(o.sellerPartyId))) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> Long.compare(Store.time(b.createTime), Store.time(a.createTime)));
        Map<Long, List<Object>> bySeller = new LinkedHashMap<>();
        for (Model.Order o : orders) {
            for (Model.OrderLine l : o.lines) {
                if (l.status == 500 || !in.test(new Object[]{o, l}) || !keep.test(l)) {
                    continue;
                }
                Model.Goods g = q.store.goods(l.goodsId);
                bySeller.computeIfAbsent(o.sellerPartyId, k -> new ArrayList<>()).add(Json.map(
                        "id", l.id,
                        "orderHeaderId", o.id,
                        "goodsName", l.goodsName,
                        "goodsPictureURL", g == null ? "" : Views.image(q, g),
                        "amount", Orders.actual(l),
                        "quantity", l.finalQuantity,
                        "status", creditStatus(l),
                        "orderSymbol", Orders.symbol(q.store, l),
                        "startDate", Json.text(o.createTime),
                        "endDate", Json.text(Orders.dueDate(q.store, o))));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : bySeller.entrySet()) {
            Model.Party seller = q.store.party(e.getKey());
            Map<String, Object> m = Json.map(
                    "id", e.getKey(),
                    "sellerPartyId", String.valueOf(e.getKey()),
                    "sellerPartyName", seller == null ? "" : seller.name,
                    "sellerPartyPhone", seller == null ? "" : seller.phone);
            m.put("creditOrderVOList", e.getValue());
            out.add(m);
        }
        return out;
    }

    /**
     * 1095: queryCreditOrderVO={startDate,endDate(TEXT or ""),location,status(1 = all, 10, 15),
     * sellerPartyIdList,pageNum,pageSize}; the dates bound the order day.
     */
    private Reply query(Req q) {
        JsonObject o = q.obj("queryCreditOrderVO");
        Predicate<Object[]> in = location(q, Json.str(o, "location") == null ? "need_paid" : Json.str(o, "location"));
        Date start = Json.parseDate(Json.str(o, "startDate"));
        Date end = Json.parseDate(Json.str(o, "endDate"));
        int status = Json.integer(o, "status", 1);
        Set<Long> sellers = null;
        if (o.has("sellerPartyIdList")) {
            sellers = new LinkedHashSet<>(Trade.ids(o.get("sellerPartyIdList")));
            if (sellers.isEmpty()) {
                sellers = null;
            }
        }
        Predicate<Object[]> dated = x -> {
            Date d = ((Model.Order) x[0]).createTime;
            return (start == null || d != null && !d.before(start)) && (end == null || d != null && !d.after(end));
        };
        Predicate<Model.OrderLine> keep = l -> status == 1 || status == 0 || creditStatus(l) == status;
        return Reply.ok(Req.page(bills(q, in.and(dated), keep, sellers), Json.integer(o, "pageNum", 1),
                Json.integer(o, "pageSize", 10)));
    }

    /** 10003: ?location= → the sellers with bills there: [{sellerPartyId,sellerPartyName,choosed:false}]. */
    private Reply sellers(Req q) {
        String location = q.param("location", "need_paid");
        List<Object> out = new ArrayList<>();
        for (Object b : bills(q, location(q, location), l -> true, null)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) b;
            out.add(Json.map("sellerPartyId", m.get("sellerPartyId"), "sellerPartyName", m.get("sellerPartyName"),
                    "choosed", false));
        }
        return Reply.ok(out);
    }

    /** 10005: ?partyId= → PartyFull. */
    private Reply party(Req q) {
        Model.Party p = q.store.party(q.longParam("partyId"));
        if (p == null) {
            throw new Reply.Fail("企业信息不存在");
        }
        return Reply.ok(Views.partyFull(q, p));
    }

    private static String stored(Req q, String url) {
        return url != null && url.startsWith(q.base) ? url.substring(q.base.length()) : url;
    }

    /**
     * 1038: the attestation form (edit 1 new, 2 resubmit with id). Creates or updates the user's
     * repair-shop party and links it; its status is the store's attestationStatus (1 approved,
     * 2 in review). Answers Party.
     */
    private Reply attest(Req q) {
        String name = q.param("name");
        if (name == null) {
            throw new Reply.Fail("请输入维修店名称");
        }
        String areaId = q.param("areaId");
        if (areaId == null) {
            throw new Reply.Fail("请选择所在地区");
        }
        Model.Party p;
        int edit = q.intParam("edit", 1);
        Long id = q.longParam("id");
        if (edit == 2 || id != null) {
            p = q.store.party(id != null ? id : q.user.partyId);
            if (p == null || !p.id.equals(q.user.partyId)) {
                throw new Reply.Fail("企业信息不存在");
            }
        } else if (q.user.partyId != null && q.store.party(q.user.partyId) != null) {
            p = q.store.party(q.user.partyId);
        } else {
            p = new Model.Party();
            p.id = q.store.nextId();
            p.code = "C" + p.id;
            p.type = 1;
            p.sourceType = 1;
            p.createTime = new Date();
            q.store.parties.add(p);
        }
        p.name = name;
        p.shortName = q.param("shortName", name);
        p.businessLicense = q.param("businessLicense");
        p.businessLicenseImg = stored(q, q.param("businessLicenseImg"));
        p.doorImg = stored(q, q.param("doorImg"));
        p.legalPerson = q.param("legalPerson");
        p.legalMobilePhone = q.param("legalMobilePhone");
        p.settlePerson = q.param("settlePerson", p.legalPerson);
        p.settleMobilePhone = q.param("settleMobilePhone", p.legalMobilePhone);
        p.areaId = areaId;
        p.cityCode = q.param("cityCode", areaId);
        String areaName = q.store.areaMergerName(areaId);
        p.areaName = areaName.isEmpty() ? areaId : areaName;
        p.address = q.param("address");
        p.contacts = q.param("contacts");
        p.contactsMobilePhone = q.param("contactsMobilePhone");
        p.status = q.store.attestationStatus;
        p.reviewNotes = "";
        p.authTime = p.status == 1 ? new Date() : null;
        p.enabled = true;
        q.user.partyId = p.id;
        return Reply.ok(Views.party(p), "提交成功");
    }
}
