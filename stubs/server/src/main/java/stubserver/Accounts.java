/*
 * Registers the account handlers into the route map; each reads a Req, answers through J.ok or
 * J.fail, and changes Db objects in place. Sign-up and reset need a fixed order: captcha stores a
 * new code per phone in Db.codes, sms checks it without regard to case and adds a second code, and
 * smsOk accepts that once, then removes the entry. Profile and message calls find the caller from
 * the user-token header; messages in state 2 are hidden, and editMessage sets state 1 or 2.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** 账号: 登录、验证码、短信、改密码、注册、个人信息、角色、版本、消息 */
final class Accounts {
    static int captchaSeq;

    static void reg(Map<String, StubServer.H> m) {
        m.put("5ea979b5a0b50.html", Accounts::login);
        m.put("59715d4f7dd24.html", Accounts::login);
        m.put("5975aa40c4afd.html", Accounts::captcha);
        m.put("5976aef463a77.html", r -> sms(r, true));
        m.put("59759d7d8e64c.html", r -> sms(r, false));
        m.put("5975bac76f210.html", Accounts::resetPwd);
        m.put("5971d03af1b96.html", Accounts::register);
        m.put("5d80a32cea44b.html", Accounts::role);
        m.put("5975936ba225b.html", Accounts::setUserInfo);
        m.put("5e69da2334b83.html", Accounts::version);
        m.put("5f2267374c4b6.html", Accounts::messages);
        m.put("5f22696c4ddf6.html", Accounts::editMessage);
        m.put("5f2293ed8286d.html", Accounts::unread);
    }

    static JsonElement login(Req r) {
        JsonObject e = Db.empByPhone(r.s("phone_number"));
        if (e == null) return J.fail("该用户不存在");
        if (!J.s(e, "password").equals(r.s("password"))) return J.fail("密码错误，请重新输入");
        if (r.has("device_token")) e.addProperty("device_token", r.s("device_token"));
        Db.lastLogin = J.s(e, "phone");
        return J.ok(J.pick(e, "employeePositionId", "user_id", "token", "name", "cloud_manager_competence", "portrait", "gender",
                "birthday", "email", "url", "employeeCode", "role"), "登录成功");
    }

    /** 图片验证码: 每次换一个新码, 图片地址每次不同 (Glide 不缓存) */
    static JsonElement captcha(Req r) {
        String phone = r.s("phone_mob");
        if (!phone.matches("1\\d{10}")) return J.fail("请输入正确的手机号");
        String c = Db.code(4);
        Db.codes.put(phone, new String[]{c, null});
        System.out.println("  captcha for " + phone + ": " + c);
        return J.ok(J.o("imageUrl", Db.IMG + "/captcha/" + phone + "-" + (++captchaSeq) + ".png"));
    }

    /** 短信验证码: 先核对图片验证码; forget = 找回/修改密码 (须已注册), 否则为注册 (须未注册) */
    static JsonElement sms(Req r, boolean forget) {
        String phone = r.s("phone_number");
        String[] c = Db.codes.get(phone);
        if (c == null || !c[0].equalsIgnoreCase(r.s("photoCode"))) return J.fail("图片验证码错误");
        boolean exists = Db.empByPhone(phone) != null;
        if (forget && !exists) return J.fail("该手机号未注册");
        if (!forget && exists) return J.fail("该手机号已注册");
        c[1] = Db.code(6);
        // The stub sends no text message. The code only goes to the server console, so read it
        // there to finish registering or resetting a password.
        System.out.println("  sms code for " + phone + ": " + c[1]);
        return J.ok("发送成功", "验证码已发送");
    }

    static boolean smsOk(String phone, String code) {
        String[] c = Db.codes.get(phone);
        if (c == null || c[1] == null || !c[1].equals(code)) return false;
        Db.codes.remove(phone);
        return true;
    }

    static JsonElement resetPwd(Req r) {
        JsonObject e = Db.empByPhone(r.s("phone_number"));
        if (e == null) return J.fail("该手机号未注册");
        if (r.s("password").length() < 6) return J.fail("密码不能少于6位");
        if (!smsOk(r.s("phone_number"), r.s("code"))) return J.fail("短信验证码错误");
        e.addProperty("password", r.s("password"));
        return J.ok("修改成功", "密码修改成功");
    }

    static JsonElement register(Req r) {
        String phone = r.s("phone_number");
        if (Db.empByPhone(phone) != null) return J.fail("该手机号已注册");
        if (r.s("password").length() < 6) return J.fail("密码不能少于6位");
        if (!smsOk(phone, r.s("phone_verify_code"))) return J.fail("短信验证码错误");
        int id = Db.nextId("employees", "user_id");
        JsonObject e = J.o("user_id", String.valueOf(id), "phone", phone, "password", r.s("password"), "token", "tk-" + id + "-" + Db.code(6),
                "name", "用户" + phone.substring(7), "employeePositionId", 0, "employeeCode", "E" + (1000 + id), "role", 0, "portrait", null,
                "gender", "0", "birthday", null, "email", null, "cloud_manager_competence", "", "url", "warehouse.shop.example", "device_token", "");
        Db.arr("employees").add(e);
        return J.ok(J.o("user_id", String.valueOf(id), "phone", phone), "注册成功");
    }

    static JsonElement role(Req r) {
        JsonObject e = Db.empByPhone(r.s("phone"));
        return e == null ? J.fail("该用户不存在") : J.ok(J.o("role", J.i(e, "employeePositionId"), "url", J.s(e, "url")));
    }

    /** 个人信息 (HttpMethods 带 user-token / user-id 头); 空字段不改 */
    static JsonElement setUserInfo(Req r) {
        JsonObject e = Db.empByToken(r.h.getOrDefault("user-token", ""));
        if (e == null) return J.fail("user-token错误");
        if (!r.s("nickname").isEmpty()) e.addProperty("name", r.s("nickname"));
        for (String k : new String[]{"birthday", "email", "real_name", "gender"}) if (!r.s(k).isEmpty()) e.addProperty(k, r.s(k));
        JsonArray urls = Db.storeAll(r);
        if (urls.size() > 0) e.add("portrait", urls.get(0));
        String g = J.s(e, "gender");
        return J.ok(J.o("nickname", J.s(e, "name"), "gender", g.isEmpty() ? "0" : g, "birthday", J.s(e, "birthday"), "email", J.s(e, "email"),
                "portrait", J.s(e, "portrait")), "保存成功");
    }

    static JsonElement version(Req r) {
        if (!r.s("package").equals("com.soldelor.enterprise")) return J.fail("未找到该应用");
        JsonObject v = J.obj(Db.cfg("versions"), r.s("type"));
        return J.ok(v != null ? v : J.obj(Db.cfg("versions"), ""));
    }

    /** 消息的主人: user-token 头错误时返回 null 并由调用方报 user-token错误 */
    static JsonObject owner(Req r, boolean[] bad) {
        JsonObject e = Db.caller(r);
        bad[0] = e == null && !r.h.getOrDefault("user-token", "").isEmpty();
        return e;
    }

    static JsonArray mine(JsonObject e) {
        return J.filter(Db.arr("messages"), m -> e != null && J.eq(m, "_phone", J.s(e, "phone")) && J.i(m, "state") != 2);
    }

    static JsonElement messages(Req r) {
        boolean[] bad = new boolean[1];
        JsonObject e = owner(r, bad);
        return bad[0] ? J.fail("user-token错误") : J.ok(J.pubAll(mine(e)));
    }

    static JsonElement unread(Req r) {
        boolean[] bad = new boolean[1];
        JsonObject e = owner(r, bad);
        if (bad[0]) return J.fail("user-token错误");
        return J.ok(String.valueOf(J.filter(mine(e), m -> J.i(m, "state") == 0).size()));
    }

    /** method=all: 全部已读 (或全部删除); method=unit: 单条 */
    static JsonElement editMessage(Req r) {
        boolean[] bad = new boolean[1];
        JsonObject e = owner(r, bad);
        if (bad[0]) return J.fail("user-token错误");
        int state = r.i("state");
        if (state != 1 && state != 2) return J.fail("状态错误");
        int n = 0;
        for (JsonObject m : J.list(mine(e))) {
            boolean hit = r.s("method").equals("all") ? (state == 2 || J.i(m, "state") == 0) : J.eq(m, "id", r.s("message_id"));
            if (hit) { m.addProperty("state", state); n++; }
        }
        if (n == 0 && !r.s("method").equals("all")) return J.fail("消息不存在");
        return J.ok("操作成功", "操作成功");
    }
}
