/*
 * Shows the "my messages" screen with rows for notifications, recommendations and a
 * customer-service chat, plus an unread badge. setupTitleBar, the base class hook, finds the rows,
 * binds the unread count and sets up the title bar. onResume binds the count again. Row taps
 * switch fragments through the hosting MessageActivity, and the title-bar left button goes back
 * through it.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.RelativeLayout;

import com.aw.R;
import com.aw.util.AppConfig;
import com.aw.util.CustomerServiceUtils;
import com.aw.util.unread.NoReadBinder;
import com.aw.view.NoReadView;
import com.aw.view.TitleBarFragment;

/**
 * 我的消息界面: 消息和推荐
 */
public class MessageFragment extends TitleBarFragment implements View.OnClickListener {


    private RelativeLayout notifyLayout;
    private RelativeLayout recommendLayout;

    private RelativeLayout aliServiceLayout;
    private NoReadView noReadView;

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.ali_service_layout: // 阿里聊天

                CustomerServiceUtils.openChat(getActivity(), "", "");

                break;
            case R.id.rl_notify:
                ((MessageActivity)activity).changeFragment(new NotifyFragment(), false);
                break;
            case R.id.title_bar_left:
                ((MessageActivity)activity).backFragment();
                break;
            case R.id.rl_recommand:
                ((MessageActivity)activity).changeFragment(new RecommandFragment(), false);
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void setupTitleBar(View contentView) {
        initViews(contentView);

        initExtras();
    }

    private void initViews(View contentView) {
        notifyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_notify);
        recommendLayout = (RelativeLayout) contentView.findViewById(R.id.rl_recommand);
        aliServiceLayout = (RelativeLayout) contentView.findViewById(R.id.ali_service_layout);
        noReadView = (NoReadView) contentView.findViewById(R.id.ali_no_read_view);


        // Whether the dot shows is set by AppConfig.enableCrashReport.
        noReadView.setDotShow(AppConfig.enableCrashReport);
        // 绑定未读数
        NoReadBinder.bindUnreadCount(getActivity(), noReadView);


        notifyLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        aliServiceLayout.setOnClickListener(this);
        setTitleBarText(getResources().getString(R.string.title_my_message));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

    }

    private void initExtras() {

    }



    @Override
    public void onResume() {
        super.onResume();
        // 重新绑定未读数
        NoReadBinder.bindUnreadCount(getActivity(), noReadView);
    }
}
