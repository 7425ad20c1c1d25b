// Part of the stand-in for the app's gateway, which can't be had: a parsed request.
package standin.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request as the handlers see it. Query and form values are decoded as UTF-8, names trimmed,
 * and null / "null" / "" dropped; repeated keys give lists. A JSON body is kept as {@link #body};
 * multipart parts with a file name go to {@link #files}.
 */
public final class Req {

    /** A file part of a multipart upload. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The path with repeated slashes collapsed and %-escapes decoded. */
    public final String path;
    public final Map<String, List<String>> query;
    public final Map<String, List<String>> form = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** The raw JSON body, or null. */
    public JsonElement body;
    public final Map<String, List<String>> headers;
    /** http://host:port as the client reached us, for absolute URLs. */
    public final String base;
    public final Store store;
    /** The caller, from the token; null on public paths without one. */
    public Model.User user;
    public String token;

    Req(String method, String rawPath, String rawQuery, Map<String, List<String>> headers, byte[] bodyBytes,
        String base, Store store) {
        this.method = method.toUpperCase(Locale.ROOT);
        this.path = normalizePath(rawPath);
        this.query = parsePairs(rawQuery);
        this.headers = headers;
        this.base = base;
        this.store = store;
        parseBody(header("Content-Type"), bodyBytes);
    }

    /** Collapses repeated slashes and decodes %-escapes ("/api-x/{id}" arrives as %7Bid%7D). */
    static String normalizePath(String raw) {
        String p = raw == null || raw.isEmpty() ? "/" : raw;
        p = decode(p, false).replaceAll("/{2,}", "/");
        return p.startsWith("/") ? p : "/" + p;
    }

    // ---- headers ----

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    // ---- parameters ----

    /** First value of a query, form or JSON-body field; null when absent. */
    public String param(String name) {
        List<String> q = query.get(name);
        if (q != null && !q.isEmpty()) {
            return q.get(0);
        }
        List<String> f = form.get(name);
        if (f != null && !f.isEmpty()) {
            return f.get(0);
        }
        if (body != null && body.isJsonObject()) {
            return Json.str(body.getAsJsonObject(), name);
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public Long longParam(String name) {
        return Json.toLong(param(name));
    }

    public int intParam(String name, int def) {
        Long v = longParam(name);
        return v == null ? def : v.intValue();
    }

    /**
     * Every value of a field, from repeated keys and from list text: "[3, 8]", "5,7" and
     * "[\"a\",\"b\"]" all split into their items (brackets and quotes stripped, blanks dropped).
     */
    public List<String> params(String name) {
        List<String> raw = new ArrayList<>();
        if (query.containsKey(name)) {
            raw.addAll(query.get(name));
        }
        if (form.containsKey(name)) {
            raw.addAll(form.get(name));
        }
        if (raw.isEmpty() && body != null) {
            JsonElement e = body.isJsonObject() ? body.getAsJsonObject().get(name) : null;
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    raw.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            } else if (e != null && e.isJsonPrimitive()) {
                raw.add(e.getAsString());
            }
        }
        List<String> out = new ArrayList<>();
        for (String v : raw) {
            out.addAll(splitList(v));
        }
        return out;
    }

    public List<Long> longParams(String name) {
        List<Long> out = new ArrayList<>();
        for (String s : params(name)) {
            Long v = Json.toLong(s);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /** Lenient list text: strip [], split on commas, trim, drop quotes and blanks. */
    public static List<String> splitList(String v) {
        if (v == null) {
            return Collections.emptyList();
        }
        String s = v.trim();
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        List<String> out = new ArrayList<>();
        for (String part : s.split(",")) {
            String t = part.trim();
            if (t.length() >= 2 && (t.startsWith("\"") && t.endsWith("\"") || t.startsWith("'") && t.endsWith("'"))) {
                t = t.substring(1, t.length() - 1).trim();
            }
            if (!t.isEmpty() && !t.equals("null")) {
                out.add(t);
            }
        }
        return out;
    }

    // ---- JSON fields (one form field holding JSON text, or a raw JSON body) ----

    /**
     * The JSON a write sends in form field {@code field} (e.g. saveAddressObj={...}). Without that
     * field, a raw JSON body is taken instead: its member {@code field} when that is the body's
     * only member, else the whole body. Null when there is nothing.
     */
    public JsonElement json(String field) {
        List<String> f = form.get(field);
        if (f != null && !f.isEmpty()) {
            JsonElement e = Json.parse(f.get(0));
            return e != null ? e : new JsonPrimitive(f.get(0));
        }
        List<String> q = query.get(field);
        if (q != null && !q.isEmpty()) {
            JsonElement e = Json.parse(q.get(0));
            return e != null ? e : new JsonPrimitive(q.get(0));
        }
        if (body == null) {
            return null;
        }
        if (body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            if (o.size() == 1 && o.has(field)) {
                JsonElement e = o.get(field);
                if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                    JsonElement inner = Json.parse(e.getAsString());
                    return inner != null ? inner : e;
                }
                return e;
            }
        }
        return body;
    }

    /** {@link #json} as an object; an empty object when absent or not an object. */
    public JsonObject obj(String field) {
        JsonElement e = json(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** {@link #json} as an array; a lone object becomes a one-element array. */
    public JsonArray arr(String field) {
        JsonElement e = json(field);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonObject()) {
            a.add(e);
        } else if (e != null && e.isJsonPrimitive()) {
            for (String s : splitList(e.getAsString())) {
                a.add(s);
            }
        }
        return a;
    }

    // ---- paging and URLs ----

    /** The page of a list given pageNo (or pageNum) from 1 and pageSize; [] past the end. */
    public <T> List<T> page(List<T> all, int defaultSize) {
        int no = intParam("pageNo", intParam("pageNum", 1));
        int size = intParam("pageSize", defaultSize);
        return page(all, no, size);
    }

    public static <T> List<T> page(List<T> all, int no, int size) {
        if (no < 1) {
            no = 1;
        }
        if (size < 1) {
            size = 10;
        }
        long from = (long) (no - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** Makes a stored path ("/files/...") absolute on this gateway; other values pass as they are. */
    public String abs(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        return url.startsWith("/") ? base + url : url;
    }

    // ---- body parsing ----

    private void parseBody(String contentType, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            parseMultipart(contentType, bytes);
            return;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (ct.contains("json")) {
            body = Json.parse(text);
            return;
        }
        if (ct.contains("x-www-form-urlencoded")) {
            mergePairs(form, text);
            return;
        }
        // unknown type: JSON if it parses as an object or array, else a form
        String t = text.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            body = Json.parse(t);
            if (body != null) {
                return;
            }
        }
        mergePairs(form, text);
    }

    static Map<String, List<String>> parsePairs(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        mergePairs(m, raw);
        return m;
    }

    private static void mergePairs(Map<String, List<String>> m, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true).trim();
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), true);
            put(m, k, v);
        }
    }

    private static void put(Map<String, List<String>> m, String k, String v) {
        if (k.isEmpty() || v == null || v.isEmpty() || v.equals("null")) {
            return;
        }
        m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    /** %XX decoding as UTF-8 that keeps malformed escapes as they are; '+' is a space in forms/queries. */
    static String decode(String s, boolean plusIsSpace) {
        if (s.indexOf('%') < 0 && (!plusIsSpace || s.indexOf('+') < 0)) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            byte b = in[i];
            if (b == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else if (b == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }

    private void parseMultipart(String contentType, byte[] bytes) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() >= 2) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bytes, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineBreak(bytes, start);
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int end = indexOf(bytes, next, start);
            if (end < 0) {
                break;
            }
            readPart(bytes, start, end);
            pos = end + 2;
        }
    }

    private void readPart(byte[] bytes, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int h = indexOf(bytes, sep, start);
        if (h < 0 || h > end) {
            return;
        }
        String head = new String(bytes, start, h - start, StandardCharsets.UTF_8);
        byte[] content = new byte[end - (h + 4)];
        System.arraycopy(bytes, h + 4, content, 0, content.length);
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                fileName = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        if (fileName != null) {
            files.put(name, new Part(name, fileName, type, content));
        } else {
            put(form, name.trim(), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            String t = p.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
