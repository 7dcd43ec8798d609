/*
 * Abstract base activity that registers each instance with ActivityManager, can install a shared
 * title bar, and manages a loading dialog, an empty-list placeholder and the soft keyboard for its
 * subclasses. To get the title bar, a subclass calls addCommonHeader before super.onCreate,
 * because onCreate requests the custom-title window feature only if the flag is already set, and
 * then calls initT after setting its content view. initT binds the header views and runs
 * initSubViews, initEvent and initData in that order. As the success and failure listener, it
 * closes the loading dialog on each response and can show the message as a toast.
 */
package com.dalsarix.global.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWSuccessListener;
import com.dalsarix.global.utils.DialogMaker;
import com.dalsarix.global.utils.HWDialogUtils;
import com.dalsarix.hospital.R;
import com.dalsarix.hospital.activity.ActivityManager;

public abstract class HWBaseActivity extends FragmentActivity implements
        HWSuccessListener,
        HWFailuredListener,
        OnCancelListener {

    private FrameLayout layoutP;
    private View emptyView;

    /**
     * Delay in milliseconds before dismissLoading closes the dialog; 0 still posts the close to
     * the next message loop pass.
     */
    protected int dismissTime = 0;
    protected boolean isLoading = false;
    /**
     * Defaults to true, so the header shows a back arrow unless addCommonHeader is given false.
     */
    private boolean backFlag = true;
    /**
     * String resource id shown in the header by initT.
     */
    private int title;

    TextView rightTV;
    TextView txtv_title;
    ImageView rightImg;
    ImageView backImgv;

    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // A window feature must be requested before the content view is set, so it is done here,
        // ahead of any subclass setContentView.
        if (commonHeaderEnabled) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
    }

    private boolean commonHeaderEnabled = false;

    protected void initT() {
        if (commonHeaderEnabled) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.header_common);
            txtv_title = findViewById(R.id.header_title_txtv);
            backImgv = findViewById(R.id.header_title_back_imgv);
            rightImg = findViewById(R.id.right_imgv);
            rightTV = findViewById(R.id.tv_right);
            txtv_title.setText(title);
            // When backFlag is false, the arrow keeps whatever visibility the header layout gives
            // it and gets no click handler.
            if (backFlag) {
                backImgv.setVisibility(View.VISIBLE);
                backImgv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // These three hooks run whether or not the header is enabled.
        initSubViews();
        initEvent();
        initData();
    }

    /**
     * Needs initT to have run with the header enabled, because rightTV is bound only there. Any id
     * of 0 or less hides the text.
     */
    protected void setRightTV(@StringRes int resId) {
        if (resId > 0) {
            rightTV.setVisibility(View.VISIBLE);
            rightTV.setText(resId);
        } else {
            rightTV.setVisibility(View.GONE);
        }
    }

    protected void setRightImg(@DrawableRes int resId) {
        if (resId > 0) {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(resId);
        } else {
            rightImg.setVisibility(View.GONE);
        }
    }

    /**
     * One listener serves both right-side views, so clicks on the text and on the image act the
     * same.
     */
    protected void setRightClick(View.OnClickListener l) {
        rightImg.setOnClickListener(l);
        rightTV.setOnClickListener(l);
    }

    public abstract void initSubViews();

    public abstract void initData();

    public abstract void initEvent();

    protected void addCommonHeader(@StringRes int title) {
        this.commonHeaderEnabled = true;
        this.title = title;
    }

    protected void addCommonHeader(@StringRes int title, boolean backFlag) {
        this.commonHeaderEnabled = true;
        this.title = title;
        this.backFlag = backFlag;
    }

    /**
     * Each call first closes the dialog an earlier call left showing, so dismissLoading closes
     * the only one.
     */
    protected void showLoading() {
        isLoading = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = DialogMaker
                .showCommenWaitDialog(this, null, null, false, null);
        loadingDialog.setOnCancelListener(this);
        loadingDialog.show();
    }

    /**
     * The Handler binds to the calling thread's looper, so this must be called from a thread with
     * one, such as the main thread. isLoading turns false only when the delayed close actually
     * runs.
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    isLoading = false;
                }
            }, dismissTime);

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * The first call finds R.id.layout_p and inflates the placeholder. Call hideEmptyView between
     * two calls, because re-adding a view that already has a parent throws.
     */
    protected void showEmptyView() {
        if (emptyView == null) {
            layoutP = findViewById(R.id.layout_p);
            emptyView = LayoutInflater.from(this).inflate(
                    R.layout.textview_empty, null, false);
        }
        layoutP.addView(emptyView);
    }

    /**
     * Clearing both references makes the next showEmptyView look up the container and inflate a
     * fresh placeholder.
     */
    protected void hideEmptyView() {
        if (layoutP != null && emptyView != null) {
            layoutP.removeView(emptyView);
            layoutP = null;
            emptyView = null;
        }
    }

    protected void inputSoftHide() {
        // Only hides the keyboard when some view has focus and is attached to a window.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Success path: the placeholder is removed, and the message is toasted only when no data came
     * back. For example, a null data with "no records" shows the toast.
     */
    @Override
    public void onRespone(int type, String message, Object data) {
        dismissLoading();
        hideEmptyView();
        if (data == null && !TextUtils.isEmpty(message))
            HWDialogUtils.showToast(message);
    }

    /**
     * Failure path: the empty view is left as it is, and any non-empty message is toasted.
     */
    @Override
    public void onRespone(String msg, int code) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            HWDialogUtils.showToast(msg);
        }
    }
}
