/*
 * Handles the set-default-address reply. Both outcomes dismiss the adapter's progress dialog.
 * Success checks only the tapped check box, shows a toast, reorders the list and refetches it.
 */
package com.app.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.Iterator;

class SetDefaultAddressCallback extends ApiCallback<Object> {
    final AddressAdapter adapter;
    final View view;

    SetDefaultAddressCallback(AddressAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        Iterator it = this.adapter.checkBoxes.iterator();
        while (it.hasNext()) {
            CheckBox checkBox = (CheckBox) it.next();
            // This is a reference comparison against the tapped view: the matching box is checked
            // and every other box in checkBoxes is cleared. At most one box ends up showing as the
            // default.
            if (checkBox == this.view) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        this.adapter.progressDialog.dismiss();
        ToastUtil.showToast("已成功设为默认");
        this.adapter.moveDefaultToTop();
        this.adapter.fetchAddressList();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        this.adapter.progressDialog.dismiss();
    }
}
