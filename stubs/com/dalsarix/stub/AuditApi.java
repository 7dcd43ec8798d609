package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalData.cost;
import static com.dalsarix.stub.HospitalData.page;
import static com.dalsarix.stub.HospitalData.time;
import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * Approvals: the orders waiting for an approver (state 8, AuditState "2") and those decided
 * (AuditState "1"), an order's approval record, its parts and engineers, and the decision, which
 * sends the order back to the engineer (2 待处理) or refuses it (7 未通过).
 *
 * An order's approval round is numbered by its 提交审批 steps (ProcessNumber); its approval code
 * (ProcessCode) is "SP" and the order number. A decision names both, so a stale screen is refused.
 */
class AuditApi {

    static void register(final HospitalStubServer server) {
        final HospitalData data = server.data;

        // Spr's orders of the store: AuditState "2" waiting for Spr, "1" decided by Spr.
        server.on("Audit/GetAuditList", params -> {
            String user = params.getOrDefault("Spr", "");
            boolean pending = "2".equals(params.get("AuditState"));
            List<Row> list = new ArrayList<>();
            for (Row order : data.orders) {
                boolean mine = pending ? order.str("State").equals("8") && order.str("Approver").equals(user)
                        : order.str("Auditor").equals(user);
                if (mine && order.str("AuditState").equals(params.get("AuditState"))
                        && order.str("Store").equals(params.get("Store"))) {
                    list.add(0, new Row().with("RepairId", order.get("RepairNo")).with("AssetsId", order.get("EquCode"))
                            .with("PartsName", data.equipment(order.str("EquCode")).get("EquName"))
                            .with("DepartmentId", order.get("DepartmentId")).with("DepartmentName", order.get("DepartmentName"))
                            .with("RepairUserId", order.get("RepairPeopleId")).with("RepairUserName", order.get("RepairPeople"))
                            .with("RepairCost", cost(order)).with("ApprovalState", order.get("ApprovalState")));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", list.size());
            reply.put("AuditList", page(list, params));
            return reply;
        });

        server.on("Audit/GetRepairProcessModel", params -> {
            Row order = data.order(params.getOrDefault("RepairCode", ""));
            if (order == null) {
                return reply(false, "无此工单");
            }
            String equCode = params.getOrDefault("EquCode", "");
            if (!equCode.isEmpty() && !equCode.equals(order.str("EquCode"))) {
                return reply(false, "工单与设备不符");
            }
            Row jc = (Row) order.get("JC");
            Map<String, Object> reply = reply(true, "");
            reply.put("ProcessModel", new Row().with("ProcessCode", processCode(order))
                    .with("ProcessNumber", String.valueOf(round(order))).with("ProcessName", "维修审批")
                    .with("ProcessState", order.str("AuditState").equals("2") ? "待审批" : "已审批")
                    .with("RepairNo", order.get("RepairNo")).with("EquCode", order.get("EquCode"))
                    .with("AssetName", data.equipment(order.str("EquCode")).get("EquName"))
                    .with("DepartmentId", order.get("DepartmentId")).with("DepartmentName", order.get("DepartmentName"))
                    .with("RepairDate", order.get("RepairDate"))
                    .with("HandlingId", order.get("AssignRepairPeopleId")).with("HandlingName", order.get("AssignRepairPeople"))
                    .with("RepairFee", jc == null ? "0.00" : String.format("%.2f", jc.get("RepairFee")))
                    .with("PartsFee", jc == null ? "0.00" : String.format("%.2f", jc.get("PartsFee")))
                    .with("ALLFee", cost(order)));
            return reply;
        });

        server.on("RepairHandle/RepairPartsList", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            Map<String, Object> reply = reply(order != null, order == null ? "无此工单" : "");
            reply.put("RepairPartsList", order == null ? new ArrayList<Row>() : order.get("PJ"));
            return reply;
        });

        // The order's engineers, each with the order's approval state and when it went to approval.
        server.on("Audit/AuditorList", params -> {
            Row order = data.order(params.getOrDefault("RepairNo", ""));
            List<Row> list = new ArrayList<>();
            if (order != null) {
                String state = order.str("AuditState").equals("2") ? "待审批"
                        : order.str("ApprovalState").equals("Y") ? "已同意" : "已驳回";
                for (Row repairer : order.list("RY")) {
                    Row user = data.user(repairer.str("UserCode"));
                    list.add(new Row().with("UserCode", repairer.get("UserCode")).with("UserName", repairer.get("UserName"))
                            .with("DepatmentName", user == null ? "" : data.department(user.str("DepartmentId")).get("DepaName"))
                            .with("AuditState", state).with("WaitDate", submitted(order)));
                }
            }
            Map<String, Object> reply = reply(order != null, order == null ? "无此工单" : "");
            reply.put("AuiitorList", list);
            return reply;
        });

        server.on("Audit/RepairAudit", params -> {
            Row order = data.order(params.getOrDefault("ApplyOrder", ""));
            Row user = data.user(params.getOrDefault("UserCode", ""));
            String adopt = params.getOrDefault("IsAdopt", "");
            if (order == null || user == null) {
                return reply(false, "无此工单");
            }
            if (!order.str("State").equals("8") || !order.str("AuditState").equals("2")) {
                return reply(false, "此工单不在待审批状态");
            }
            if (!order.str("Approver").equals(user.str("UserCode"))) {
                return reply(false, "您不是此工单的审批人");
            }
            if (!processCode(order).equals(params.get("ProcessNo"))
                    || !String.valueOf(round(order)).equals(params.get("ProcessNumber"))) {
                return reply(false, "审批流程已变更，请刷新");
            }
            if (!adopt.equals("1") && !adopt.equals("2")) {
                return reply(false, "审批结果无效");
            }
            if (params.getOrDefault("AuditAdvice", "").trim().isEmpty()) {
                return reply(false, "请输入审批意见");
            }
            boolean approved = adopt.equals("1");
            order.put("AuditState", "1");
            order.put("ApprovalState", approved ? "Y" : "N");
            order.put("AuditAdvice", params.get("AuditAdvice"));
            order.put("Auditor", user.get("UserCode"));
            order.put("AuditorName", user.get("UserName"));
            order.put("AuditDate", time(0));
            order.put("State", approved ? "2" : "7");
            data.step(order, approved ? "审批通过" : "审批驳回", user);
            return reply(true, approved ? "审批通过" : "审批已驳回");
        });
    }

    private static String processCode(Row order) {
        return "SP" + order.str("RepairNo");
    }

    /** The approval round: how many times the order went to approval. */
    private static int round(Row order) {
        int rounds = 0;
        for (Row step : order.list("Steps")) {
            if (step.str("ProName").equals("提交审批")) {
                rounds++;
            }
        }
        return rounds;
    }

    /** When the order last went to approval. */
    private static String submitted(Row order) {
        String date = "";
        for (Row step : order.list("Steps")) {
            if (step.str("ProName").equals("提交审批")) {
                date = step.str("DelDate");
            }
        }
        return date;
    }
}
