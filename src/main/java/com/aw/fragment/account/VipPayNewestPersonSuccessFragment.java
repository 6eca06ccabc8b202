/*
 * Success page that inflates its layout and hides the close icon. Tapping the buy button finishes
 * the host activity.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.aw.R;
import com.aw.fragment.BaseFragment;

public class VipPayNewestPersonSuccessFragment extends BaseFragment implements View.OnClickListener {

    private ImageView ivClose;
    private Button btnBuy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View root = inflater.inflate(R.layout.fragment_vip_pay_newest_person_success, null);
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
            case R.id.btn_buy:
                getActivity().finish();
                break;
        }
    }


    private void bindViews(View root) {
        ivClose = (ImageView) root.findViewById(R.id.iv_close);
        btnBuy = (Button) root.findViewById(R.id.btn_buy);

        // The close icon is GONE but keeps its listener; a GONE view receives no taps, so in
        // practice only the buy button reaches onClick.
        ivClose.setVisibility(View.GONE);
        btnBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }

    private void initData() {

    }
}
