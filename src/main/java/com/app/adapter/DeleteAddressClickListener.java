/*
 * Asks for confirmation before deleting an address. The cancel button only closes the dialog; the
 * confirm button hands this listener to DeleteAddressConfirmListener, which reads the adapter and
 * position from it.
 */
package com.app.adapter;

import android.app.AlertDialog;
import android.view.View;

class DeleteAddressClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final int position;

    DeleteAddressClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.adapter.context).setTitle("提示").setMessage("确定删除该地址").setNegativeButton("取消", new DialogDismissListener(this)).setPositiveButton("确定", new DeleteAddressConfirmListener(this)).show();
    }
}
