/*
 * Registers the customer-side handlers, which read Db arrays and change their objects in place.
 * search lists one employee's customers, filtered by keyword, scode and start year or month, ten
 * per page. info takes the last signed contract, or the first one if none is signed, and takes
 * progress from its in-progress stage. The contract and appointment lists keep the entries that
 * pass each route's predicate. appointView hides the budget and turns status and type codes into
 * text. cancelAppoint works only while status is 0 or 1 and then sets it to 3. rooms joins the
 * room lists of all of a customer's appointments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** 客户、合同、预算、预约 */
final class Customers {
    static final int PAGE = 10;
    static final String[] STATUS = {"未处理", "已预约", "已拒单", "已取消"};

    static void reg(Map<String, StubServer.H> m) {
        m.put("5d8c708d704f2.html", r -> search(r, "phone", "pageindex", "name"));
        m.put("5d89da43b9e0f.html", r -> search(r, "phoneNumber", "PageIndex", "name"));
        m.put("5f28fccd1bb58.html", r -> J.ok(Db.arr("projectStates")));
        m.put("5e12a07f55774.html", Customers::info);
        m.put("5f2cb24225d6c.html", Customers::confirm);
        m.put("5f0419b6c922b.html", r -> contracts(r, c -> J.b(c, "isSigned")));
        m.put("5f0419e947743.html", r -> contracts(r, c -> !Db.all("stages", "_contractId", J.i(c, "contractId")).isEmpty()));
        m.put("5f041a0ab5f7c.html", r -> contracts(r, c -> c.has("_evaluation")));
        m.put("5deda94896be3.html", r -> contracts(r, c -> J.eq(c, "iscustomization", r.s("iscustomization"))));
        m.put("5ec3a0e14d37d.html", r -> contracts(r, c -> true));
        m.put("5deda9a4f1ef2.html", Customers::contractOrder);
        m.put("5dea01ce79782.html", Customers::budget);
        m.put("5dd79f58712d4.html", r -> appoints(r, a -> J.i(a, "appointType") == 0));
        m.put("5e64c766a68a7.html", r -> appoints(r, a -> J.i(a, "appointType") == 1));
        m.put("5ec3a85513461.html", r -> appoints(r, a -> true));
        m.put("5dd7a102e4d4d.html", Customers::appointDetail);
        m.put("5e64ca08be283.html", Customers::appointDetail);
        m.put("5e71cddd025b9.html", Customers::designerDetail);
        m.put("5e64cb4683b97.html", Customers::cancelAppoint);
        m.put("5ebb802eeac5a.html", Customers::cancelAppoint);
        m.put("5d89ddd588d3b.html", Customers::rooms);
    }

    /** 员工名下的客户: 关键字 (姓名/电话/地址)、状态、开工年月筛选, 每页 10 条 */
    static JsonElement search(Req r, String phoneKey, String pageKey, String nameKey) {
        String phone = r.s(phoneKey), kw = r.s(nameKey), sc = r.s("scode");
        if (Db.empByPhone(phone) == null) return J.fail("员工不存在");
        int year = r.i("year"), month = r.i("month"), page = Math.max(1, r.i(pageKey));
        JsonArray hits = J.filter(Db.arr("customers"), c -> {
            String t = J.s(c, "projecttime");
            return J.eq(c, "_employee", phone) && (J.has(J.s(c, "custom_name"), kw) || J.has(J.s(c, "custom_phone"), kw) || J.has(J.s(c, "custom_address"), kw))
                    && (sc.isEmpty() || sc.equals("0") || J.eq(c, "scode", sc))
                    && (year == 0 || t.startsWith(year + "-")) && (month == 0 || (t.length() > 7 && Integer.parseInt(t.substring(5, 7)) == month));
        });
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(hits.size(), page * PAGE); i++)
            rows.add(J.pick(hits.get(i).getAsJsonObject(), "custom_id", "custom_name", "custom_phone", "custom_address", "current_phase", "next_phase", "projecttime"));
        return J.ok(J.o("customer_list", rows, "intRecordCount", hits.size()));
    }

    static List<JsonObject> contractsOf(JsonObject c) { return Db.all("contracts", "customerCode", J.i(c, "custom_id")); }

    static JsonElement info(Req r) {
        JsonObject c = Db.customer(r.i("customerCode"), r.s("customerAccount"));
        if (c == null) return J.fail("客户不存在");
        List<JsonObject> cs = contractsOf(c);
        JsonObject cur = null;
        for (JsonObject x : cs) if (cur == null || J.b(x, "isSigned")) cur = x;
        String progress = J.s(c, "currentProgress");
        if (cur != null) for (JsonObject s : Db.all("stages", "_contractId", J.i(cur, "contractId")))
            if (J.eq(s, "status", "进行中")) progress = J.s(s, "deliveryPlanName");
        JsonObject d = J.pick(c, "designer", "projectManager", "HasConfirmInfo", "budgetType");
        d.addProperty("customerName", J.s(c, "custom_name"));
        d.addProperty("customerAccount", J.s(c, "custom_phone"));
        d.addProperty("customerCode", J.i(c, "custom_id"));
        d.addProperty("address", J.s(c, "custom_address"));
        d.addProperty("currentProgress", progress);
        d.addProperty("currentContractId", cur == null ? 0 : J.i(cur, "contractId"));
        d.addProperty("contractCount", cs.size());
        return J.ok(d);
    }

    static JsonElement confirm(Req r) {
        JsonObject c = Db.customer(r.i("customerCode"), null);
        if (c == null) return J.fail("客户不存在");
        c.addProperty("HasConfirmInfo", true);
        c.addProperty("_note", r.s("note"));
        return J.ok(J.o("customerCode", J.i(c, "custom_id"), "HasConfirmInfo", true), "确认成功");
    }

    static JsonElement contracts(Req r, Predicate<JsonObject> p) {
        JsonObject c = Db.customer(r.i("customerCode"), r.s("customerAccount"));
        if (c == null) return J.fail("客户不存在");
        JsonArray a = new JsonArray();
        for (JsonObject x : contractsOf(c)) if (p.test(x)) a.add(J.pub(x));
        return J.ok(a);
    }

    /** 合同付款信息 (两种调用方式同一形状) */
    static JsonElement contractOrder(Req r) {
        JsonObject c = Db.contract(r.s("contractId"));
        if (c == null) return J.fail("合同不存在");
        return J.ok(J.o("contractGenre", J.s(c, "contractGenre"), "contractTotalPrice", c.get("totalPrice"), "contractLink", J.s(c, "contractLink"),
                "orderId", J.s(c, "orderId"), "payPrice", c.get("actualpayment"), "orders", c.get("orders")));
    }

    static JsonElement budget(Req r) {
        JsonObject a = Db.appoint(r.s("appointmentId"));
        JsonObject b = a == null ? null : J.obj(a, "budget");
        return b == null ? J.fail("暂无预算") : J.ok(b);
    }

    static JsonObject appointView(JsonObject a) {
        JsonObject c = Db.customer(J.i(a, "customerCode"), null), v = J.pub(a);
        v.remove("budget");
        v.addProperty("customerName", J.s(c, "custom_name"));
        v.addProperty("customerAccount", J.s(c, "custom_phone"));
        v.addProperty("customerCode", J.s(c, "custom_id"));
        v.addProperty("appointStatusDesc", STATUS[J.i(a, "appointStatus")]);
        v.addProperty("appointTypeDesc", new String[]{"微装预约", "装修预约", "设计师预约", "", "局部装修"}[J.i(a, "appointType")]);
        return v;
    }

    static JsonElement appoints(Req r, Predicate<JsonObject> p) {
        JsonObject c = Db.customer(r.i("customerCode"), r.s("customerAccount"));
        if (c == null) return J.fail("客户不存在");
        JsonArray out = new JsonArray();
        for (JsonObject a : Db.all("appointments", "customerCode", J.i(c, "custom_id"))) if (p.test(a)) out.add(appointView(a));
        return J.ok(out);
    }

    static JsonElement appointDetail(Req r) {
        JsonObject a = Db.appoint(r.s("appointId"));
        return a == null ? J.fail("预约不存在") : J.ok(appointView(a));
    }

    static JsonElement designerDetail(Req r) {
        JsonObject a = Db.appoint(r.s("appointId"));
        if (a == null || J.i(a, "appointType") != 2) return J.fail("预约不存在");
        JsonObject v = J.pick(a, "designer_name", "studio_name", "telephone", "studio_address");
        v.addProperty("customerName", J.s(appointView(a), "customerName"));
        v.addProperty("status_desc", STATUS[J.i(a, "appointStatus")]);
        v.addProperty("status", J.s(a, "appointStatus"));
        return J.ok(v);
    }

    static JsonElement cancelAppoint(Req r) {
        JsonObject a = Db.appoint(r.s("appointId"));
        if (a == null) return J.fail("预约不存在");
        if (J.i(a, "appointStatus") > 1) return J.fail("该预约已" + STATUS[J.i(a, "appointStatus")].substring(1));
        a.addProperty("appointStatus", 3);
        return J.ok("取消成功", "取消成功");
    }

    static JsonElement rooms(Req r) {
        JsonObject c = Db.customer(0, r.s("phoneNumber"));
        if (c == null) return J.fail("客户不存在");
        JsonArray rooms = new JsonArray();
        for (JsonObject a : Db.all("appointments", "customerCode", J.i(c, "custom_id"))) rooms.addAll(J.arr(a, "roomList"));
        return J.ok(rooms);
    }
}
