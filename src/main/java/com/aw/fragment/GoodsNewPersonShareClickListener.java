/*
 * Keeps a share title and content captured at construction. On click, it passes them to
 * DialogUtil.showReturnCashDialog along with the fragment's activity and a true flag.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.util.DialogUtil;

class GoodsNewPersonShareClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;
    final String shareTitle;
    final String shareContent;

    GoodsNewPersonShareClickListener(GoodsNewPersonFragment fragment, String shareTitle, String shareContent) {
        this.fragment = fragment;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.showReturnCashDialog(fragment.getActivity(),true, shareTitle, shareContent);
    }
}
