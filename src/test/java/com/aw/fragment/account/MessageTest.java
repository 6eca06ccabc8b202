/*
 * Tests the message centre reached from Mine's title bar: its notification and recommendation
 * lists, the customer-service chat, and MyNotifyActivity opened on its own. The IM kit's unread
 * count is global, so it is reset before each test and set only by the test that needs the unread
 * dot. messageCentre logs in as 13800000000 and clicks the title-bar right button of the
 * MyFragment page.
 */
package com.aw.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.mobileim.ChattingActivity;
import com.alibaba.mobileim.YWAPI;
import com.aw.R;
import com.aw.activity.login.LoginActivity;
import com.aw.device.Phone;
import com.aw.fragment.MyFragment;
import com.aw.util.CustomerServiceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aw.fragment.account.SettingTest.shown;
import static com.aw.fragment.account.SettingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre, notifications, recommendations and the chat with customer service. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void loggedOut() {
        // Resetting the count to zero keeps one test's unread count from showing a dot in the next
        // test.
        YWAPI.getIMKitInstance().setAllUnreadCount(0);
    }

    /** Mine's title-bar right (each page of the main tabs has a title bar). */
    private Phone messageCentre() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        ((android.support.v4.app.FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get().getView().findViewById(R.id.title_bar_right).performClick();
        // The click is made on the view itself rather than through tap, so settle runs the screen
        // start it caused.
        phone.settle();
        return phone;
    }

    @Test
    public void theMessageCentreListsNotificationsAndRecommendationsAndOpensTheChat() throws Exception {
        Phone phone = messageCentre();
        assertTrue(phone.top() instanceof MessageActivity);
        assertEquals("消息中心", text(phone, "title_bar_title"));
        phone.tap("rl_notify");
        assertTrue(shown(phone) instanceof NotifyFragment);
        // The notification list and the recommendation list below each hold three rows.
        assertEquals(3, ((RecyclerView) phone.find("rv_mynotify")).getAdapter().getItemCount());
        phone.tap("title_bar_left").tap("rl_recommand");
        assertTrue(shown(phone) instanceof RecommandFragment);
        assertEquals(3, ((RecyclerView) phone.find("rv_myrecommand")).getAdapter().getItemCount());
        // Back returns from the recommendations to the centre, where the service row opens the
        // chat; the screen dump must hold the expected shop name.
        phone.back().tap("ali_service_layout");
        assertTrue(phone.top() instanceof ChattingActivity);
        assertTrue(phone.screen().contains("\"浙江啊屋网络科技有限公司\""));
        phone.back().tap("title_bar_left");
        assertTrue(phone.top() instanceof com.shop.activity.MainTabsActivity);
    }

    @Test
    public void theUnreadDotShowsWhileTheImHasUnreadMessages() throws Exception {
        YWAPI.getIMKitInstance().setAllUnreadCount(3);
        Phone phone = messageCentre();
        assertEquals(View.VISIBLE, phone.find("ali_no_read_view").getVisibility());
        // The dot is shown with no text, not the count 3.
        assertEquals("", text(phone, "ali_no_read_view"));
        phone.tap("rl_notify");
        // The count is cleared while the notifications are in front, so after back the centre's
        // dot view is gone from the screen dump.
        YWAPI.getIMKitInstance().setAllUnreadCount(0);
        phone.settle();
        phone.back();
        assertTrue(phone.screen().contains("ali_service_layout") && !phone.screen().contains("ali_no_read_view"));
    }

    @Test
    public void aLoggedOutUserLogsInFirstThenTheChatOpens() throws Exception {
        // Without a login, the service row opens the login screen first; after login the chat
        // opens, and back returns to the centre rather than to login.
        Phone phone = SettingTest.mainTabs().open(MessageActivity.class.getName()).tap("ali_service_layout");
        assertTrue(phone.top() instanceof LoginActivity);
        Buyer.loggedIn(phone.type("et_phonenum", "13800000000").type("et_user_password", "123456").tap("iv_login"));
        assertTrue(phone.top() instanceof ChattingActivity);
        assertTrue(phone.screen().contains("\"浙江啊屋网络科技有限公司\""));
        phone.back();
        assertTrue(phone.top() instanceof MessageActivity);
    }

    @Test
    public void whenTheImIsOfflineTheChatLogsInToItFirst() throws Exception {
        Phone phone = messageCentre();
        // With the IM marked offline, the tap logs in to it first; isOnline is true afterwards and
        // the chat is in front.
        CustomerServiceUtils.isOnline = false;
        phone.tap("ali_service_layout");
        assertTrue(CustomerServiceUtils.isOnline);
        assertTrue(phone.top() instanceof ChattingActivity);
    }

    @Test
    public void theOrphanNotificationScreenListsItsRowsAndCloses() throws Exception {
        Phone phone = SettingTest.mainTabs().open(MyNotifyActivity.class.getName());
        // Opened alone, the screen shows the member-detail title and a mark-all-read right button;
        // that button keeps the screen in front, and the left button closes it.
        assertEquals("成员详情", text(phone, "title_bar_title"));
        assertEquals("全部已读", text(phone, "title_bar_right"));
        assertEquals(3, ((RecyclerView) phone.find("rv_mynotify")).getAdapter().getItemCount());
        phone.tap("title_bar_right");
        assertTrue(phone.top() instanceof MyNotifyActivity);
        phone.tap("title_bar_left");
        assertTrue(!(phone.top() instanceof MyNotifyActivity));
    }
}
