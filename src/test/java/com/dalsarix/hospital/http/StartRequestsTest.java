/*
 * Drives the hospital-code check and the login through ConfigRequest and PersonRequest, then
 * asserts on what reaches the two listeners. The code check gives either the host address or an
 * empty failure, and the login gives either a UserInfoModel or the server's refusal text. The
 * listeners only copy their arguments into the shared fields, so each step clears the field it
 * will wait on, sends, and polls that field with waitFor. The login test also relies on running
 * the code check first and saving its host.
 */
package com.dalsarix.hospital.http;

import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWSuccessListener;
import com.dalsarix.hospital.StubServerTest;
import com.dalsarix.hospital.model.UserInfoModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The start's requests, sent through HWHttpRequest and Volley to the stub server.
 */
public class StartRequestsTest extends StubServerTest {

    private Object data;
    private String message;
    private String failure;

    /**
     * Keeps both the message and the result, so a successful code check also leaves its own result
     * in data, not only in message.
     */
    private final HWSuccessListener success = new HWSuccessListener() {
        @Override
        public void onRespone(int type, String msg, Object result) {
            message = msg;
            data = result;
        }
    };
    private final HWFailuredListener failed = new HWFailuredListener() {
        @Override
        public void onRespone(String msg, int code) {
            failure = msg;
        }
    };

    private void checkHospital(String code) throws Exception {
        // Both are cleared because the second check in the first test would otherwise see the
        // first check's message and stop waiting at once.
        message = null;
        failure = null;
        Map<String, String> params = new HashMap<>();
        params.put("HOSCODE", code);
        ConfigRequest.instance().isCorrectRight(1, params, success, failed);
        waitFor(() -> message != null || failure != null);
    }

    @Test
    public void hospitalCodeGivesTheHostOrFails() throws Exception {
        checkHospital("h001");
        assertEquals(server.address(), message);

        checkHospital("X999");
        assertNull(message);
        assertEquals("", failure);
    }

    @Test
    public void loginBringsTheUserOrTheServersMessage() throws Exception {
        checkHospital("H001");
        // Login runs only after the host returned by the code check has been saved under this key.
        HWSaveData.putValue("sp_zlyx_host", message);

        Map<String, String> params = new HashMap<>();
        params.put("UserCode", "wx01");
        params.put("Pwd", "123456");
        // Without this reset, the result left by the earlier code check could end the wait before
        // the login has answered.
        data = null;
        PersonRequest.instance().login(0, params, success, failed);
        waitFor(() -> data != null);
        UserInfoModel user = (UserInfoModel) data;
        assertEquals("张工", user.getUserName());
        assertEquals("13800000002", user.getPhone());
        assertEquals("D01", user.getDepartmentId());
        assertEquals("106,109", user.getQX());

        params.put("Pwd", "wrong");
        // Cleared so that only this call's refusal can end the wait below.
        failure = null;
        PersonRequest.instance().login(0, params, success, failed);
        waitFor(() -> failure != null);
        assertEquals("用户名或密码错误", failure);
    }
}
