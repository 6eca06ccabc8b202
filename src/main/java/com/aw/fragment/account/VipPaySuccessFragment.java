/*
 * Payment-success page with three buttons. Close and continue both finish the host activity.
 * Member center starts VipCardActivity and then finishes the current activity, so the card screen
 * replaces this page rather than stacking on it.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.aw.R;
import com.aw.fragment.BaseFragment;

public class VipPaySuccessFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivClose;
    private Button btnMemberCenter;
    private Button btnContinue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout params are not applied against a
        // container.
        View root = inflater.inflate(R.layout.fragment_vip_pay_success, null);
        bindViews(root);
        initData();
        return root;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                getActivity().finish();
                break;
            case R.id.btn_continue:
                getActivity().finish();
                break;
            case R.id.btn_member_center:
                // Both flags are passed as false for the card screen to read.
                startActivity(new Intent(context, VipCardActivity.class)
                        .putExtra("fromCart", false).putExtra("fromGoods", false));
                activity.finish();
                break;
        }
    }


    private void bindViews(View root) {
        ivClose = (ImageView) root.findViewById(R.id.iv_close);
        btnMemberCenter = (Button) root.findViewById(R.id.btn_member_center);
        btnContinue = (Button) root.findViewById(R.id.btn_continue);

        ivClose.setOnClickListener(this);
        btnMemberCenter.setOnClickListener(this);
        btnContinue.setOnClickListener(this);

    }

    private void initData() {

    }
}
