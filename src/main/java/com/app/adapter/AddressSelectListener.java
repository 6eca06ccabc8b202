/*
 * Lets a user pick an address from AddressAdapter when the list is opened in selectable mode. The
 * pick is sent back to the AddressActivity that hosts the list.
 */
package com.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aw.fragment.account.AddressActivity;

class AddressSelectListener implements AddressAdapter.OnItemClickListener {
    final AddressAdapter adapter;
    final Boolean selectable;

    AddressSelectListener(AddressAdapter adapter, Boolean selectable) {
        this.adapter = adapter;
        this.selectable = selectable;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Unboxes the Boolean, so a null flag throws here. When the flag is false, taps do
        // nothing.
        if(selectable){
            Intent i = new Intent();
            Bundle b = new Bundle();
            // Sends the whole address list plus the tapped index, not a single address. The
            // receiver looks the address up by that index.
            b.putSerializable("address",adapter.addresses);
            b.putInt("position",position);
            i.putExtras(b);
            ((AddressActivity)adapter.context).setResult(1, i);
            ((AddressActivity)adapter.context).finish();
        }
    }
}
