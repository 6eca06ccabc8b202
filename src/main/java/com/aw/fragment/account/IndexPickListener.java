package com.aw.fragment.account;

import android.content.DialogInterface;

class IndexPickListener implements DialogInterface.OnClickListener {
    final MemberDetailActivity activity;
    final int[] index;

    IndexPickListener(MemberDetailActivity memberDetailActivity, int[] iArr) {
        this.activity = memberDetailActivity;
        this.index = iArr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.index[0] = i;
    }
}
