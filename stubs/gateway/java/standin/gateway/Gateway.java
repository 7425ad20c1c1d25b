// Part of the stand-in for the app's gateway, which can't be had: the HTTP server.
package standin.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small working HTTP server standing in for the app's gateway (DefineUrl.host / ErpUrl.host).
 * It keeps its state in a {@link Store} seeded from /standin/gateway/seed.json.
 *
 * <pre>
 *   Gateway g = Gateway.start();      // 127.0.0.1, a free port
 *   String url = g.url();             // "http://127.0.0.1:port"
 *   g.smsCode("13800000003");         // the SMS code last issued for that phone
 *   g.store();                        // the state, for tests to inspect
 *   g.answered();                     // replies sent so far
 *   g.requests();                     // "GET /path?query" of each request received
 *   g.reset();                        // back to the seeded state
 *   g.stop();
 * </pre>
 */
public final class Gateway {

    /** Texts that JudgeNetUtils takes for a failed reply; no body may contain them. */
    static final List<String> MARKERS = Arrays.asList("refused", "Not Found", "timed out", "500 Internal Server Error",
            "SocketTimeoutException", "Connection reset by peer", " No address associated with hostname",
            "ENOENT (No such file or directory)");

    /** Print each request to stdout. */
    public static volatile boolean log;

    private final Store store;
    private final Router router = new Router();
    private HttpServer server;
    private ExecutorService executor;
    private final AtomicInteger answered = new AtomicInteger();
    private final AtomicInteger received = new AtomicInteger();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private Gateway(Store store) {
        this.store = store;
        for (Area a : areas()) {
            a.register(router);
        }
    }

    /** The areas served. A new area is one more entry here. */
    static List<Area> areas() {
        return Arrays.asList(
                new AuthArea(),
                new HomeArea(),
                new GoodsArea(),
                new DetailArea(),
                new AddressArea(),
                new FilesArea(),
                new CartArea(),
                new CheckoutArea(),
                new OrderArea(),
                new CouponArea(),
                new FavoritesArea(),
                new MessageArea(),
                new FeedbackArea(),
                new AccountArea(),
                new ErpArea());
    }

    /** Starts on a free port of 127.0.0.1 with the seed loaded. */
    public static Gateway start() {
        return start(0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one). */
    public static Gateway start(int port) {
        Gateway g = new Gateway(Store.load());
        g.listen(port);
        return g;
    }

    private void listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-gateway");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /**
     * Puts the whole store back to the seeded state, as right after start. Tokens, SMS codes and
     * uploads issued before are forgotten.
     */
    public void reset() {
        Store fresh = Store.load();
        synchronized (store) {
            store.resetTo(fresh);
        }
        requests.clear();
    }

    /** The requests received since start or reset, in order, each as "METHOD /path?query" as sent. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** How many requests have been answered (reply body written and closed), 401 and 404 included. */
    public int answered() {
        return answered.get();
    }

    /** How many requests have come in (answered or not yet). */
    public int received() {
        return received.get();
    }

    /** The SMS code last issued for the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsIssued.get(phone);
        }
    }

    // ---- request handling ----

    private void exchange(HttpExchange ex) throws IOException {
        received.incrementAndGet();
        boolean sent = false;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.isEmpty() ? url() : "http://" + host;
            // the request target as sent: getRawPath() would read "//api-x/..." as an authority
            String target = ex.getRequestURI().toString();
            if (target.matches("(?i)^https?://.*")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int hash = target.indexOf('#');
            if (hash >= 0) {
                target = target.substring(0, hash);
            }
            int qm = target.indexOf('?');
            Req req = new Req(ex.getRequestMethod(), qm < 0 ? target : target.substring(0, qm),
                    qm < 0 ? null : target.substring(qm + 1), ex.getRequestHeaders(), body, base, store);
            requests.add(req.method + " " + target);
            Reply reply = dispatch(req);
            if (log) {
                System.out.println("[gateway] " + req.method + " " + req.path + " -> " + reply.status);
            }
            if (reply.contentType.startsWith("application/json")) {
                String text = reply.text();
                for (String m : MARKERS) {
                    if (text.contains(m)) {
                        System.err.println("[gateway] warning: reply to " + req.path + " contains \"" + m
                                + "\", which the app takes for a failure");
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.bytes);
                }
            }
            sent = true;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            ex.close();
            if (sent) {
                answered.incrementAndGet();
            }
        }
    }

    Reply dispatch(Req req) {
        Router.Route route = router.find(req.path);
        if (route == null) {
            return Reply.notFound();
        }
        synchronized (store) {
            req.token = token(req);
            req.user = store.userByToken(req.token);
            if (!route.open && req.user == null) {
                return Reply.unauthorized();
            }
            try {
                Reply r = route.handler.handle(req);
                return r != null ? r : Reply.ok(null);
            } catch (Reply.Fail e) {
                return Reply.fail(e.getMessage());
            } catch (IllegalArgumentException | IllegalStateException e) {
                return Reply.fail("参数错误");
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.fail(500, "服务异常,请稍后再试");
            }
        }
    }

    /** Bearer token, else ?access_token=, else a "token" header. */
    private static String token(Req req) {
        String auth = req.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer", 0, 6)) {
            String t = auth.substring(6).trim();
            if (!t.isEmpty()) {
                return t;
            }
        }
        List<String> q = req.query.get("access_token");
        if (q != null && !q.isEmpty()) {
            return q.get(0).trim();
        }
        String h = req.header("token");
        return h == null ? null : h.trim();
    }

    /** Starts the gateway and prints its url. Argument: a port (default: a free one). */
    public static void main(String[] args) throws InterruptedException {
        log = true;
        Gateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[gateway] listening on " + g.url());
        Thread.currentThread().join();
    }
}
