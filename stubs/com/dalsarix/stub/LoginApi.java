package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * The start's endpoints: the hospital-code check, login, warehouses, version, about, password.
 */
class LoginApi {

    static void register(final HospitalStubServer server) {
        final HospitalData data = server.data;

        server.on("Login/GetHOS", params -> {
            String code = params.getOrDefault("HOSCODE", "").trim().toUpperCase();
            if (!data.hospitals.containsKey(code)) {
                return reply(false, "医院代码不存在");
            }
            return reply(true, server.address());
        });

        server.on("Login/Login", params -> {
            Row user = data.user(params.get("UserCode"));
            if (user == null || !user.str("Pwd").equals(params.get("Pwd"))) {
                Map<String, Object> reply = reply(false, "用户名或密码错误");
                reply.put("Code", 1);
                return reply;
            }
            Map<String, Object> reply = reply(true, "登录成功");
            for (String key : new String[]{"UserId", "UserName", "Phone", "DepartmentName", "DepartmentId", "QX", "RYLB"}) {
                reply.put(key, user.get(key));
            }
            return reply;
        });

        server.on("Login/WarehouseList", params -> {
            Row user = data.user(params.get("UserCode"));
            List<Row> list = new ArrayList<>();
            for (Row warehouse : data.warehouses) {
                boolean have = user != null && ((List<?>) user.get("Stores")).contains(warehouse.get("StoreId"));
                list.add(new Row().with("StoreId", warehouse.get("StoreId"))
                        .with("StoreName", warehouse.get("StoreName")).with("Have", have));
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("WarehouseList", list);
            return reply;
        });

        server.on("Login/CheckVersion", params -> {
            Map<String, Object> reply = reply(true, "");
            boolean newer = compareVersions(data.appVersion, params.getOrDefault("AppVersion", "")) > 0;
            reply.put("AppVer", newer ? server.address() + data.apkPath : "");
            return reply;
        });

        server.on("Login/AboutMyList", params -> {
            Map<String, Object> reply = reply(true, "");
            reply.put("AboutMyModel", data.about);
            return reply;
        });

        server.on("Login/UpdatePwd", params -> {
            Row user = data.user(params.get("UserCode"));
            if (user == null || !user.str("Pwd").equals(params.get("Pwd"))) {
                return reply(false, "原密码错误");
            }
            user.put("Pwd", params.get("NewPwd"));
            return reply(true, "密码修改成功");
        });
    }

    /** Compares dotted versions part by part as numbers; a missing or non-numeric part is 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
