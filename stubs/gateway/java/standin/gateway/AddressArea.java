// Part of the stand-in for the app's gateway, which can't be had: addresses and areas (server.md §5.7).
package standin.gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The user's delivery addresses, the 3-level area picker and the open areas. */
public final class AddressArea implements Area {

    @Override
    public void register(Router r) {
        r.on("/api-mall/shopping-address/all", q -> Reply.ok(addresses(q.user)));
        r.on("/api-mall/shopping-address/default", this::defaultAddress);
        r.on("/api-mall/shopping-address/save", this::save);
        r.on("/api-mall/shopping-address/delete", this::delete);
        r.on("/api-user/user/area/list/parent", this::children);
        r.open("/api-user/areaTree/listOpenArea", this::openAreas);
    }

    /** The default address first, then the others in the order they were added. */
    static List<Object> addresses(Model.User u) {
        List<Object> out = new ArrayList<>();
        for (Model.Address a : u.addresses) {
            if (a.flag) {
                out.add(Views.address(a));
            }
        }
        for (Model.Address a : u.addresses) {
            if (!a.flag) {
                out.add(Views.address(a));
            }
        }
        return out;
    }

    /** The default address, or null. */
    public static Model.Address defaultOf(Model.User u) {
        for (Model.Address a : u.addresses) {
            if (a.flag) {
                return a;
            }
        }
        return null;
    }

    public static Model.Address find(Model.User u, Long id) {
        for (Model.Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** 1028: Address, or data:null. */
    private Reply defaultAddress(Req q) {
        Model.Address a = defaultOf(q.user);
        return Reply.ok(a == null ? null : Views.address(a));
    }

    /** 1020: saveAddressObj={id(""=new),areaCode,areaMergerName,detailAddress,flag,receiveName,receivePhone}. */
    private Reply save(Req q) {
        JsonObject o = q.obj("saveAddressObj");
        Long id = Json.lng(o, "id");
        Model.Address a;
        if (id == null) {
            a = new Model.Address();
            a.id = q.store.nextId();
        } else {
            a = find(q.user, id);
            if (a == null) {
                return Reply.fail("收货地址不存在");
            }
        }
        if (Json.str(o, "areaCode") != null) {
            a.areaCode = Json.str(o, "areaCode");
        }
        String name = Json.str(o, "areaMergerName");
        if (name == null) {
            name = Json.str(o, "areaName");
        }
        if (name == null && a.areaName == null && a.areaCode != null) {
            name = q.store.areaMergerName(a.areaCode);
        }
        if (name != null) {
            a.areaName = name;
        }
        if (o.has("detailAddress")) {
            a.detailAddress = Json.str(o, "detailAddress");
        }
        if (o.has("receiveName")) {
            a.receiveName = Json.str(o, "receiveName");
        }
        if (o.has("receivePhone")) {
            a.receivePhone = Json.str(o, "receivePhone");
        }
        boolean flag = Json.bool(o, "flag", a.flag);
        if (id == null) {
            if (q.user.addresses.isEmpty()) {
                flag = true; // the first address becomes the default
            }
            q.user.addresses.add(a);
        }
        if (flag) {
            for (Model.Address other : q.user.addresses) {
                other.flag = false;
            }
        }
        a.flag = flag;
        return Reply.done("保存成功");
    }

    /** 1024: DELETE with form id (also POST, or ?id=); answers the addresses left. */
    private Reply delete(Req q) {
        Long id = q.longParam("id");
        Model.Address a = id == null ? null : find(q.user, id);
        if (a == null) {
            return Reply.fail("收货地址不存在");
        }
        q.user.addresses.remove(a);
        if (a.flag && !q.user.addresses.isEmpty()) {
            q.user.addresses.get(0).flag = true; // keep a default while any address is left
        }
        return Reply.ok(addresses(q.user), "删除成功");
    }

    /** 1076: the children of parentCode ("0" or none = provinces). */
    private Reply children(Req q) {
        String parent = q.param("parentCode", "0");
        List<Object> out = new ArrayList<>();
        for (Model.Area a : q.store.areaChildren(parent)) {
            out.add(Views.area(a));
        }
        return Reply.ok(out);
    }

    /** 1074: the open areas (cities). */
    private Reply openAreas(Req q) {
        List<Object> out = new ArrayList<>();
        for (Model.Area a : q.store.areas) {
            if (a.open) {
                out.add(Views.area(a));
            }
        }
        return Reply.ok(out);
    }
}
