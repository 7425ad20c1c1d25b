// Part of the stand-in for the app's gateway, which can't be had: goods, search, filters, vehicles (server.md §5.3).
package standin.gateway;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Goods search and its filters, car brand → factory → series → model, VINs, search history. */
public final class GoodsArea implements Area {

    @Override
    public void register(Router r) {
        r.on("/api-goods/mall/goods/search", this::search);
        r.on("/api-goods/mall/goods/category/list", this::categories);
        r.on("/api-goods/mall/goods/brand/list", this::brands);
        r.open("/api-basis-data/car-brand/list", this::carBrands);
        r.open("/api-basis-data/car-factory/list", this::carFactories);
        r.open("/api-basis-data/car-model/displacement", this::displacements);
        r.open("/api-basis-data/car-model/salesName", this::salesNames);
        r.open("/api-basis-data/car-model/adapted/models", this::adaptedModels);
        r.open("/api-basis-data/car-model/adapted/models/detailed", this::adaptedDetailed);
        r.on("/api-goods/VIN/search", this::vin);
        r.on("/api-goods/VIN/search/batch", this::vinBatch);
        r.on("/api-mall/search-records/page", this::history);
        r.on("/api-mall/search-records/add", this::addHistory);
        r.on("/api-mall/search-records/deleteAll", q -> {
            q.user.searches.clear();
            return Reply.done("删除成功");
        });
        r.onPrefix("/api-mall/search-records/delete/", this::deleteHistory);
    }

    // ---- goods search ----

    /** 1017: goods matching name, brand, category, vehicle model, goods ids and seller; one page. */
    private Reply search(Req q) {
        String name = q.param("name");
        List<Long> brandIds = q.longParams("brandId");
        Long categoryId = q.longParam("categoryId");
        String liyId = q.param("liyId");
        List<Long> goodsIds = q.longParams("goodsIds");
        Long partyId = q.longParam("partyId");
        List<Object> out = new ArrayList<>();
        for (Model.Goods g : q.store.goods) {
            if (name != null && !nameMatches(q, g, name)) {
                continue;
            }
            if (!brandIds.isEmpty() && !brandIds.contains(g.brandId)) {
                continue;
            }
            if (categoryId != null && !q.store.categoryUnder(g.categoryId, categoryId)) {
                continue;
            }
            if (liyId != null && !fits(g, liyId)) {
                continue;
            }
            if (!goodsIds.isEmpty() && !goodsIds.contains(g.id)) {
                continue;
            }
            if (partyId != null && !partyId.equals(g.sellerId)) {
                continue;
            }
            out.add(Views.goodsCard(q, g));
        }
        return Reply.ok(q.page(out, 10));
    }

    /** Every word of the text occurs in the goods name, its style (part number), brand or category. */
    private static boolean nameMatches(Req q, Model.Goods g, String text) {
        Model.Category c = q.store.category(g.categoryId);
        String hay = (g.name + " " + nz(g.goodsStyle) + " " + Views.brandName(q, g.brandId) + " "
                + (c == null ? "" : c.name)).toLowerCase(Locale.ROOT);
        for (String w : text.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!hay.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean fits(Model.Goods g, String liyId) {
        return g.universal || g.liyIds.contains(liyId);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** 1012: the category tree, limited to categories that hold goods of brandId when given. */
    private Reply categories(Req q) {
        Long brandId = q.longParam("brandId");
        List<Object> out = new ArrayList<>();
        for (Model.Category top : q.store.categories) {
            if (top.parentId != null) {
                continue;
            }
            List<Object> children = new ArrayList<>();
            for (Model.Category c : q.store.categories) {
                if (top.id.equals(c.parentId) && hasGoods(q, c.id, brandId)) {
                    children.add(Json.map("id", c.id, "name", c.name, "code", c.code, "status", 0));
                }
            }
            if (!children.isEmpty() || brandId == null) {
                Map<String, Object> m = Json.map("id", top.id, "name", top.name, "code", top.code, "selStatus", 0);
                m.put("children", children);
                out.add(m);
            }
        }
        return Reply.ok(out);
    }

    private static boolean hasGoods(Req q, Long categoryId, Long brandId) {
        if (brandId == null) {
            return true;
        }
        for (Model.Goods g : q.store.goods) {
            if (brandId.equals(g.brandId) && q.store.categoryUnder(g.categoryId, categoryId)) {
                return true;
            }
        }
        return false;
    }

    /** 1011: goods brands grouped by initial, limited to brands with goods in categoryId when given. */
    private Reply brands(Req q) {
        Long categoryId = q.longParam("categoryId");
        Map<String, List<Object>> groups = new TreeMap<>();
        for (Model.Brand b : q.store.brands) {
            if (categoryId != null && !brandInCategory(q, b.id, categoryId)) {
                continue;
            }
            String letter = initial(b.letters);
            groups.computeIfAbsent(letter, k -> new ArrayList<>())
                    .add(Json.map("id", b.id, "name", b.name, "letters", letter));
        }
        return Reply.ok(grouped(groups));
    }

    private static boolean brandInCategory(Req q, Long brandId, Long categoryId) {
        for (Model.Goods g : q.store.goods) {
            if (brandId.equals(g.brandId) && q.store.categoryUnder(g.categoryId, categoryId)) {
                return true;
            }
        }
        return false;
    }

    private static String initial(String letters) {
        if (letters == null || letters.isEmpty() || !Character.isLetter(letters.charAt(0))) {
            return "#";
        }
        return letters.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    private static List<Object> grouped(Map<String, List<Object>> groups) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            Map<String, Object> m = Json.map("sortLetter", e.getKey());
            m.put("data", e.getValue());
            out.add(m);
        }
        return out;
    }

    // ---- vehicles ----

    /** 1003: car brands grouped by initial. */
    private Reply carBrands(Req q) {
        Map<String, List<Object>> groups = new TreeMap<>();
        for (Model.CarBrand b : q.store.carBrands) {
            String letter = initial(b.letters);
            groups.computeIfAbsent(letter, k -> new ArrayList<>())
                    .add(Json.map("id", b.id, "name", b.name, "imageUrl", q.abs(b.imageUrl), "letters", letter));
        }
        return Reply.ok(grouped(groups));
    }

    /** 1004: the factories of a car brand with their series. */
    private Reply carFactories(Req q) {
        Long brandId = q.longParam("carBrandId");
        List<Object> out = new ArrayList<>();
        for (Model.CarFactory f : q.store.carFactories) {
            if (!f.brandId.equals(brandId)) {
                continue;
            }
            List<Object> series = new ArrayList<>();
            for (Model.CarSeries s : q.store.carSeries) {
                if (f.id.equals(s.factoryId)) {
                    series.add(Json.map("id", s.id, "name", s.name, "status", 0));
                }
            }
            Map<String, Object> m = Json.map("id", f.id, "name", f.name, "status", 0);
            m.put("carSeriesList", series);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** 1007: the displacements of a series, each with its production years. */
    private Reply displacements(Req q) {
        Long seriesId = q.longParam("carSeriesId");
        Map<String, Set<String>> byDisp = new LinkedHashMap<>();
        for (Model.CarModel m : q.store.carModels) {
            if (m.seriesId.equals(seriesId)) {
                byDisp.computeIfAbsent(m.displacement, k -> new LinkedHashSet<>()).add(m.productionYear);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byDisp.entrySet()) {
            List<Object> years = new ArrayList<>();
            for (String y : e.getValue()) {
                years.add(Json.map("productionYear", y));
            }
            Map<String, Object> m = Json.map("displacement", e.getKey(), "name", e.getKey(), "status", 0);
            m.put("modelList", years);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** 1008: the sales models of a series / displacement / year. */
    private Reply salesNames(Req q) {
        Long seriesId = q.longParam("carSeriesId");
        String disp = q.param("displacement");
        String year = q.param("productionYear");
        List<Object> out = new ArrayList<>();
        for (Model.CarModel m : q.store.carModels) {
            if (m.seriesId.equals(seriesId) && (disp == null || disp.equals(m.displacement))
                    && (year == null || year.equals(m.productionYear))) {
                out.add(Json.map("liyId", m.liyId, "salesName", m.salesName, "salesVersion", m.salesVersion,
                        "status", 0));
            }
        }
        return Reply.ok(out);
    }

    /** The models fitted by the goods of a zxGroupId (interchangeable parts share one). */
    private static List<Model.CarModel> groupModels(Req q, String zxGroupId) {
        Set<String> liyIds = new LinkedHashSet<>();
        for (Model.Goods g : q.store.goods) {
            if (zxGroupId != null && zxGroupId.equals(g.zxGroupId)) {
                if (g.universal) {
                    for (Model.CarModel m : q.store.carModels) {
                        liyIds.add(m.liyId);
                    }
                }
                liyIds.addAll(g.liyIds);
            }
        }
        List<Model.CarModel> out = new ArrayList<>();
        for (String id : liyIds) {
            Model.CarModel m = q.store.carModel(id);
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    /** 2004: [{carFactory,carSeriesList:[series names]}] fitted by a zxGroupId. */
    private Reply adaptedModels(Req q) {
        Map<String, Set<String>> byFactory = new LinkedHashMap<>();
        for (Model.CarModel m : groupModels(q, q.param("zxGroupId"))) {
            Model.CarSeries s = q.store.carSeries(m.seriesId);
            Model.CarFactory f = s == null ? null : q.store.carFactory(s.factoryId);
            if (f != null) {
                byFactory.computeIfAbsent(f.name, k -> new LinkedHashSet<>()).add(s.name);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byFactory.entrySet()) {
            Map<String, Object> m = Json.map("carFactory", e.getKey());
            m.put("carSeriesList", new ArrayList<>(e.getValue()));
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** 2007: the sales names of one series fitted by a zxGroupId (the series given by id or name). */
    private Reply adaptedDetailed(Req q) {
        String series = q.param("carSeriesId");
        List<String> out = new ArrayList<>();
        for (Model.CarModel m : groupModels(q, q.param("zxGroupId"))) {
            Model.CarSeries s = q.store.carSeries(m.seriesId);
            if (s != null && (series == null || series.equals(String.valueOf(s.id)) || series.equals(s.name))) {
                out.add(m.salesName);
            }
        }
        return Reply.ok(out);
    }

    /** 10002: {VIN,liyId,modelName}; an unknown VIN gives empty liyId and modelName. */
    private Reply vin(Req q) {
        return Reply.ok(vinInfo(q, q.param("VIN", q.param("vin", ""))));
    }

    private static Map<String, Object> vinInfo(Req q, String vin) {
        String v = vin.trim().toUpperCase(Locale.ROOT);
        for (Model.Vin x : q.store.vins) {
            if (x.vin.equalsIgnoreCase(v)) {
                Model.CarModel m = q.store.carModel(x.liyId);
                return Json.map("VIN", v, "liyId", x.liyId, "modelName", m == null ? "" : m.salesName);
            }
        }
        return Json.map("VIN", v, "liyId", "", "modelName", "");
    }

    /** 2005: VIN=a,b → [{VIN,liyId,modelName}]. */
    private Reply vinBatch(Req q) {
        List<Object> out = new ArrayList<>();
        for (String v : q.params("VIN")) {
            out.add(vinInfo(q, v));
        }
        return Reply.ok(out);
    }

    // ---- search history ----

    /** 1063: [{id,content}] newest first. */
    private Reply history(Req q) {
        List<Object> out = new ArrayList<>();
        for (Model.SearchRecord s : q.user.searches) {
            out.add(Json.map("id", s.id, "content", s.content, "createTime", Json.text(s.createTime)));
        }
        return Reply.ok(q.page(out, 20));
    }

    /** 1064: adds a record, or moves an existing one to the top. */
    private Reply addHistory(Req q) {
        String content = q.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.done("success");
        }
        content = content.trim();
        Model.SearchRecord rec = null;
        for (Iterator<Model.SearchRecord> it = q.user.searches.iterator(); it.hasNext(); ) {
            Model.SearchRecord s = it.next();
            if (s.content.equals(content)) {
                rec = s;
                it.remove();
            }
        }
        if (rec == null) {
            rec = new Model.SearchRecord();
            rec.id = q.store.nextId();
            rec.content = content;
        }
        rec.createTime = new Date();
        q.user.searches.add(0, rec);
        return Reply.done("success");
    }

    /** 1065: by the form id, or by the path id (the app sends the literal "{id}"). */
    private Reply deleteHistory(Req q) {
        Long id = q.longParam("id");
        if (id == null) {
            id = Json.toLong(q.path.substring(q.path.lastIndexOf('/') + 1));
        }
        final Long target = id;
        q.user.searches.removeIf(s -> s.id.equals(target));
        return Reply.done("删除成功");
    }
}
