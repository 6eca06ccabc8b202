/*
 * Shows the payment success screen. Close and continue finish the host activity, while order
 * detail requests the paid order using the pay_sn extra from the host's intent. Destroying the
 * view also finishes the activity.
 */
package com.aw.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aw.R;
import com.aw.request.api.order.ApiOrderDetail;
import com.aw.util.LoginInfoUtils;

public class PaySuccessFragment extends BaseFragment implements
        View.OnClickListener {

    private ImageView closeImage;
    private View orderDetailButton;
    private View continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pay_success, null);

        bindViews(rootView);
        initData();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                activity.finish();
                break;
            case R.id.btn_continue:
                activity.finish();
                break;

            case R.id.btn_order_detail:


                // Requests the order detail with the member id and the pay_sn extra, showing a
                // labelled loading indicator. The callback receives this fragment and the api
                // object.
                ApiOrderDetail api = new ApiOrderDetail(getActivity(), LoginInfoUtils.getMemberId(), activity.getIntent().getStringExtra("pay_sn"));
                api.setProgressContent("正在获取订单信息");
                api.isNeedLoading(true);
                api.request(new OrderDetailCallback(this, api));
                break;
        }
    }

    private void bindViews(View rootView) {
        closeImage = (ImageView) rootView.findViewById(R.id.iv_close);
        orderDetailButton = rootView.findViewById(R.id.btn_order_detail);
        continueButton = rootView.findViewById(R.id.btn_continue);

        closeImage.setOnClickListener(this);
        orderDetailButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    private void initData() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Finishes the host activity whenever this view is destroyed, whatever caused the
        // destruction.
        getActivity().finish();
    }

}
