/*
 * Logs in to and out of the customer-service IM of Awu.imKit, and opens its chat window. State is
 * static and shared: LoginCallback and LogoutCallback set isOnline, and pendingContent with
 * contentType records what the chat should offer to send. openChatWithContent logs in first when
 * offline, and LoginCallback reopens the chat once login succeeds.
 */
package com.aw.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.aw.R;
import com.aw.activity.login.LoginActivity;
import com.aw.application.Awu;
import com.aw.util.dplus.DplusTracker;
import com.aw.view.ProcessDialog;

public class CustomerServiceUtils {
    private static IYWLoginService loginService;
    public static String storeSearchUrl = "http://console.shop.example/shop/index.php?act=store_goods_online&op=index&stc_id=0&search_type=2&keyword=";

    public static boolean isOnline = false;

    /**
     * 登录客户服务，成功后打开客服窗口
     *
     * @param context
     * @param openCSWindow 是否打开客服窗口
     */
    public static void loginCustomerService(final Context context, final String usr, final String psw,
                                            final boolean openCSWindow) {
        // Created on every call so that LoginCallback can dismiss it, although it is shown only
        // when the chat window is to be opened.
        ProcessDialog loadingDialog = new ProcessDialog(context);
        if (Awu.imKit == null) {
            ToastUtil.showToast("客服系统初始化失败");
        } else if (!isOnline) {
            loginService = Awu.imKit.getLoginService();
            // 初始化登录信息
            YWLoginParam loginParam = YWLoginParam.createLoginParam(usr, "YOUR_IM_PASSWORD");
            // 开启登录
            if (openCSWindow) {
                loadingDialog.setMessage("正在连接客服...");
                loadingDialog.show();
            }
            if (loginService == null) {
                loadingDialog.dismiss();
                ToastUtil.showToast("客服系统初始化失败");
            } else {
                // usr and psw travel in the callback so that a retry can repeat this login.
                loginService.login(loginParam,
                        new LoginCallback(loadingDialog, openCSWindow, context, usr, psw));
            }
        } else {
            // Already online, so no login is needed and the chat opens directly.
            if (openCSWindow) {
                openChat(context, "", "");
            }
        }
    }

    public static void openChat(Context context, String model, String orderNo) {
        openChatWithContent(context, model, orderNo, null);
    }

    public static void openChatWithContent(Context context, String model, String orderNo, String content) {
        if (Awu.imKit == null) {
            ToastUtil.showToast("客服系统初始化失败");
        } else if (!LoginInfoUtils.isLoggedIn()) {
            LoginActivity.startForIm(context, "需要打开客服系统");
        } else if (isOnline) {
            // Precedence is model, then orderNo, then content. model sets contentType 0 and
            // orderNo sets 1; content alone leaves contentType unchanged; all null resets to empty
            // content and type 0. Example: openChat(ctx, "", "") takes the model branch, giving
            // empty content and type 0.
            if (model == null && orderNo == null && content == null) {
                pendingContent = "";
                contentType = 0;
            }
            if (model != null) {
                pendingContent = model;
                contentType = 0;
            } else if (orderNo != null) {
                pendingContent = orderNo;
                contentType = 1;
            } else {
                if (content != null)
                    pendingContent = content;
            }
            EServiceContact contact = new EServiceContact("浙江啊屋网络科技有限公司", 0);
            Intent intent = Awu.imKit.getChattingActivityIntent(contact);
            context.startActivity(intent);
            // When called from LoginActivity, that screen is finished after the chat starts.
            if (context instanceof LoginActivity) {
                ((LoginActivity) context).finish();
            }
            DplusTracker.getInstance().trackEvent2(context.getString(R.string.dplus_open_online_service));
        } else {
            // Offline, so log in with the stored credentials and open the window afterwards.
            String usr = LoginInfoUtils.getUsername();
            String psw = LoginInfoUtils.getPassword();
            loginCustomerService(context, usr, psw, true);
        }
    }

    public static String pendingContent = "";
    /**
     * 快捷发送选项
     */
    public static String[] quickSendOptions = {"发送宝贝", "发送单号",};

    public static short contentType = 0;

    public static void logoutCustomerService() {
        if (loginService == null)
            loginService = Awu.imKit.getLoginService();
        if (loginService != null) {
            loginService.logout(new LogoutCallback());
        }
    }
}
