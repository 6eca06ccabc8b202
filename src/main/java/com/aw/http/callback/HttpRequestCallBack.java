/*
 * Wraps xUtils request callbacks so that callers only implement onFailed and onSuccessed. Before a
 * request it checks connectivity: when offline it may show a toast and skips the base onStart, and
 * when online it shows the optional progress dialog. Cancel, failure and success each dismiss that
 * dialog. onSuccess then checks the body's status through ResponseUtils and sends bad results to
 * onFailure, which logs them and passes them on to onFailed.
 */
package com.aw.http.callback;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.aw.application.Awu;
import com.aw.util.HttpUtil;
import com.aw.util.ResponseUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * Http请求回调类
 */
public abstract class HttpRequestCallBack<T> extends RequestCallBack<T>{
    public static final String TAG = "httpUtil";
    private Context mContext;
    private Dialog mPbar;
    /** 是否显示提示*/
    private boolean isShowToast = true;

    public HttpRequestCallBack() {
    }

    public HttpRequestCallBack(Context mContext) {
        this.mContext = mContext;
    }

    public HttpRequestCallBack(Context mContext, Dialog mPbar) {
        this.mContext = mContext;
        this.mPbar = mPbar;
    }

    public HttpRequestCallBack(Context mContext, Dialog pbar, boolean isShowToast) {
        this.mContext = mContext;
        this.mPbar = pbar;
        this.isShowToast = isShowToast;
    }

    public HttpRequestCallBack(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public void setProgressDialog(Dialog mPbar) {
        this.mPbar = mPbar;
    }

    @Override
    public void onStart() {
        // Checks against the application instance rather than mContext, so callbacks built without
        // a context still get the check.
        if(!HttpUtil.isNetworkConnected(Awu.getInstance())){
            if (isShowToast) {
                Toast.makeText(Awu.getInstance(),"网络未连接，请检查网络设置",Toast.LENGTH_SHORT).show();
            }
        }else {
            // The dialog is shown only when both a context and a dialog were given, while
            // dismissal needs only the dialog.
            if(mContext!=null&&mPbar!=null){
                mPbar.show();
            }
            super.onStart();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if(mPbar!=null){
            mPbar.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if(mPbar!=null){
            mPbar.dismiss();
        }
        if(!HttpUtil.isNetworkConnected(Awu.getInstance())){
            // When offline, the library's message is replaced by this fixed key before it is
            // logged and passed to onFailed.
            msg = "network_no_connect";
        }
        LogUtils.e(msg);
        onFailed(error, msg);
    }

    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
        if(mPbar!=null){
            mPbar.dismiss();
        }
        // The cast assumes the result is a String; an empty or null body goes straight to
        // onSuccessed with no status check.
        if(TextUtils.isEmpty((String) responseInfo.result)){
            onSuccessed(responseInfo);
        }else {
            /** 快递100的接口返回不做状态校验*/
            if(responseInfo.result.toString().contains("kuaidi100")||responseInfo.result.toString().contains("comurl")){
                onSuccessed(responseInfo);
            }else {
                // Any other body must pass ResponseUtils.hasGetData; otherwise this class's own
                // onFailure runs with the response's status message, which logs it and calls
                // onFailed.
                if(!ResponseUtils.hasGetData((ResponseInfo) responseInfo)){
                    onFailure(new HttpException(), ResponseUtils.getStatusMsg((ResponseInfo) responseInfo));
                }else {
                    onSuccessed(responseInfo);
                }
            }
        }
    }

    /** 用户请求失败后的回调事件*/
    public abstract void onFailed(HttpException error,String msg);
    /** Http请求之后的操作*/
    public abstract void onSuccessed(ResponseInfo<T> responseInfo);

}
