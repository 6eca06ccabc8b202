/*
 * Runs the delete once the user confirms. It looks up the address id at the stored position and
 * passes both that id and the same position to the adapter's deleteAddress.
 */
package com.app.adapter;

import android.content.DialogInterface;

import com.aw.bean.address.Result;

class DeleteAddressConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DeleteAddressClickListener outer;

    DeleteAddressConfirmListener(DeleteAddressClickListener deleteAddressClickListener) {
        this.outer = deleteAddressClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.adapter.deleteAddress(this.outer.adapter.addresses.get(this.outer.position).getAddress_id(), this.outer.position);
    }
}
