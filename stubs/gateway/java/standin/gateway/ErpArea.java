// Part of the stand-in for the app's gateway, which can't be had: the ERP module (server.md §5.13).
// The app sends these to ErpUrl.host (and vehicle/infoByVIN to DefineUrl.host); both point here.
package standin.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Dictionaries, menus, staff and card models, ERP customers and vehicles, arrivals. */
public final class ErpArea implements Area {

    private static final String GB = "/api-gw-common-business/";

    @Override
    public void register(Router r) {
        r.on(GB + "dic/queryDicList", this::dictionary);
        r.on(GB + "client/save", this::saveClient);
        r.on(GB + "vehicle/save", this::saveVehicle);
        r.on(GB + "client/infoClient", this::clientInfo);
        r.on(GB + "client/page", this::clientPage);
        r.on(GB + "employee/pageEmployee", this::employees);
        r.on(GB + "card-model/query", this::cardModels);
        r.on(GB + "fast-menu/getAllByGroups", this::menuGroups);
        r.on(GB + "fast-menu-custom/getCustomMenus", this::customMenus);
        r.on(GB + "vehicle/infoByVIN", this::vehicleInfo);
        r.on("/api-gw-module-management/arrival-store/save", this::arrival);
    }

    /** 1008: ?parentId= → [{id,name}]. */
    private Reply dictionary(Req q) {
        List<Model.Option> list = q.store.erpDicts.get(q.param("parentId", ""));
        List<Object> out = new ArrayList<>();
        if (list != null) {
            for (Model.Option o : list) {
                out.add(Json.map("id", o.id, "name", o.name));
            }
        }
        return Reply.ok(out);
    }

    /** The JSON object the ERP posts (raw body, map key ""). */
    private static JsonObject body(Req q) {
        JsonElement e = q.body;
        if (e == null) {
            e = q.json("");
        }
        if (e == null || !e.isJsonObject()) {
            throw new Reply.Fail("参数错误");
        }
        return e.getAsJsonObject();
    }

    private static List<Long> fileIds(JsonObject o) {
        List<Long> out = new ArrayList<>();
        JsonElement files = o.get("fileList");
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                Long id = f.isJsonObject() ? Json.lng(f.getAsJsonObject(), "id") : Json.toLong(f.getAsString());
                if (id != null) {
                    out.add(id);
                }
            }
        }
        return out;
    }

    private static Model.ErpClient clientFrom(Req q, JsonObject o) {
        Model.ErpClient c = new Model.ErpClient();
        c.id = q.store.nextId();
        c.code = "KH" + c.id;
        c.name = Json.str(o, "name");
        c.phone = Json.str(o, "phone");
        c.sex = Json.str(o, "sex");
        c.type = Json.str(o, "type");
        c.partyId = Json.str(o, "partyId");
        if (c.partyId == null && q.user.partyId != null) {
            c.partyId = String.valueOf(q.user.partyId);
        }
        c.address = Json.str(o, "address");
        c.birthdate = Json.str(o, "birthdate");
        c.certificateType = Json.str(o, "certificateType");
        c.certificateNo = Json.str(o, "certificateNo");
        c.exclusiveConsultant = Json.str(o, "exclusiveConsultant");
        c.licenceExpireTime = Json.str(o, "licenceExpireTime");
        c.memberNumber = Json.str(o, "memberNumber");
        c.qq = Json.str(o, "qq");
        c.wechat = Json.str(o, "wechat");
        c.remark = Json.str(o, "remark");
        c.createTime = new Date();
        c.fileIds = fileIds(o);
        return c;
    }

    /** 1009: a new customer. Answers its id as data. */
    private Reply saveClient(Req q) {
        JsonObject o = body(q);
        if (Json.str(o, "name") == null) {
            throw new Reply.Fail("请输入客户姓名");
        }
        Model.ErpClient c = clientFrom(q, o);
        q.store.erpClients.add(c);
        return Reply.ok(String.valueOf(c.id), "保存成功");
    }

    private static Model.ErpClient clientByPhone(Store s, String phone) {
        for (Model.ErpClient c : s.erpClients) {
            if (phone != null && phone.equals(c.phone)) {
                return c;
            }
        }
        return null;
    }

    private static Model.ErpClient client(Store s, Long id) {
        for (Model.ErpClient c : s.erpClients) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /**
     * 1014: a new vehicle card. Its client {name,phone,…} is the customer with that phone, or a
     * new customer. Answers the vehicle id as data.
     */
    private Reply saveVehicle(Req q) {
        JsonObject o = body(q);
        String plate = Json.str(o, "licensePlate");
        String vin = Json.str(o, "vinCode");
        if (plate == null && vin == null) {
            throw new Reply.Fail("请输入车牌号或VIN码");
        }
        Model.ErpVehicle v = new Model.ErpVehicle();
        v.id = q.store.nextId();
        v.licensePlate = plate == null ? null : plate.toUpperCase(Locale.ROOT);
        v.vinCode = vin == null ? null : vin.toUpperCase(Locale.ROOT);
        v.vehicleTypeName = Json.str(o, "vehicleTypeName");
        v.vehicleCategory = Json.str(o, "vehicleCategory");
        v.engineNumber = Json.str(o, "engineNumber");
        v.remark = Json.str(o, "remark");
        v.createTime = new Date();
        v.fileIds = fileIds(o);
        JsonElement ce = o.get("client");
        if (ce != null && ce.isJsonObject() && Json.str(ce.getAsJsonObject(), "name") != null) {
            JsonObject co = ce.getAsJsonObject();
            Model.ErpClient c = clientByPhone(q.store, Json.str(co, "phone"));
            if (c == null) {
                c = clientFrom(q, co);
                q.store.erpClients.add(c);
            }
            v.clientId = c.id;
        }
        q.store.erpVehicles.add(v);
        return Reply.ok(String.valueOf(v.id), "保存成功");
    }

    /** CustomList.DataBean of a customer, with its first vehicle. */
    private static Map<String, Object> client(Req q, Model.ErpClient c) {
        Model.ErpVehicle car = null;
        for (Model.ErpVehicle v : q.store.erpVehicles) {
            if (c.id.equals(v.clientId)) {
                car = v;
            }
        }
        Model.Party p = c.partyId == null ? null : q.store.party(Json.toLong(c.partyId));
        return Json.map(
                "id", String.valueOf(c.id),
                "code", c.code,
                "name", c.name,
                "phone", c.phone,
                "sex", c.sex,
                "type", c.type,
                "partyId", c.partyId,
                "partyName", p == null ? "" : p.name,
                "address", c.address,
                "birthdate", c.birthdate,
                "certificateType", c.certificateType,
                "certificateNo", c.certificateNo,
                "exclusiveConsultant", c.exclusiveConsultant,
                "licenceExpireTime", c.licenceExpireTime,
                "memberNumber", c.memberNumber,
                "qq", c.qq,
                "wechat", c.wechat,
                "remark", c.remark,
                "createTime", Json.text(c.createTime),
                "vehicleId", car == null ? null : String.valueOf(car.id),
                "vehicleTypeName", car == null ? null : car.vehicleTypeName,
                "vehicleCategory", car == null ? null : car.vehicleCategory,
                "vehicleCategoryName", car == null ? null : categoryName(q.store, car.vehicleCategory),
                "licensePlate", car == null ? null : car.licensePlate);
    }

    private static String categoryName(Store s, String id) {
        List<Model.Option> list = s.erpDicts.get("139201609020206240770");
        if (list != null && id != null) {
            for (Model.Option o : list) {
                if (id.equals(o.id)) {
                    return o.name;
                }
            }
        }
        return id;
    }

    /** 1013: ?clientId= → the customer. */
    private Reply clientInfo(Req q) {
        Model.ErpClient c = client(q.store, q.longParam("clientId"));
        if (c == null) {
            throw new Reply.Fail("客户不存在");
        }
        return Reply.ok(client(q, c));
    }

    /** 1015: {queryUnion,pageNo,pageSize} → top-level count + data: customers matching name, phone or plate. */
    private Reply clientPage(Req q) {
        JsonObject o = q.body != null && q.body.isJsonObject() ? q.body.getAsJsonObject() : q.obj("");
        String text = Json.str(o, "queryUnion");
        List<Object> hits = new ArrayList<>();
        for (int i = q.store.erpClients.size() - 1; i >= 0; i--) {
            Model.ErpClient c = q.store.erpClients.get(i);
            Map<String, Object> m = client(q, c);
            if (text == null || contains(c.name, text) || contains(c.phone, text)
                    || contains((String) m.get("licensePlate"), text)) {
                hits.add(m);
            }
        }
        List<Object> page = Req.page(hits, Json.integer(o, "pageNo", 1), Json.integer(o, "pageSize", 10));
        return Reply.json(200, Json.map("code", 0, "msg", "success", "count", String.valueOf(hits.size()), "data", page));
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    /** 1016: {departure,pageNo,pageSize} → [{id,name}]. */
    private Reply employees(Req q) {
        JsonObject o = q.body != null && q.body.isJsonObject() ? q.body.getAsJsonObject() : q.obj("");
        int departure = Json.integer(o, "departure", 0);
        List<Object> out = new ArrayList<>();
        for (Model.Employee e : q.store.employees) {
            if (e.departure == departure) {
                out.add(Json.map("id", String.valueOf(e.id), "name", e.name));
            }
        }
        return Reply.ok(Req.page(out, Json.integer(o, "pageNo", 1), Json.integer(o, "pageSize", 100)));
    }

    /** 1016 (card models): {departure,pageNo,pageSize} → [{id,name,price}]. */
    private Reply cardModels(Req q) {
        JsonObject o = q.body != null && q.body.isJsonObject() ? q.body.getAsJsonObject() : q.obj("");
        List<Object> out = new ArrayList<>();
        for (Model.CardModel c : q.store.cardModels) {
            out.add(Json.map("id", String.valueOf(c.id), "name", c.name, "price", Json.money(c.price)));
        }
        return Reply.ok(Req.page(out, Json.integer(o, "pageNo", 1), Json.integer(o, "pageSize", 100)));
    }

    private static Map<String, Object> menu(Req q, Model.ErpMenu m) {
        return Json.map("id", m.id, "flag", m.flag, "iconUrl", q.abs(m.iconUrl));
    }

    /** 1010: ?type= → [{name,menus:[{id,flag,iconUrl}]}]. */
    private Reply menuGroups(Req q) {
        List<Object> out = new ArrayList<>();
        for (Model.ErpMenuGroup g : q.store.erpMenuGroups) {
            List<Object> menus = new ArrayList<>();
            for (Model.ErpMenu m : g.menus) {
                menus.add(menu(q, m));
            }
            Map<String, Object> x = Json.map("name", g.name);
            x.put("menus", menus);
            out.add(x);
        }
        return Reply.ok(out);
    }

    /** 1011: ?type= → [{id,flag,iconUrl}] of the chosen ERP shortcuts. */
    private Reply customMenus(Req q) {
        List<Object> out = new ArrayList<>();
        for (String id : q.store.erpCustomMenus) {
            for (Model.ErpMenuGroup g : q.store.erpMenuGroups) {
                for (Model.ErpMenu m : g.menus) {
                    if (m.id.equals(id)) {
                        out.add(menu(q, m));
                    }
                }
            }
        }
        return Reply.ok(out);
    }

    /**
     * 5000: ?licensePlate= and/or ?vinCode= → the saved vehicle with its owner, or id null (an
     * unknown vehicle) echoing what was asked.
     */
    private Reply vehicleInfo(Req q) {
        String plate = q.param("licensePlate");
        String vin = q.param("vinCode");
        for (int i = q.store.erpVehicles.size() - 1; i >= 0; i--) {
            Model.ErpVehicle v = q.store.erpVehicles.get(i);
            if (plate != null && plate.equalsIgnoreCase(v.licensePlate) || vin != null && vin.equalsIgnoreCase(v.vinCode)) {
                Model.ErpClient c = client(q.store, v.clientId);
                return Reply.ok(Json.map(
                        "id", String.valueOf(v.id),
                        "licensePlate", v.licensePlate,
                        "vinCode", v.vinCode,
                        "vehicleTypeName", v.vehicleTypeName,
                        "brandLogo", q.abs(v.brandLogo),
                        "createTime", Json.text(v.createTime),
                        "client", c == null ? null : Json.map("name", c.name, "phone", c.phone)));
            }
        }
        return Reply.ok(Json.map("id", null, "licensePlate", plate, "vinCode", vin, "vehicleTypeName", null,
                "brandLogo", null, "createTime", null, "client", null));
    }

    /** 5001: arrivalStoreDTO={arrivalMileage,arrivalOil} is recorded. */
    private Reply arrival(Req q) {
        JsonObject o = q.obj("arrivalStoreDTO");
        Model.Arrival a = new Model.Arrival();
        a.id = q.store.nextId();
        a.userId = q.user.id;
        a.arrivalMileage = Json.str(o, "arrivalMileage");
        a.arrivalOil = Json.str(o, "arrivalOil");
        a.createTime = new Date();
        q.store.arrivals.add(a);
        return Reply.done("保存成功");
    }
}
