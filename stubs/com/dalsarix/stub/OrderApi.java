package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalData.OPEN_STATES;
import static com.dalsarix.stub.HospitalData.matches;
import static com.dalsarix.stub.HospitalData.page;
import static com.dalsarix.stub.HospitalData.within;
import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * Repair orders as the department and the work queue see them: the application with its
 * pictures, the work queue, an order's details, the progress list and an order's steps.
 */
class OrderApi {

    /** The app's RepairStatus labels, by state. */
    static final Map<String, String> LABELS = new java.util.HashMap<>();

    static {
        String[] labels = {"1", "待派工", "2", "待处理", "3", "待验收", "4", "已验收", "5", "处理中", "6", "待接单",
                "7", "未通过", "8", "待审批", "9", "已忽略"};
        for (int i = 0; i < labels.length; i += 2) {
            LABELS.put(labels[i], labels[i + 1]);
        }
    }

    static void register(final HospitalStubServer server) {
        final HospitalData data = server.data;

        server.on("Repair/UploadImage", params -> {
            if (params.get("base64Str") == null) {
                return reply(false, "没有图片");
            }
            Map<String, Object> reply = reply(true, "上传成功");
            reply.put("ImagePath", server.saveUpload(params.get("base64Str")));
            return reply;
        });

        server.on("Repair/ApplyRepair", params -> {
            Row equ = data.equipment(params.getOrDefault("EquId", ""));
            Row applicant = data.user(params.get("UserCode"));
            if (equ == null || applicant == null) {
                return reply(false, "无此设备");
            }
            if (data.openOrder(equ.str("EquCode")) != null) {
                return reply(false, "此设备维修中");
            }
            if (params.getOrDefault("FaultDescribe", "").trim().isEmpty()) {
                return reply(false, "请填写故障描述");
            }
            Row order = data.newOrder(equ, applicant, params.get("Store"), params.get("FaultDescribe"),
                    params.getOrDefault("DescribeId", ""), params.getOrDefault("Images", ""), 0);
            Row contact = data.user(params.getOrDefault("RepairUserCode", ""));
            if (contact != null) {
                order.put("RepairPeople", contact.get("UserName"));
                order.put("RepairPhone", contact.get("Phone"));
            }
            return reply(true, "报修成功");
        });

        // State 1: what waits on this user; 2: other open orders the user is part of; 3: closed ones.
        server.on("BlendQuery/NoticeList", params -> {
            Row user = data.user(params.get("UserCode"));
            List<Row> list = new ArrayList<>();
            for (Row order : newestFirst(data.orders)) {
                boolean open = OPEN_STATES.contains(order.str("State"));
                boolean mine = user != null && open && waitsOn(order, user);
                boolean listed = "1".equals(params.get("State")) ? mine
                        : "2".equals(params.get("State")) ? open && !mine : !open;
                if (user != null && listed && involves(order, user) && order.str("Store").equals(params.get("StoreId"))
                        && matches(params.get("QueryCondition"), order.get("RepairNo"), data.equipment(order.str("EquCode")).get("EquName"),
                        order.get("DepartmentName"))
                        && within(order.str("RepairDate"), params.get("StartDate"), params.get("EndDate"))) {
                    list.add(data.notice(order));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", list.size());
            reply.put("NoticeList", page(list, params));
            return reply;
        });

        server.on("Repair/GetRepairInfo", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            if (order == null) {
                return reply(false, "无此工单");
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("RepairInfo", data.repairInfo(order));
            return reply;
        });

        server.on("Repair/GetRepairInfoOne", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            if (order == null) {
                return reply(false, "无此工单");
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("WX", data.repairInfo(order));
            reply.put("JC", order.get("JC") == null ? new ArrayList<Row>() : Collections.singletonList(order.get("JC")));
            reply.put("RY", order.get("RY"));
            reply.put("PJ", order.get("PJ"));
            reply.put("TP", order.get("TP"));
            return reply;
        });

        // The progress screen's filter codes: "" all, 0 未通过, 2 审批中 (8), 5 处理中 (with 2), else the state.
        server.on("Repair/OrderProList", params -> {
            String code = params.getOrDefault("RepairStatus", "");
            List<String> states = code.isEmpty() ? null : code.equals("0") ? Arrays.asList("7")
                    : code.equals("2") ? Arrays.asList("8") : code.equals("5") ? Arrays.asList("5", "2") : Arrays.asList(code);
            List<Row> list = new ArrayList<>();
            for (Row order : newestFirst(data.orders)) {
                Row equ = data.equipment(order.str("EquCode"));
                if ((states == null || states.contains(order.str("State")))
                        && matches(params.get("EquName"), equ.get("EquName"), equ.get("EquCode"))
                        && matches(params.get("DepNo"), order.get("DepartmentName"), order.get("DepartmentId"))
                        && matches(params.get("OrderNo"), order.get("RepairNo"))
                        && within(order.str("RepairDate"), params.get("StartDate"), params.get("EndDate"))) {
                    list.add(new Row().with("OrderNo", order.get("RepairNo")).with("EquId", equ.get("EquCode"))
                            .with("EquCode", equ.get("EquCode")).with("EquName", equ.get("EquName"))
                            .with("EquType", equ.get("EquType")).with("EquNumber", equ.get("EquNumber"))
                            .with("DepName", order.get("DepartmentName")).with("DepartmentId", order.get("DepartmentId"))
                            .with("DepartmentName", order.get("DepartmentName")).with("RepairDate", order.get("RepairDate"))
                            .with("Status", LABELS.get(order.str("State"))));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", list.size());
            reply.put("OrderProList", page(list, params));
            return reply;
        });

        server.on("Repair/OrderProDetailList", params -> {
            Row order = data.order(params.getOrDefault("OrderNo", ""));
            Map<String, Object> reply = reply(order != null, order == null ? "无此工单" : "");
            reply.put("OrderProDelList", order == null ? new ArrayList<Row>() : order.get("Steps"));
            return reply;
        });
    }

    private static List<Row> newestFirst(List<Row> orders) {
        List<Row> sorted = new ArrayList<>(orders);
        sorted.sort((a, b) -> b.str("RepairDate").compareTo(a.str("RepairDate")));
        return sorted;
    }

    /** Whether the order's next step is this user's. */
    static boolean waitsOn(Row order, Row user) {
        String code = user.str("UserCode");
        switch (order.str("State")) {
            case "1":
                return user.str("QX").contains("106");
            case "6":
            case "5":
            case "2":
                return order.str("AssignRepairPeopleId").equals(code);
            case "8":
                return order.str("Approver").equals(code);
            case "3":
                return order.str("DepartmentId").equals(user.str("DepartmentId"));
            default:
                return false;
        }
    }

    /** Whether the user takes part in the order: reports, repairs, approves, is of its department or dispatches. */
    static boolean involves(Row order, Row user) {
        String code = user.str("UserCode");
        return order.str("RepairPeopleId").equals(code) || order.str("AssignRepairPeopleId").equals(code)
                || order.str("Approver").equals(code) || order.str("DepartmentId").equals(user.str("DepartmentId"))
                || user.str("QX").contains("106");
    }
}
