// Part of the stand-in for the app's gateway, which can't be had: JSON and time helpers.
package standin.gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gson set up for the gateway. Dates go out as ISO-8601 with the +08:00 offset (the app's Gson
 * reads these into java.util.Date). The seed may also write dates relative to start-up:
 * "+30d", "-2d", "+5h", "+10m" or "now".
 */
public final class Json {

    public static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)([dhm])");

    public static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .registerTypeAdapter(Date.class, new DateAdapter().nullSafe())
            .create();

    private Json() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** An ordered map from key/value pairs: map("id", 1, "name", "x"). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** Parses JSON text leniently; null for blank or unparsable text. */
    public static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Money: two decimals. */
    public static BigDecimal money(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    /** Money as text, e.g. "50.00" (precondition/condition fields). */
    public static String moneyText(BigDecimal v) {
        return money(v).toPlainString();
    }

    /** ISO-8601 with offset, e.g. 2025-12-31T23:59:59+08:00. */
    public static String iso(Date d) {
        if (d == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(ZONE);
        return f.format(d);
    }

    /** TEXT times: yyyy-MM-dd HH:mm:ss. */
    public static String text(Date d) {
        if (d == null) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(d);
    }

    /** Reads the date forms the seed and the requests use. */
    public static Date parseDate(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.isEmpty() || s.equals("null")) {
            return null;
        }
        if (s.equals("now")) {
            return new Date();
        }
        Matcher m = RELATIVE.matcher(s);
        if (m.matches()) {
            long n = Long.parseLong(m.group(1).replace("+", ""));
            long unit = m.group(2).equals("d") ? 86400000L : m.group(2).equals("h") ? 3600000L : 60000L;
            return new Date(System.currentTimeMillis() + n * unit);
        }
        if (s.matches("-?\\d{10,}")) {
            return new Date(Long.parseLong(s));
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            SimpleDateFormat f = new SimpleDateFormat(p);
            f.setTimeZone(ZONE);
            f.setLenient(false);
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("bad date: " + s);
    }

    // ---- lenient member access on request objects ("null" and "" count as absent) ----

    public static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(k);
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        s = s.trim();
        return s.isEmpty() || s.equals("null") ? null : s;
    }

    public static Long lng(JsonObject o, String k) {
        return toLong(str(o, k));
    }

    public static int integer(JsonObject o, String k, int def) {
        Long v = lng(o, k);
        return v == null ? def : v.intValue();
    }

    public static boolean bool(JsonObject o, String k, boolean def) {
        String s = str(o, k);
        return s == null ? def : s.equalsIgnoreCase("true") || s.equals("1");
    }

    public static BigDecimal dec(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long toLong(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.startsWith("\"") && s.endsWith("\"") && s.length() >= 2) {
            s = s.substring(1, s.length() - 1).trim();
        }
        if (s.isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            try {
                return new BigDecimal(s).longValue();
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    public static JsonElement prim(String s) {
        return s == null ? null : new JsonPrimitive(s);
    }

    /** Dates: written ISO-8601 with offset; read from ISO text, TEXT times, relative seed forms or epoch ms. */
    static final class DateAdapter extends TypeAdapter<Date> {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            out.value(iso(value));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            return parseDate(in.nextString());
        }
    }
}
