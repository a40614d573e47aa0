package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;

/** 图片上传、收据、售后、物料目录, 以及测试用的 /_stub/ 管理接口 */
final class Misc {
    static void reg(Map<String, StubServer.H> m) {
        m.put("5df253e0b2e68.html", Misc::upload);
        m.put("5ef1bb8f776a9.html", Misc::receiptOptions);
        m.put("5ef078e80b5de.html", Misc::uploadReceipt);
        m.put("5ef162f39ea02.html", Misc::receipts);
        m.put("5f0c0e862a31e.html", Misc::changeReceipt);
        m.put("5e741cf98ff0a.html", Misc::problems);
        m.put("5e741e2d9cca4.html", Misc::problem);
        m.put("5e741f429a3a9.html", r -> J.ok(Db.arr("resolveTypes")));
        m.put("5e74205c1c54e.html", Misc::deal);
        m.put("5d8c1fc4e72c3.html", r -> J.ok(Db.arr("mainTypes")));
        m.put("5d8c2093729e2.html", r -> J.ok(J.pubAll(J.filter(Db.arr("childTypes"), c -> J.eq(c, "parentId", r.s("maintypeId"))))));
        m.put("5d81e18151186.html", Misc::catalogue);
        m.put("5d81f6d8358f0.html", r -> { JsonObject x = Db.find("catalogue", "materialCode", r.s("materialCode")); return x == null ? J.fail("物料不存在") : J.ok(x); });
        m.put("5d8078d3b214f.html", Misc::joinConfig);
    }

    /** 上传图片: 每个文件一个地址, 顺序相同 */
    static JsonElement upload(Req r) {
        JsonArray d = new JsonArray();
        for (JsonElement u : Db.storeAll(r)) d.add(J.o("url", u));
        return J.o("code", d.size() == 0 ? 1 : 0, "msg", d.size() == 0 ? "没有文件" : "上传成功", "data", d);
    }

    // ---- 收据 ----
    static JsonElement receiptOptions(Req r) {
        JsonObject c = Db.customer(0, r.s("phone"));
        if (c == null) return J.fail("客户不存在");
        JsonObject o = Db.cfg("receiptOptions").deepCopy();
        JsonArray types = new JsonArray();
        for (JsonObject x : Customers.contractsOf(c)) types.add(J.o("id", J.s(x, "contractId"), "name", J.s(x, "contractGenre") + "(" + J.s(x, "contractId") + ")"));
        o.add("decorationTypes", types);
        return J.ok(o);
    }

    static String optName(String list, String id) {
        for (JsonObject x : J.list(J.arr(Db.cfg("receiptOptions"), list))) if (J.eq(x, "id", id)) return J.s(x, "name");
        return null;
    }

    static boolean amount(String s) { return s.matches("\\d+(\\.\\d+)?") && new BigDecimal(s).signum() > 0; }

    static JsonElement uploadReceipt(Req r) {
        JsonObject c = Db.customer(r.i("customerCode"), null);
        if (c == null) return J.fail("客户不存在");
        String fund = optName("funds", r.s("fundCode"));
        if (fund == null || optName("paymentTerms", r.s("paymentTermCode")) == null || optName("banks", r.s("bankCode")) == null) return J.fail("请选择付款信息");
        if (!amount(r.s("payment"))) return J.fail("金额错误");
        if (r.files.isEmpty()) return J.fail("请上传收据照片");
        JsonObject cur = null;
        for (JsonObject x : Customers.contractsOf(c)) if (cur == null || J.b(x, "isSigned")) cur = x;
        JsonObject rc = J.o("receiptId", String.valueOf(Db.nextId("receipts", "receiptId")), "customerCode", J.s(c, "custom_id"),
                "contractId", cur == null ? "" : J.s(cur, "contractId"), "roomName", cur == null ? "" : J.s(cur, "contractGenre"),
                "fundCode", r.s("fundCode"), "fundName", fund, "paymentTermCode", r.s("paymentTermCode"), "bankCode", r.s("bankCode"),
                "payment", new BigDecimal(r.s("payment")).setScale(2).toPlainString(), "payPic", Db.store(r.files.get(0)), "uploadDate", Db.today(),
                "paymentDate", r.s("paymentDate"), "remark", r.s("remark"), "auditStatus", "待审核", "status", "0");
        Db.arr("receipts").add(rc);
        return J.ok(rc, "收据上传成功");
    }

    /** 按合同分组 */
    static JsonElement receipts(Req r) {
        JsonObject groups = new JsonObject();
        for (JsonObject x : Db.all("receipts", "customerCode", r.s("customerCode"))) J.arr(groups, J.s(x, "contractId")).add(x);
        JsonArray a = new JsonArray();
        for (String k : groups.keySet()) a.add(groups.get(k));
        return J.ok(J.o("projectReceipt", a));
    }

    /** type 为 2 / delete 时删除, 否则改金额并重新待审核 */
    static JsonElement changeReceipt(Req r) {
        JsonObject x = Db.find("receipts", "receiptId", r.s("receiptId"));
        if (x == null) return J.fail("收据不存在");
        if (r.s("type").equals("2") || r.s("type").equals("delete")) {
            Db.arr("receipts").remove(x);
            return J.ok("删除成功", "删除成功");
        }
        if (!amount(r.s("price"))) return J.fail("金额错误");
        x.addProperty("payment", new BigDecimal(r.s("price")).setScale(2).toPlainString());
        x.addProperty("auditStatus", "待审核");
        x.addProperty("_changedBy", r.s("phone"));
        return J.ok(J.pub(x), "修改成功");
    }

    // ---- 售后 ----
    static JsonElement problems(Req r) {
        boolean byEmp = !r.s("employeeCode").isEmpty();
        if (!byEmp && r.s("customerAccount").isEmpty()) return J.fail("参数错误");
        JsonArray a = new JsonArray();
        for (JsonObject p : byEmp ? Db.all("problems", "_employeeCode", r.s("employeeCode")) : Db.all("problems", "customerAccount", r.s("customerAccount")))
            a.add(J.pick(p, "problemId", "customerName", "phone", "projectName", "problemTypeName", "problemDatetime", "problemStatus"));
        return J.ok(a);
    }

    static JsonElement problem(Req r) {
        JsonObject p = Db.find("problems", "problemId", r.s("problemId"));
        if (p == null) return J.fail("问题不存在");
        JsonObject v = J.pub(p);
        if (J.obj(v, "afterSaleProcess") == null)
            v.add("afterSaleProcess", J.o("resolveDatetime", "", "resolveType", "", "employeeName", "", "resolveProcess", "", "picUrls", new JsonArray()));
        return J.ok(v);
    }

    static JsonElement deal(Req r) {
        JsonObject p = Db.find("problems", "problemId", r.s("problemId")), t = Db.find("resolveTypes", "resolveTypeId", r.s("resolveTypeId"));
        if (p == null) return J.fail("问题不存在");
        if (J.eq(p, "problemStatus", "已完成")) return J.fail("该问题已处理");
        if (t == null) return J.fail("请选择处理方式");
        if (r.s("resolveProcess").isEmpty()) return J.fail("请填写处理过程");
        JsonArray pics = new JsonArray();
        for (String u : r.s("picUrls").split(",")) if (!u.isBlank()) pics.add(u.trim());
        p.add("afterSaleProcess", J.o("resolveDatetime", Db.now(), "resolveType", J.s(t, "name"), "employeeName", r.s("employeeName"),
                "resolveProcess", r.s("resolveProcess"), "picUrls", pics, "phone", r.s("phone")));
        p.addProperty("problemStatus", "已完成");
        return J.ok(null, "提交成功");
    }

    // ---- 物料目录 ----
    static JsonElement catalogue(Req r) {
        int type = r.i("materialTypeId"), size = r.i("PageSize") > 0 ? r.i("PageSize") : 20, page = Math.max(1, r.i("PageIndex"));
        JsonArray hits = J.filter(Db.arr("catalogue"), x -> type <= 0 || J.i(x, "materialTypeId") == type
                || Db.find("childTypes", "materialTypeId", J.i(x, "materialTypeId")).get("parentId").getAsInt() == type);
        JsonArray l = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) l.add(hits.get(i));
        return J.ok(J.o("list", l, "recordTotalCount", hits.size()));
    }

    static JsonElement joinConfig(Req r) {
        JsonObject c = Db.customer(r.i("customerCode"), null), x = Db.find("catalogue", "materialCode", r.s("MaterialCode"));
        if (c == null) return J.fail("客户不存在");
        if (x == null) return J.fail("物料不存在");
        if (r.i("selectNumber") <= 0) return J.fail("数量错误");
        Db.arr("configs").add(J.o("customerCode", J.i(c, "custom_id"), "materialCode", J.s(x, "materialCode"), "number", r.i("selectNumber"),
                "partTypeCode", r.s("PartTypeCode"), "isCustomization", r.i("IsCustomization")));
        return J.ok(null, "加入配置成功");
    }

    // ---- 测试辅助: 查验证码、后台确认施工单、账单到账、注入故障、重置数据 ----
    static JsonElement admin(Req r) throws Exception {
        switch (r.path) {
            case "/_stub/codes": {
                String[] c = Db.codes.get(r.s("phone"));
                return J.o("photoCode", c == null ? null : c[0], "smsCode", c == null ? null : c[1]);
            }
            case "/_stub/confirm": {
                JsonObject o = Db.order(r.s("constructionOrderId"));
                if (o == null || !J.eq(o, "status", "待确认")) return J.fail("该施工单不在待确认状态");
                o.addProperty("status", "已接单");
                return J.ok(J.pub(o));
            }
            case "/_stub/pay": {
                JsonObject b = Db.find("bills", "id", r.s("id"));
                if (b == null || J.i(b, "status") != 0) return J.fail("账单不存在或已支付");
                b.addProperty("status", 1);
                b.addProperty("payDate", Db.now());
                return J.ok(J.pub(b));
            }
            case "/_stub/fault":
                Db.faults.put(r.s("path"), new int[]{r.i("status"), r.i("delay")});
                return J.ok(null, "已设置");
            case "/_stub/clear":
                Db.root.add(r.s("table"), new JsonArray());
                return J.ok(null, "已清空");
            case "/_stub/reset":
                Db.load(Db.seed);
                return J.ok(null, "已重置");
            default:
                return J.fail("未知管理接口");
        }
    }
}
