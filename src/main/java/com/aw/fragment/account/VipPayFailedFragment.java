/*
 * Membership payment-failed screen: it reuses PayFailedFragment's page and changes only what the
 * retry button does.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.R;
import com.aw.fragment.PayFailedFragment;

/**
 * 会员支付失败: 与订单的 PayFailedFragment 同一页面, 只是"重新支付"回到 VipCardActivity 的上一页
 */
public class VipPayFailedFragment extends PayFailedFragment {

    @Override
    public void onClick(View v) {
        // Retry steps back one fragment in the host, which must be a VipCardActivity; any other
        // click keeps the parent's behaviour.
        if (v.getId() == R.id.btn_payagain) {
            ((VipCardActivity) activity).backFragment();
        } else {
            super.onClick(v);
        }
    }
}
