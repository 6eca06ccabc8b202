/*
 * Shows the user's wealth summary from two beans passed in the launching Intent and makes no
 * request of its own. Taps open the red-envelope, withdrawal or balance-detail screens. start
 * packs the beans under two extras keys that readIntentData reads back. onCreate runs
 * readIntentData, initViews, bindListeners and fillData in that order, because fillData needs both
 * the beans and the looked-up views.
 */
package com.aw.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.user.gift.RedEnvelopeAllActivity;
import com.aw.fragment.account.BalanceActivity;
import com.aw.request.bean.user.BalanceBean;
import com.aw.request.bean.user.RedEnvelopeStatisticalBean;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarActivity;

/**
 * 我的财富
 */

public class MyWealthActivity extends TitleBarActivity implements View.OnClickListener {
    @Override
    public String pageEventName(){ return getString(R.string.dplus_balance_page_browse);}
    private LinearLayout redEnvelopeLayout,withdrawalLayout,balanceLayout;
    private TextView  totalBalanceView,totalCashView,totalRedView,unReceiveView;
    /**
     * Both beans come only from the Intent and may be null; fillData and the withdrawal branch
     * check for null before use.
     */
    BalanceBean  balanceBean;
    RedEnvelopeStatisticalBean redEnvelopeStatistical;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wealth);
        initData();
    }
    /**
     * Views must be found before listeners are bound and before fillData writes into them;
     * reordering these calls would dereference null views.
     */
    private void initData() {
        readIntentData();
        initViews();
        bindListeners();
        fillData();
    }

    private void fillData() {
        // A missing bean leaves the matching text views with whatever the layout gives them.
        if(null!=balanceBean){
            totalBalanceView.setText(balanceBean.getPredeposit());
            totalCashView.setText(balanceBean.getReturn_price_total());
            totalRedView.setText(balanceBean.getRedpacket_total());
        }
        if(null!=redEnvelopeStatistical){
            // Only the pending count is taken from the statistics bean; its other values are not
            // shown here.
            unReceiveView.setText(redEnvelopeStatistical.getWait_redpacket_count()+"个为领取红包");
        }
    }

    private void readIntentData() {
        balanceBean =(BalanceBean)getIntent().getSerializableExtra("balanceBeanKey");
        redEnvelopeStatistical =(RedEnvelopeStatisticalBean)getIntent().getSerializableExtra("redEnvelopeStatisticalBeanKey");
    }

    private void initViews() {
        setTitleBarText(getResources().getString(R.string.title_balance));
        setTitleBarLeft(R.drawable.ic_action_back);
        totalBalanceView=(TextView)findViewById(R.id.total_balance);
        totalCashView=(TextView)findViewById(R.id.total_cash);
        totalRedView=(TextView)findViewById(R.id.total_red);
        unReceiveView=(TextView)findViewById(R.id.un_receive_tv);
        redEnvelopeLayout=(LinearLayout)findViewById(R.id.redenvelope_layout);
        withdrawalLayout=(LinearLayout)findViewById(R.id.withdrawal_layout);
        balanceLayout=(LinearLayout)findViewById(R.id.balance_layout);
    }

    private void bindListeners() {
        setTitleBarLeftClick(this);
        redEnvelopeLayout.setOnClickListener(this);
        withdrawalLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.redenvelope_layout:
                RedEnvelopeAllActivity.start(this);
                break;
            case R.id.withdrawal_layout:  //提现
                // Withdrawal needs predeposit parsed as a number. A missing bean or value shows
                // one toast, and a non-numeric string such as "12a" shows another, instead of
                // opening BalanceActivity.
                if (null != balanceBean && null != balanceBean.getPredeposit()) {
                    try{
                        BalanceActivity.start(this, Double.valueOf(balanceBean.getPredeposit()));
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                        ToastUtil.showToast("金额不是数字类型");
                    }
                } else {
                    ToastUtil.showToast("缺少余额信息");
                }
                break;
            case R.id.balance_layout:  //余额明细
                // The balance-detail screen loads its own records and gets nothing from this page.
                UserBalanceActivity.start(this);
                break;
        }


    }
    /**
     * The extras keys here must match the ones readIntentData reads; either bean may be passed as
     * null.
     */
    public static void start(Context context,BalanceBean balanceBean,RedEnvelopeStatisticalBean redEnvelopeStatisticalBean) {
        Intent intent = new Intent(context, MyWealthActivity.class);
        intent.putExtra("balanceBeanKey",balanceBean);
        intent.putExtra("redEnvelopeStatisticalBeanKey",redEnvelopeStatisticalBean);
        context.startActivity(intent);
    }
}
