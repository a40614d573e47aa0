package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.function.Predicate;

/** 施工单: 抢单 (未接单)、已接单, 以及套餐、发货计划、设计方案、结算 */
final class Orders {
    static void reg(Map<String, StubServer.H> m) {
        m.put("5ed9f54218ab7.html", r -> J.ok(Db.arr("regions")));
        m.put("5dedaa30adc7a.html", Orders::missed);
        m.put("5dedaae75fa88.html", Orders::received);
        m.put("5dedab212d857.html", Orders::grab);
        m.put("5df09169c91ff.html", Orders::cancel);
        m.put("5dedaac75a7d2.html", r -> byContract(r, "_package", "packages"));
        m.put("5e19ecb064863.html", r -> byContract(r, "_solutions", "solutionSets"));
        m.put("5dedaa5e94129.html", r -> withOrder(r, o -> J.ok(o.get("_deliveryPlan"))));
        m.put("5dedaa8ab8130.html", r -> withOrder(r, Orders::settlementPlan));
        m.put("5df0a4c18d281.html", r -> withOrder(r, Orders::settleDetail));
    }

    interface F { JsonElement f(JsonObject o); }

    static JsonElement withOrder(Req r, F f) {
        JsonObject o = Db.order(r.s("constructionOrderId"));
        return o == null ? J.fail("施工单不存在") : f.f(o);
    }

    /** 关键字 (客户名/电话/类型) 和区域 (<=0 为全部) 筛选 */
    static JsonArray list(Req r, Predicate<JsonObject> p) {
        String kw = r.s("searchstr");
        int region = r.i("regionCode");
        return J.filter(Db.arr("constructionOrders"), o -> p.test(o)
                && (J.has(J.s(o, "customerName"), kw) || J.has(J.s(o, "customerAccount"), kw) || J.has(J.s(o, "genreName"), kw))
                && (region <= 0 || J.i(o, "regionCode") == region));
    }

    static JsonElement missed(Req r) {
        String code = r.s("employeeCode");
        if (Db.empByCode(code) == null) return J.fail("员工不存在");
        return J.ok(J.pubAll(list(r, o -> J.eq(o, "status", "待抢单") || (J.eq(o, "status", "待确认") && J.eq(o, "_employeeCode", code)))));
    }

    static String sum(JsonArray a, String k) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject o : J.list(a)) t = t.add(new BigDecimal(J.s(o, k)));
        return t.stripTrailingZeros().toPlainString();
    }

    static JsonElement received(Req r) {
        String code = r.s("employeeCode");
        if (Db.empByCode(code) == null) return J.fail("员工不存在");
        JsonArray a = list(r, o -> J.eq(o, "status", "已接单") && J.eq(o, "_employeeCode", code));
        return J.ok(J.o("order_list", J.pubAll(a), "totalPrice", sum(a, "totalPrice"), "overduePrice", sum(a, "overduePrice"), "actualPrice", sum(a, "actualPrice")));
    }

    static JsonElement grab(Req r) {
        JsonObject o = Db.order(r.s("constructionOrderId"));
        String code = r.s("employeeCode");
        if (o == null || !J.eq(o, "contractId", r.s("contractId"))) return J.fail("施工单不存在");
        if (Db.empByCode(code) == null) return J.fail("员工不存在");
        if (!J.eq(o, "status", "待抢单")) return J.fail(J.eq(o, "_employeeCode", code) ? "您已抢过该订单" : "该订单已被抢");
        o.addProperty("status", "待确认");
        o.addProperty("_employeeCode", code);
        return J.ok(J.o("constructionOrderId", J.i(o, "constructionOrderId"), "status", "待确认"), "抢单成功，等待确认");
    }

    static JsonElement cancel(Req r) {
        JsonObject o = Db.order(r.s("constructionOrderId"));
        if (o == null) return J.fail("施工单不存在");
        if (!J.eq(o, "status", "待确认") || !J.eq(o, "_employeeCode", r.s("employeeCode"))) return J.fail("该订单不能取消");
        o.addProperty("status", "待抢单");
        o.add("_employeeCode", JsonNull.INSTANCE);
        return J.ok(J.o("constructionOrderId", J.i(o, "constructionOrderId"), "status", "待抢单"), "取消成功");
    }

    /** 合同的施工套餐 / 设计方案 */
    static JsonElement byContract(Req r, String ref, String table) {
        JsonObject c = Db.contract(r.s("contractId"));
        if (c == null) return J.fail("合同不存在");
        JsonElement v = Db.cfg(table).get(J.s(c, ref));
        return v == null ? J.fail("暂无数据") : J.ok(v);
    }

    static JsonElement settlementPlan(JsonObject o) {
        JsonArray l = new JsonArray();
        for (JsonObject c : J.list(J.arr(o, "_chargeOrders")))
            l.add(J.o("itemName", J.s(c, "itemName"), "plannedDateTime", J.s(c, "_planned"), "plannedPrice", c.get("totalPrice")));
        return J.ok(J.o("list", l, "totalPrice", o.get("totalPrice")));
    }

    /** 结算明细: 已结算、待结算 (未付)、可结算 (已付未结) 金额 */
    static JsonElement settleDetail(JsonObject o) {
        int has = 0, wait = 0, can = 0;
        JsonArray l = new JsonArray();
        for (JsonObject c : J.list(J.arr(o, "_chargeOrders"))) {
            if (J.b(c, "hasSettlement")) has += J.i(c, "totalPrice");
            else if (J.i(c, "actualPrice") > 0) can += J.i(c, "actualPrice");
            else wait += J.i(c, "totalPrice");
            JsonObject x = c.deepCopy();
            x.remove("_planned");
            l.add(x);
        }
        JsonObject d = J.pick(o, "totalPrice", "status", "customerAccount", "contractId", "constructionOrderId", "hasAcceptance");
        d.addProperty("has_settle", has);
        d.addProperty("wait_settle", wait);
        d.addProperty("can_settle", can);
        d.add("chargeOrderList", l);
        return J.ok(d);
    }
}
