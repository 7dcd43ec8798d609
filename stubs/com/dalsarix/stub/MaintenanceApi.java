package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalData.matches;
import static com.dalsarix.stub.HospitalData.page;
import static com.dalsarix.stub.HospitalData.within;
import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * Preventive maintenance: the plans due in a period, ending a plan's round, a plan's report
 * (blank from its template, or a submitted one by its SSDH) and submitting a report.
 */
class MaintenanceApi {

    /** The report's fixed fields, answered under their TMPId (YFTmpModel's TMPn keys). */
    private static final String[] FIXED = {"TMP1", "TMP2", "TMP3", "TMP4", "TMP5", "TMP6", "TMP7", "TMP12", "TMP13",
            "TMP14", "TMP15", "TMP16", "TMP17", "TMP18", "TMP19", "TMP20", "TMP21", "TMP22", "TMP23"};

    static void register(final HospitalStubServer server) {
        final HospitalData data = server.data;

        // Plans of the store falling due within StartDate..EndDate, soonest first.
        server.on("YF/BYList", params -> {
            List<Row> list = new ArrayList<>();
            for (Row plan : data.plans) {
                if (plan.str("Store").equals(params.get("Store"))
                        && matches(params.get("EquName"), plan.get("EquName"), plan.get("EquId"))
                        && matches(params.get("GGXH"), plan.get("Standards"))
                        && matches(params.get("SYKS"), plan.get("DepName"))
                        && within(plan.str("NextKeepDate"), params.get("StartDate"), params.get("EndDate"))) {
                    list.add(plan.pick(HospitalData.PLAN_KEYS));
                }
            }
            list.sort((a, b) -> (a.str("NextKeepDate") + a.str("OrderNo")).compareTo(b.str("NextKeepDate") + b.str("OrderNo")));
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", list.size());
            reply.put("BYList", page(list, params));
            return reply;
        });

        // 保养完工: this round is kept today; the next falls a cycle after the one that was due.
        server.on("YF/StopKeep", params -> {
            Row plan = data.plan(params.getOrDefault("OrderNo", ""));
            if (plan == null || !plan.str("EquId").equals(params.get("EquId"))) {
                return reply(false, "无此保养计划");
            }
            int months = Integer.parseInt(plan.str("KeepCycle").replaceAll("\\D", ""));
            plan.put("KeepDate", HospitalData.day(0));
            plan.put("NextKeepDate", HospitalData.addMonths(plan.str("NextKeepDate"), months, 0));
            return reply(true, "保养完工");
        });

        // OrderNo is the plan's (a blank report from its template) or a submitted report's SSDH.
        server.on("YF/BYTMPList", params -> {
            String no = params.getOrDefault("OrderNo", "");
            Row report = data.report(no);
            Row plan = data.plan(report == null ? no : report.str("OrderNo"));
            if (plan == null || !plan.str("EquId").equals(params.get("EquId"))) {
                return reply(false, "无此保养计划");
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("SSDH", report == null ? "" : report.get("SSDH"));
            reply.put("SBZT", report == null ? "" : report.get("SBZT"));
            for (String key : FIXED) {
                reply.put(key, report == null ? "" : values(report, "Values").getOrDefault(key, ""));
            }
            reply.put("URLList", report == null ? new ArrayList<String>() : report.get("URLList"));
            // BYTMPList1..10 are the form's groups (YFTmpModel); 0, 5 and 14 the plan screen's (MaintencePlanModel).
            Row template = (Row) plan.get("Template");
            for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14}) {
                List<Row> rows = new ArrayList<>();
                for (Row row : template.containsKey("BYTMPList" + i) ? template.list("BYTMPList" + i) : new ArrayList<Row>()) {
                    Row answer = new Row();
                    answer.putAll(row);
                    if (report != null) {
                        answer.put("Result", values(report, "Values").get(row.str("TMPId")));
                        answer.put("Explain", values(report, "Explains").getOrDefault(row.str("TMPId"), ""));
                    }
                    rows.add(answer);
                }
                reply.put("BYTMPList" + i, rows);
            }
            reply.put("BYTMPListTMP", new ArrayList<Row>());
            return reply;
        });

        // A report without SSDH is new (its SSDH joins the plan's list); with one, that report is updated.
        server.on("YF/UpTMP", params -> {
            Row plan = data.plan(params.getOrDefault("OrderNo", ""));
            if (plan == null || !plan.str("EquId").equals(params.get("EquNo"))) {
                return reply(false, "无此保养计划");
            }
            String ssdh = params.getOrDefault("SSDH", "");
            Row report = data.report(ssdh);
            if (!ssdh.isEmpty() && (report == null || !report.str("OrderNo").equals(plan.str("OrderNo")))) {
                return reply(false, "无此保养报告");
            }
            if (report == null) {
                ssdh = String.format("BG%s%03d", HospitalData.day(0).replace("-", ""), data.reports.size() + 1);
                report = new Row().with("SSDH", ssdh).with("OrderNo", plan.get("OrderNo")).with("EquId", plan.get("EquId"))
                        .with("Values", new LinkedHashMap<String, String>()).with("Explains", new LinkedHashMap<String, String>())
                        .with("URLList", new ArrayList<String>());
                data.reports.add(report);
                strings(plan, "SSDHList").add(ssdh);
            }
            List<Map<String, Object>> upList = new Gson().fromJson(params.getOrDefault("UpList", "[]"),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            for (Map<String, Object> item : upList) {
                String id = String.valueOf(item.get("TMPId"));
                values(report, "Values").put(id, item.get("Result") == null ? "" : String.valueOf(item.get("Result")));
                if (item.get("Explain") != null) {
                    values(report, "Explains").put(id, String.valueOf(item.get("Explain")));
                }
            }
            report.with("SBZT", params.getOrDefault("SBZT", "0")).with("TestingDate", params.get("TestingDate"))
                    .with("VerifyUserCode", params.get("VerifyUserCode")).with("UserCode", params.get("UserCode"));
            for (int i = 1; params.containsKey("base64Str" + i); i++) {
                strings(report, "URLList").add(server.saveUpload(params.get("base64Str" + i)));
            }
            Map<String, Object> reply = reply(true, "提交成功");
            reply.put("SSDH", ssdh);
            return reply;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Row row, String key) {
        return (List<String>) row.get(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> values(Row report, String key) {
        return (Map<String, String>) report.get(key);
    }
}
