/*
 * Updates the stored member state for PaySuccessActivity. On success the reply is parsed into
 * LoginBean, and the member_state integer is saved in shared preferences under memberStatusKey. A
 * "change_member_state" broadcast then goes out and a success toast is shown.
 */
package com.shop.activity;

import android.content.Intent;

import com.aw.bean.LoginBean;
import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class MemberStateCallback extends ApiCallback<Object> {

    final PaySuccessActivity activity;

    MemberStateCallback(PaySuccessActivity paySuccessActivity) {
        activity = paySuccessActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // Dismissed first, so the progress dialog closes even when the parsing below fails.
        activity.mProcessDialog.dismiss();
        LoginBean mLoginBean;
        // Any parse or null-path failure is caught and reported as a failure. The steps after it
        // (save, broadcast, success toast) are skipped.
        try {
            mLoginBean = new Gson().fromJson("" + responseInfo.result.toString(),
                    LoginBean.class);
            // The value is written before the broadcast, so it is already stored when the
            // broadcast goes out.
            SharedPrefs.putInt(activity.mContext,
                    SessionKeys.memberStatusKey, mLoginBean.getResult().getMemberInfo()
                            .getMember_state());

            // The intent carries only the action string and no extras; receivers must register for
            // "change_member_state" to hear it.
            Intent intent = new Intent();
            intent.setAction("change_member_state");
            activity.sendBroadcast(intent);

            ToastUtil.showToast("更新会员状态成功");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("更新会员状态失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.mProcessDialog.dismiss();
        // A network failure gives the same toast as a parse failure, with nothing saved or
        // broadcast.
        ToastUtil.showToast("更新会员状态失败");
    }
}
