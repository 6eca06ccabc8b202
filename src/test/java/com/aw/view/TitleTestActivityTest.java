/*
 * Opens the demo screen by class name from the main tabs and checks two title-bar texts. It then
 * taps four views and reads the latest toast after each tap.
 */
package com.aw.view;

import com.aw.device.Phone;
import com.aw.fragment.account.SettingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The title-bar demo: nothing in the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class TitleTestActivityTest {

    private static void tapsToast(Phone phone) {
        // Each pair is a view id name and the toast expected after tapping that view. Every tap is
        // checked before the next one, so the latest toast belongs to that tap.
        String[][] taps = {{"iv_circle", "内容"}, {"title_bar_left", "左文字"}, {"title_bar_title", "中标题"}, {"title_bar_right", "右按钮"}};
        for (String[] tap : taps) {
            phone.tap(tap[0]);
            assertEquals(tap[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theDemoScreenToastsWhatWasTapped() throws Exception {
        Phone phone = SettingTest.mainTabs().open(TitleTestActivity.class.getName());
        assertEquals("新的主题", ((android.widget.TextView) phone.find("title_bar_title")).getText().toString());
        assertEquals("左文字", ((android.widget.TextView) phone.find("title_bar_left")).getText().toString());
        tapsToast(phone);
    }
}
