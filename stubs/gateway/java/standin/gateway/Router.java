// Part of the stand-in for the app's gateway, which can't be had: the path table.
package standin.gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths to handlers. A path answers any HTTP method (the app uses one method per path; the
 * address delete also comes as POST or GET). {@link #open} paths need no token; every other
 * path needs a known one.
 */
public final class Router {

    /** Handles one request (under the store lock). */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final class Route {
        final String path;
        final boolean prefix;
        final boolean open;
        final Handler handler;

        Route(String path, boolean prefix, boolean open, Handler handler) {
            this.path = path;
            this.prefix = prefix;
            this.open = open;
            this.handler = handler;
        }
    }

    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final List<Route> prefixes = new ArrayList<>();

    /** A path that needs a token. */
    public Router on(String path, Handler h) {
        exact.put(path, new Route(path, false, false, h));
        return this;
    }

    /** A public path (no token needed). */
    public Router open(String path, Handler h) {
        exact.put(path, new Route(path, false, true, h));
        return this;
    }

    /** Every path under a prefix (e.g. "/api-mall/search-records/delete/"), needing a token. */
    public Router onPrefix(String prefix, Handler h) {
        prefixes.add(new Route(prefix, true, false, h));
        return this;
    }

    /** Every path under a prefix, public. */
    public Router openPrefix(String prefix, Handler h) {
        prefixes.add(new Route(prefix, true, true, h));
        return this;
    }

    /** Exact match first, then the longest prefix; null when nothing matches. */
    Route find(String path) {
        Route r = exact.get(path);
        if (r != null) {
            return r;
        }
        if (path.length() > 1 && path.endsWith("/")) {
            r = exact.get(path.substring(0, path.length() - 1));
            if (r != null) {
                return r;
            }
        }
        Route best = null;
        for (Route p : prefixes) {
            if (path.startsWith(p.path) && (best == null || p.path.length() > best.path.length())) {
                best = p;
            }
        }
        return best;
    }
}
