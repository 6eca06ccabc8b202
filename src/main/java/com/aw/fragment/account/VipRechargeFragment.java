/*
 * Chooser for the membership length, shown inside VipCardActivity. setupTitleBar binds the flow
 * layout and pay button, then adds a single radio button labelled "1年" and checks the first child,
 * so a length is selected from the start. Pay replaces this page with VipPayFragment, and back
 * returns through the same activity.
 */
package com.aw.fragment.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.aw.R;
import com.aw.application.Awu;
import com.aw.util.ListViewUtil;
import com.aw.view.RadioGroupFlowLayout;
import com.aw.view.TitleBarFragment;

public class VipRechargeFragment extends TitleBarFragment implements View.OnClickListener {

    private Button payButton;

    private RadioGroupFlowLayout dateLayout;


    @Override
    public String getPageEventName() {
        return getString(R.string.dplus_vip_pay_page_open);
    }

    @Override
    public String getPageTitle() {
        return "会员支付";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void setupTitleBar(View rootView) {
        bindViews(rootView);
        addDateOptions();
    }

    private void bindViews(View layout) {
        dateLayout = (RadioGroupFlowLayout) layout.findViewById(R.id.fl_vip_date);
        payButton = (Button) layout.findViewById(R.id.btn_vip_pay);
        payButton.setOnClickListener(this);
        setTitleBarText(getResources().getString(R.string.title_my_recharge));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    /**
     * 添加会员类型
     */
    private void addDateOptions() {
        // Inflated without a parent, so width and height are set explicitly below rather than
        // taken from layout params.
        RadioButton dateButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(
                R.layout.filter_radio_button, null, false);
        dateButton.setText("1年");
        // The 60 by 30 sizes are converted with the app-wide density held by Awu before being
        // applied.
        dateButton.setWidth(ListViewUtil.scaleAndRound(60,
                Awu.getInstance().density));
        dateButton.setHeight(ListViewUtil.scaleAndRound(30,
                Awu.getInstance().density));
        dateButton.setOnClickListener(new DateOptionClickListener());
        dateLayout.addView(dateButton);
        // Index 0 is the button just added only when the layout had no children before; otherwise
        // the existing first child gets checked.
        RadioButton defaultButton = (RadioButton) dateLayout.getChildAt(0);
        defaultButton.setChecked(true);
    }

    private class DateOptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vip_pay:
                ((VipCardActivity) activity).changeFragment(new VipPayFragment(), false);
                break;
            case R.id.title_bar_left:
                ((VipCardActivity) activity).backFragment();
                break;
        }
    }
}
