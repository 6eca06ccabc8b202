/*
 * Builds the account tab: a profile header, order shortcuts with badges, a wealth panel (cloth
 * ticket, red envelope, balance) and rows that open other screens, all routed through one onClick.
 * The setup hook registers with ListenerHub and a "LOGIN" broadcast receiver. It clears stored
 * prefs when the saved login time is more than 60 days old, binds the views, and then loads data
 * only if the saved login flag is true. Profile data comes first from cached JSON in SharedPrefs
 * and then from POST requests whose callback objects call back into the package-private methods
 * here. Pull-to-refresh resets three loaded flags and starts three requests, and
 * finishRefreshIfDone stops the spinner only once all three flags are true.
 */
package com.aw.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.accessorial.CropIntentBuilder;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.AppConfig;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.ImageUtil;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.util.unread.IntListener;
import com.aw.util.unread.ListenerHub;
import com.aw.util.unread.NoReadBinder;
import com.aw.util.login.LoginUtils;
import com.shop.activity.ChangePortraitActivity;
import com.aw.activity.user.MyWealthActivity;
import com.aw.activity.user.cloth.ClothTicketActivity;
import com.aw.activity.user.gift.RedEnvelopeAllActivity;
import com.aw.activity.user.vip.AboutAWuVip;
import com.aw.activity.user.vip.FreeOpenVipActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.bean.LoginBean;
import com.aw.bean.MyPersonBean;
import com.aw.constants.AwuConstants;
import com.aw.fragment.account.AddressActivity;
import com.aw.fragment.account.BalanceActivity;
import com.aw.fragment.account.MessageActivity;
import com.aw.fragment.account.OrderActivity;
import com.aw.fragment.account.SettingActivity;
import com.aw.fragment.account.VipCardActivity;
import com.aw.fragment.account.WishActivity;
import com.aw.fragment.account.WordsActivity;
import com.aw.request.api.order.ApiGetOrder;
import com.aw.request.api.user.ApiRedEnvelopeStatistical;
import com.aw.request.api.user.ApiUserBalance;
import com.aw.request.bean.order.enums.OrderType;
import com.aw.request.bean.user.BalanceBean;
import com.aw.request.bean.user.RedEnvelopeStatisticalBean;
import com.aw.util.LoginInfoUtils;
import com.aw.view.CircleImageView;
import com.aw.view.NoReadView;
import com.aw.view.TextArrowView;
import com.aw.view.TextImgView;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面
 */
public class MyFragment extends TabBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AwuConstants, IntListener {

    //登录广播
    private BroadcastReceiver loginReceiver = new MyLoginReceiver(this);
    //个人信息
    boolean personLoaded = false;
    //余额信息
    boolean balanceLoaded = false;
    //红包信息
    boolean redEnvelopeLoaded = false;
    /**
     * Handed to loadMemberInfo only by onRefresh, so pull-to-refresh can track completion;
     * reloadMemberInfo passes null instead.
     */
    Callback memberCallback = new MyFragmentPersonLoadedCallback(this);
    /**
     * Handed to fetchBalance only by onRefresh; loadBalance passes null, so those loads do not
     * take part in refresh completion.
     */
    Callback balanceCallback = new MyFragmentBalanceLoadedCallback(this);
    /**
     * Refresh spinner whose listener is this fragment; it is turned off either at once in
     * onRefresh when logged out, or by finishRefreshIfDone.
     */
    SwipeRefreshLayout refreshLayout;
    private LinearLayout clothTicketLayout;
    private LinearLayout redEnvelopeLayout;
    private LinearLayout cashLayout;
    //用户头像
    CircleImageView avatarView;
    //帐户信息
    private RelativeLayout accountLayout;
    //我的会员卡
    private RelativeLayout cardLayout;
    //我的愿望
    private RelativeLayout wishLayout;
    //我的留言
    private RelativeLayout wordsLayout;
    //收货地址管理
    private RelativeLayout addressLayout;
    //设置
    private RelativeLayout settingLayout;
    //我的账单
    private RelativeLayout billLayout;
    //我的余额
    private RelativeLayout balanceLayout;
    /**
     * Header texts. memberTimeText is rewritten by updateMemberState, which also decides whether
     * it is clickable.
     */
    private TextView nicknameText, orderSumText, memberTimeText, wishSumText;
    //会员状态
    private TextView memberStateText;
    //新人礼包按钮
    private ImageView giftBagButton;
    /**
     * Order shortcut views; each opens OrderActivity with a different "index" extra in onClick.
     */
    private TextImgView allOrderView;
    private TextImgView prePayView, preSendView, preAcceptView;
    private TextImgView whatAwuCardView, freeMemberView, keepMemberView;
    private TextArrowView myMemberArrowView;
    private TextArrowView wishOrderView;
    private TextArrowView connectCustomView;
    //跳转Intent
    private Intent tabChangeIntent;
    //阿里客服消息提示
    NoReadView aliUnreadView;
    /**
     * Order badges, each filled by its own loadOrderCount request for one order type (receive,
     * send, pay).
     */
    NoReadView waitReceiveView;
    NoReadView waitSendView;
    NoReadView waitPayView;
    /**
     * 余额、红包线上API
     */
    BalanceBean balanceBean;
    /**
     * Cached wealth results; refreshWealth(true) and showWealthResult use non-null values to open
     * the wealth screen without refetching.
     */
    RedEnvelopeStatisticalBean redEnvelopeStats;
    //布票、红包、余额
    TextView clothTicketText, redEnvelopeText, cashText;

    /**
     * Fixed page-view event label for this tab.
     */
    @Override
    public String getPageEventName() {
        return "个人中心浏览";
    }

    @Override
    public String getPageTitle() {
        return "我的";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Removes the ListenerHub registration made in setupTitleBar(View), before the base class
     * tears the view down.
     */
    @Override
    public void onDestroyView() {
        //注销通知
        ListenerHub.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /**
     * Setup hook that runs with the inflated root. The order matters: bindViews must run before
     * refreshIfLoggedIn, because loadPersonFromCache writes into the bound views, and the 60-day
     * check must run before it so a cleared login flag stops the load.
     */
    @Override
    public void setupTitleBar(View view) {

        // 注册通知
        ListenerHub.getInstance().addListener(this);

        //页面跳转Intent
        tabChangeIntent = new Intent("com.aw.change_fragment");

        LogUtils.d("onCreate");

        //登录超过60天则清除登录信息
        if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false)) {
            // The age is computed in whole days by integer division. For example, a login stored
            // 61 days ago gives 61 × 86,400,000 ms / 1000 / 60 / 60 / 24 = 61, which is more than
            // 60, so the prefs are cleared. A login 60 days and 23 hours ago truncates to 60 and
            // is kept.
            long currentTime = System.currentTimeMillis();
            Date currentTimeDate = new Date(currentTime);
            long loginTime = SharedPrefs.getLong(context, SessionKeys.loginDateKey);
            long differenceTime = Long.valueOf(currentTimeDate.getTime() - loginTime) / 1000 / 60 / 60 / 24;
            if (differenceTime > 60) {
                // Clears the whole preference store. The refreshIfLoggedIn call below reads
                // isLoginKey again, so this decides whether data loads on this setup.
                SharedPrefs.clear(context);
            }
        }

        //注册登录广播
        registerLoginReceiver();

        //绑定控件
        bindViews(view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        //获取当前登录状态，如果已登录就加载我的信息
        refreshIfLoggedIn();


        //注册阿里消息监听
        NoReadBinder.bindUnreadCount(getActivity(), aliUnreadView);

    }

    /**
     * One handler for every registered view and the two title bar buttons. A fresh Intent is built
     * per click but only filled in the order and wish cases.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Request code 1 matches the check in onActivityResult, which expects result code 2
            // with a cropped image URI.
            case R.id.iv_account:
                Intent intent1 = new Intent(getActivity(), ChangePortraitActivity.class);
                this.startActivityForResult(intent1, 1);
                this.getActivity().overridePendingTransition(R.anim.change_portrait_in, R.anim.dialog_stay);
                break;
            // Reached only while the user is not VIP, because updateMemberState sets this fragment
            // as the click listener only in its non-VIP branch.
            case R.id.tv_member_time:
                //初次成为会员
                LogUtils.i("dev 0614 成为会员");
                startActivity(new Intent(context, VipCardActivity.class).putExtra("fromCart", false).putExtra("fromGoods", false));
                break;
            // Starts the receive-gift request through the GiftBagManager singleton. The result
            // arrives in MyGiftBagCallback.
            case R.id.new_gift_bag:
                //新人礼包
                LogUtils.i("dev 0614 新人礼包");
                //领取新人礼劵
                GiftBagManager.getInstance().requestReceiveGift(getActivity(), true,new MyGiftBagCallback(this));
                break;
            // The four order cases differ only in the "index" extra: 0 for all orders, 1 pending
            // payment, 2 pending shipment, 3 pending receipt.
            case R.id.tiv_all_order://全部订单
                intent.setClass(getActivity(), OrderActivity.class);

                intent.putExtra("index", 0);
                startActivity(intent);
                break;
            case R.id.tiv_pre_pay://待支付

                intent.setClass(getActivity(), OrderActivity.class);

                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.tiv_pre_send:
                intent.setClass(getActivity(), OrderActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.tiv_pre_accept:
                intent.setClass(getActivity(), OrderActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                break;
            case R.id.tiv_what_awu_card:
                AboutAWuVip.start(getActivity());
                break;
            case R.id.tiv_free_member:
                FreeOpenVipActivity.start(getActivity());
                break;
            case R.id.tiv_keep_member:
                startActivity(new Intent(context, VipCardActivity.class).putExtra("fromCart", false).putExtra("fromGoods", false));
                break;
            // Passes whatever text the cloth ticket label shows at click time. Nothing in this
            // class writes that label.
            case R.id.wealth_cloth_ticket_layout:
                LogUtils.i("dev 0614 布票");
                if (clothTicketText.getText() != null && clothTicketText.getText().toString() != null) {
                    String clothTicket = clothTicketText.getText().toString();

                    //布票
                    ClothTicketActivity.start(getActivity(), clothTicket);
                }
                break;
            case R.id.wealth_rea_envelope_layout:
                LogUtils.i("dev 0614 红包");
                RedEnvelopeAllActivity.start(getActivity());
                break;
            // Passes the cached beans as they are, so either may still be null if its request has
            // not returned.
            case R.id.wealth_cash_layout:
                LogUtils.i("dev 0614 余额");
                /*余额*/
                MyWealthActivity.start(getActivity(), balanceBean, redEnvelopeStats);
                break;
            case R.id.tav_wish_order://心愿单
                intent.setClass(getActivity(), WishActivity.class);
                startActivity(intent);
                break;
            case R.id.tav_connect_custom://联系客服
                showConnectPopup();
                break;

            //帐户信息
            case R.id.rl_mybalance://我的余额
                startActivity(new Intent(getActivity(), BalanceActivity.class));
                break;
            case R.id.rl_mywish://我的愿望
                startActivity(new Intent(getActivity(), WishActivity.class));
                break;
            case R.id.rl_mybill://我的账单
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.rl_mycard://我的会员卡
                startActivity(new Intent(getActivity(), VipCardActivity.class).putExtra("fromCart", false).putExtra("fromGoods", false));
                break;
            case R.id.rl_mywords://我的留言
                startActivity(new Intent(getActivity(), WordsActivity.class));
                break;
            case R.id.rl_address://收货地址管理
                startActivity(new Intent(getActivity(), AddressActivity.class).putExtra("fromCart", false).putExtra("addAddress", false));
                break;
            case R.id.rl_setting://设置

                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // The same tabChangeIntent object is reused. Each putExtra overwrites "pos", so the
            // broadcast carries only the latest index (0, 1 or 2).
            case R.id.tabs_guide1://切换到第一个标签
                context.sendBroadcast(tabChangeIntent.putExtra("pos", 0));
                break;
            case R.id.tabs_guide2://切换到第二个标签
                context.sendBroadcast(tabChangeIntent.putExtra("pos", 1));
                break;
            case R.id.tabs_guide3://切换到第三个标签
                context.sendBroadcast(tabChangeIntent.putExtra("pos", 2));
                break;
            // Left and right title bar buttons reach this handler because setupTitleBar()
            // registers this fragment for both.
            case R.id.title_bar_left:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.title_bar_right:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        //标题栏初始化
        setupTitleBar();
        //未读信息消息提示
        waitReceiveView = (NoReadView) view.findViewById(R.id.no_read_wait_receive_goods);
        waitSendView = (NoReadView) view.findViewById(R.id.no_read_wait_send_goods);
        waitPayView = (NoReadView) view.findViewById(R.id.no_read_wait_pay);
        // The spinner gets the shared style and this fragment as its refresh listener, so a pull
        // calls onRefresh.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.my_swipe_refresh_layout);

        SwipeRefreshStyler.apply(refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        //布票、红包、余额
        clothTicketLayout = (LinearLayout) view.findViewById(R.id.wealth_cloth_ticket_layout);
        redEnvelopeLayout = (LinearLayout) view.findViewById(R.id.wealth_rea_envelope_layout);
        cashLayout = (LinearLayout) view.findViewById(R.id.wealth_cash_layout);
        clothTicketText = (TextView) view.findViewById(R.id.wealth_cloth_ticket);
        aliUnreadView = (NoReadView) view.findViewById(R.id.ali_unread);
        // The unread dot's visibility follows the AppConfig.enableCrashReport flag. The count
        // itself arrives later through onChanged.
        if (AppConfig.enableCrashReport) {
            aliUnreadView.setDotShow(true);
        } else {
            aliUnreadView.setDotShow(false);
        }
        redEnvelopeText = (TextView) view.findViewById(R.id.wealth_rea_envelope);
        cashText = (TextView) view.findViewById(R.id.wealth_cash);
        //头像点击事件
        avatarView = (CircleImageView) view.findViewById(R.id.iv_account);
        //帐户信息
        accountLayout = (RelativeLayout) view.findViewById(R.id.rl_account);
        //我的会员卡
        cardLayout = (RelativeLayout) view.findViewById(R.id.rl_mycard);
        //我的愿望
        wishLayout = (RelativeLayout) view.findViewById(R.id.rl_mywish);
        //我的留言
        wordsLayout = (RelativeLayout) view.findViewById(R.id.rl_mywords);
        //收货地址管理
        addressLayout = (RelativeLayout) view.findViewById(R.id.rl_address);
        //设置
        settingLayout = (RelativeLayout) view.findViewById(R.id.rl_setting);
        //我的账单
        billLayout = (RelativeLayout) view.findViewById(R.id.rl_mybill);
        //我的余额
        balanceLayout = (RelativeLayout) view.findViewById(R.id.rl_mybalance);
        //昵称
        nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
        //未完成订单数
        orderSumText = (TextView) view.findViewById(R.id.tv_ordersum);
        //会员期限
        memberTimeText = (TextView) view.findViewById(R.id.tv_member_time);
        //收藏数
        wishSumText = (TextView) view.findViewById(R.id.tv_wishsum);
        //会员状态
        memberStateText = (TextView) view.findViewById(R.id.tv_member_state);
        //新人礼包
        giftBagButton = (ImageView) view.findViewById(R.id.new_gift_bag);
        allOrderView = (TextImgView) view.findViewById(R.id.tiv_all_order);
        prePayView = (TextImgView) view.findViewById(R.id.tiv_pre_pay);
        preSendView = (TextImgView) view.findViewById(R.id.tiv_pre_send);
        preAcceptView = (TextImgView) view.findViewById(R.id.tiv_pre_accept);
        whatAwuCardView = (TextImgView) view.findViewById(R.id.tiv_what_awu_card);
        freeMemberView = (TextImgView) view.findViewById(R.id.tiv_free_member);
        keepMemberView = (TextImgView) view.findViewById(R.id.tiv_keep_member);
        myMemberArrowView = (TextArrowView) view.findViewById(R.id.tav_my_member);
        wishOrderView = (TextArrowView) view.findViewById(R.id.tav_wish_order);
        connectCustomView = (TextArrowView) view.findViewById(R.id.tav_connect_custom);
        //注册点击监听
        giftBagButton.setOnClickListener(this);
        allOrderView.setOnClickListener(this);
        prePayView.setOnClickListener(this);
        preSendView.setOnClickListener(this);
        preAcceptView.setOnClickListener(this);
        whatAwuCardView.setOnClickListener(this);
        freeMemberView.setOnClickListener(this);
        keepMemberView.setOnClickListener(this);
        wishOrderView.setOnClickListener(this);

        connectCustomView.setOnClickListener(this);
        clothTicketLayout.setOnClickListener(this);
        redEnvelopeLayout.setOnClickListener(this);
        cashLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        wordsLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        settingLayout.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);

        // The words row is bound and given a listener but hidden, so its onClick case cannot be
        // reached from the screen.
        wordsLayout.setVisibility(View.GONE);
    }

    /**
     * Sets the title and both title bar icons. Both buttons send clicks to onClick (left opens
     * settings, right opens messages).
     */
    private void setupTitleBar() {
        //标题栏
        setTitleBarText(getResources().getString(R.string.title_my));
        setTitleBarRightDrawable(R.drawable.ic_my_notify);
        setTitleBarRightClick(this);
        setTitleBarLeftDrawable(R.drawable.home_setting);
        setTitleBarLeftClick(this);
    }

    /**
     * 获取当前登录状态，如果已登录就加载我的信息
     */
    final void refreshIfLoggedIn() {
        //检查登录状态
        if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false)) {

            // Shows cached data first so the header fills at once, then asks the server for fresh
            // member info and the order summary.
            loadPersonFromCache();

            //根据id从线上获取个人信息
            reloadMemberInfo();

            loadOrderSummary();
        }
    }

    /**
     * Reads the profile JSON cached under myPersonDetailsKey; a null or empty value leaves the
     * views untouched. A non-empty value must contain result, member_card and person, or the
     * getter chains below throw.
     */
    private void loadPersonFromCache() {
        String previousInfo = SharedPrefs.getString(context, SessionKeys.myPersonDetailsKey);
        if (previousInfo != null && !previousInfo.equals("")) {
            MyPersonBean myPersonBean = new Gson().fromJson(previousInfo, MyPersonBean.class);
            if (myPersonBean != null) {
                // updateMemberState runs again after the text is set. The second call must stay
                // last, because in the non-VIP branch it replaces the "会员期限" text with the
                // join-membership label.
                updateMemberState(myPersonBean.getResult().getMember_card().getMember_card_end_time());
                LogUtils.i("dev 0603 头像：" + myPersonBean.getResult().getPerson().getMember_avatar());
                //绑定实时头像
                ImageLoaderHelper.getInstance(getActivity()).display(myPersonBean.getResult().getPerson().getMember_avatar(), avatarView);
                //绑定实时昵称
                nicknameText.setText(myPersonBean.getResult().getPerson().getMember_truename());
                //绑定未完成订单数
                orderSumText.setText(myPersonBean.getResult().getOrder_not_finished_num() + "未完成订单");
                //绑定实时会员期限
                memberTimeText.setText("会员期限:" + myPersonBean.getResult().getMember_card().getMember_card_end_time());
                //实时更新会员状态
                updateMemberState(myPersonBean.getResult().getMember_card().getMember_card_end_time());
                //绑定心愿个数
                wishOrderView.setMiddleText(myPersonBean.getResult().getFavorites_num());

                SharedPrefs.getStringOr(context, SessionKeys.familyListKey, "{\"statusCode\":400,\"statusMsg\":\"\\u6570\\u636e\\u4e3a\\u7a7a\\uff01\",\"result\":[]}");
			}
        }
    }

    /**
     * VIP state comes from LoginInfoUtils, not from the argument. memberEndTime only chooses the
     * label for non-VIP users: null or a value starting with "19" shows the ordinary-user label,
     * and any other value, such as one starting with "20", shows the expired label.
     */
    private void updateMemberState(String memberEndTime) {
        // Clears any earlier listener first, so a user who became VIP no longer opens the
        // membership screen from this text.
        memberTimeText.setOnClickListener(null);
        if (LoginInfoUtils.getVipState() == 1) {
            memberStateText.setVisibility(View.VISIBLE);
            memberTimeText.setVisibility(View.VISIBLE);
            // VIP layout: no background and tighter left padding. The non-VIP branch uses a golden
            // background with 12-pixel side padding.
            memberTimeText.setPadding(0, 4, 4, 4);
            memberTimeText.setBackgroundDrawable(null);
            memberStateText.setText("VIP");
            memberStateText.setBackgroundColor(getResources().getColor(R.color.awu_unify_golden_color));
        } else {
            memberTimeText.setText("立即成为会员");
            memberTimeText.setBackgroundColor(getResources().getColor(R.color.awu_unify_golden_color));
            memberTimeText.setOnClickListener(this);
            memberTimeText.setPadding(12, 4, 12, 4);
            memberTimeText.setVisibility(View.VISIBLE);
            memberStateText.setVisibility(View.VISIBLE);
            if (memberEndTime == null || memberEndTime.startsWith("19")) {
                memberStateText.setText("普通用户");
            } else {
                memberStateText.setText("VIP已过期");
            }
            //非会员样式
            memberStateText.setBackgroundColor(getResources().getColor(R.color.gray1));
        }
    }

    /**
     * Applies a fresh profile response. result and person are null-checked, but member_card is
     * used unchecked. Unlike the cached path, it writes the favorites count to wishSumText.
     * updateMemberState runs last so the non-VIP label wins over the end-time text.
     */
    void applyPersonInfo(String string) {
        MyPersonBean myPersonBean = new Gson().fromJson(string, MyPersonBean.class);
        if (myPersonBean != null && myPersonBean.getResult() != null && myPersonBean.getResult().getPerson() != null) {
            //绑定更新头像
            ImageLoaderHelper.getInstance(getActivity()).display(myPersonBean.getResult().getPerson().getMember_avatar(), avatarView);
            //绑定更新昵称
            nicknameText.setText(myPersonBean.getResult().getPerson().getMember_truename());
            //绑定未完成订单数
            orderSumText.setText(myPersonBean.getResult().getOrder_not_finished_num() + "未完成订单");
            //绑定实时会员期限
            memberTimeText.setText("会员期限:" + myPersonBean.getResult().getMember_card().getMember_card_end_time());
            //绑定收藏数
            wishSumText.setText(myPersonBean.getResult().getFavorites_num());
            //根据是否是会员改变图标
            updateMemberState(myPersonBean.getResult().getMember_card().getMember_card_end_time());
        }
    }

    /**
     * Discards the response string it is given.
     */
    void ignoreResult(String string) {

    }

    /**
     * 获取当前用户信息
     */
    private void loadMemberInfo(Callback callback) {
        //当前用户ID
        String destMemberId = "";
        //当前登陆用户对象
        String loginResultStr = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginResultStr.equals("")) {
            LoginBean loginBean = new Gson().fromJson(loginResultStr, LoginBean.class);
            destMemberId = loginBean.getResult().getMember_id();
        }
        //构建请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", destMemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送获取数据的post请求
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.memberInfoUrl, jsonObject.toString(), new MyFragmentLoginCallback(this, callback), 0L);
    }

    /**
     * Uses the same member-id lookup as loadMemberInfo but posts to the order count endpoint, with
     * MyFragmentLoginFailureCallback handling the reply.
     */
    private void loadOrderSummary() {
        //当前用户ID
        String srcMemberId = "";
        //当前登陆用户对象
        String loginResultStr = SharedPrefs.getStringOr(context, SessionKeys.loginDetailsKey, "");
        if (!loginResultStr.equals("")) {
            LoginBean loginBean = new Gson().fromJson(loginResultStr, LoginBean.class);
            srcMemberId = loginBean.getResult().getMember_id();
        }
        //构建请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", srcMemberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送获取数据的post请求
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.orderCountUrl, jsonObject.toString(), new MyFragmentLoginFailureCallback(this), 0L);
    }

    /**
     * Runs on every start, whether or not the user is logged in. It redraws the cached profile and
     * reissues the three badge requests.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadPersonFromCache();
        refreshOrderBadges();
    }

    /**
     * Three independent requests, one per order type. Pull-to-refresh calls this too, but no
     * loaded flag tracks these requests.
     */
    private void refreshOrderBadges() {
        loadOrderCount(OrderType.API_TYPE_WAITING_RECEIVE_GOODS, waitReceiveView);//待收货
        loadOrderCount(OrderType.API_TYPE_WAITING_SEND_GOODS, waitSendView);//待发货
        loadOrderCount(OrderType.API_TYPE_WAITING_PAYMENT, waitPayView);//待付款
    }

    /**
     * Requests page 1 with 100 as the second paging argument for the current member. The callback
     * gets both the target badge view and the request object.
     */
    private void loadOrderCount(OrderType type, final NoReadView view) {
        ApiGetOrder apiGetOrder = new ApiGetOrder(getActivity(), type, LoginInfoUtils.getMemberId(), 1, 100);
        apiGetOrder.request(new MyFragmentOrderCountCallback(this, view, apiGetOrder));
    }

    /**
     * When logged in, each resume reloads the profile and order summary, refetches both wealth
     * values without a progress dialog, and updates the gift bag button.
     */
    @Override
    public void onResume() {
        LogUtils.d("onResume");
        LogUtils.d(SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false) + "");
        super.onResume();

        //检查登录状态
        if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false)) {
            LogUtils.d("init");
            refreshIfLoggedIn();
            refreshWealth(false);
            updateGiftBagVisibility();
        }
    }

    private void updateGiftBagVisibility() {
        //新人礼包
	    if (LoginUtils.isNewMemberGiftReceived(getActivity()) && LoginUtils.isSevenDaysVip(getActivity())) {
            giftBagButton.setVisibility(View.GONE);
        } else {
            giftBagButton.setVisibility(View.GONE);
        }
    }

    /**
     * With needProgress true, cached values open the wealth screen at once, and only the missing
     * values are fetched. For example, a cached balance and a null red-envelope result fetch only
     * red envelopes, with a loading dialog. With false, both are refetched silently.
     */
    public void refreshWealth(boolean needProgress) {
        LogUtils.i("dev 0614 更新财富信息");
        if (needProgress) {
            if (balanceBean != null && redEnvelopeStats != null) {
                //财富跳转
                MyWealthActivity.start(getActivity(), balanceBean, redEnvelopeStats);
            }
            if (balanceBean == null) {
                loadBalance(needProgress);
            }
            if (redEnvelopeStats == null) {
                loadRedEnvelopes(needProgress);
            }
        } else {
            loadBalance(needProgress);
            loadRedEnvelopes(needProgress);
        }
    }

    /**
     * The loading dialog and its text are enabled only when needProgress is true. callback is null
     * except from onRefresh, where it is redEnvelopeCallback.
     */
    private void fetchRedEnvelopes(boolean needProgress, final Callback callback) {
        ApiRedEnvelopeStatistical apiRedEnvelope = new ApiRedEnvelopeStatistical(getActivity(), LoginInfoUtils.getMemberId());
        if (needProgress) {
            apiRedEnvelope.setProgressContent("正在加载红包信息");
            apiRedEnvelope.isNeedLoading(true);
        }
        apiRedEnvelope.request(new MyFragmentRedEnvelopeCallback(this, apiRedEnvelope, needProgress, callback));
    }

    /**
     * Mirrors fetchRedEnvelopes for the balance API. callback is null except from onRefresh, where
     * it is balanceCallback.
     */
    private void fetchBalance(boolean needProgress, final Callback callback) {
        ApiUserBalance apiUserBalance = new ApiUserBalance(getActivity(), LoginInfoUtils.getMemberId());
        if (needProgress) {
            apiUserBalance.setProgressContent("正在加载余额信息");
            apiUserBalance.isNeedLoading(true);
        }
        apiUserBalance.request(new MyBalanceCallback(this, apiUserBalance, needProgress, callback));
    }

    /**
     * Does nothing unless needProgress is true. Then it opens the wealth screen if both beans are
     * present, or shows one toast per missing bean, so two nulls give two toasts.
     */
    void showWealthResult(boolean needProgress) {
        if (needProgress) {
            if (balanceBean != null && redEnvelopeStats != null) {
                //财富跳转
                MyWealthActivity.start(getActivity(), balanceBean, redEnvelopeStats);
            } else {
                if (balanceBean == null) {
                    ToastUtil.showToast("余额信息获取失败");
                }
                if (redEnvelopeStats == null) {
                    ToastUtil.showToast("红包信息获取失败");
                }
            }
        }
    }

    /**
     * Only request code 1 with result code 2 is handled. The progress view is shown before
     * decoding and dismissed here only on failure; if decoding throws IOException, bitmap stays
     * null and the failure toast is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            progressView.show();
            Uri mUri = CropIntentBuilder.getOutput(data);
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), mUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                uploadAvatar(bitmap);
            } else {
                ToastUtil.showToast("添加失败,请重试");
                progressView.dismiss();
            }
        }
    }

    /**
     * 上传头像到服务器
     */
    private void uploadAvatar(Bitmap bitmap) {
        //构建请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
            jsonObject.put("avatar", ImageUtil.compressToBase64(bitmap));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //发送获取数据的post请求
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.avatarUploadUrl, jsonObject.toString(), new AvatarUploadCallback(this, bitmap), 0L);
    }

    //注册登录广播
    public void registerLoginReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("LOGIN");
        //注册广播
        getActivity().registerReceiver(loginReceiver, myIntentFilter);
    }

    /**
     * Unregisters the receiver from the activity before the base class destroys the fragment.
     */
    @Override
    public void onDestroy() {
        //注销登录广播
        getActivity().unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    //联系客服
    private void showConnectPopup() {
        View connectView = LayoutInflater.from(context).inflate(R.layout.pop_connect_cutom, null);
        View rootView = connectView.findViewById(R.id.root_view);
        TextView phoneNumTv = (TextView) connectView.findViewById(R.id.tv_phone);
        TextView contactTv = (TextView) connectView.findViewById(R.id.title);
        TextView cancelTv = (TextView) connectView.findViewById(R.id.cancel);
        TextView onlineTv = (TextView) connectView.findViewById(R.id.tv_online);
        final PopupWindow popupWindow = new PopupWindow(connectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setOnClickListener(new MyPopupDismissClickListener(this, popupWindow)
        );
        cancelTv.setOnClickListener(new MyPopupCancelClickListener(this, popupWindow));
        contactTv.setOnClickListener(new MyEmptyClickListener(this)
        );
        phoneNumTv.setOnClickListener(new PopupPhoneListener(this, popupWindow));
        onlineTv.setOnClickListener(new MyPopupClearClickListener(this, popupWindow));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(getView(),
                Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new MyPopupDismissWindowListener(this, lp));
    }

    /**
     * ListenerHub notification: the int is shown as the unread count on aliUnreadView.
     */
    @Override
    public void onChanged(int arg) {
        aliUnreadView.setNoRead(arg);
    }

    /**
     * When logged out there is nothing to load, so the spinner is stopped at once. When logged in,
     * the three flags are reset before the three tracked requests start, then the badges are
     * refreshed as well.
     */
    @Override
    public void onRefresh() {
        if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false)) {
            LogUtils.d("onRefresh");
            personLoaded = false;
            balanceLoaded = false;
            redEnvelopeLoaded = false;
            refreshOrderBadges();
            loadMemberInfo(memberCallback);
            //余额
            fetchBalance(false, balanceCallback);
            //红包
            fetchRedEnvelopes(false, redEnvelopeCallback);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reload without a completion hook, used outside pull-to-refresh.
     */
    public void reloadMemberInfo() {
        loadMemberInfo(null);
    }

    public void loadBalance(boolean needProgress) {
        fetchBalance(needProgress, null);
    }

    public void loadRedEnvelopes(boolean needProgress) {
        fetchRedEnvelopes(needProgress, null);
    }

    /**
     * Declared after its first use in the source, but instance field initializers run at
     * construction, so it is set before onRefresh can run.
     */
    Callback redEnvelopeCallback = new MyFragmentRedEnvelopeLoadedCallback(this);

    /**
     * Stops the spinner only when all three requests have reported. For example, with person and
     * balance done and red envelopes pending, the spinner keeps turning.
     */
    final void finishRefreshIfDone() {
        if (personLoaded && balanceLoaded && redEnvelopeLoaded) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Single-method completion hook passed to the loaders; null means no hook.
     */
    interface Callback {
        void onDone();
    }
}
