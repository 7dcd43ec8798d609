package com.dalsarix.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's data, in memory: seeded at start, changed by the app's actions. A row is a
 * map whose keys are the JSON names that the app's models read.
 *
 * A repair order's State is the app's RepairStatus: 1 待派工, 6 待接单, 5 处理中, 2 待处理 (approved,
 * back with the engineer), 8 待审批, 7 未通过, 3 待验收, 4 已验收, 9 已忽略. Its RepairNo is also its
 * RepairOrder and OrderNo.
 */
public class HospitalData {

    public static class Row extends LinkedHashMap<String, Object> {
        public Row with(String key, Object value) {
            put(key, value);
            return this;
        }

        public String str(String key) {
            Object value = get(key);
            return value == null ? "" : String.valueOf(value);
        }

        /** A copy holding only the given keys. */
        public Row pick(String... keys) {
            Row row = new Row();
            for (String key : keys) {
                row.put(key, get(key));
            }
            return row;
        }

        @SuppressWarnings("unchecked")
        public List<Row> list(String key) {
            return (List<Row>) get(key);
        }
    }

    /** Open orders keep their equipment out of the list of equipment that may be reported. */
    public static final List<String> OPEN_STATES = Arrays.asList("1", "6", "5", "2", "8", "7", "3");

    /** Hospital code to hospital name. */
    public final Map<String, String> hospitals = new LinkedHashMap<>();
    public final List<Row> users = new ArrayList<>();
    public final List<Row> warehouses = new ArrayList<>();
    public final List<Row> departments = new ArrayList<>();
    public final List<Row> equipment = new ArrayList<>();
    public final List<Row> parts = new ArrayList<>();
    public final List<Row> problems = new ArrayList<>();
    public final List<Row> orders = new ArrayList<>();
    public final Row about = new Row();
    /** The newest app version, and where its apk lies (a path on this server). */
    public String appVersion = "1.0";
    public String apkPath = "/upload/app.apk";
    /** Uploaded files by their path under this server (/upload/...). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private int orderCount;

    public HospitalData() {
        hospitals.put("H001", "第一人民医院");
        hospitals.put("H002", "中心医院");

        users.add(user("1", "admin", "管理员", "13800000001", "D01", "102,106,104,40,47,52,216,109,443", "2", "S01,S02"));
        users.add(user("2", "wx01", "张工", "13800000002", "D01", "106,109", "1", "S01"));
        users.add(user("3", "wx02", "王工", "13800000003", "D01", "106", "1", "S01"));
        users.add(user("4", "ks01", "李护士", "13800000004", "D02", "102,109", "3", "S01"));
        users.add(user("5", "ks02", "赵医生", "13800000005", "D03", "102", "3", "S01"));

        warehouses.add(new Row().with("StoreId", "S01").with("StoreName", "总库"));
        warehouses.add(new Row().with("StoreId", "S02").with("StoreName", "分库"));

        departments.add(department("D01", "设备科", "admin", "SBK"));
        departments.add(department("D02", "内科", "ks01", "NK"));
        departments.add(department("D03", "外科", "ks02", "WK"));

        equipment.add(equipment("E1001", "心电监护仪", "iMEC8", "SN1001", "D02", "S01", "2020-05-01"));
        equipment.add(equipment("E1002", "输液泵", "SK-600", "SN1002", "D02", "S01", "2021-03-15"));
        equipment.add(equipment("E1003", "呼吸机", "SV300", "SN1003", "D03", "S01", "2019-08-20"));
        equipment.add(equipment("E1004", "B超机", "DC-30", "SN1004", "D03", "S01", "2018-11-02"));
        equipment.add(equipment("E1005", "除颤仪", "BeneHeart D3", "SN1005", "D01", "S01", "2022-01-10"));
        equipment.add(equipment("E1006", "麻醉机", "WATO EX-35", "SN1006", "D03", "S01", "2020-09-09"));
        equipment.add(equipment("E1007", "血压计", "HBP-1300", "SN1007", "D02", "S01", "2023-06-18"));
        equipment.add(equipment("E2001", "心电图机", "ECG-1200", "SN2001", "D02", "S02", "2021-12-01"));

        parts.add(part("P001", "电源模块", "AC-220V", "个", "120.00", "迈瑞"));
        parts.add(part("P002", "血氧传感器", "SpO2-512", "个", "80.00", "迈瑞"));
        parts.add(part("P003", "锂电池", "14.8V 4.5Ah", "块", "45.50", "比亚迪"));

        problems.add(new Row().with("DescribeId", "Q01").with("Question", "无法开机").with("QuestionDescribe", "按电源键无反应").with("Solve", "检查电源模块"));
        problems.add(new Row().with("DescribeId", "Q02").with("Question", "屏幕不显示").with("QuestionDescribe", "开机后黑屏").with("Solve", "检查显示屏排线"));
        problems.add(new Row().with("DescribeId", "Q03").with("Question", "报警异常").with("QuestionDescribe", "无故持续报警").with("Solve", "校准传感器"));

        files.put(apkPath, "stand-in apk of version 1.0".getBytes());

        about.with("MyLogo", "").with("MyName", "医疗设备服务中心").with("MyPhone", "400-800-1234")
                .with("Remarks", "医院设备维修管理");

        // Orders in each state the screens work on.
        Row r1 = newOrder(equipment("E1002"), user("ks01"), "S01", "输液速度不准", "Q03", "", 5);
        Row r2 = newOrder(equipment("E1003"), user("ks02"), "S01", "开机报警", "Q03", "", 4);
        assign(r2, user("wx01"), user("admin"));
        Row r3 = newOrder(equipment("E1004"), user("ks02"), "S01", "图像不清晰", "Q02", "", 3);
        assign(r3, user("wx01"), user("admin"));
        receive(r3, user("wx01"));
        Row r4 = newOrder(equipment("E1005"), user("admin"), "S01", "无法开机", "Q01", "", 3);
        assign(r4, user("wx01"), user("admin"));
        receive(r4, user("wx01"));
        handle(r4, user("wx01"), "P001", "更换电源模块后正常");
        submitForApproval(r4, user("wx01"));
        Row r5 = newOrder(equipment("E1006"), user("ks02"), "S01", "气路漏气", "Q03", "", 2);
        assign(r5, user("wx01"), user("admin"));
        receive(r5, user("wx01"));
        handle(r5, user("wx01"), "", "更换密封圈后正常");
        step(r5, "提交验收", user("wx01"));
        r5.put("State", "3");
        Row r6 = newOrder(equipment("E1001"), user("ks01"), "S01", "屏幕闪烁", "Q02", "", 6);
        assign(r6, user("wx01"), user("admin"));
        receive(r6, user("wx01"));
        handle(r6, user("wx01"), "", "紧固排线后正常");
        step(r6, "科室验收", user("ks01"));
        r6.put("State", "4");

        // A user of 外科 (D03) whose 维修管理 menu reaches the department check of D03's orders.
        users.add(user("6", "ks03", "钱医生", "13800000006", "D03", "102,106", "3", "S01"));
        seedAssets();
        seedPlans();
    }

    private static Row user(String id, String code, String name, String phone, String departmentId,
                            String qx, String rylb, String stores) {
        return new Row().with("UserId", id).with("UserCode", code).with("Pwd", "123456").with("UserName", name)
                .with("Phone", phone).with("DepartmentId", departmentId).with("QX", qx).with("RYLB", rylb)
                .with("Stores", Arrays.asList(stores.split(",")));
    }

    private Row department(String code, String name, String director, String spell) {
        return new Row().with("DepaCode", code).with("DepaName", name).with("Director", director)
                .with("DirectorName", user(director).get("UserName")).with("FiveCode", spell).with("SpellCode", spell);
    }

    private Row equipment(String code, String name, String type, String number, String departmentId, String store,
                          String enableDate) {
        Row department = department(departmentId);
        return new Row().with("EquCode", code).with("EquId", code).with("EquName", name).with("EquType", type)
                .with("EquNumber", number).with("EquFactoryId", "F01").with("EquFactoryName", "迈瑞医疗")
                .with("DepartmentId", departmentId).with("DepartmentName", department.get("DepaName"))
                .with("KSFZR", department.get("Director")).with("DirectorName", department.get("DirectorName"))
                .with("BuyDate", enableDate).with("EnableDate", enableDate).with("StartDate", enableDate)
                .with("EstimateDate", "96").with("Deadline", "8").with("Store", store).with("Status", "在用");
    }

    private static Row part(String code, String name, String size, String unit, String price, String supplier) {
        return new Row().with("PartsCode", code).with("PartsId", code).with("PartsName", name).with("Size", size)
                .with("Specification", size).with("Unit", unit).with("Price", price).with("Supplier", supplier);
    }

    private static Row find(List<Row> rows, String key, String value) {
        for (Row row : rows) {
            if (row.str(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public Row user(String userCode) {
        return find(users, "UserCode", userCode);
    }

    public Row department(String code) {
        return find(departments, "DepaCode", code);
    }

    public Row equipment(String code) {
        return find(equipment, "EquCode", code);
    }

    public Row part(String code) {
        return find(parts, "PartsCode", code);
    }

    public Row problem(String id) {
        return find(problems, "DescribeId", id);
    }

    public Row order(String repairNo) {
        return find(orders, "RepairNo", repairNo);
    }

    /** The open order of this equipment, if it has one. */
    public Row openOrder(String equCode) {
        for (Row order : orders) {
            if (order.str("EquCode").equals(equCode) && OPEN_STATES.contains(order.str("State"))) {
                return order;
            }
        }
        return null;
    }

    // ---- repair orders ----

    /** A new order in state 1 待派工, reported daysAgo days ago (0: now). */
    public Row newOrder(Row equ, Row reporter, String store, String fault, String describeId, String images,
                        int daysAgo) {
        Row problem = problem(describeId);
        Row order = new Row().with("RepairNo", String.format("WX%s%03d", day(-daysAgo).replace("-", ""), ++orderCount))
                .with("EquCode", equ.get("EquCode")).with("Store", store)
                .with("DepartmentId", equ.get("DepartmentId")).with("DepartmentName", equ.get("DepartmentName"))
                .with("RepairPeopleId", reporter.get("UserCode")).with("RepairPeople", reporter.get("UserName"))
                .with("RepairPhone", reporter.get("Phone")).with("RepairAddress", equ.get("DepartmentName"))
                .with("RepairDate", time(-daysAgo)).with("FaultDescribe", fault).with("DescribeId", describeId)
                .with("FaultType", problem == null ? "" : problem.get("Question")).with("Images", images)
                .with("Remarks", "").with("State", "1").with("AssignRepairPeopleId", "").with("AssignRepairPeople", "")
                .with("Approver", "").with("AuditState", "").with("AuditAdvice", "").with("ApprovalState", "")
                .with("JC", null).with("RY", new ArrayList<Row>()).with("PJ", new ArrayList<Row>())
                .with("TP", new ArrayList<Row>()).with("Steps", new ArrayList<Row>());
        orders.add(order);
        step(order, "报修", reporter);
        return order;
    }

    /** Logs a step of the order, shown in its progress. */
    public void step(Row order, String name, Row user) {
        List<Row> steps = order.list("Steps");
        steps.add(new Row().with("OrderNo", order.get("RepairNo")).with("ProSortNo", steps.size() + 1)
                .with("ProName", name).with("UserName", user == null ? "" : user.get("UserName"))
                .with("DelDate", time(0)));
    }

    /** 派工 or 转单: the order waits for the engineer to take it (6 待接单). */
    public void assign(Row order, Row engineer, Row by) {
        order.put("AssignRepairPeopleId", engineer.get("UserCode"));
        order.put("AssignRepairPeople", engineer.get("UserName"));
        order.put("State", "6");
        step(order, "派工", by);
    }

    /** 接单: the engineer works on it (5 处理中), as its first repairer. */
    public void receive(Row order, Row engineer) {
        order.put("State", "5");
        if (order.list("RY").isEmpty()) {
            order.list("RY").add(repairer(order, engineer));
        }
        step(order, "接单", engineer);
    }

    public Row repairer(Row order, Row user) {
        return new Row().with("RepairNo", order.get("RepairNo")).with("RecordLineNumber", "1")
                .with("UserLineNumber", String.valueOf(order.list("RY").size() + 1))
                .with("UserCode", user.get("UserCode")).with("UserName", user.get("UserName"))
                .with("RepairUserPhone", user.get("Phone")).with("UserType", "0").with("UserMark", "0").with("Remark", "");
    }

    /** Seeds a handling record: the result, a part (or none) and the fees. */
    private void handle(Row order, Row engineer, String partCode, String result) {
        Row part = part(partCode);
        double partsFee = 0;
        if (part != null) {
            order.list("PJ").add(orderPart(order, part, 1));
            partsFee = Double.parseDouble(part.str("Price"));
        }
        order.put("JC", new Row().with("RepairFee", 200.0).with("PartsFee", partsFee).with("RepairFactory", "")
                .with("RepairResult", result).with("RepairMark", "0").with("RepairWorkingHours", 2.0)
                .with("RepairMarkName", "自修").with("PartsState", part == null ? "N" : "Y"));
        step(order, "维修处理", engineer);
    }

    /** A part used on the order: the catalogue's part with its count and money. */
    public Row orderPart(Row order, Row part, int count) {
        double price = Double.parseDouble(part.str("Price"));
        return new Row().with("RepairNo", order.get("RepairNo")).with("StoreNo", order.get("Store"))
                .with("PartsCode", part.get("PartsCode")).with("PartsId", part.get("PartsCode"))
                .with("PartsName", part.get("PartsName")).with("Size", part.get("Size"))
                .with("Specification", part.get("Specification")).with("Unit", part.get("Unit"))
                .with("Price", part.get("Price")).with("Supplier", part.get("Supplier")).with("nums", count)
                .with("Count", String.valueOf(count)).with("Money", String.format("%.2f", price * count))
                .with("Date", day(0)).with("Remark", "");
    }

    /** 提交审批: the order waits (8 待审批) for the approver, the store's first user with permission 104. */
    public void submitForApproval(Row order, Row engineer) {
        Row approver = null;
        for (Row user : users) {
            if (user.str("QX").contains("104") && ((List<?>) user.get("Stores")).contains(order.get("Store"))
                    && !user.get("UserCode").equals(engineer.get("UserCode"))) {
                approver = user;
                break;
            }
        }
        order.put("Approver", approver == null ? "" : approver.get("UserCode"));
        order.put("AuditState", "2");
        order.put("State", "8");
        step(order, "提交审批", engineer);
    }

    /** The order's repair and parts fees together, as text. */
    public static String cost(Row order) {
        Row jc = (Row) order.get("JC");
        if (jc == null) {
            return "0";
        }
        return String.format("%.2f", (Double) jc.get("RepairFee") + (Double) jc.get("PartsFee"));
    }

    // ---- the shapes the app's models read ----

    /** RepairInfoModel. */
    public Row repairInfo(Row order) {
        Row equ = equipment(order.str("EquCode"));
        Row jc = (Row) order.get("JC");
        return order.pick("RepairNo", "RepairAddress", "RepairDate", "FaultDescribe", "EquCode", "DepartmentId",
                "DepartmentName", "RepairPeople", "Images", "RepairPhone", "RepairPeopleId", "AssignRepairPeopleId",
                "AssignRepairPeople", "FaultType", "Remarks")
                .with("OrderNo", order.get("RepairNo")).with("RepairOrder", order.get("RepairNo")).with("LineNumber", "1")
                .with("RepairStatus", order.get("State")).with("EquName", equ.get("EquName"))
                .with("Size", equ.get("EquType")).with("EquNo", equ.get("EquCode")).with("EquNumber", equ.get("EquNumber"))
                .with("RepairFee", jc == null ? "0" : jc.str("RepairFee")).with("PartsFee", jc == null ? "0" : jc.str("PartsFee"))
                .with("ReResult", jc == null ? "" : jc.get("RepairResult"));
    }

    /** MessageModel: a row of the work queue. */
    public Row notice(Row order) {
        Row equ = equipment(order.str("EquCode"));
        String handler = order.str("State").equals("8") ? user(order.str("Approver")) == null ? ""
                : user(order.str("Approver")).str("UserName") : order.str("AssignRepairPeople");
        return new Row().with("Id", orders.indexOf(order) + 1).with("OrderNo", order.get("RepairNo")).with("TypeId", "1")
                .with("EquId", order.get("EquCode")).with("EquName", equ.get("EquName")).with("StoreId", order.get("Store"))
                .with("DepartmentId", order.get("DepartmentId")).with("DepartmentName", order.get("DepartmentName"))
                .with("RepairUserCode", order.get("RepairPeopleId")).with("RepairUserName", order.get("RepairPeople"))
                .with("RepairDate", order.get("RepairDate")).with("UserCode", order.get("AssignRepairPeopleId"))
                .with("HandleUserName", handler).with("State", order.get("State")).with("IsRead", 0)
                .with("RepairCost", cost(order));
    }

    // ---- requests' common parameters ----

    /** Page PageIndex (from 1) of PageSize rows (20 when not sent). */
    public static List<Row> page(List<Row> rows, Map<String, String> params) {
        int index = Math.max(1, number(params.get("PageIndex"), 1));
        int size = Math.max(1, number(params.get("PageSize"), 20));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Whether text (a filter, blank for none) is found in any of the values. */
    public static boolean matches(String text, Object... values) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (Object value : values) {
            if (value != null && String.valueOf(value).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the date (yyyy-MM-dd, maybe with a time) lies within start..end; a blank bound is open. */
    public static boolean within(String date, String start, String end) {
        String day = date.length() > 10 ? date.substring(0, 10) : date;
        return (start == null || start.trim().isEmpty() || day.compareTo(start.trim()) >= 0)
                && (end == null || end.trim().isEmpty() || day.compareTo(end.trim()) <= 0);
    }

    /** Today plus offset days, as yyyy-MM-dd. */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(shifted(offset));
    }

    /** Now plus offset days, as yyyy-MM-dd HH:mm. */
    public static String time(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(shifted(offset));
    }

    private static Date shifted(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    // ---- assets and contracts ----

    /** Archive pictures of assets: SBBH (asset code), DALX (archive type), DABH, DAMC, DALJ (path on this server). */
    public final List<Row> archives = new ArrayList<>();
    /** Transfer (资产转科) and scrap (资产报废) applications, with the fields they were sent with. */
    public final List<Row> transfers = new ArrayList<>();
    public final List<Row> scraps = new ArrayList<>();
    /** Contracts (ContractModel keys, with Store and DepartmentName), and their files: HTBH, HH, FJMC, path. */
    public final List<Row> contracts = new ArrayList<>();
    public final List<Row> contractFiles = new ArrayList<>();
    private int archiveCount;

    /** The asset-record keys of the equipment, a few archive pictures, the contracts with a file. */
    private void seedAssets() {
        String[][] assets = {
                {"E1001", "监护设备", "38000.00", "16000.00", "是"}, {"E1002", "输注设备", "12000.00", "6500.00", "是"},
                {"E1003", "生命支持设备", "260000.00", "150000.00", "否"}, {"E1004", "影像设备", "420000.00", "300000.00", "否"},
                {"E1005", "急救设备", "56000.00", "12000.00", "是"}, {"E1006", "麻醉设备", "310000.00", "120000.00", "否"},
                {"E1007", "监护设备", "2800.00", "300.00", "是"}, {"E2001", "心电设备", "18000.00", "5000.00", "是"}};
        for (String[] asset : assets) {
            Row equ = equipment(asset[0]);
            equ.with("EquUnit", "台").with("Number", "国械注准2019" + asset[0].substring(1))
                    .with("Address", equ.get("DepartmentName") + "设备间").with("FinanceClass", "专用设备")
                    .with("EquClassify", asset[1]).with("IsAnalysis", "否").with("IsMetering", asset[4])
                    .with("ContractPrice", asset[2]).with("Depreciation", asset[3])
                    .with("NetValue", String.format("%.2f", Double.parseDouble(asset[2]) - Double.parseDouble(asset[3])))
                    .with("BrandName", "迈瑞").with("CountriesName", "中国").with("OriginName", "深圳")
                    .with("SupplierName", "深圳迈瑞医疗有限公司");
        }
        archive("E1001", "12", "/upload/archive-E1001.png");
        contracts.add(contract("HT2023001", "心电监护仪采购合同", "深圳迈瑞医疗有限公司", "76000.00", "采购合同", "2023-03-10", "心电监护仪", 2, "D02", "S01"));
        contracts.add(contract("HT2023002", "呼吸机维保合同", "上海医疗设备服务有限公司", "12000.00", "维保合同", "2023-07-01", "呼吸机", 1, "D03", "S01"));
        contracts.add(contract("HT2024001", "B超机采购合同", "北京影像设备有限公司", "420000.00", "采购合同", "2024-02-20", "B超机", 1, "D03", "S01"));
        contracts.add(contract("HT2024002", "心电图机采购合同", "深圳迈瑞医疗有限公司", "18000.00", "采购合同", "2024-05-08", "心电图机", 1, "D02", "S02"));
        contractFile(contracts.get(0), "/upload/contract-HT2023001.png");
    }

    /** Adds an archive picture stored at path (a file of this server); gives its row. */
    public Row archive(String equCode, String type, String path) {
        files.putIfAbsent(path, "stand-in picture".getBytes());
        Row row = new Row().with("DABH", String.format("DA%04d", ++archiveCount)).with("SBBH", equCode)
                .with("SBMC", equipment(equCode).get("EquName")).with("DALX", type)
                .with("DAMC", path.substring(path.lastIndexOf('/') + 1)).with("DALJ", path).with("ISYSRK", "Y");
        archives.add(row);
        return row;
    }

    private Row contract(String number, String name, String company, String money, String kind, String date,
                         String equName, int equCount, String departmentId, String store) {
        return new Row().with("HH", "1").with("HTBH", number).with("HTMC", name).with("HTDW", company)
                .with("HTJE", money).with("HTLXMC", kind).with("LRSJ", date).with("SBMX", equName)
                .with("SBMXSL", equCount).with("FJSL", 0).with("DepartmentName", department(departmentId).get("DepaName"))
                .with("Store", store);
    }

    public Row contract(String number) {
        return find(contracts, "HTBH", number);
    }

    /** Adds a file stored at path to the contract, as its next line (HH); counts it in FJSL. */
    public Row contractFile(Row contract, String path) {
        files.putIfAbsent(path, "stand-in picture".getBytes());
        int line = 0;
        for (Row file : contractFiles) {
            if (file.get("HTBH").equals(contract.get("HTBH"))) {
                line = Math.max(line, Integer.parseInt(file.str("HH")));
            }
        }
        Row row = new Row().with("HTBH", contract.get("HTBH")).with("HH", String.valueOf(line + 1))
                .with("FJMC", path.substring(path.lastIndexOf('/') + 1)).with("Path", path);
        contractFiles.add(row);
        contract.put("FJSL", (Integer) contract.get("FJSL") + 1);
        return row;
    }

    // ---- preventive maintenance ----

    /** The MaintenanceModel fields of a plan, the keys its rows are answered with. */
    public static final String[] PLAN_KEYS = {"OrderNo", "EquId", "EquName", "DepNo", "Standards", "TestingName",
            "TestingNo", "DepName", "Factory", "KeepCycle", "KeepDate", "NextKeepDate", "SBXLH", "QYRQ", "CCRQ",
            "SBGYSMC", "OrderName", "SSDHList"};

    /**
     * Maintenance plans: the MaintenanceModel fields, the equipment's Store (KeepCycle counts months) and
     * the plan's report Template (list key BYTMPListN to its rows, BYTMPList1Bean).
     */
    public final List<Row> plans = new ArrayList<>();
    /**
     * Submitted maintenance reports: SSDH, OrderNo, EquId, SBZT, TestingDate, VerifyUserCode, UserCode,
     * Values and Explains (by TMPId: the fixed fields' TMPn and the template rows' ids) and URLList.
     */
    public final List<Row> reports = new ArrayList<>();

    /** Plans for each TestingNo the plan screen has a tab for (1 to 4); four fall due this month in store S01. */
    private void seedPlans() {
        String monthStart = day(0).substring(0, 8) + "01";
        plans.add(plan("BY0001", equipment("E1001"), "4", "监护仪质量检测", 3, monthStart));
        plans.add(plan("BY0002", equipment("E1003"), "3", "呼吸机质量检测", 6, day(0)));
        plans.add(plan("BY0003", equipment("E1004"), "1", "放射诊疗设备检测", 12, addMonths(monthStart, 1, -1)));
        plans.add(plan("BY0004", equipment("E1005"), "2", "高频电刀检测", 6, day(0)));
        plans.add(plan("BY0005", equipment("E1007"), "4", "监护仪质量检测", 3, day(45)));
        plans.add(plan("BY0006", equipment("E2001"), "4", "监护仪质量检测", 3, day(0)));
    }

    private Row plan(String orderNo, Row equ, String testingNo, String testingName, int months, String next) {
        return new Row().with("OrderNo", orderNo).with("EquId", equ.get("EquCode")).with("EquName", equ.get("EquName"))
                .with("DepNo", equ.get("DepartmentId")).with("Standards", equ.get("EquType")).with("TestingName", testingName)
                .with("TestingNo", testingNo).with("DepName", equ.get("DepartmentName")).with("Factory", equ.get("EquFactoryName"))
                .with("KeepCycle", months + "个月").with("KeepDate", addMonths(next, -months, 0)).with("NextKeepDate", next)
                .with("SBXLH", equ.get("EquNumber")).with("QYRQ", equ.get("EnableDate")).with("CCRQ", equ.get("BuyDate"))
                .with("SBGYSMC", equ.get("EquFactoryName")).with("OrderName", equ.get("EquName") + "预防性维护")
                .with("SSDHList", new ArrayList<String>()).with("Store", equ.get("Store"))
                .with("Template", maintenanceTemplate());
    }

    /** The report template: groups of checklist rows under the YFTmpModel/MaintencePlanModel list keys. */
    private static Row maintenanceTemplate() {
        Row template = new Row();
        template.put("BYTMPList1", group(1, "外观检查", "外壳及面板完好", "电源线及插头完好"));
        template.put("BYTMPList2", group(2, "功能检查", "开机自检正常", "报警功能正常"));
        template.put("BYTMPList5", group(5, "电气安全检查", "保护接地可靠", "漏电流符合要求"));
        return template;
    }

    private static List<Row> group(int list, String mainName, String... proNames) {
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < proNames.length; i++) {
            rows.add(new Row().with("ShowType", 1).with("DetcType", 1).with("DetcName", "保养").with("MainName", mainName)
                    .with("ProName", proNames[i]).with("TMPName", proNames[i]).with("AcceptVal", null).with("AcceptUnit", null)
                    .with("TMPId", "BY" + list + "-" + (i + 1)).with("TMPSortNum", i + 1).with("ResultSuccess", "正常")
                    .with("ResultError", "异常").with("ResultOther", null).with("DefalultResult", "正常").with("Result", null)
                    .with("Explain", "").with("TMPIdOtherOne", null).with("TMPIdOtherOneResult", null)
                    .with("TMPIdOtherTwo", null).with("TMPIdOtherTwoResult", null).with("TotalNum", proNames.length));
        }
        return rows;
    }

    public Row plan(String orderNo) {
        return find(plans, "OrderNo", orderNo);
    }

    public Row report(String ssdh) {
        return find(reports, "SSDH", ssdh);
    }

    /** The day (yyyy-MM-dd) moved by months, then by days. */
    public static String addMonths(String day, int months, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }
}
