package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalData.day;
import static com.dalsarix.stub.HospitalData.page;
import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * Repair management: the lists of the dispatch, receive, transfer and department-check screens,
 * and the actions that move an order on (派工, 忽略, 接单, 转单, 维修处理 saved or submitted, 科室验收),
 * with the handling record's pictures, repairers and parts.
 */
class DispatchApi {

    private static final List<String> TYPES = Arrays.asList("自修", "第三方维修", "原厂", "保修");

    static void register(final HospitalStubServer server) {
        final HospitalData data = server.data;

        // RepairStatus chooses the list: 1 待派工, 2 dispatched ones, 4 to receive, 5 to transfer
        // (both the user's), 9 to check (the user's department).
        server.on("Dispatch/DispatchList", params -> {
            Row user = data.user(params.get("UserCode"));
            String list = params.getOrDefault("RepairStatus", "");
            List<Row> rows = new ArrayList<>();
            List<Row> orders = new ArrayList<>(data.orders);
            orders.sort((a, b) -> b.str("RepairDate").compareTo(a.str("RepairDate")));
            for (Row order : orders) {
                String state = order.str("State");
                boolean mine = user != null && order.str("AssignRepairPeopleId").equals(user.str("UserCode"));
                boolean listed = list.equals("1") ? state.equals("1")
                        : list.equals("2") ? !state.equals("1") && !state.equals("9")
                        : list.equals("4") ? state.equals("6") && mine
                        : list.equals("5") ? state.equals("5") && mine
                        : list.equals("9") && state.equals("3") && user != null
                        && order.str("DepartmentId").equals(user.str("DepartmentId"));
                if (listed && order.str("Store").equals(params.get("Store"))) {
                    rows.add(data.repairInfo(order));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", rows.size());
            reply.put("DispatchList", page(rows, params));
            return reply;
        });

        // 派工 (RepairStatus 1) of an order waiting for it, or 转单 (2) of one the engineer holds.
        server.on("Dispatch/Assign", params -> {
            Row order = order(data, params, "RepairOrder");
            Row engineer = data.user(params.getOrDefault("AssignUserId", ""));
            boolean transfer = "2".equals(params.get("RepairStatus"));
            if (order == null) {
                return reply(false, "无此工单");
            }
            if (engineer == null) {
                return reply(false, "请选择工程师");
            }
            if (transfer ? !Arrays.asList("5", "6").contains(order.str("State")) : !order.str("State").equals("1")) {
                return reply(false, transfer ? "此工单不能转单" : "此工单已派工");
            }
            if (!transfer) {
                data.assign(order, engineer, data.user(params.get("UserCode")));
                return reply(true, "派工成功");
            }
            order.put("AssignRepairPeopleId", engineer.get("UserCode"));
            order.put("AssignRepairPeople", engineer.get("UserName"));
            order.put("State", "6");
            order.list("RY").clear();
            data.step(order, "转单", data.user(params.get("UserCode")));
            return reply(true, "转单成功");
        });

        server.on("Dispatch/Ignore", params -> {
            Row order = data.order(params.getOrDefault("RepairOrder", ""));
            if (order == null || !Arrays.asList("1", "5", "6").contains(order.str("State"))) {
                return reply(false, "此工单不能忽略");
            }
            order.put("State", "9");
            data.step(order, "忽略", data.user(params.get("UserCode")));
            return reply(true, "已忽略");
        });

        server.on("PickOrder/CheckOrder", params -> {
            Row order = order(data, params, "RepairOrder");
            Row user = data.user(params.get("UserCode"));
            if (order == null || user == null || !order.str("State").equals("6")
                    || !order.str("AssignRepairPeopleId").equals(user.str("UserCode"))) {
                return reply(false, "此工单不能接单");
            }
            data.receive(order, user);
            return reply(true, "接单成功");
        });

        // The pictures of a handling record; ImagePath gives their file names, comma-joined.
        server.on("Repair/UploadWXCLImage", params -> {
            List<String> names = new ArrayList<>();
            for (int i = 0; params.containsKey(i == 0 ? "base64Str" : "base64Str" + i); i++) {
                String url = server.saveUpload(params.get(i == 0 ? "base64Str" : "base64Str" + i));
                names.add(url.substring(url.lastIndexOf('/') + 1));
            }
            if (names.isEmpty()) {
                return reply(false, "没有图片");
            }
            Map<String, Object> reply = reply(true, "上传成功");
            reply.put("ImagePath", String.join(",", names));
            return reply;
        });

        // 保存 (Way 0) or 保存并提交维修验收 (Way 1, 3 待验收): the record, its repairers, parts and pictures.
        server.on("RepairHandle/SubmitApprovalOne", params -> {
            Row order = handled(data, params);
            if (order == null) {
                return reply(false, "此工单不能处理");
            }
            record(server, order, params);
            order.list("RY").clear();
            for (String code : codes(params.get("UserList"))) {
                if (data.user(code) != null) {
                    order.list("RY").add(data.repairer(order, data.user(code)));
                }
            }
            // A part counts as often as it is listed.
            List<Row> parts = new ArrayList<>();
            List<String> codes = codes(params.get("PJList"));
            for (String code : codes) {
                if (find(parts, code) == null && data.part(code) != null) {
                    parts.add(data.orderPart(order, data.part(code), Collections.frequency(codes, code))
                            .with("StoreNo", params.get("Store")));
                }
            }
            order.put("PJ", parts);
            boolean submit = "1".equals(params.get("Way"));
            data.step(order, submit ? "提交验收" : "维修处理", data.user(params.get("UserCode")));
            if (submit) {
                order.put("State", "3");
            }
            return reply(true, submit ? "提交成功" : "保存成功");
        });

        // 提交审批: the record (its repairers and parts stay) goes to the approver (8 待审批).
        server.on("RepairHandle/SubmitApproval", params -> {
            Row order = handled(data, params);
            if (order == null) {
                return reply(false, "此工单不能提交审批");
            }
            record(server, order, params);
            data.submitForApproval(order, data.user(params.get("UserCode")));
            return reply(true, "提交审批成功");
        });

        // 科室验收: accepted (4 已验收), or sent back to the engineer (5) when 未修复 (IsRepair 0).
        server.on("Approval/DepartmentApproval", params -> {
            Row order = order(data, params, "RepairNo");
            Row user = data.user(params.get("ApprovalUserCode"));
            if (order == null || user == null || !order.str("State").equals("3")) {
                return reply(false, "此工单不能验收");
            }
            boolean back = "0".equals(params.get("IsRepair"));
            order.put("ApprovalState", back ? "N" : params.get("ApprovalState"));
            order.put("Check", new Row().with("ApprovalUserCode", user.get("UserCode")).with("Proposal", params.get("Proposal"))
                    .with("IsRepair", params.get("IsRepair")).with("DownTime", params.get("DownTime"))
                    .with("Attitude", params.get("Attitude")).with("TechnicalLevel", params.get("TechnicalLevel"))
                    .with("AgingResponse", params.get("AgingResponse")));
            order.put("State", back ? "5" : "4");
            data.step(order, back ? "验收退回" : "科室验收", user);
            return reply(true, back ? "已退回维修" : "验收成功");
        });

        // The handling record's parts of RepairHandleActivity's own add/delete calls, which no
        // screen makes in this app (they hang off private methods nobody calls).
        server.on("RepairHandle/RepairUserList", params -> list("RepairUserList", data, params, "RY"));
        server.on("RepairHandle/RepairPicList", params -> list("RepairPicsList", data, params, "TP"));
        server.on("RepairHandle/RepairProcessList", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            if (order == null) {
                return reply(false, "无此工单");
            }
            List<Row> rows = new ArrayList<>();
            Row jc = (Row) order.get("JC");
            if (jc != null) {
                Row row = new Row();
                for (String key : jc.keySet()) {
                    row.put(key, jc.str(key));
                }
                rows.add(row);
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", rows.size());
            reply.put("RepairProcessList", rows);
            return reply;
        });
        server.on("RepairHandle/AddRepairUser", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            Row user = data.user(params.getOrDefault("UserCode", ""));
            if (order == null || user == null) {
                return reply(false, "添加失败");
            }
            order.list("RY").add(data.repairer(order, user));
            return reply(true, "添加成功");
        });
        server.on("RepairHandle/AddRepairParts", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            Row part = data.part(params.getOrDefault("PartsId", ""));
            int count;
            try {
                count = Integer.parseInt(params.getOrDefault("Count", "1"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (order == null || part == null || count < 1) {
                return reply(false, "添加失败");
            }
            order.list("PJ").add(data.orderPart(order, part, count).with("StoreNo", params.get("Store")));
            return reply(true, "添加成功");
        });
        server.on("RepairHandle/DeleteRepairUser", params -> clear(data, params, "RY"));
        server.on("RepairHandle/DeleteRepairParts", params -> clear(data, params, "PJ"));
    }

    /** The order named by key, if it belongs to the Store sent. */
    private static Row order(HospitalData data, Map<String, String> params, String key) {
        Row order = data.order(params.getOrDefault(key, ""));
        return order != null && order.str("Store").equals(params.get("Store")) ? order : null;
    }

    /** The order of a handling record: in the store, with the user (5 处理中 or 2 待处理). */
    private static Row handled(HospitalData data, Map<String, String> params) {
        Row order = order(data, params, "RepairNo");
        return order != null && Arrays.asList("5", "2").contains(order.str("State"))
                && order.str("AssignRepairPeopleId").equals(params.get("UserCode")) ? order : null;
    }

    /** Keeps the fees, hours, factory, type and result, and the pictures of PicList when sent. */
    private static void record(HospitalStubServer server, Row order, Map<String, String> params) {
        int type = Math.max(0, Math.min(3, (int) amount(params.get("RepairType"))));
        order.put("JC", new Row().with("RepairFee", amount(params.get("RepairFee"))).with("PartsFee", amount(params.get("PartsFee")))
                .with("RepairFactory", params.getOrDefault("RepairFactory", "")).with("RepairResult", params.getOrDefault("RepairResult", ""))
                .with("RepairMark", String.valueOf(type)).with("RepairWorkingHours", amount(params.get("Hour")))
                .with("RepairMarkName", TYPES.get(type)).with("PartsState", params.getOrDefault("PartsState", "N")));
        if (params.containsKey("PicList")) {
            List<Row> pictures = new ArrayList<>();
            for (String name : codes(params.get("PicList"))) {
                name = name.substring(name.lastIndexOf('/') + 1);
                pictures.add(new Row().with("RepairNo", order.get("RepairNo")).with("LineNumber", 1)
                        .with("PartsLineNumber", pictures.size() + 1).with("PicUrl", server.address() + "/upload/" + name)
                        .with("PicName", name).with("BZ", "").with("ZHXGR", params.get("UserCode")).with("ZHXGRQ", day(0)));
            }
            order.put("TP", pictures);
        }
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The non-blank entries of a comma-joined list. */
    private static List<String> codes(String list) {
        List<String> codes = new ArrayList<>();
        for (String code : (list == null ? "" : list).split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        return codes;
    }

    private static Row find(List<Row> parts, String code) {
        for (Row part : parts) {
            if (part.str("PartsCode").equals(code)) {
                return part;
            }
        }
        return null;
    }

    private static Map<String, Object> list(String key, HospitalData data, Map<String, String> params, String field) {
        Row order = data.order(params.getOrDefault("RepairNo", ""));
        Map<String, Object> reply = reply(order != null, order == null ? "无此工单" : "");
        reply.put(key, order == null ? new ArrayList<Row>() : order.get(field));
        return reply;
    }

    private static Map<String, Object> clear(HospitalData data, Map<String, String> params, String field) {
        Row order = data.order(params.getOrDefault("RepairNo", ""));
        if (order == null) {
            return reply(false, "无此工单");
        }
        order.list(field).clear();
        return reply(true, "删除成功");
    }
}
