/*
 * Bridges a WebView page to the app by implementing the five web interfaces. Page script can call
 * each method marked @JavascriptInterface once this object is exposed to the WebView. Query
 * methods turn the app's login and VIP state into the 1/0 values of WhetherType through
 * getWhether, while navigation methods start activities from the held TopicDetailActivity.
 * receiveFreeVip is the one round trip: it asks GiftBagManager for the gift, then reports the
 * outcome to the page by loading a javascript: URL that calls updateReceiveFreeVipButton. WebView
 * runs script calls on a background thread, so work that touches the WebView is posted to the UI
 * thread.
 */
package com.aw.activity.web.javaScript;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.shop.activity.GoodsDetailNewPersonActivity;
import com.aw.activity.login.LoginActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.activity.web.interfaces.GoAppPgaeInterface;
import com.aw.activity.web.interfaces.GoWebPageInterface;
import com.aw.activity.web.interfaces.NewestVipEnjoyInterface;
import com.aw.activity.web.interfaces.UserInfoInterface;
import com.aw.activity.web.interfaces.VipInterface;
import com.aw.activity.web.interfaces.enums.WhetherType;
import com.aw.fragment.account.VipCardActivity;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.aw.util.login.LoginUtils;
import com.lidroid.xutils.util.LogUtils;

public class JavaScript implements GoAppPgaeInterface, GoWebPageInterface, NewestVipEnjoyInterface, UserInfoInterface, VipInterface {

    /**
     * js的名称
     */
    public final String JS_NAME = "awapp";

    /**
     * 授权登录请求码
     */
    public int RECEIVE_FREE_VIP_REQUEST_CODE = 0x321;

    /**
     * receiveFreeVip needs both: the activity for the request and the UI thread, and the WebView
     * for calling back into the page.
     */
    TopicDetailActivity activity;
    WebView webView;

    public JavaScript(TopicDetailActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void showBlackBar(String msg) {
        LogUtils.i("wq 0922 showToast：");
        ToastUtil.showToast(msg);
    }

    /**
     * 把布尔值转换为WhetherType的值
     *
     * @param is 是否
     * @return 1是   0否
     */
    private int getWhether(boolean is) {
        return is ? WhetherType.TRUE.getValue() : WhetherType.FALSE.getValue();
    }

    /**
     * 跳转到APP新人专享商品详情页面
     *
     * @param goodId 商品id
     */
    @Override
    @JavascriptInterface
    public void goAppNewestVipEnjoyGoodsDetail(String goodId) {
        // 商品详情界面
        LogUtils.i("wq 0922 新人专享商品详情");
        // Opens the new-member goods detail with fixed extras: a single good, the given id, and
        // id_type "0".
        Intent intent = new Intent(activity, GoodsDetailNewPersonActivity.class);
        intent.putExtra("goods_single", true);
        intent.putExtra("goods_id", goodId);
        intent.putExtra("id_type", "0");
        activity.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void goAppBuyYearVip() {
        LogUtils.i("wq 0922 购买年会员");
        // Signed-in users go to the VIP card screen with buyYearVip set; everyone else is sent to
        // login first.
        if (LoginInfoUtils.isLoggedIn()) {
            activity.startActivity(new Intent(activity, VipCardActivity.class).putExtra("buyYearVip", true));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    @JavascriptInterface
    public void goWebPage(String title, String url) {
        LogUtils.i("wq 0922 goWebPage 跳转title：" + title);
        LogUtils.i("wq 0922 goWebPage 跳转url：" + url);
        TopicDetailActivity.startActivity(activity, title, url, title);
    }

    @Override
    @JavascriptInterface
    public int isReceiveFreeVipState() {
        LogUtils.i("wq 0922 是否领取了免费会员UserInfo.isReceivedFreeWeekVip(activity)：" + LoginUtils.isSevenDaysVip(activity));
        // Returns 1 when LoginUtils reports a seven-day VIP, otherwise 0.
        return getWhether(LoginUtils.isSevenDaysVip(activity));
    }


    @Override
    @JavascriptInterface
    public String getUserID() {
        LogUtils.i("wq 0922 用户ID LoginInfoUtils.getMemberId()：" + LoginInfoUtils.getMemberId());
        return LoginInfoUtils.getMemberId();
    }

    @Override
    @JavascriptInterface
    public int isLogin() {
        LogUtils.i("wq 0922 是否登录LoginInfoUtils.isLogin()：" + LoginInfoUtils.isLoggedIn());
        // isLogin and isVip use the same 1/0 mapping; getWhether never returns WhetherType's -1.
        return getWhether(LoginInfoUtils.isLoggedIn());
    }

    @Override
    @JavascriptInterface
    public int isVip() {
        LogUtils.i("wq 0922 是否是VIP LoginInfoUtils.isVip()：" + LoginInfoUtils.isVip());
        return getWhether(LoginInfoUtils.isVip());
    }

    @Override
    @JavascriptInterface
    public void receiveFreeVip() {
        LogUtils.i("wq 0922 领取免费会员receiveFreeVip 马上回调");
        // The gift is only requested for a signed-in user; otherwise the else branch starts login
        // for a result instead.
        if (LoginInfoUtils.isLoggedIn()) {
            GiftBagManager.getInstance().requestReceiveGift(activity, true, new GiftBagManager.GiftReceiveCallback() {
                @Override
                public void onSuccess(final ReceiveGiftBagResultBean bean) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Marks the page button as claimed with state 1, then shows the server
                            // message, or a default congratulation when the message is empty.
                            webView.loadUrl("javascript:updateReceiveFreeVipButton(1)");
                            if (TextUtils.isEmpty(bean.getMsg())) {
                                ToastUtil.showToast("恭喜成为会员，有效期30天！");
                            } else {
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }
                    });
                }

                @Override
                public void onFailed(final String msg) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the button is redrawn from the current state: a user who
                            // already holds the seven-day VIP still gets
                            // updateReceiveFreeVipButton(1), and everyone else gets 0.
                            webView.loadUrl("javascript:updateReceiveFreeVipButton(" + isReceiveFreeVipState() + ")");
                            ToastUtil.showToast(msg);
                        }
                    });
                }
            });
        } else {
            // Uses RECEIVE_FREE_VIP_REQUEST_CODE, 0x321 (801), so the login result can be told
            // apart from other results.
            LoginActivity.startForResult(activity, RECEIVE_FREE_VIP_REQUEST_CODE);
        }
    }
}
