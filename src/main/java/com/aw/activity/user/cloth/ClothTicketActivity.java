/*
 * Shows the user's cloth-ticket total and today's income and spending, with links to the ticket
 * record list and to the page on how to get tickets. The total comes from the launching Intent
 * when given; otherwise an ApiUserBalance request fetches it, and its callback stores it and calls
 * loadBalance again. Today's figures are fetched on each onResume through
 * TodayClothTicketCallback, which writes into the package-private text views.
 */
package com.aw.activity.user.cloth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.aw.request.api.user.ApiUserBalance;
import com.aw.request.api.user.ApiUserTodayClothTicket;
import com.aw.util.LoginInfoUtils;
import com.aw.view.TextArrowView;
import com.aw.view.TitleBarActivity;

public class ClothTicketActivity extends TitleBarActivity implements View.OnClickListener {

    @Override
    public String pageEventName() {
        return getString(R.string.dplus_cloth_page_browse);
    }

    @Override
    public String pageTitle() {
        return "布票页";
    }

    private TextView totalView;
    //查询明细点击区域
    private TextView detailView;
    //点击进入布票获取规则页
    private TextArrowView howReceiveView;

    /**
     * Package-private so TodayClothTicketCallback can set these two views directly.
     */
    TextView todayIncomeView;
    TextView todaySpendingView;

    /**
     * Null until supplied by the Intent or by ClothBalanceCallback; loadBalance treats null as the
     * signal to request it.
     */
    String totalClothTicket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cloth_clothticket);
        init();
    }

    /**
     * initViews must run before loadBalance, because both the direct path and the callback's
     * second call write into totalView.
     */
    private void init() {
        initViews();
        readIntentData();
        bindListeners();
        loadBalance();
    }

    /**
     * Works in two passes. With a value, it only sets the text. Without one, it starts a request
     * with a loading indicator, and the callback fills the field and comes back here.
     */
    final void loadBalance() {
        if (null != totalClothTicket) {
            totalView.setText(totalClothTicket);
        } else {
            ApiUserBalance apiUserBalance
                    = new ApiUserBalance(this, LoginInfoUtils.getMemberId());
            apiUserBalance.setProgressContent("正在获取布票信息...");
            apiUserBalance.isNeedLoading(true);
            apiUserBalance.request(new ClothBalanceCallback(this, apiUserBalance));
        }
    }

    private void readIntentData() {
        totalClothTicket = getIntent().getStringExtra("totalClothTicket");
    }

    private void initViews() {
        setTitleBarText(getResources().getString(R.string.title_cloth_ticket));
        setTitleBarLeft(R.drawable.ic_action_back);
        totalView = (TextView) findViewById(R.id.total_cloth_ticket);
        detailView = (TextView) findViewById(R.id.total_cloth_ticket_detail);
        howReceiveView = (TextArrowView) findViewById(R.id.how_receive_cloth_ticket);
        todayIncomeView = (TextView) findViewById(R.id.today_income);
        todaySpendingView = (TextView) findViewById(R.id.today_spending);
    }

    private void bindListeners() {
        setTitleBarLeftClick(this);
        detailView.setOnClickListener(this);
        howReceiveView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.total_cloth_ticket_detail:
                //跳转布票记录列表
                ClothTicketListActivity.start(this);
                break;
            case R.id.how_receive_cloth_ticket:
                GetClothTicketIntroduceActivity.start(this);
                break;
        }
    }

    /**
     * The total may be null, in which case the activity fetches it itself.
     */
    public static void start(Context context, String totalClothTicket) {
        Intent intent = new Intent(context, ClothTicketActivity.class);
        intent.putExtra("totalClothTicket", totalClothTicket);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTodayTicket();
    }

    private void loadTodayTicket() {
        ApiUserTodayClothTicket apiUserTodayClothTicket
                = new ApiUserTodayClothTicket(this, LoginInfoUtils.getMemberId());
        apiUserTodayClothTicket.request(new TodayClothTicketCallback(this, apiUserTodayClothTicket));
    }
}
