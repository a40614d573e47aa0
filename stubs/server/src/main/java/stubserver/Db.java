/*
 * Keeps all server state in static fields: one JSON tree read from the seed file, plus uploaded
 * files, per-phone codes, injected faults and the last login, all of which load resets. Lookups
 * scan an array in order and compare string forms through J.eq, so find("bills", "id", "5")
 * matches a stored number 5. nextId returns the largest key plus one, and a missing array is
 * created empty by J.arr.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** 内存数据: 从 seed.json 载入, 各接口直接读写这棵 JSON 树 */
final class Db {
    static final String IMG = "http://img.shop.example";
    static Path seed;
    static JsonObject root;
    /** 上传的文件: key -> {类型, 字节} */
    static final Map<String, Object[]> files = new HashMap<>();
    /** 每个手机号的图片验证码和短信验证码 */
    static final Map<String, String[]> codes = new HashMap<>();
    static final Random rnd = new Random();
    static String lastLogin;
    /** 测试注入的故障: 路径结尾 -> {HTTP 状态, 延迟毫秒} */
    static final Map<String, int[]> faults = new HashMap<>();

    static synchronized void load(Path p) throws Exception {
        seed = p;
        root = JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        codes.clear();
        faults.clear();
        lastLogin = null;
    }

    static JsonArray arr(String name) { return J.arr(root, name); }

    static JsonObject cfg(String name) { return J.obj(root, name); }

    static JsonObject find(String arr, String key, Object val) {
        for (JsonElement e : arr(arr)) if (J.eq(e.getAsJsonObject(), key, val)) return e.getAsJsonObject();
        return null;
    }

    static List<JsonObject> all(String arr, String key, Object val) {
        return J.list(J.filter(arr(arr), o -> J.eq(o, key, val)));
    }

    static int nextId(String arr, String key) {
        int max = 0;
        for (JsonObject o : J.list(arr(arr))) max = Math.max(max, J.i(o, key));
        return max + 1;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String today() { return now().substring(0, 10); }

    static synchronized int[] fault(String path) {
        for (Map.Entry<String, int[]> e : faults.entrySet()) if (path.endsWith(e.getKey())) return e.getValue();
        return null;
    }

    // ---- 常用查找 ----
    static JsonObject empByPhone(String phone) { return find("employees", "phone", phone); }

    static JsonObject empByCode(String code) { return find("employees", "employeeCode", code); }

    static JsonObject empByToken(String token) { return token.isEmpty() ? null : find("employees", "token", token); }

    static JsonObject customer(int code, String account) {
        JsonObject c = code > 0 ? find("customers", "custom_id", code) : null;
        return c != null ? c : find("customers", "custom_phone", account);
    }

    static JsonObject contract(Object id) { return find("contracts", "contractId", id); }

    static JsonObject order(Object id) { return find("constructionOrders", "constructionOrderId", id); }

    static JsonObject appoint(Object id) { return find("appointments", "appointId", id); }

    static JsonObject stage(Object id) { return find("stages", "deliveryPlanId", id); }

    /** 请求的调用者: user-token 头 (优先), user-id 头, 否则最后登录的员工 */
    static JsonObject caller(Req r) {
        String tok = r.h.getOrDefault("user-token", "");
        if (!tok.isEmpty()) return empByToken(tok);
        String uid = r.h.getOrDefault("user-id", "");
        if (!uid.isEmpty()) return find("employees", "user_id", uid);
        return lastLogin == null ? null : empByPhone(lastLogin);
    }

    static String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(rnd.nextInt(10));
        return b.toString();
    }

    /** 保存上传文件, 返回可访问的图片地址 */
    static String store(Req.Part p) {
        String name = p.filename.replaceAll("[^A-Za-z0-9._-]", "");
        if (name.isEmpty() || name.startsWith(".")) name = "file" + name;
        String key = (files.size() + 1) + "-" + name;
        String type = p.type == null || p.type.contains("*") || p.type.startsWith("multipart") ? guess(name) : p.type;
        files.put(key, new Object[]{type, p.data});
        System.out.println("  stored upload " + key + " (" + p.data.length + " bytes)");
        return IMG + "/up/" + key;
    }

    static String guess(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "image/jpeg";
    }

    /** 请求里所有文件上传后的地址 */
    static JsonArray storeAll(Req r) {
        JsonArray a = new JsonArray();
        for (Req.Part p : r.files) a.add(store(p));
        return a;
    }
}
