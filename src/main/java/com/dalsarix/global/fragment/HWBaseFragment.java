/*
 * Base fragment that gives subclasses a fixed setup order, a single loading dialog, an empty-state
 * view and default network callbacks. Subclasses call initT to run their three setup steps.
 * showLoading and dismissLoading share the loadingDialog field. The success callback dismisses
 * loading and removes the empty view, while the failure callback only dismisses loading.
 */
package com.dalsarix.global.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsarix.global.http.HWFailuredListener;
import com.dalsarix.global.http.HWSuccessListener;
import com.dalsarix.global.utils.DialogMaker;
import com.dalsarix.hospital.R;

public abstract class HWBaseFragment extends Fragment implements HWSuccessListener, HWFailuredListener,DialogInterface.OnCancelListener {

    //所属Activity
    protected Activity mActivity;
    /**
     * Delay in milliseconds before dismissLoading closes the dialog. With 0, the dialog closes on
     * the next pass of the message loop, not immediately.
     */
    protected int dismissTime=0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity and throws ClassCastException
        // otherwise.
        mActivity= (Activity) context;
    }


    //初始化子控件,填充数据,设置监听事件
    public void initT(){
        initSubView();
        initEvent();
        initData();
    }


    /**
     * 子类必须实现的抽象方法
     */
    public abstract void initSubView();
    public abstract void initEvent();
    public abstract void initData();

    /**
     * 显示加载动画
     */
    protected void showLoading(){
        if (mActivity==null){
            return;
        }
        // Dismissing the earlier dialog keeps at most one loading dialog on screen.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingDialog= DialogMaker.showCommenWaitDialog(mActivity,null,null,false,null);
        loadingDialog.show();
    }

    /**
     * 显示加载动画
     */
    protected void showLoading(boolean enable){
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingDialog= DialogMaker.showCommenWaitDialog(mActivity,null,null,enable,null);
        loadingDialog.setOnCancelListener(this);
        loadingDialog.show();
    }

    /**
     * 显示加载动画
     */
    protected void showLoading(String msg){
        if (mActivity==null){
            return;
        }
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingDialog= DialogMaker.showCommenWaitDialog(mActivity,msg,null,false,null);
        loadingDialog.setOnCancelListener(this);
        loadingDialog.show();
    }
    //加载动画
    private Dialog loadingDialog;

    /**
     * 关闭加载动画
     */
    protected void dismissLoading(){
        // Returns early once the fragment is detached, leaving the dialog alone.
        if (getActivity()==null){
            return;
        }
        if (loadingDialog!=null){
            // The Runnable reads loadingDialog when it runs, so after the delay it dismisses
            // whichever dialog is current then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            },dismissTime);
        }
    }

    private View emptyView;
    private FrameLayout layoutP;

    protected void showEmptyView(View rootView){
        // The empty view is inflated only once, and rootView must contain a FrameLayout with id
        // layout_p. Call hideEmptyView before showing it again, since adding a view that already
        // has a parent throws IllegalStateException.
        if (emptyView==null){
            layoutP= rootView.findViewById(R.id.layout_p);
            emptyView= LayoutInflater.from(getActivity()).inflate(R.layout.textview_empty,null,false);
        }
        layoutP.addView(emptyView);
    }
    protected void hideEmptyView(){
        if (layoutP!=null){
            if (emptyView!=null){
                layoutP.removeView(emptyView);
                // Both references are cleared, so the next showEmptyView finds layout_p again and
                // inflates a fresh view, possibly in a new root view.
                layoutP=null;
                emptyView=null;
            }
        }
    }


    @Override
    public void onRespone(int type, String message, Object data) {
        dismissLoading();
        hideEmptyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onRespone(String msg, int code) {
        dismissLoading();
    }
}
