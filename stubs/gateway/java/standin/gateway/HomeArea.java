// Part of the stand-in for the app's gateway, which can't be had: home, index and start (server.md §5.2).
package standin.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Banners, counts, index promotions, shortcut menus, version, contact, cart badge, about-us. */
public final class HomeArea implements Area {

    private static final int DEFAULT_MENUS = 7;

    @Override
    public void register(Router r) {
        r.open("/api-mall/advertisement/getByGroup", this::banners);
        r.on("/api-mall/infoCount/getCount", q -> Reply.ok(q.store.counts(q.user)));
        r.on("/api-mall/promotion/promotionList2", this::promotionList2);
        r.on("/api-mall/menuCustom/getCustomMenus", this::customMenus);
        r.on("/api-mall/menuCustom/getAllCustomMenus", this::allMenus);
        r.on("/api-mall/menuCustom/save", this::saveMenus);
        r.open("/api-user/app/version/update/checkUpdate", this::checkUpdate);
        r.open("/api-mall/mall/contact", q -> Reply.ok(q.store.contactPhone));
        r.on("/api-mall/shopping-cart/goods-count", q -> Reply.ok(String.valueOf(q.store.cartCount(q.user))));
        r.open("/api-mall/aboutUs/getSourceUrl", q -> Reply.ok(q.abs(q.store.aboutUrl)));
        r.open("/pages/about", this::aboutPage);
        r.openPrefix("/app/download/", q -> q.store.version.file == null ? Reply.notFound()
                : Reply.raw(200, "application/vnd.android.package-archive", q.store.version.file));
    }

    /** 1016: the banners of a group (商城名称, 首页轮播, 首页广告, 我的活动); [] for another group. */
    private Reply banners(Req q) {
        String group = q.param("group");
        List<Object> out = new ArrayList<>();
        for (Model.Banner b : q.store.banners) {
            if (b.group.equals(group)) {
                out.add(Json.map("title", b.title, "imgPath", q.abs(b.imgPath), "skipUrl", b.skipUrl));
            }
        }
        return Reply.ok(out);
    }

    /** 1022: {"1":[PromoItem],"2":[..],"3":[..]}, one page of each requested listType. */
    private Reply promotionList2(Req q) {
        List<Long> types = q.longParams("listType");
        if (types.isEmpty()) {
            types = List.of(1L, 2L, 3L);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Long t : types) {
            List<Object> items = new ArrayList<>();
            for (Model.Promotion p : q.store.activePromotions(t.intValue())) {
                items.add(Views.promoItem(q, p));
            }
            out.put(String.valueOf(t), q.page(items, 3));
        }
        return Reply.ok(out);
    }

    private List<Model.Menu> menusOfType(Req q) {
        String type = q.param("type", q.store.menuType);
        List<Model.Menu> out = new ArrayList<>();
        for (Model.Menu m : q.store.menus) {
            if (m.type == null || m.type.equals(type)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> menu(Req q, Model.Menu m) {
        return Json.map("id", m.id, "flag", m.flag, "iconUrl", q.abs(m.iconUrl), "condiKey", m.condiKey,
                "condiValue", m.condiValue);
    }

    /** 1075: the user's chosen shortcuts, in their order (default: the first 7). */
    private Reply customMenus(Req q) {
        List<Model.Menu> all = menusOfType(q);
        List<Object> out = new ArrayList<>();
        if (q.user.menus == null) {
            for (int i = 0; i < all.size() && i < DEFAULT_MENUS; i++) {
                out.add(menu(q, all.get(i)));
            }
        } else {
            for (Long id : q.user.menus) {
                for (Model.Menu m : all) {
                    if (m.id.equals(id)) {
                        out.add(menu(q, m));
                    }
                }
            }
        }
        return Reply.ok(out);
    }

    /** 1074: every shortcut. */
    private Reply allMenus(Req q) {
        List<Object> out = new ArrayList<>();
        for (Model.Menu m : menusOfType(q)) {
            out.add(menu(q, m));
        }
        return Reply.ok(out);
    }

    /** 1076: menuCustomSaveObj={"type":..,"menuList":[ids]} replaces the chosen list. */
    private Reply saveMenus(Req q) {
        JsonObject o = q.obj("menuCustomSaveObj");
        JsonElement list = o.get("menuList");
        List<Long> ids = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                Long id = e.isJsonNull() ? null : Json.toLong(e.getAsString());
                if (id != null && !ids.contains(id)) {
                    for (Model.Menu m : q.store.menus) {
                        if (m.id.equals(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
        } else if (list != null && list.isJsonPrimitive()) {
            for (String s : Req.splitList(list.getAsString())) {
                Long id = Json.toLong(s);
                if (id != null && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        q.user.menus = ids;
        return Reply.done("保存成功");
    }

    /** 10008: the version record; updateUrl null = up to date (also when vsCode is not below its code). */
    private Reply checkUpdate(Req q) {
        Model.Version v = q.store.version;
        Long vsCode = Json.toLong(q.param("vsCode", "0"));
        boolean newer = v.updateUrl != null && (vsCode == null || v.code > vsCode);
        return Reply.ok(Json.map("name", v.name, "updateUrl", newer ? q.abs(v.updateUrl) : null, "updateState", v.updateState,
                "updateMessage", v.updateMessage == null ? "" : v.updateMessage));
    }

    private Reply aboutPage(Req q) {
        String html = "<html><head><meta charset=\"utf-8\"><title>关于我们</title></head><body>"
                + "<h3>关于我们</h3><p>汽配商城为汽修厂提供正品配件采购服务。</p><p>客服电话:"
                + q.store.contactPhone + "</p></body></html>";
        return Reply.raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
