/*
 * Shows the about page in the settings flow. setupTitleBar binds each row with this fragment as
 * click listener and fills in the installed version, and onClick routes each tap. Rows open the
 * agreement fragment inside SettingActivity or open a web page in TopicDetailActivity with url and
 * title extras. Other rows copy an account name to the clipboard and show a popup, or count taps
 * on the show row. The back arrow calls SettingActivity.backFragment, so the casts in onClick
 * succeed only while the fragment is hosted by SettingActivity.
 */
package com.aw.fragment.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;

public class AboutFragment extends TitleBarFragment implements View.OnClickListener {

    private RelativeLayout aggrementRow;
    private RelativeLayout homepageRow;
    private RelativeLayout wechatRow;
    private RelativeLayout weiboRow;
    private RelativeLayout showRow;
    private TextView versionNameText;

    /**
     * Taps on the show row so far; it is never reset, so it reaches 10 at most once per fragment
     * instance.
     */
    private int clickCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aggrement:
                ((SettingActivity) activity).changeFragment(new AgreementFragment(), false);
                break;
            case R.id.rl_awu:
                Intent homeIntent = new Intent(context, TopicDetailActivity.class);
                homeIntent.putExtra("url", "http://www.shop.example");
                homeIntent.putExtra("title", "示例商城");
                startActivity(homeIntent);
                break;
            case R.id.rl_wechat:
                // The plain-text clip has no label and replaces whatever was on the clipboard
                // before the popup is shown.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, "exampleshop");
                clipboardManager.setPrimaryClip(clipData);
                showWechatPopup(getView());
                break;
            case R.id.rl_weibo:
                Intent weiboIntent = new Intent(context, TopicDetailActivity.class);
                weiboIntent.putExtra("url", "http://m.weibo.cn/p/0000000000000000/home?jumpfrom=weibocom");
                weiboIntent.putExtra("title", "微博");
                startActivity(weiboIntent);
                break;
            case R.id.rl_show:
                // 连续点击10次时弹出提示
                clickCount++;
                // Equality rather than >= makes the toast fire on the tenth tap only; tap 11 and
                // later pass without a message.
                if (clickCount == 10) {
                    ToastUtil.showToast("╭(￣▽￣)╯╧═╧ 开心掀个桌");
                }
                break;
            case R.id.title_bar_left:
                ((SettingActivity) activity).backFragment();
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void setupTitleBar(View root) {
        // Views are bound before showVersionName, which writes into versionNameText.
        bindViews(root);
        showVersionName();
    }

    private void bindViews(View root) {
        aggrementRow = (RelativeLayout) root.findViewById(R.id.rl_aggrement);
        homepageRow = (RelativeLayout) root.findViewById(R.id.rl_awu);
        wechatRow = (RelativeLayout) root.findViewById(R.id.rl_wechat);
        weiboRow = (RelativeLayout) root.findViewById(R.id.rl_weibo);
        showRow = (RelativeLayout) root.findViewById(R.id.rl_show);
        versionNameText = (TextView) root.findViewById(R.id.tv_version_name);
        aggrementRow.setOnClickListener(this);
        homepageRow.setOnClickListener(this);
        wechatRow.setOnClickListener(this);
        weiboRow.setOnClickListener(this);
        showRow.setOnClickListener(this);
        // The title bar left button routes to this same listener and is handled by the
        // title_bar_left case in onClick.
        setTitleBarText(getResources().getString(R.string.title_my_about));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void showVersionName() {
        versionNameText.setText(getVersionName());
    }

    /**
     * Shows the jump_weibo layout centered over root as a focusable popup and dims the activity
     * window to 30% opacity. The confirm button's listener receives the popup. The dismiss
     * listener receives the same LayoutParams object whose alpha was lowered.
     */
    private void showWechatPopup(View root) {
        View popView = LayoutInflater.from(context).inflate(R.layout.jump_weibo, null);
        Button btn = (Button) popView.findViewById(R.id.btn_confirm);
        final PopupWindow popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btn.setOnClickListener(new AboutPopupDismissListener(this, popupWindow));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupDismissListener(this, params));
    }

    /**
     * Reads versionName for this app's own package from PackageManager. If the lookup throws
     * NameNotFoundException, the stack trace is printed and version_unknown is returned.
     */
    private String getVersionName() {
        String version = "version_unknown";
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
