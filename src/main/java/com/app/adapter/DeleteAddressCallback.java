/*
 * Handles the delete-address reply for one row of AddressAdapter. Both outcomes dismiss the
 * progress dialog. Success also removes the row at the captured position, shows a toast, reorders
 * the list and refetches it.
 */
package com.app.adapter;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.aw.util.ToastUtil;

class DeleteAddressCallback extends ApiCallback<Object> {
    final AddressAdapter adapter;
    final int position;

    DeleteAddressCallback(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        this.adapter.progressDialog.dismiss();
        // The row is dropped and redrawn locally before fetchAddressList runs at the end.
        this.adapter.addresses.remove(this.position);
        this.adapter.notifyDataSetChanged();
        ToastUtil.showToast("删除成功");
        this.adapter.moveDefaultToTop();
        this.adapter.fetchAddressList();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        this.adapter.progressDialog.dismiss();
    }
}
