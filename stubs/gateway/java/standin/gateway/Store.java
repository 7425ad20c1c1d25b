// Part of the stand-in for the app's gateway, which can't be had: the in-memory state.
package standin.gateway;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in knows, in memory. The non-transient fields are read from
 * /standin/gateway/seed.json; the transient ones are run-time only. Request handlers run one at a
 * time (the gateway locks the store), so plain collections are enough.
 */
public final class Store {

    public static final String SEED = "/standin/gateway/seed.json";

    // ---- settings ----
    /** The SMS code issued for every phone; null = a random 4-digit code each time. */
    public String smsCode = "1234";
    /** The party status that an attestation (1038) gets: 1 approved, 2 in review. */
    public int attestationStatus = 1;
    public String contactPhone = "";
    /** About-us page (10006); a path starting with "/" is served by the gateway. */
    public String aboutUrl;
    public Model.Version version = new Model.Version();
    /** Type of the home shortcut menus. */
    public String menuType = "app快捷入口";
    /** Placeholder OCR keys handed out by 2006 (the OCR service itself is outside). */
    public String baiduYunApiKey = "";
    public String baiduYunSecretKey = "";
    /** Whether one checkout may span several sellers (2003). */
    public boolean multiOrderHeader = true;

    // ---- seeded data ----
    public List<Model.Area> areas = new ArrayList<>();
    public List<Model.Party> parties = new ArrayList<>();
    public List<Model.User> users = new ArrayList<>();
    public List<Model.CarBrand> carBrands = new ArrayList<>();
    public List<Model.CarFactory> carFactories = new ArrayList<>();
    public List<Model.CarSeries> carSeries = new ArrayList<>();
    public List<Model.CarModel> carModels = new ArrayList<>();
    public List<Model.Vin> vins = new ArrayList<>();
    public List<Model.Category> categories = new ArrayList<>();
    public List<Model.Brand> brands = new ArrayList<>();
    public List<Model.Goods> goods = new ArrayList<>();
    public List<Model.Present> presents = new ArrayList<>();
    public List<Model.Promotion> promotions = new ArrayList<>();
    public List<Model.Coupon> coupons = new ArrayList<>();
    public List<Model.Banner> banners = new ArrayList<>();
    public List<Model.Menu> menus = new ArrayList<>();
    public List<Model.Message> messages = new ArrayList<>();
    public List<Model.SuggestionTip> suggestionTips = new ArrayList<>();
    public List<Model.Order> orders = new ArrayList<>();
    public List<Model.ReturnOrder> returns = new ArrayList<>();
    // ERP
    public Map<String, List<Model.Option>> erpDicts = new HashMap<>();
    public List<Model.ErpMenuGroup> erpMenuGroups = new ArrayList<>();
    /** Ids of the ERP shortcut menus shown on the ERP home. */
    public List<String> erpCustomMenus = new ArrayList<>();
    public List<Model.Employee> employees = new ArrayList<>();
    public List<Model.CardModel> cardModels = new ArrayList<>();
    public List<Model.ErpClient> erpClients = new ArrayList<>();
    public List<Model.ErpVehicle> erpVehicles = new ArrayList<>();
    public List<Model.Arrival> arrivals = new ArrayList<>();

    // ---- run-time state ----
    public transient Map<String, Long> tokens = new HashMap<>();
    public transient Map<String, Long> refreshTokens = new HashMap<>();
    /** Last code issued per phone (what Gateway.smsCode answers). */
    public transient Map<String, String> smsIssued = new HashMap<>();
    /** Codes not used yet per phone. */
    public transient Map<String, String> smsPending = new HashMap<>();
    public transient Map<Long, Model.StoredFile> files = new HashMap<>();
    private transient AtomicLong ids = new AtomicLong(100000);
    private transient SecureRandom random = new SecureRandom();

    /** Reads the seed from the class path. */
    public static Store load() {
        InputStream in = Store.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException("seed not on the class path: " + SEED);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Store s = Json.GSON.fromJson(r, Store.class);
            s.afterLoad();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    private void afterLoad() {
        // transient fields are skipped by Gson, so set them here too
        tokens = new HashMap<>();
        refreshTokens = new HashMap<>();
        smsIssued = new HashMap<>();
        smsPending = new HashMap<>();
        files = new HashMap<>();
        random = new SecureRandom();
        long max = 100000;
        for (Model.User u : users) {
            max = Math.max(max, maxId(u));
            if (u.createTime == null) {
                u.createTime = new Date();
            }
        }
        for (Model.Order o : orders) {
            max = Math.max(max, o.id);
            for (Model.OrderLine l : o.lines) {
                max = Math.max(max, l.id);
            }
        }
        for (Model.Message m : messages) {
            max = Math.max(max, m.id);
        }
        for (Model.Party p : parties) {
            max = Math.max(max, p.id);
        }
        for (Model.ReturnOrder r : returns) {
            max = Math.max(max, r.id);
            for (Model.ReturnLine l : r.lines) {
                max = Math.max(max, l.id);
            }
        }
        for (Model.ErpClient c : erpClients) {
            max = Math.max(max, c.id);
        }
        for (Model.ErpVehicle v : erpVehicles) {
            max = Math.max(max, v.id);
        }
        ids = new AtomicLong(max);
    }

    /**
     * Puts every field back to the state of {@code fresh} (a newly loaded seed), run-time state
     * included: tokens, SMS codes and uploads are forgotten.
     */
    void resetTo(Store fresh) {
        for (Field f : Store.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                f.set(this, f.get(fresh));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot reset " + f.getName(), e);
            }
        }
    }

    private static long maxId(Model.User u) {
        long max = u.id;
        for (Model.CartLine c : u.cart) {
            max = Math.max(max, c.id);
        }
        for (Model.UserCoupon c : u.coupons) {
            max = Math.max(max, c.id);
        }
        for (Model.Address a : u.addresses) {
            max = Math.max(max, a.id);
        }
        for (Model.SearchRecord s : u.searches) {
            max = Math.max(max, s.id);
        }
        for (Model.Feedback f : u.feedbacks) {
            max = Math.max(max, f.id);
        }
        return max;
    }

    /** A new id, above every seeded one. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    // ---- auth ----

    public String issueToken(Model.User u) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, u.id);
        return t;
    }

    public String issueRefreshToken(Model.User u) {
        String t = UUID.randomUUID().toString();
        refreshTokens.put(t, u.id);
        return t;
    }

    public Model.User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = tokens.get(token);
        return id == null ? null : user(id);
    }

    /** Issues (and remembers) an SMS code for the phone. */
    public String issueSmsCode(String phone) {
        String code = smsCode != null ? smsCode : String.format("%04d", random.nextInt(10000));
        smsIssued.put(phone, code);
        smsPending.put(phone, code);
        return code;
    }

    // ---- look-ups ----

    public Model.User user(Long id) {
        for (Model.User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    public Model.User userByPhone(String phone) {
        for (Model.User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** By user name or phone. */
    public Model.User userByLogin(String name) {
        if (name == null) {
            return null;
        }
        for (Model.User u : users) {
            if (name.equals(u.userName) || name.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public Model.Party party(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.Party p : parties) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Model.Party partyOf(Model.User u) {
        return u == null ? null : party(u.partyId);
    }

    public Model.Goods goods(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public Model.Category category(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.Category c : categories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** True when the category is catId or lies under it. */
    public boolean categoryUnder(Long category, Long catId) {
        Model.Category c = category(category);
        int guard = 0;
        while (c != null && guard++ < 10) {
            if (c.id.equals(catId)) {
                return true;
            }
            c = category(c.parentId);
        }
        return false;
    }

    public Model.Brand brand(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.Brand b : brands) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    public Model.CarBrand carBrand(Long id) {
        for (Model.CarBrand b : carBrands) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    public Model.CarFactory carFactory(Long id) {
        for (Model.CarFactory f : carFactories) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }

    public Model.CarSeries carSeries(Long id) {
        for (Model.CarSeries s : carSeries) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    public Model.CarModel carModel(String liyId) {
        for (Model.CarModel m : carModels) {
            if (m.liyId.equals(liyId)) {
                return m;
            }
        }
        return null;
    }

    public Model.Present present(Long id) {
        for (Model.Present p : presents) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Model.Promotion promotion(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.Promotion p : promotions) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public Model.Coupon coupon(Long id) {
        for (Model.Coupon c : coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Model.Area area(String code) {
        for (Model.Area a : areas) {
            if (a.areaCode.equals(code)) {
                return a;
            }
        }
        return null;
    }

    public List<Model.Area> areaChildren(String parentCode) {
        List<Model.Area> out = new ArrayList<>();
        for (Model.Area a : areas) {
            if (a.parentCode.equals(parentCode)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Full name of an area, province first (e.g. 浙江省杭州市西湖区). */
    public String areaMergerName(String code) {
        StringBuilder sb = new StringBuilder();
        Model.Area a = area(code);
        int guard = 0;
        while (a != null && guard++ < 5) {
            sb.insert(0, a.name);
            a = area(a.parentCode);
        }
        return sb.toString();
    }

    // ---- promotions and coupons ----

    public static boolean active(Date start, Date end) {
        long now = System.currentTimeMillis();
        return (start == null || start.getTime() <= now) && (end == null || end.getTime() > now);
    }

    public boolean active(Model.Promotion p) {
        return active(p.startTime, p.endTime);
    }

    /** The running promotion of a goods, or null. */
    public Model.Promotion activePromotion(Long goodsId) {
        for (Model.Promotion p : promotions) {
            if (p.goodsId.equals(goodsId) && active(p)) {
                return p;
            }
        }
        return null;
    }

    public List<Model.Promotion> activePromotions(int type) {
        List<Model.Promotion> out = new ArrayList<>();
        for (Model.Promotion p : promotions) {
            if ((type == 0 || p.type == type) && active(p)) {
                out.add(p);
            }
        }
        return out;
    }

    /** How many of a promotion the user has bought in orders not cancelled. */
    public int boughtInPromotion(Model.User u, Long promotionId) {
        int n = 0;
        if (u == null) {
            return 0;
        }
        for (Model.Order o : orders) {
            if (!u.id.equals(o.userId)) {
                continue;
            }
            for (Model.OrderLine l : o.lines) {
                if (promotionId.equals(l.promotionId) && l.status != 500) {
                    n += l.quantity;
                }
            }
        }
        return n;
    }

    public boolean couponApplies(Model.Coupon c, Model.Goods g) {
        if (g == null || !c.partyId.equals(g.sellerId)) {
            return false;
        }
        switch (c.relateType) {
            case 2:
                return c.relateIds.contains(g.brandId);
            case 3:
                return c.relateIds.contains(g.id);
            default:
                return true;
        }
    }

    public boolean usable(Model.UserCoupon uc) {
        Model.Coupon c = coupon(uc.couponId);
        return uc.status == 0 && c != null && active(null, c.endTime);
    }

    // ---- per-user reads ----

    public boolean isFavorite(Model.User u, Long goodsId) {
        if (u == null) {
            return false;
        }
        for (Model.Favorite f : u.favorites) {
            if (f.goodsId.equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /** Goods of received order lines (status 400), less the hidden ones: the often-bought list. */
    public Set<Long> oftenBought(Model.User u) {
        Set<Long> out = new LinkedHashSet<>();
        for (Model.Order o : orders) {
            if (!u.id.equals(o.userId)) {
                continue;
            }
            for (Model.OrderLine l : o.lines) {
                if (l.status == 400 && !u.hiddenOften.contains(l.goodsId)) {
                    out.add(l.goodsId);
                }
            }
        }
        return out;
    }

    public int unusedCoupons(Model.User u) {
        int n = 0;
        for (Model.UserCoupon uc : u.coupons) {
            if (usable(uc)) {
                n++;
            }
        }
        return n;
    }

    /** The 1048 counts: 1 favourites, 2 unused coupons, 3 often-bought goods. */
    public List<Map<String, Object>> counts(Model.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(Json.map("type", 1, "count", u.favorites.size()));
        out.add(Json.map("type", 2, "count", unusedCoupons(u)));
        out.add(Json.map("type", 3, "count", oftenBought(u).size()));
        return out;
    }

    /** Number of cart lines (the cart badge). */
    public int cartCount(Model.User u) {
        return u.cart.size();
    }

    public BigDecimal price(Model.Goods g) {
        return g.price == null ? BigDecimal.ZERO : g.price;
    }

    // ---- orders, returns, messages ----

    public Model.Order order(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The order holding the line, or null. */
    public Model.Order orderOfLine(Long lineId) {
        if (lineId == null) {
            return null;
        }
        for (Model.Order o : orders) {
            for (Model.OrderLine l : o.lines) {
                if (l.id.equals(lineId)) {
                    return o;
                }
            }
        }
        return null;
    }

    public Model.OrderLine orderLine(Long id) {
        Model.Order o = orderOfLine(id);
        if (o == null) {
            return null;
        }
        for (Model.OrderLine l : o.lines) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    public Model.ReturnOrder returnOrder(Long id) {
        if (id == null) {
            return null;
        }
        for (Model.ReturnOrder r : returns) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The return holding the return line, or null. */
    public Model.ReturnOrder returnOfLine(Long returnLineId) {
        if (returnLineId == null) {
            return null;
        }
        for (Model.ReturnOrder r : returns) {
            for (Model.ReturnLine l : r.lines) {
                if (l.id.equals(returnLineId)) {
                    return r;
                }
            }
        }
        return null;
    }

    public Model.ReturnLine returnLine(Long id) {
        Model.ReturnOrder r = returnOfLine(id);
        if (r == null) {
            return null;
        }
        for (Model.ReturnLine l : r.lines) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** Return lines of an order line, oldest first. */
    public List<Model.ReturnLine> returnsOf(Model.OrderLine line) {
        List<Model.ReturnLine> out = new ArrayList<>();
        for (Model.ReturnOrder r : returns) {
            for (Model.ReturnLine l : r.lines) {
                if (line.id.equals(l.orderLineId)) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    /** Pieces of the line returned or being returned (return lines in 200 or 400). */
    public int returnedQuantity(Model.OrderLine line) {
        int n = 0;
        for (Model.ReturnLine l : returnsOf(line)) {
            if (l.status == 200 || l.status == 400) {
                n += l.quantity;
            }
        }
        return n;
    }

    public boolean returnInProgress(Model.OrderLine line) {
        for (Model.ReturnLine l : returnsOf(line)) {
            if (l.status == 200) {
                return true;
            }
        }
        return false;
    }

    /** Pieces that may still be returned: only received lines (400) have any. */
    public int canBack(Model.OrderLine line) {
        return line.status == 400 ? Math.max(0, line.finalQuantity - returnedQuantity(line)) : 0;
    }

    /** Messages the user sees (their own and those sent to everyone), newest first. */
    public List<Model.Message> messagesFor(Model.User u, String msgType) {
        List<Model.Message> out = new ArrayList<>();
        for (Model.Message m : messages) {
            if ((m.userId == null || m.userId.equals(u.id)) && (msgType == null || msgType.equals(m.msgType))) {
                out.add(m);
            }
        }
        out.sort((a, b) -> {
            int c = Long.compare(time(b.sendTime), time(a.sendTime));
            return c != 0 ? c : Long.compare(b.id, a.id);
        });
        return out;
    }

    /** Appends a trade_logistics message for the user; skipParam points at an order line. */
    public Model.Message addTradeMessage(Model.User u, String title, String content, String comment,
                                         Long lineId, String imgUrl) {
        Model.Message m = new Model.Message();
        m.id = nextId();
        m.userId = u.id;
        m.msgType = "trade_logistics";
        m.title = title;
        m.content = content;
        m.contentType = "0";
        m.comment = comment;
        m.imgUrl = imgUrl;
        m.skipUrl = "orderDetail";
        m.skipParam = "{\"orderId\":" + lineId + "}";
        m.sendTime = new Date();
        messages.add(m);
        return m;
    }

    static long time(Date d) {
        return d == null ? 0 : d.getTime();
    }
}
