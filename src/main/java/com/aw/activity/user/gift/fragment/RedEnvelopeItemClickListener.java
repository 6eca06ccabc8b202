/*
 * Opens the detail screen for a tapped received envelope, passing that record's available amount.
 */
package com.aw.activity.user.gift.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.aw.activity.user.gift.RedEnvelopeDetailActivity;

class RedEnvelopeItemClickListener implements AdapterView.OnItemClickListener{

    final RedEnvelopeReceivedFragment fragment;

    RedEnvelopeItemClickListener(RedEnvelopeReceivedFragment fragment) {
        this.fragment = fragment;
    }
    

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The click position is used directly as the adapter index.
        RedEnvelopeDetailActivity.start(fragment.getActivity(), fragment.adapter.getRecord(position).getRed_available_amount());
    }
}
