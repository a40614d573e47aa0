/*
 * Registers ERP and agreement handlers in the server's path-to-handler map. Each handler reads
 * request fields, looks records up in Db, edits that shared JSON tree in place, and answers with
 * the ERP {status, info} envelope or the main {code, msg, data} one. Payment records come from
 * newBill for both syncRecord and queryQrCode. A refused request is told apart from a record
 * because its status is a boolean, while a record's status is the number 0. Agreements move from 0
 * to 2 in agree and from 2 to 1 or 4 in review, and each step refuses records in any other state.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** ERP 接口 ({status, info}) 和约定合同 (合同约定 / 合同审核) */
final class Erp {
    static final String[] CHECK = {"待约定", "审核通过", "待审核", "标准化", "驳回"};

    static void reg(Map<String, StubServer.H> m) {
        m.put("material/getMaterialData", Erp::materials);
        m.put("5b6d604fafbbe.html", Erp::enMaterials);
        m.put("unionpay/bank", Erp::banks);
        m.put("unionpay/bill", Erp::bills);
        m.put("unionpay/syncRecord", r -> { JsonObject b = newBill(r); return failed(b) ? b : J.erp(true, J.o("id", J.i(b, "id"))); });
        m.put("unionpay/queryQrCode", Erp::qrCode);
        m.put("soft/updateSpecialOfferType", Erp::renewOffer);
        m.put("contract/getWorkDay", Erp::workDays);
        m.put("part/getSolutions", Erp::partSolutions);
        m.put("5f193c2b3e908.html", Erp::reviewList);
        m.put("5f193bde7fa1c.html", Erp::reviewInfo);
        m.put("5f193e0d68064.html", Erp::agree);
        m.put("5f193aea486b8.html", Erp::review);
    }

    static JsonElement materials(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject x : Db.all("materials", "customerCode", r.s("customerCode")))
            if (J.eq(x, "subId", r.s("subId"))) a.add(J.pick(x, "materialTrackingTypeName", "materialTrackings"));
        return J.erp(true, a);
    }

    /** 同一份材料数据, 主接口的平铺形式 */
    static JsonElement enMaterials(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject x : Db.all("materials", "customerCode", r.s("customid")))
            if (J.eq(x, "subId", r.s("subid"))) a.addAll(J.arr(x, "materialTrackings").deepCopy());
        return J.ok(a);
    }

    static JsonElement banks(Req r) {
        JsonObject c = Db.customer(r.i("customerCode"), null);
        if (c == null) return J.erp(false, "客户不存在");
        JsonArray cs = new JsonArray();
        for (JsonObject x : Customers.contractsOf(c))
            cs.add(J.o("contractId", J.i(x, "contractId"), "contractName", J.s(x, "contractGenre") + "(" + J.s(x, "contractId") + ")"));
        return J.erp(true, J.o("bank", Db.arr("erpBanks"), "incomeType", Db.arr("incomeTypes"), "contract", cs));
    }

    static JsonElement bills(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : Db.all("bills", "customerCode", r.s("customerCode"))) a.add(J.pub(b));
        JsonArray out = new JsonArray();
        // Reverses insertion order, so bills added later by newBill come first.
        for (int i = a.size() - 1; i >= 0; i--) out.add(a.get(i));
        return J.erp(true, out);
    }

    /** 收款记录 (同步或生成二维码时建立), 返回记录或 {status:false} */
    static JsonObject newBill(Req r) {
        JsonObject c = Db.customer(r.i("CustomerCode"), r.s("CustomerAccount"));
        JsonObject inc = Db.find("incomeTypes", "incomeCode", r.s("IncomeType")), bank = Db.find("erpBanks", "bankCode", r.s("BankCode"));
        String price = r.has("PlanPrice") ? r.s("PlanPrice") : r.s("Price");
        if (c == null) return J.erp(false, "客户不存在");
        if (inc == null) return J.erp(false, "请选择收入类型");
        if (bank == null) return J.erp(false, "请选择收款账户");
        if (!price.matches("\\d+(\\.\\d+)?") || new BigDecimal(price).signum() <= 0) return J.erp(false, "金额错误");
        JsonObject ct = r.i("ContractId") == 0 ? null : Db.contract(r.s("ContractId"));
        JsonObject b = J.o("id", Db.nextId("bills", "id"), "customerCode", J.i(c, "custom_id"), "status", 0, "planPrice", new BigDecimal(price),
                "incomeName", J.s(inc, "incomeName"), "incomeCode", J.s(inc, "incomeCode"), "bankCode", J.s(bank, "bankCode"),
                "contractId", ct == null ? 0 : J.i(ct, "contractId"), "contractName", ct == null ? "" : J.s(ct, "contractGenre") + "(" + J.s(ct, "contractId") + ")",
                "createDate", Db.now(), "payDate", "", "remark", r.s("Remark"), "imgUrl", "", "_employee", r.has("ManagerPhone") ? r.s("ManagerPhone") : r.s("EmployeePhone"));
        Db.arr("bills").add(b);
        return b;
    }

    static boolean failed(JsonObject b) { return b.get("status").getAsJsonPrimitive().isBoolean(); }

    static JsonElement qrCode(Req r) {
        JsonObject b;
        if (!r.s("HistoryId").isEmpty()) {
            b = Db.find("bills", "id", r.s("HistoryId"));
            if (b == null) return J.erp(false, "账单不存在");
            if (J.i(b, "status") != 0) return J.erp(false, "该账单已支付");
        } else {
            b = newBill(r);
            if (failed(b)) return b;
        }
        String qr = "https://pay.shop.example/qr?bill=" + J.s(b, "id") + "&amount=" + J.s(b, "planPrice") + "&nonce=" + Db.code(8);
        b.addProperty("_qr", qr);
        return J.erp(true, J.o("billQRCode", qr));
    }

    static JsonElement renewOffer(Req r) {
        JsonObject a = Db.find("agreements", "appointId", r.s("appointId"));
        if (a == null) return J.erp(false, "合同不存在");
        if (J.i(a, "packageStatus") != 1) return J.erp(false, "合同优惠未过期，无需更改");
        a.addProperty("packageStatus", 0);
        return J.erp(true, "合同优惠已更新");
    }

    /** 两个日期之间 (含首尾) 的周一到周五天数 */
    static JsonElement workDays(Req r) {
        try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("y-M-d");
            LocalDate s = LocalDate.parse(r.s("startDate"), f), e = LocalDate.parse(r.s("endDate"), f);
            if (e.isBefore(s)) return J.erp(false, "完工日期早于开工日期");
            int n = 0;
            // Both ends count: Monday to the next Monday walks eight days, skips the weekend and
            // returns 6.
            for (LocalDate d = s; !d.isAfter(e); d = d.plusDays(1))
                if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
            return J.erp(true, n);
        } catch (Exception ex) {
            return J.erp(false, "日期格式错误");
        }
    }

    static JsonElement partSolutions(Req r) {
        JsonObject a = Db.appoint(r.s("appointId"));
        if (a == null || !a.has("partDecorationCustomerSolutions")) return J.erp(false, "方案不存在");
        JsonObject c = Db.customer(J.i(a, "customerCode"), null);
        return J.erp(true, J.o("customerName", J.s(c, "custom_name"), "address", J.s(a, "address"), "customerPhone", J.s(c, "custom_phone"),
                "partDecorationCustomerSolutions", a.get("partDecorationCustomerSolutions")));
    }

    // ---- 约定合同: 0 待约定 -> 2 待审核 -> 1 审核通过 / 4 驳回; 3 标准化 ----
    static JsonElement reviewList(Req r) {
        if (Db.empByPhone(r.s("employeeAccount")) == null) return J.fail("员工不存在");
        String who = r.i("role") == 2 ? "_reviewer" : "_sales";
        JsonArray a = new JsonArray();
        for (JsonObject x : Db.all("agreements", who, r.s("employeeAccount")))
            if (J.i(x, "status") == r.i("status")) {
                JsonObject v = J.pick(x, "appointId", "customerName", "customerPhone", "contractGenre", "appointDate", "price", "status", "packageStatus");
                v.addProperty("checkStatus", CHECK[J.i(x, "status")]);
                a.add(v);
            }
        return J.ok(a);
    }

    static JsonElement reviewInfo(Req r) {
        JsonObject x = Db.find("agreements", "appointId", r.s("appointId"));
        if (x == null) return J.fail("合同不存在");
        JsonObject v = J.pub(x);
        v.addProperty("checkStatus", CHECK[J.i(x, "status")]);
        v.add("discountPackage", Db.arr("discountPackages").deepCopy());
        return J.ok(v);
    }

    static String date(String s) { return s.replace("年", "-").replace("月", "-").replace("日", ""); }

    static JsonElement agree(Req r) {
        JsonObject x = Db.find("agreements", "appointId", r.s("appointId"));
        if (x == null) return J.fail("合同不存在");
        if (J.i(x, "status") != 0) return J.fail("该合同已提交约定");
        if (J.i(x, "packageStatus") == 1) return J.fail("合同优惠已过期，请先更改合同优惠");
        JsonObject pkg = Db.find("discountPackages", "package_id", r.s("packageId"));
        JsonArray sel = new JsonArray();
        if (pkg != null) for (String id : r.s("packageDetailIds").split(","))
            for (JsonObject d : J.list(J.arr(pkg, "detail"))) if (J.eq(d, "detail_id", id.trim())) sel.add(d.deepCopy());
        if (pkg == null && r.i("packageId") != 0) return J.fail("优惠套餐不存在");
        JsonArray pics = Db.storeAll(r);
        if (!r.s("downPaymentTicketCode").isEmpty() && pics.size() == 0 && J.s(x, "downPaymentTicketPic").isEmpty()) return J.fail("请上传定金券照片");
        x.addProperty("selectPackageId", r.i("packageId"));
        x.addProperty("packageContent", pkg == null ? "" : J.s(pkg, "package_name"));
        x.add("selectPackageDetail", sel);
        for (String k : new String[]{"remark", "downPaymentTicketCode", "downPaymentTicketPrice", "paymentProportion"}) x.addProperty(k, r.s(k));
        x.addProperty("discounts", r.has("discounts") ? Double.parseDouble(r.s("discounts")) : 0);
        x.addProperty("startWorkDate", date(r.s("startWorkDate")));
        x.addProperty("endWorkDate", date(r.s("endWorkDate")));
        if (pics.size() > 0) x.add("downPaymentTicketPic", pics.get(0));
        x.addProperty("status", 2);
        return J.ok("提交成功，等待审核");
    }

    static JsonElement review(Req r) {
        JsonObject x = Db.find("agreements", "appointId", r.s("appointId")), e = Db.empByPhone(r.s("employeeAccount"));
        if (x == null) return J.fail("合同不存在");
        if (e == null || J.i(e, "employeePositionId") != 2) return J.fail("没有审核权限");
        if (J.i(x, "status") != 2) return J.fail("该合同不在待审核状态");
        int st = r.i("checkStatus");
        if (st != 1 && st != 4) return J.fail("审核状态错误");
        if (r.s("checkNote").isEmpty()) return J.fail("审核意见不可为空");
        x.addProperty("status", st);
        x.addProperty("checkNote", r.s("checkNote"));
        x.addProperty("remark", r.s("remark"));
        if (!r.s("paymentProportion").isEmpty()) x.addProperty("paymentProportion", r.s("paymentProportion"));
        if (r.has("discounts")) x.addProperty("discounts", Double.parseDouble(r.s("discounts")));
        x.addProperty("_reviewer", r.s("employeeAccount"));
        return J.ok(st == 1 ? "审核通过" : "已驳回");
    }
}
