/*
 * Signs a user in with a user code and password, then makes them pick a warehouse before the main
 * screen opens. initData sends the user to HostSetActivity_ first when no host is saved. The login
 * button posts the credentials, and onRespone, shared by both requests, stores the returned user
 * and asks for the warehouse list. The list appears in a dialog from DialogUtil.upSlideDialog;
 * choosing an entry saves it and replaces this screen with MainActivity_.
 */
package com.dalsarix.hospital.activity.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsarix.global.HWSaveData;
import com.dalsarix.global.activity.HWBaseActivity;
import com.dalsarix.global.constant.Constant;
import com.dalsarix.global.utils.DialogUtil;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.MainActivity_;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.adapter.WareHouseAdapter;
import com.dalsarix.hospital.http.ConfigRequest;
import com.dalsarix.hospital.http.PersonRequest;
import com.dalsarix.hospital.model.UserInfoModel;
import com.dalsarix.hospital.model.WareHoustModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description:登录界面. Without a saved hospital host the hospital is set first.
 **/
@EActivity(R.layout.activity_login)
public class LoginActivity extends HWBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These ids let onRespone tell the login reply from the warehouse-list reply, since both
     * requests report to this activity.
     */
    private static final int REQUEST_LOGIN = 0;
    private static final int REQUEST_WAREHOUSE = 1;

    @ViewById(R.id.et_usercode)
    EditText userCodeET;
    @ViewById(R.id.et_password)
    EditText passwordET;

    private Dialog dialog;
    /**
     * Kept from the warehouse reply so onItemClick can map a clicked position back to the same
     * list the adapter shows.
     */
    private List<WareHoustModel> wareHouses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        addCommonHeader(R.string.login, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    @AfterViews
    protected void initT() {
        super.initT();
    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // With no saved host the login has no server to go to, so host setup is opened with "from"
        // set to 0 and this screen is finished.
        if (TextUtils.isEmpty(HWSaveData.getHost())) {
            Intent intent = new Intent(this, HostSetActivity_.class);
            intent.putExtra("from", 0);
            startActivity(intent);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                inputSoftHide();
                login();
                break;
            case R.id.layout_input:
                inputSoftHide();
                break;
        }
    }

    private void login() {
        // The user code is trimmed but the password is sent exactly as typed, spaces included.
        String userCode = userCodeET.getText().toString().trim();
        String password = passwordET.getText().toString();
        // If either field is empty a toast is shown and no loading indicator or request is
        // started.
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(password)) {
            HWDialogUtils.showToast("请输入用户名和密码");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("UserCode", userCode);
        params.put("Pwd", password);
        PersonRequest.instance().login(REQUEST_LOGIN, params, this, this);
    }

    @Override
    public void onRespone(int requestId, String message, Object data) {
        super.onRespone(requestId, message, data);
        if (requestId == REQUEST_LOGIN) {
            UserInfoModel user = (UserInfoModel) data;
            // The user code saved here is taken from the input field, not from the reply.
            HWSaveData.putValue(Constant.SP_USERID, user.getUserId());
            HWSaveData.putValue(Constant.SP_USERCODE, userCodeET.getText().toString().trim());
            HWSaveData.putValue(Constant.SP_USERNAME, user.getUserName());
            HWSaveData.putValue(Constant.SP_USERPHONE, user.getPhone());
            HWSaveData.putValue(Constant.SP_PERMISSION, user.getQX());
            HWSaveData.putValue(Constant.SP_RYLB, user.getRYLB());
            Map<String, String> params = new HashMap<>();
            // The warehouse list is requested for the saved user code, and only after the login
            // reply has been stored.
            params.put("UserCode", HWSaveData.getUserCode());
            ConfigRequest.instance().wareHouseList(REQUEST_WAREHOUSE, params, this, this);
        } else if (requestId == REQUEST_WAREHOUSE && data != null) {
            wareHouses = (List<WareHoustModel>) data;
            wareHouseDialog();
        }
    }

    /**
     * 选择仓库
     */
    private void wareHouseDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_warehouse, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // The listener reads the dialog field only when clicked, which is after it has been
        // assigned below.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = DialogUtil.upSlideDialog(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        WareHouseAdapter adapter = new WareHouseAdapter(wareHouses);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dialog.dismiss();
        // The position indexes wareHouses directly, which matches because the adapter was built
        // from that same list.
        WareHoustModel wareHouse = wareHouses.get(position);
        HWSaveData.putValue(Constant.SP_WAREHOUSE, wareHouse.getStoreId());
        HWSaveData.putValue(Constant.SP_WAREHOUSE_NAME, wareHouse.getStoreName());
        startActivity(new Intent(this, MainActivity_.class));
        // Finishing removes the login screen, so going back from the main screen does not return
        // here.
        finish();
    }
}
