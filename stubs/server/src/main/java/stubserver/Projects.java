/*
 * Maps route keys to handlers that read and change shared records fetched by name, such as
 * contracts, pictureTypes, informations and stages, so a later read sees an earlier write. Each
 * handler first looks up its contract, stage, category or employee and returns a failure message
 * if one is missing. uploadInfo adds an informations record with one picture per comma-separated
 * path, and infoDetail returns the matching records newest first. advance marks the in-progress
 * stage done, starts the next one and copies the stage names into the customer's current_phase and
 * next_phase. current picks the first in-progress stage, or else the last finished one, or -1;
 * rate uses whole-number percentages, so 2 of 3 finished stages gives 66. evaluation deep-copies
 * the contract's _evaluation object, then adds timings for every stage and a post for each stage
 * that has pictures or a description.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/** 项目: 资料 (图片分类和上传)、进度 (阶段、必拍照片、评论、说明、更新进度)、评价 */
final class Projects {
    static void reg(Map<String, StubServer.H> m) {
        m.put("5def648392ed2.html", Projects::pictureTypes);
        m.put("5e0073d1a1824.html", Projects::children);
        m.put("5df20dd8555a9.html", Projects::infoDetail);
        m.put("5df25565904eb.html", Projects::uploadInfo);
        m.put("5df25479c499e.html", Projects::uploadStagePictures);
        m.put("5e01d29336607.html", Projects::micropack);
        m.put("5f35ea7447d58.html", Projects::process);
        m.put("5dee55f8cdb09.html", Projects::advance);
        m.put("5f2d097bac76e.html", Projects::mustUpload);
        m.put("5f4461a040576.html", Projects::uploadSlot);
        m.put("5f3f5bdca2d1a.html", Projects::comment);
        m.put("5f33a3a68cedd.html", Projects::description);
        m.put("5dfb56b1513af.html", Projects::evaluation);
    }

    static JsonElement pictureTypes(Req r) {
        if (Db.contract(r.s("contractId")) == null) return J.fail("合同不存在");
        JsonArray a = new JsonArray();
        for (JsonObject t : J.list(Db.arr("pictureTypes"))) a.add(J.pick(t, "itemCode", "itemName"));
        return J.ok(a);
    }

    static JsonElement children(Req r) {
        JsonObject t = Db.find("pictureTypes", "itemCode", r.s("mainTypeCode"));
        return t == null ? J.fail("分类不存在") : J.ok(t);
    }

    /** 二级分类 (itemCode 以一级分类编码开头) */
    static JsonObject child(String code) {
        for (JsonObject t : J.list(Db.arr("pictureTypes")))
            for (JsonObject c : J.list(J.arr(t, "children"))) if (J.eq(c, "itemCode", code)) return c;
        return null;
    }

    static JsonElement infoDetail(Req r) {
        String code = r.s("itemCode");
        JsonArray a = new JsonArray();
        for (JsonObject i : Db.all("informations", "contractId", r.s("contractId")))
            if (!code.isEmpty() && J.s(i, "itemCode").startsWith(code)) a.add(i);
        JsonArray out = new JsonArray();
        for (int k = a.size() - 1; k >= 0; k--) out.add(a.get(k)); // 新上传的在前
        return J.ok(out);
    }

    static String[] split(String s) { return s.isEmpty() ? new String[0] : s.split(",", -1); }

    static JsonElement uploadInfo(Req r) {
        JsonObject c = Db.contract(r.s("contractId")), t = child(r.s("itemCode")), e = Db.empByCode(r.s("employeeCode"));
        if (c == null) return J.fail("合同不存在");
        if (t == null) return J.fail("请选择二级分类");
        if (e == null) return J.fail("员工不存在");
        String[] pics = split(r.s("pictures")), titles = split(r.s("title")), open = split(r.s("hasOpened"));
        if (pics.length == 0) return J.fail("请上传图片");
        JsonArray p = new JsonArray();
        for (int i = 0; i < pics.length; i++) {
            String title = i < titles.length && !titles[i].equals("null") ? titles[i] : "";
            p.add(J.o("filePath", pics[i], "fileName", title, "hasOpened", i >= open.length || !open[i].equals("false")));
        }
        Db.arr("informations").add(J.o("contractId", J.i(c, "contractId"), "itemCode", J.s(t, "itemCode"), "itemName", J.s(t, "itemName"),
                "employeeName", J.s(e, "name"), "employeeCode", J.s(e, "employeeCode"), "uploadDateTime", Db.now(), "pictures", p));
        return J.ok(J.o("count", pics.length), "上传成功");
    }

    static JsonElement uploadStagePictures(Req r) {
        JsonObject s = Db.stage(r.s("deliveryPlanId"));
        if (s == null) return J.fail("阶段不存在");
        for (String p : split(r.s("pictures"))) J.arr(s, "pictures").add(J.o("filePath", p));
        if (!r.s("description").isEmpty()) s.addProperty("description", r.s("description"));
        s.addProperty("publishTime", Db.now().substring(0, 16));
        return J.ok(null, "上传成功");
    }

    static List<JsonObject> stages(Object contractId) { return Db.all("stages", "_contractId", contractId); }

    /** 当前阶段的下标: 进行中的那个; 没有时为最后一个已完成的 (全未开始为 -1) */
    static int current(List<JsonObject> st) {
        int cur = -1;
        for (int i = 0; i < st.size(); i++) {
            if (J.eq(st.get(i), "status", "进行中")) return i;
            if (J.eq(st.get(i), "status", "已完成")) cur = i;
        }
        return cur;
    }

    static JsonElement micropack(Req r) {
        JsonObject c = Db.contract(r.s("contractId"));
        if (c == null || (!r.s("customerAccount").isEmpty() && !J.eq(c, "customerAccount", r.s("customerAccount")))) return J.fail("合同不存在");
        List<JsonObject> st = stages(J.i(c, "contractId"));
        int cur = current(st);
        String next = cur + 1 < st.size() ? J.s(st.get(cur + 1), "deliveryPlanName") : "";
        StringBuilder sol = new StringBuilder();
        JsonElement sets = Db.cfg("solutionSets").get(J.s(c, "_solutions"));
        if (sets != null) for (JsonObject s : J.list(sets.getAsJsonArray())) sol.append(sol.length() > 0 ? "," : "").append(J.s(s, "solutionName"));
        return J.ok(J.o("solutions", sol.toString(), "customerName", J.s(c, "customerName"), "customerAccount", J.s(c, "customerAccount"),
                "currentStep", cur < 0 ? "未开工" : J.s(st.get(cur), "deliveryPlanName"), "nextStep", next));
    }

    static int rate(List<JsonObject> st) {
        int done = 0;
        for (JsonObject s : st) if (J.eq(s, "status", "已完成")) done++;
        return st.isEmpty() ? 0 : done * 100 / st.size();
    }

    static JsonObject stageView(JsonObject s) {
        JsonObject v = J.pub(s);
        v.addProperty("expand", false);
        return v;
    }

    static JsonElement process(Req r) {
        List<JsonObject> st = stages(r.s("contractId"));
        if (Db.contract(r.s("contractId")) == null) return J.fail("合同不存在");
        JsonArray a = new JsonArray();
        for (JsonObject s : st) a.add(stageView(s));
        return J.ok(J.o("progressRate", rate(st), "deliveryPlans", a));
    }

    /** 更新进度: 进行中的阶段完成, 下一个阶段开始 */
    static JsonElement advance(Req r) {
        JsonObject c = Db.contract(r.s("contractId"));
        if (c == null) return J.fail("合同不存在");
        if (Db.empByCode(r.s("employeeCode")) == null) return J.fail("员工不存在");
        List<JsonObject> st = stages(J.i(c, "contractId"));
        int cur = current(st);
        boolean running = cur >= 0 && J.eq(st.get(cur), "status", "进行中");
        int next = cur + 1;
        if (!running && next >= st.size()) return J.fail("项目已全部完成");
        String now = Db.now();
        if (running) {
            st.get(cur).addProperty("status", "已完成");
            st.get(cur).addProperty("actualEndTime", now);
        }
        if (next < st.size()) {
            st.get(next).addProperty("status", "进行中");
            st.get(next).addProperty("actualStartTime", now);
            st.get(next).addProperty("publishTime", now.substring(0, 16));
        }
        JsonObject cu = Db.customer(J.i(c, "customerCode"), null);
        if (cu != null && next < st.size()) {
            cu.addProperty("current_phase", J.s(st.get(next), "deliveryPlanName"));
            cu.addProperty("next_phase", next + 1 < st.size() ? J.s(st.get(next + 1), "deliveryPlanName") : "");
        }
        return J.ok(J.o("progressRate", rate(st)), "更新成功");
    }

    static JsonObject stageOf(String orderId, String key, String val) {
        for (JsonObject s : J.list(Db.arr("stages"))) if (J.eq(s, "constructionOrderId", orderId) && J.eq(s, key, val)) return s;
        return null;
    }

    static JsonElement mustUpload(Req r) {
        JsonObject s = stageOf(r.s("constructionOrderId"), "deliveryPlanId", r.s("deliveryPlanId"));
        if (s == null) return J.fail("阶段不存在");
        JsonArray d = new JsonArray();
        for (JsonObject slot : J.list(J.arr(s, "_slots"))) {
            JsonElement f = slot.get("_uploaded");
            if ((f == null || f.isJsonNull()) && r.i("showExamplePic") == 1) f = slot.get("_example");
            d.add(J.o("itemCode", J.s(slot, "itemCode"), "fileName", J.s(slot, "fileName"), "filePath", f));
        }
        return J.ok(J.a(J.o("deliveryPlanId", J.i(s, "deliveryPlanId"), "informationResultDetails", d)));
    }

    /** 必拍照片: 填入照片位, 并加到阶段的图片里 */
    static JsonElement uploadSlot(Req r) {
        if (Db.empByCode(r.s("employeeCode")) == null) return J.fail("员工不存在");
        String url = r.s("uploadFilePath");
        if (url.isEmpty()) return J.fail("请上传图片");
        for (JsonObject s : J.list(Db.arr("stages"))) {
            if (!J.eq(s, "constructionOrderId", r.s("constructionOrderId"))) continue;
            for (JsonObject slot : J.list(J.arr(s, "_slots"))) {
                if (!J.eq(slot, "itemCode", r.s("itemCode"))) continue;
                if (J.eq(s, "status", "待开始")) return J.fail("该阶段尚未开始");
                JsonArray pics = J.arr(s, "pictures");
                String old = J.s(slot, "_uploaded");
                for (int i = pics.size() - 1; i >= 0; i--) if (J.eq(pics.get(i).getAsJsonObject(), "filePath", old)) pics.remove(i);
                pics.add(J.o("filePath", url));
                slot.addProperty("_uploaded", url);
                s.addProperty("publishTime", Db.now().substring(0, 16));
                return J.ok(null, "上传成功");
            }
        }
        return J.fail("照片位不存在");
    }

    static JsonElement comment(Req r) {
        JsonObject s = Db.stage(r.s("deliveryPlanId")), e = Db.empByPhone(r.s("phone"));
        if (s == null) return J.fail("阶段不存在");
        if (e == null) return J.fail("员工不存在");
        if (r.s("content").isEmpty()) return J.fail("请输入评论内容");
        String role = r.i("userRole") == 1 ? "项目经理" : r.i("userRole") == 2 ? "设计师" : "业主";
        J.arr(s, "comments").add(J.o("userRoleName", role + " " + J.s(e, "name"), "content", r.s("content")));
        return J.ok(null, "评论成功");
    }

    static JsonElement description(Req r) {
        JsonObject s = stageOf(r.s("constructionOrderId"), "deliveryPlanCode", r.s("itemCode"));
        if (s == null) return J.fail("阶段不存在");
        s.addProperty("description", r.s("description"));
        s.addProperty("shareDescription", r.s("description"));
        return J.ok(null, "修改成功");
    }

    /** 评价: 项目信息和评分来自种子, 阶段、图片和评论来自实时的进度数据 */
    static JsonElement evaluation(Req r) {
        JsonObject c = Db.contract(r.s("contractId"));
        if (c == null || !c.has("_evaluation") || (!r.s("customerAccount").isEmpty() && !J.eq(c, "customerAccount", r.s("customerAccount"))))
            return J.fail("暂无评价");
        JsonObject d = J.obj(c, "_evaluation").deepCopy();
        JsonArray plans = new JsonArray(), posts = new JsonArray();
        for (JsonObject s : stages(J.i(c, "contractId"))) {
            plans.add(J.o("itemName", J.s(s, "deliveryPlanName"), "actualStartTime", J.s(s, "actualStartTime"), "actualEndTime", J.s(s, "actualEndTime")));
            if (J.arr(s, "pictures").size() == 0 && J.s(s, "description").isEmpty()) continue;
            JsonArray cm = new JsonArray();
            for (JsonObject x : J.list(J.arr(s, "comments"))) cm.add(J.o("userName", J.s(x, "userRoleName"), "content", J.s(x, "content")));
            posts.add(J.o("headImg", J.s(s, "headimg"), "employeeName", J.s(s, "managerName"), "publishTime", J.s(s, "publishTime"),
                    "content", J.s(s, "description"), "itemName", J.s(s, "deliveryPlanName"), "decorationPictures", J.arr(s, "pictures").deepCopy(),
                    "parentComments", cm));
        }
        d.add("process", J.o("deliveryPlans", plans));
        d.add("projectPicture", posts);
        return J.ok(d);
    }
}
