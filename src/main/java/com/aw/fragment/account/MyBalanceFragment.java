/*
 * Shows the member's account balance and its log of entries on a title-bar screen hosted by
 * BalanceActivity. setupTitleBar sets the title and the list, then inflates a header holding the
 * balance, the withdraw button and the empty-state views, then attaches the adapter over logList
 * and fires two POST requests. BalanceInfoCallback and BalanceLoadCallback each receive this
 * fragment to handle the balance reply and the log reply. A click on the withdraw button id opens
 * WithdrawFragment with the shared args bundle.
 */
package com.aw.fragment.account;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.BalanceAdapter;
import com.aw.bean.BalanceLogBean;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBalanceFragment extends TitleBarFragment implements View.OnClickListener {

    TextView emptyText;
    ImageView emptyIcon;
    TextView balanceText;
    TextView historyText;
    Button withdrawButton;
    ArrayList<BalanceLogBean.ResultEntity> logList;
    AnimRFRecyclerView recyclerView;
    BalanceLogBean balanceLog;
    Bundle args;
    private BalanceAdapter adapter;

    @Override
    public String getPageEventName() {
        return "账户余额页面浏览";
    }

    @Override
    public String getPageTitle() {
        return "账户余额";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_my_balance_layout;
    }

    @Override
    public void setupTitleBar(View contentView) {
        // Order matters: initViews creates recyclerView, initHeader adds a header to it, and
        // setupAdapter sets the adapter and starts the requests that fill the header views.
        initViews(contentView);
        initHeader();
        setupAdapter();
    }

    private void initViews(View v) {
        setTitleBarText(getResources().getString(R.string.title_my_balance));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        recyclerView = (AnimRFRecyclerView) v.findViewById(R.id.rv_balance);
        // A one-column grid, so the log entries stack as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
    }

    private void setupAdapter() {
        logList = new ArrayList<>();
        // args starts empty and is the same bundle later handed to WithdrawFragment, so anything
        // put into it before the click reaches that screen.
        args = new Bundle();
        adapter = new BalanceAdapter(context, logList);
        recyclerView.setAdapter(adapter);
        loadBalance();
        loadBalanceLogs();
    }

    private void initHeader() {
        // Inflated with a null parent and added as the list header, so the balance and empty-state
        // views scroll together with the log.
        View header = LayoutInflater.from(context).inflate(R.layout.balance_header_layout, null);
        balanceText = (TextView) header.findViewById(R.id.tv_balance);
        withdrawButton = (Button) header.findViewById(R.id.btn_withdraw);
        historyText = (TextView) header.findViewById(R.id.tv_balance_history);
        recyclerView.addHeaderView(header);
        // The withdraw button starts with the unclickable background; only its look is set here.
        withdrawButton.setBackgroundResource(R.drawable.btn_unclickable);
        emptyText = (TextView) header.findViewById(R.id.tv_balance_log_none);
        emptyIcon = (ImageView) header.findViewById(R.id.iv_balance_log_none);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw:
                // Each click builds a new WithdrawFragment, and false is passed through to
                // changeFragment.
                WithdrawFragment wfragment = new WithdrawFragment();
                wfragment.setArguments(args);
                ((BalanceActivity) context).changeFragment(wfragment, false);
                break;
            case R.id.title_bar_left:
                ((BalanceActivity) activity).backFragment();
                break;
            default:
                break;
        }
    }

    private void loadBalanceLogs() {
        JSONObject js = new JSONObject();
        try {
            js.put("member_id", LoginInfoUtils.getMemberId());
            // The page size is Integer.MAX_VALUE (2147483647) sent as a string with index 1, so
            // the first page asks for every log entry in one call.
            js.put("m_size", String.valueOf(Integer.MAX_VALUE));
            js.put("m_index", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.balanceLogUrl, js.toString(), new BalanceLoadCallback(this), 0L);
    }

    private void loadBalance() {
        JSONObject js = new JSONObject();
        try {
            js.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.balanceUrl, js.toString(), new BalanceInfoCallback(this), 0L);
    }
}
