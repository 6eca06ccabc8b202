/*
 * Shows the signed-in member's VIP card. The avatar and real name come from a cached JSON profile
 * in shared preferences, and the expiry line and status come from LoginInfoUtils. setupTitleBar
 * binds the views and title bar and registers a receiver for the "change_member_state" broadcast,
 * then loads the card. Each such broadcast reloads the card, and onDestroy unregisters the
 * receiver. loadMemberInfo fills the text and ends by calling updateVipButtons, which sets the
 * buttons and expiry visibility from the VIP state. Both action buttons open VipRechargeFragment
 * in the host VipCardActivity.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.MyPersonBean;
import com.aw.constants.SessionKeys;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.SharedPrefs;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;

public class VipCardFragment extends TitleBarFragment implements View.OnClickListener {

    private Button btnRecharge;
    private Button btnBecomeVip;
    private TextView tvMemberEndtime;
    private ImageView ivVipHead;
    private TextView tvName;
    private TextView tvMemberStatus;


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_vip_card;
    }

    @Override
    public void setupTitleBar(View rootView) {
        bindViews(rootView);
        loadMemberInfo();
    }

    private void bindViews(View layout) {
        btnRecharge = (Button) layout.findViewById(R.id.btn_recharge);
        btnBecomeVip = (Button) layout.findViewById(R.id.btn_become_vip);
        tvMemberEndtime = (TextView) layout.findViewById(R.id.tv_member_endtime);
        ivVipHead = (ImageView) layout.findViewById(R.id.iv_vip_head);
        tvName = (TextView) layout.findViewById(R.id.tv_name);
        tvMemberStatus = (TextView) layout.findViewById(R.id.tv_member_status);

        btnRecharge.setOnClickListener(this);
        btnBecomeVip.setOnClickListener(this);

        setTitleBarText(getResources().getString(R.string.title_my_vipcard));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        // This registration is paired with the unregisterReceiver call in onDestroy, which uses
        // the same context and this same field.
        memberReceiver = new MemberBroadcastReceiver();
        IntentFilter filter = new IntentFilter("change_member_state");
        context.registerReceiver(memberReceiver, filter);
    }

    private void loadMemberInfo() {
        // A missing or empty cached profile leaves every view as laid out, buttons included,
        // because updateVipButtons is only reached inside the parsed-bean branch.
        String detailString = SharedPrefs.getString(context, SessionKeys.myPersonDetailsKey);
        if(detailString != null && !detailString.equals("")){
            MyPersonBean myPersonDetailsBean = new Gson().fromJson(detailString,MyPersonBean.class);
            if(myPersonDetailsBean != null){
                // Assumes getResult() and getPerson() are non-null in the parsed profile; a null
                // at either step throws here.
                ImageLoaderHelper.getInstance(getActivity()).display(myPersonDetailsBean.getResult().getPerson().getMember_avatar(),ivVipHead);
                tvName.setText(myPersonDetailsBean.getResult().getPerson().getMember_truename());
                tvMemberEndtime.setText("有效期:" + LoginInfoUtils.getMemberCardEndTime());
                // State 0 strikes through the expiry text and marks the card expired. Any other
                // state clears the strike flag with the AND-NOT mask, so a reload after the state
                // changes removes the strike.
                if(LoginInfoUtils.getVipState() == 0){
                    tvMemberEndtime.setPaintFlags(tvMemberEndtime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMemberStatus.setText("会员已过期");
                }else{
                    tvMemberEndtime.setPaintFlags(tvMemberEndtime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    tvMemberStatus.setText("示例会员");
                }
                updateVipButtons();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge:
                ((VipCardActivity) activity).changeFragment(new VipRechargeFragment(), false);
                break;
            case R.id.btn_become_vip:
                ((VipCardActivity) activity).changeFragment(new VipRechargeFragment(), false);
                break;
            case R.id.title_bar_left:
                ((VipCardActivity) activity).backFragment();
                break;
        }
    }

    /**
     * Each call first makes the expiry line visible, then adjusts for states 1 and 0; any other
     * state leaves the buttons unchanged. State 1 shows only the recharge button, as "会员续费". State
     * 0 sets "成为正式会员" and hides the expiry, but a null end time, or one not starting with "19",
     * switches back to "会员续费" with the expiry shown.
     */
    public void updateVipButtons() {
        tvMemberEndtime.setVisibility(View.VISIBLE);
        if (1 == LoginInfoUtils.getVipState()) {
            btnRecharge.setVisibility(View.VISIBLE);
            btnRecharge.setText("会员续费");
            btnBecomeVip.setVisibility(View.GONE);
        }
        if (0 == LoginInfoUtils.getVipState()) {
            btnRecharge.setVisibility(View.VISIBLE);
            btnRecharge.setText("成为正式会员");
            btnBecomeVip.setVisibility(View.GONE);
            tvMemberEndtime.setVisibility(View.INVISIBLE);

            if (LoginInfoUtils.getMemberCardEndTime() == null
                    || !LoginInfoUtils.getMemberCardEndTime().startsWith("19")) {
                btnRecharge.setText("会员续费");
                tvMemberEndtime.setVisibility(View.VISIBLE);
            }

        }
    }

    private BroadcastReceiver memberReceiver;

    /**
     * A receiver registered without a handler runs onReceive on the main thread, so loadMemberInfo
     * can update the views directly.
     */
    public class MemberBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadMemberInfo();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(memberReceiver);
    }
}
