/*
 * Fills MyBalanceFragment's balance-log list from the server response. On failure it shows the
 * empty-state views.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.bean.BalanceLogBean;
import com.aw.net.callback.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class BalanceLoadCallback extends ApiCallback<Object> {
    final MyBalanceFragment fragment;

    BalanceLoadCallback(MyBalanceFragment myBalanceFragment) {
        this.fragment = myBalanceFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // Gson maps the whole body onto BalanceLogBean, and the bean is also kept on the fragment.
        this.fragment.balanceLog = new Gson().fromJson(responseInfo.result.toString(), BalanceLogBean.class);
        // The list is cleared before the add, so each success replaces the old rows instead of
        // appending to them.
        this.fragment.logList.clear();
        this.fragment.logList.addAll(this.fragment.balanceLog.getResult());
        this.fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // Only this exact server message counts as "no records". It shows the empty text with its
        // existing wording, plus the icon.
        if ("数据为空！".equals(str)) {
            this.fragment.emptyText.setVisibility(View.VISIBLE);
            this.fragment.emptyIcon.setVisibility(View.VISIBLE);
            return;
        }
        // Any other failure shows the empty text with an error message instead. The icon's
        // visibility is left unchanged.
        this.fragment.emptyText.setVisibility(View.VISIBLE);
        this.fragment.emptyText.setText("提现记录获取失败,请重试");
    }
}
