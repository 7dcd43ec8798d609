package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalData.matches;
import static com.dalsarix.stub.HospitalData.page;
import static com.dalsarix.stub.HospitalData.within;
import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * The lists that several screens pick from: equipment that may be reported and that is under
 * repair, departments, people, fault problems and parts.
 */
class QueryApi {

    private static final String[] EQUIPMENT_FIELDS = {"EquCode", "EquName", "EquType", "EquNumber", "EquFactoryId",
            "EquFactoryName", "DepartmentId", "DepartmentName", "Deadline", "BuyDate", "KSFZR", "DirectorName",
            "EnableDate", "EstimateDate"};

    static void register(HospitalStubServer server) {
        final HospitalData data = server.data;

        server.on("Repair/DepartmentEquListNot", params -> equipmentList(data, params, false));
        server.on("Repair/DepartmentEquListHas", params -> equipmentList(data, params, true));

        server.on("Repair/DepartmentList", params -> {
            List<Row> list = new ArrayList<>();
            for (Row department : data.departments) {
                if (matches(params.get("QueryText"), department.get("DepaName"), department.get("DepaCode"),
                        department.get("SpellCode"))) {
                    list.add(department);
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("DepartmentList", list);
            return reply;
        });

        server.on("Dispatch/GetRepaitUsers", params -> {
            List<Row> list = new ArrayList<>();
            for (Row user : data.users) {
                if (matches(params.get("QueryText"), user.get("UserName"), user.get("UserCode"))) {
                    list.add(new Row().with("UserCode", user.get("UserCode")).with("UserName", user.get("UserName"))
                            .with("DepatmentName", data.department(user.str("DepartmentId")).get("DepaName"))
                            .with("AuditState", "").with("WaitDate", ""));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("AssignUserList", page(list, params));
            return reply;
        });

        server.on("Repair/QuestionListByAccountingId", params -> {
            List<Row> list = new ArrayList<>();
            for (Row problem : data.problems) {
                if (matches(params.get("AccountingId"), problem.get("Question"), problem.get("QuestionDescribe"))) {
                    list.add(problem);
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("QuestionList", list);
            return reply;
        });

        server.on("RepairHandle/PartsList", params -> {
            List<Row> list = new ArrayList<>();
            for (Row part : data.parts) {
                if (matches(params.get("QueryString"), part.get("PartsName"), part.get("PartsCode"))) {
                    list.add(part);
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("PartsList", list);
            return reply;
        });
    }

    /**
     * The store's equipment without an open repair order (or, for underRepair, with one), filtered
     * by name or code, department name or id, type and enable date.
     */
    private static Map<String, Object> equipmentList(HospitalData data, Map<String, String> params, boolean underRepair) {
        List<Row> list = new ArrayList<>();
        for (Row equ : data.equipment) {
            if (equ.str("Store").equals(params.get("Store")) && (data.openOrder(equ.str("EquCode")) != null) == underRepair
                    && matches(params.get("EquName"), equ.get("EquName"), equ.get("EquCode"))
                    && matches(params.get("DepartmentId"), equ.get("DepartmentName"), equ.get("DepartmentId"))
                    && matches(params.get("EquType"), equ.get("EquType"))
                    && within(equ.str("EnableDate"), params.get("StartDate"), params.get("EndDate"))) {
                // The row is read as an asset record too (资产信息 after a scan).
                Row row = AssetsApi.asset(equ);
                row.putAll(equ.pick(EQUIPMENT_FIELDS));
                list.add(row);
            }
        }
        Map<String, Object> reply = reply(true, "");
        reply.put("Total", list.size());
        reply.put("DepartmentEquList", underRepair ? new ArrayList<Row>() : page(list, params));
        reply.put("DepartmentEquListHas", underRepair ? page(list, params) : new ArrayList<Row>());
        return reply;
    }
}
