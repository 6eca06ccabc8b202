/*
 * Base for API requests: keeps the context and a progress dialog built from it, and leaves request
 * and parseData to subclasses. The loading flag controls both showing and dismissing the dialog,
 * so it should be set before request runs and left unchanged until the request ends.
 */
package com.aw.request.base;

import android.content.Context;

import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.view.ProcessDialog;

/**
 * 接口请求基类
 */
public abstract class RequestBase {
    /**
     * 是否是测试模式
     */
    protected boolean isDebug = false;
    /**
     * 是否需要弹出加载框
     */
    protected boolean isNeedLoading = false;
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 加载框
     */
    protected ProcessDialog mProcessDialog;

    /**
     * 保存上下文并创建加载框
     */
    public RequestBase(Context context) {
        this.context = context;
        mProcessDialog = new ProcessDialog(context);
    }

    public Context getActivity() {
        return context;
    }

    /**
     * 是否显示加载
     */
    public void isNeedLoading(boolean isNeedLoading) {
        this.isNeedLoading = isNeedLoading;
    }

    /**
     * 显示加载进度
     */
    public void showProgress() {
        // When the flag is false nothing is shown. dismissProgress checks the same flag, so
        // changing it between the two calls either leaves the dialog open or dismisses one that
        // was never shown.
        if (isNeedLoading) {
            mProcessDialog.show();
        }
    }

    /**
     * 关闭加载进度
     */
    public void dismissProgress() {
        if (isNeedLoading) {
            mProcessDialog.dismissSafely();
        }
    }

    /**
     * 设置加载进度的文字内容
     */
    public void setProgressContent(String pce_content) {
        // Null or empty text is ignored, so the dialog keeps the message it already had.
        if (pce_content != null && !pce_content.equals("")) {
            mProcessDialog.setMessage(pce_content);
        }
    }


    /**
     * 接口请求
     *
     * @param callback 回调
     */
    public abstract void request(ApiRequestCallback callback);

    /**
     * 解析数据
     * @param content 需要解析的响应数据
     */
    public abstract void parseData(String content);
}
