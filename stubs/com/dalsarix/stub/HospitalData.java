package com.dalsarix.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's data, in memory: seeded at start, changed by the app's actions. A row is a
 * map whose keys are the JSON names that the app's models read.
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
    }

    /** Hospital code to hospital name. */
    public final Map<String, String> hospitals = new LinkedHashMap<>();
    public final List<Row> users = new ArrayList<>();
    public final List<Row> warehouses = new ArrayList<>();
    public final Row about = new Row();
    /** The newest app version, and where its apk lies (a path on this server). */
    public String appVersion = "1.0";
    public String apkPath = "/upload/app.apk";

    public HospitalData() {
        hospitals.put("H001", "第一人民医院");
        hospitals.put("H002", "中心医院");

        users.add(user("1", "admin", "123456", "管理员", "13800000001", "D01", "设备科",
                "102,106,104,40,47,52,216,109,443", "1", "S01,S02"));
        users.add(user("2", "wx01", "123456", "张工", "13800000002", "D01", "设备科",
                "102,104", "2", "S01"));
        users.add(user("3", "ks01", "123456", "李护士", "13800000003", "D02", "内科",
                "102", "3", "S01"));

        warehouses.add(new Row().with("StoreId", "S01").with("StoreName", "总库"));
        warehouses.add(new Row().with("StoreId", "S02").with("StoreName", "分库"));

        about.with("MyLogo", "").with("MyName", "医疗设备服务中心").with("MyPhone", "400-800-1234")
                .with("Remarks", "医院设备维修管理");
    }

    private static Row user(String id, String code, String pwd, String name, String phone, String departmentId,
                            String departmentName, String qx, String rylb, String stores) {
        return new Row().with("UserId", id).with("UserCode", code).with("Pwd", pwd).with("UserName", name)
                .with("Phone", phone).with("DepartmentId", departmentId).with("DepartmentName", departmentName)
                .with("QX", qx).with("RYLB", rylb).with("Stores", Arrays.asList(stores.split(",")));
    }

    public Row user(String userCode) {
        for (Row user : users) {
            if (user.str("UserCode").equals(userCode)) {
                return user;
            }
        }
        return null;
    }
}
