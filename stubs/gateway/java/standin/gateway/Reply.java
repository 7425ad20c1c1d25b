// Part of the stand-in for the app's gateway, which can't be had: a reply to send.
package standin.gateway;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** An HTTP reply: JSON (the envelope and its variants) or raw bytes. */
public final class Reply {

    public static final String JSON_TYPE = "application/json;charset=UTF-8";

    /** Thrown by a handler to answer with a business error (HTTP 200, code 1, the message). */
    public static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Fail(String msg) {
            super(msg);
        }
    }

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    private Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** Any JSON body with an HTTP status. */
    public static Reply json(int status, Object body) {
        return new Reply(status, JSON_TYPE, Json.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":0,"msg":"success","data":data} */
    public static Reply ok(Object data) {
        return ok(data, "success");
    }

    /** {"code":0,"msg":msg,"data":data}; msg is toasted on some screens. */
    public static Reply ok(Object data, String msg) {
        return json(200, Json.map("code", 0, "msg", msg, "data", data));
    }

    /** {"code":0,"msg":msg} with no data. */
    public static Reply done(String msg) {
        return json(200, Json.map("code", 0, "msg", msg));
    }

    /** A business error: HTTP 200, code 1, a Chinese msg. */
    public static Reply fail(String msg) {
        return fail(1, msg);
    }

    public static Reply fail(int code, String msg) {
        return json(200, Json.map("code", code, "msg", msg));
    }

    /** A flat reply: the entries sit next to code and msg (token replies). */
    public static Reply flat(Map<String, Object> entries) {
        Map<String, Object> m = Json.map("code", 0, "msg", "success");
        m.putAll(entries);
        return json(200, m);
    }

    /** A gift map, sent under both data and giftData. */
    public static Reply gifts(Object map) {
        return json(200, Json.map("code", 0, "msg", "success", "data", map, "giftData", map));
    }

    public static Reply unauthorized() {
        return json(401, Json.map("code", 401, "msg", "invalid_token"));
    }

    public static Reply notFound() {
        return json(404, Json.map("code", 404, "msg", "no such path"));
    }

    public static Reply raw(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes);
    }

    public String text() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
