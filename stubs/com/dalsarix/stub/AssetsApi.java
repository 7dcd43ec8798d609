package com.dalsarix.stub;

import com.dalsarix.stub.HospitalData.Row;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dalsarix.stub.HospitalData.matches;
import static com.dalsarix.stub.HospitalData.page;
import static com.dalsarix.stub.HospitalData.time;
import static com.dalsarix.stub.HospitalData.within;
import static com.dalsarix.stub.HospitalStubServer.reply;

/**
 * Assets and contracts: the asset list with its record fields, archive pictures, transfer and
 * scrap applications, the contract list and the contracts' files.
 */
class AssetsApi {

    /** The AssetsModel keys an equipment row carries under the same name. */
    private static final String[] ASSET_FIELDS = {"EquCode", "EquId", "EquName", "EquType", "EquUnit", "EquNumber",
            "Number", "DepartmentId", "DepartmentName", "KSFZR", "DirectorName", "Address", "FinanceClass",
            "EquClassify", "IsAnalysis", "IsMetering", "EnableDate", "StartDate", "ContractPrice", "Depreciation",
            "NetValue", "EstimateDate", "BrandName", "CountriesName", "OriginName", "SupplierName", "Status"};

    static void register(final HospitalStubServer server) {
        final HospitalData data = server.data;

        // The store's assets, filtered by name, code, type or serial number (SB), department (KS)
        // and start date (QSRQ..JSRQ).
        server.on("Repair/PropertyQuery", params -> {
            List<Row> list = new ArrayList<>();
            for (Row equ : data.equipment) {
                if (equ.str("Store").equals(params.get("Store"))
                        && matches(params.get("SB"), equ.get("EquName"), equ.get("EquCode"), equ.get("EquType"), equ.get("EquNumber"))
                        && matches(params.get("KS"), equ.get("DepartmentName"), equ.get("DepartmentId"))
                        && within(equ.str("StartDate"), params.get("QSRQ"), params.get("JSRQ"))) {
                    list.add(asset(equ));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("TotalCount", list.size());
            reply.put("PropertyList", page(list, params));
            return reply;
        });

        server.on("Repair/GetTPListByDALX", params -> {
            List<Row> list = new ArrayList<>();
            for (Row archive : data.archives) {
                if (archive.get("SBBH").equals(params.get("SBBH")) && archive.get("DALX").equals(params.get("DALX"))) {
                    list.add(archive.pick("DABH", "DALJ", "DAMC", "ISYSRK", "SBBH", "SBMC")
                            .with("RePath", server.address() + archive.get("DALJ")));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("TPList", list);
            return reply;
        });

        // The pictures come as base64Str, base64Str1, base64Str2 ...
        server.on("Repair/UploadDoc", params -> {
            if (data.equipment(params.getOrDefault("EquId", "")) == null || params.getOrDefault("DocType", "").isEmpty()) {
                return reply(false, "请先选择档案信息");
            }
            List<String> urls = new ArrayList<>();
            for (int i = 0; params.containsKey(i == 0 ? "base64Str" : "base64Str" + i); i++) {
                String url = server.saveUpload(params.get(i == 0 ? "base64Str" : "base64Str" + i));
                data.archive(params.get("EquId"), params.get("DocType"), url.substring(server.address().length()));
                urls.add(url);
            }
            if (urls.isEmpty()) {
                return reply(false, "请选择要上传的图片");
            }
            Map<String, Object> reply = reply(true, "上传成功");
            reply.put("ImagePath", String.join(",", urls));
            return reply;
        });

        // The app reads the message of this reply as "msg".
        server.on("Repair/DelZCTP", params -> {
            Row archive = null;
            for (Row row : data.archives) {
                if (row.get("DABH").equals(params.get("DABH")) && row.get("SBBH").equals(params.get("SBBH"))) {
                    archive = row;
                }
            }
            data.archives.remove(archive);
            Map<String, Object> reply = reply(archive != null, archive != null ? "删除成功" : "无此档案");
            reply.put("msg", reply.get("Msg"));
            return reply;
        });

        server.on("ZK/ZK", params -> {
            Row equ = data.equipment(params.getOrDefault("EquId", ""));
            if (equ == null || data.department(params.getOrDefault("DepartmentNewId", "")) == null) {
                return reply(false, "请选择资产和转入科室");
            }
            data.transfers.add(application(params, "EquId", "Store", "DepartmentId", "DepartmentNewId", "UserCode",
                    "DepUserCode", "TextNumber", "ZKDate", "Reason", "SavePlace"));
            equ.put("Status", "转科中");
            return reply(true, "转科申请已提交");
        });

        // The pictures come as TPMC1, TPMC2 ...
        server.on("BF/BF", params -> {
            Row equ = data.equipment(params.getOrDefault("EquId", ""));
            if (equ == null) {
                return reply(false, "无此资产");
            }
            List<String> pictures = new ArrayList<>();
            for (int i = 1; params.containsKey("TPMC" + i); i++) {
                pictures.add(server.saveUpload(params.get("TPMC" + i)));
            }
            data.scraps.add(application(params, "EquId", "UserCode", "Store", "DepartmentId", "Reason", "DepUserCode",
                    "IsKeep").with("Pictures", pictures));
            equ.put("Status", "报废中");
            return reply(true, "报废申请已提交");
        });

        // The store's contracts, filtered by name, number, company or equipment (Q), department
        // (KS) and entry date.
        server.on("HT/HTTPList", params -> {
            List<Row> list = new ArrayList<>();
            for (Row contract : data.contracts) {
                if (contract.get("Store").equals(params.get("Store"))
                        && matches(params.get("Q"), contract.get("HTMC"), contract.get("HTBH"), contract.get("HTDW"), contract.get("SBMX"))
                        && matches(params.get("KS"), contract.get("DepartmentName"))
                        && within(contract.str("LRSJ"), params.get("StartDate"), params.get("EndDate"))) {
                    list.add(contract);
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("Total", list.size());
            reply.put("HTTPList", page(list, params));
            return reply;
        });

        server.on("HT/GetTPByHTBH", params -> {
            List<Row> list = new ArrayList<>();
            for (Row file : data.contractFiles) {
                if (file.get("HTBH").equals(params.get("HTBH"))) {
                    list.add(file.pick("HH", "FJMC").with("URL", server.address() + file.get("Path")));
                }
            }
            Map<String, Object> reply = reply(true, "");
            reply.put("HTTPList", list);
            return reply;
        });

        // The pictures come as base64Str1, base64Str2 ...
        server.on("HT/UploadImage", params -> {
            Row contract = data.contract(params.getOrDefault("HTBH", ""));
            if (contract == null) {
                return reply(false, "无此合同");
            }
            List<String> urls = new ArrayList<>();
            for (int i = 1; params.containsKey("base64Str" + i); i++) {
                String url = server.saveUpload(params.get("base64Str" + i));
                data.contractFile(contract, url.substring(server.address().length()));
                urls.add(url);
            }
            Map<String, Object> reply = reply(true, "上传成功");
            reply.put("ImagePath", String.join(",", urls));
            return reply;
        });

        // The file is named by its line (HH) and its path (FJLJ, when its URL has one). The app reads
        // a refusal's message as "msg".
        server.on("HT/DelHTTP", params -> {
            Row file = null;
            for (Row row : data.contractFiles) {
                if (row.get("HTBH").equals(params.get("HTBH")) && row.get("HH").equals(params.get("HH"))
                        && row.get("Path").equals(params.getOrDefault("FJLJ", row.str("Path")))) {
                    file = row;
                }
            }
            if (file == null) {
                Map<String, Object> reply = reply(false, "无此附件");
                reply.put("msg", "无此附件");
                return reply;
            }
            data.contractFiles.remove(file);
            Row contract = data.contract(file.str("HTBH"));
            contract.put("FJSL", (Integer) contract.get("FJSL") - 1);
            // The confirmation names its message in lower case only.
            Map<String, Object> reply = reply(true, "删除成功");
            reply.put("msg", reply.remove("Msg"));
            return reply;
        });
    }

    /** The asset record of a piece of equipment, as 资产信息 shows it. */
    static Row asset(Row equ) {
        return equ.pick(ASSET_FIELDS).with("DepName", equ.get("DepartmentName"))
                .with("FactoryId", equ.get("EquFactoryId")).with("FactoryName", equ.get("EquFactoryName"));
    }

    /** An application as sent: the given parameters, and when it came. */
    private static Row application(Map<String, String> params, String... keys) {
        Row row = new Row();
        for (String key : keys) {
            row.put(key, params.getOrDefault(key, ""));
        }
        return row.with("ApplyTime", time(0));
    }
}
