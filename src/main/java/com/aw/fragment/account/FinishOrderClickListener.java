package com.aw.fragment.account;

import android.view.View;

import com.aw.broadcast.BroadcastManager;

class FinishOrderClickListener implements View.OnClickListener{

    final CommonOrderFragment fragment;

    FinishOrderClickListener(CommonOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends the go-shopping broadcast before closing the activity that hosts this fragment.
     */
    @Override
    public void onClick(View v) {
        BroadcastManager.getInstance().receivers.fourthReceiver.send();
        fragment.getActivity().finish();
    }
}
