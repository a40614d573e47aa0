/*
 * Builds and reads Gson trees for the handlers: o and a turn plain values into JSON through t. The
 * getters never throw on absent data: s gives "" for a missing or null key, i and d give 0 for
 * non-numbers (i on "3.7" gives 3), and arr adds an empty array under a missing key. ok, fail and
 * erp wrap results in response envelopes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/** 小 JSON 工具 (Gson 树) 和三种响应信封 */
final class J {
    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static JsonElement t(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(t(x));
            return a;
        }
        return G.toJsonTree(v);
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], t(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... vs) {
        JsonArray a = new JsonArray();
        for (Object v : vs) a.add(t(v));
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try { return (int) Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) { e = new JsonArray(); o.add(k, e); }
        return e.getAsJsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray filter(JsonArray a, Predicate<JsonObject> p) {
        JsonArray r = new JsonArray();
        for (JsonObject x : list(a)) if (p.test(x)) r.add(x);
        return r;
    }

    /** 复制指定字段 */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    /** 去掉服务器内部字段 (以 _ 开头) 的深拷贝 */
    static JsonObject pub(JsonObject src) {
        JsonObject o = src.deepCopy();
        o.keySet().removeIf(k -> k.startsWith("_"));
        return o;
    }

    static JsonArray pubAll(JsonArray a) {
        JsonArray r = new JsonArray();
        for (JsonObject x : list(a)) r.add(pub(x));
        return r;
    }

    static boolean eq(JsonObject o, String k, Object v) {
        return v != null && s(o, k).equals(String.valueOf(v));
    }

    static boolean has(String text, String kw) {
        return kw == null || kw.isEmpty() || (text != null && text.contains(kw));
    }

    // 主接口信封 {code,msg,data}, code 0 = 成功; data 不为 null (HttpBaseResult 的调用方直接把 data 交给 onNext)
    static JsonObject ok(Object data) { return ok(data, "成功"); }

    static JsonObject ok(Object data, String msg) {
        return o("code", 0, "msg", msg, "data", data == null ? new JsonObject() : data);
    }

    static JsonObject fail(String msg) { return o("code", 1, "msg", msg, "data", null); }

    // ERP 信封 {status,info}
    static JsonObject erp(boolean status, Object info) { return o("status", status, "info", info); }
}
