/*
 * Inflates the goods-path success layout and binds the close icon and the continue button to this
 * fragment, whose single click handler finishes the host activity.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;
import com.aw.fragment.BaseFragment;

/**
 * 从商品详情或会员网页开通会员成功: 关闭或"继续购买"都回到来处
 */
public class VipPayGoodsSuccessFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vip_pay_goods_success, null);
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        root.findViewById(R.id.btn_continue).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity, rather than popping a fragment, leaves the whole payment flow at
        // once; the clicked view is never checked.
        getActivity().finish();
    }
}
