/*
 * Hosts the main screen: a view pager with pages indexed 0 to 3, a bottom radio group of five
 * buttons, and an unread-count badge. onCreate registers broadcast receivers and starts push setup
 * and the update check. It fetches member info when a member id is stored, and on first launch it
 * requests new-user activity data. Tab changes come from button clicks, from broadcasts and from
 * an intent extra checked in onResume. Each of these paths sets both the pager page and
 * currentTab, and syncTabSelection reads currentTab to re-check the matching button. Every
 * receiver registered in onCreate is unregistered in onDestroy.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.activity.login.LoginActivity;
import com.app.adapter.MainTabAvVPAdapter;
import com.aw.broadcast.BroadcastManager;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.fragment.AwHomeFragment;
import com.aw.request.api.new_person.ApiGetUserNewPersonActivity;
import com.aw.util.AppConfig;
import com.aw.util.AppUtils;
import com.aw.util.CustomerServiceUtils;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.BrowseTimer;
import com.aw.util.dplus.DplusTracker;
import com.aw.util.dplus.bean.type.CloseAppType;
import com.aw.util.unread.IntListener;
import com.aw.util.unread.ListenerHub;
import com.aw.util.unread.NoReadBinder;
import com.aw.view.MainTabsViewPager;
import com.aw.view.NoReadView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class MainTabsActivity extends BaseActivity implements View.OnClickListener, IntListener {
    /**
     * Pager page indexes. The buttons map guide1 to home, guide2 to category, guide4 to cart and
     * guide5 to mine.
     */
    private final int tabHome = 0;
    private final int tabCategory = 1;
    private final int tabCart = 2;
    private final int tabMine = 3;
    RadioGroup tabsGroup;
    RadioButton guide1Button;
    RadioButton guide5Button;
    private RadioButton guide2Button;
    private RadioButton guide3Button;
    private RadioButton guide4Button;
    private MainTabAvVPAdapter tabsAdapter;
    MainTabsViewPager mainViewPager;
    private FrameLayout bottomContainer;
    private LoginStateReceiver loginReceiver;
    private Intent closeDrawerIntent;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; onKeyDown compares
     * the next press against it.
     */
    private long lastBackPressTime;
    private TabSwitchReceiver tabSwitchReceiver;
    private BroadcastReceiver memberReceiver;
    /**
     * Created when the field is initialised, so registerReceivers can register them at the start
     * of onCreate.
     */
    private BroadcastReceiver logoutReceiver = new ResetTabReceiver(this);
    private BroadcastReceiver noLoginReceiver = new NoLoginReceiver(this);
    private NoReadView noReadView;
    private int[] splashImages = new int[]{
            R.drawable.sl_start1,
            R.drawable.sl_start2,
            R.drawable.sl_start3,
    };
    /**
     * The last page shown, as one of the tab constants; syncTabSelection uses it to restore the
     * radio button after a switch is refused.
     */
    int currentTab;

    @Override
    public String pageEventName() {
        return null;
    }

    @Override
    public String pageTitle() {
        return "装载首页几个模块的页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabs_activity);

        // Registers the no_login, isLogin and LOGOUT receivers. The activity also joins
        // ListenerHub so that onChanged receives unread counts.
        registerReceivers();
        ListenerHub.getInstance().addListener(this);
        AppUtils.checkAppUpdate(this);
        closeDrawerIntent = new Intent("com.aw.close_drawer");
        JPushInterface.init(mContext); // 初始化 JPush
        JPushInterface.setDebugMode(true);  //是否是测试模式
        memberReceiver = new LoginInfoUtils.MemberBroadcastReceiver();
        IntentFilter memberFilter = new IntentFilter("change_member_state");
        registerReceiver(memberReceiver, memberFilter);
        tabSwitchReceiver = new TabSwitchReceiver();
        registerReceiver(tabSwitchReceiver, new IntentFilter("com.aw.change_fragment"));

        // Member info is fetched and the customer-service login is made with the stored
        // credentials only when a non-empty member id is stored.
        if (!"".equals(LoginInfoUtils.getMemberId())) {
            requestMemberInfo();
            CustomerServiceUtils.loginCustomerService(this, LoginInfoUtils.getUsername(), LoginInfoUtils.getPassword(), false);
        }

        // The isSplashed flag is written before the request is sent. The new-user request
        // therefore runs only on the launch where the flag still reads false, even if that request
        // fails.
        if (!SharedPrefs.getBoolean(MainTabsActivity.this, "isSplashed")) {
            SharedPrefs.putBoolean(MainTabsActivity.this, "isSplashed", true);
            ApiGetUserNewPersonActivity mApiGetUserNewPerson = new ApiGetUserNewPersonActivity(MainTabsActivity.this);
            mApiGetUserNewPerson.request(new NewPersonCallback(MainTabsActivity.this, mApiGetUserNewPerson));
        }
        noReadView = (NoReadView) findViewById(R.id.ali_no_read);
        noReadView.setDotShow(AppConfig.enableCrashReport);
        NoReadBinder.bindUnreadCount(this, noReadView);
        bottomContainer = (FrameLayout) findViewById(R.id.ftabs_bottom);
        tabsGroup = (RadioGroup) findViewById(R.id.tabs_bottom);
        guide1Button = (RadioButton) findViewById(R.id.tabs_guide1);
        guide2Button = (RadioButton) findViewById(R.id.tabs_guide2);
        guide3Button = (RadioButton) findViewById(R.id.tabs_guide3);
        guide4Button = (RadioButton) findViewById(R.id.tabs_guide4);
        guide5Button = (RadioButton) findViewById(R.id.tabs_guide5);

        bindTabListeners();

        mainViewPager = (MainTabsViewPager) findViewById(R.id.vp_main_container);
        mainViewPager.setOffscreenPageLimit(4);

        mainViewPager.setOnPageChangeListener(new PagerPageChangeListener(MainTabsActivity.this));
        mainViewPager.setActivity(this);
        tabsAdapter = new MainTabAvVPAdapter(getSupportFragmentManager());
        mainViewPager.setAdapter(tabsAdapter);
        mainViewPager.setOffscreenPageLimit(0);
        if (isNetworkConnected(mContext)) {
        }   //检测当前网络状态
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that onResume, which reads getIntent(), sees the extras from
        // the latest launch of this already-running activity.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A shoppingJump extra of cart opens the cart page and checks guide4. The extra is then
        // overwritten with an empty string so that a later resume does not jump again.
        if (getIntent().getStringExtra("shoppingJump") != null
                && getIntent().getStringExtra("shoppingJump").equals("cart")) {
            mainViewPager.setCurrentItem(tabCart, false);
            currentTab = tabCart;
            tabsGroup.check(guide4Button.getId());
            getIntent().putExtra("shoppingJump", "");
        }
    }

    private void bindTabListeners() {
        // Home is checked first to match the pager's starting page, 0.
        tabsGroup.check(guide1Button.getId());
        guide1Button.setOnClickListener(this);
        guide2Button.setOnClickListener(this);
        guide3Button.setOnClickListener(this);
        guide4Button.setOnClickListener(this);
        guide5Button.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceivers();
        LogUtils.i("wq 0709 onDestroy 关闭应用");
        DplusTracker.getInstance().trackCloseApp(CloseAppType.SYSTEM_KILL);
        MobclickAgent.onKillProcess(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabs_guide1:
                mainViewPager.setCurrentItem(tabHome, false);
                currentTab = tabHome;
                break;
            case R.id.tabs_guide2:
                mainViewPager.setCurrentItem(tabCategory, false);
                currentTab = tabCategory;
                break;
            case R.id.tabs_guide4:
                mainViewPager.setCurrentItem(tabCart, false);
                currentTab = tabCart;
                break;
            case R.id.tabs_guide5:
                // The mine page needs a login. Without one, the login screen opens and
                // syncTabSelection puts the check back on the previous tab's button, since the
                // click has already checked guide5.
                if (SharedPrefs.getBooleanOr(this, SessionKeys.isLoginKey, false)) {
                    mainViewPager.setCurrentItem(tabMine, false);
                    currentTab = tabMine;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    syncTabSelection();
                }
                break;
        }
    }

    /*同步tab显示的状态option*/
    final void syncTabSelection() {
        // Example: if currentTab is 2 (tabCart), guide4 is checked again. A value outside 0 to 3
        // checks nothing.
        switch (currentTab) {
            case tabHome:
                tabsGroup.check(guide1Button.getId());
                break;
            case tabCategory:
                tabsGroup.check(guide2Button.getId());
                break;
            case tabCart:
                tabsGroup.check(guide4Button.getId());
                break;
            case tabMine:
                tabsGroup.check(guide5Button.getId());
                break;
        }
    }


    @Override
    public void onChanged(int unread) {
        // Receives unread counts from the listener added to ListenerHub in onCreate and shows them
        // on the badge.
        noReadView.setNoRead(unread);
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("no_login");
        registerReceiver(noLoginReceiver, intentFilter);

        loginReceiver = new LoginStateReceiver();
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("isLogin");
        registerReceiver(loginReceiver, loginFilter);

        IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("LOGOUT");
        registerReceiver(logoutReceiver, logoutFilter);
    }

    private void unregisterReceivers() {
        // The list matches registration: tabSwitchReceiver and memberReceiver come from onCreate,
        // and the other three come from registerReceivers.
        unregisterReceiver(tabSwitchReceiver);
        unregisterReceiver(memberReceiver);
        unregisterReceiver(noLoginReceiver);
        unregisterReceiver(loginReceiver);
        unregisterReceiver(logoutReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling; back is always consumed by returning
        // true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With the home drawer open, back only broadcasts a close request and does not count
        // toward exiting.
        if (AwHomeFragment.drawerOpened) {
            sendBroadcast(closeDrawerIntent);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Only ACTION_DOWN counts. Example: a press at 10000 ms after one at 9000 ms
                    // differs by 1000, which is not over 2000, so the app exits. A press 2500 ms
                    // later would show the prompt again and restart the window.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                            ToastUtil.showToast("再按一次退出程序");
                            lastBackPressTime = System.currentTimeMillis();
                            break;
                        } else {
                            LogUtils.i("wq 0709 双击返回键 关闭应用");
                            // The browse time and the close event are recorded before the process
                            // is ended, since code after killProcess may not run.
                            BrowseTimer.endBrowse();
                            DplusTracker.getInstance().trackCloseApp(CloseAppType.DOUBLE_CLICK_BACK);
                            MobclickAgent.onKillProcess(this);
                            finish();
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                            break;
                        }
                    }
                    break;
            }
        }
        return true;
    }


    private void requestMemberInfo() {
        final JSONObject params = new JSONObject();
        try {
            // The stored member id is posted to MEMBER_INFO, and a FallbackDataCallback built with
            // this activity handles the reply.
            params.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.MEMBER_INFO, params.toString(), new FallbackDataCallback(this), 0L);
    }

    @Override
    public void onReceiveBroadcast(String action, Intent intent) {
        super.onReceiveBroadcast(action, intent);
        // Compares the action with those of two receivers held by BroadcastManager: the fourth
        // selects home and the fifth selects mine.
        if (BroadcastManager.getInstance().receivers.fourthReceiver.getAction().equals(action)) {
            currentTab = tabHome;
            selectTabOnUi(tabHome);
        } else if (BroadcastManager.getInstance().receivers.fifthReceiver.getAction().equals(action)) {
            currentTab = tabMine;
            selectTabOnUi(tabMine);
        }
    }

    private void selectTabOnUi(int tab) {
        // Posts the selection through runOnUiThread so the pager and radio group are changed on
        // the UI thread, whichever thread delivered the broadcast.
        runOnUiThread(new TabSelectRunnable(this,tab));

    }

    /**
     * Handles com.aw.change_fragment broadcasts. The pos extra, which defaults to 0, picks the
     * page, and then the radio group is synced to it.
     */
    private class TabSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mainViewPager.setCurrentItem(intent.getIntExtra("pos", 0),
                    false);
            currentTab = intent.getIntExtra("pos", 0);
            syncTabSelection();
        }
    }

    /**
     * Handles isLogin broadcasts by posting a TabSwitchRunnable to the UI thread; the activity
     * field lets it reach the outer activity.
     */
    class LoginStateReceiver extends BroadcastReceiver {
        final MainTabsActivity activity = MainTabsActivity.this;
        private LoginStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new TabSwitchRunnable(this));
        }
    }

}
