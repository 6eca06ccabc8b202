/*
 * Reacts to a tap on the default checkbox of an AddressAdapter row, for the position captured when
 * the listener was made.
 */
package com.app.adapter;

import android.view.View;

class AddressCheckClickListener implements View.OnClickListener {
    final AddressAdapter adapter;
    final AddressAdapter.AddressViewHolder holder;
    final int position;
    AddressCheckClickListener(AddressAdapter adapter,AddressAdapter.AddressViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(final View view) {
        // When the box reads checked, the item click is forwarded, a progress message is shown and
        // setDefaultAddress is sent with that row's address id. Otherwise the box is set back to
        // checked, so a tap never leaves it cleared.
        if (holder.defaultCheckBox.isChecked()) {
            adapter.onItemClickListener.onItemClick(adapter.itemLayout, position);
            adapter.progressDialog.setMessage("正在更改").show();
            adapter.setDefaultAddress(view, adapter.addresses.get(position).getAddress_id(),position);
        }else {
            holder.defaultCheckBox.setChecked(true);
        }
    }
}
