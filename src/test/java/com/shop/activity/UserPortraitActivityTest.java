/*
 * Checks the popup a first run shows over the main tabs: its three choices with a closing
 * countdown, and its picture and close cross. firstRun() boots and then waits for the guide and
 * the popup instead of pausing a fixed time.
 */
package com.shop.activity;

import android.content.Intent;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.ApiUrls;
import com.aw.device.Phone;
import com.aw.device.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserPortraitActivityTest {

    /** A first run: the splash, the guide's last page, then the main screen asks the server for the campaign. */
    private static Phone firstRun() throws Exception {
        Phone phone = new Phone().boot();
        Wait.until(phone, () -> phone.top() instanceof UserGuideActivity);
        phone.item("viewPage", 2);
        Wait.until(phone, () -> phone.top() instanceof UserPortraitActivity);
        return phone;
    }

    @Test
    public void aFirstRunAsksTheThreeStepsThenTheCountdownClosesThePopup() throws Exception {
        Phone phone = firstRun();
        phone.tap("ll_user_1_mother");
        Wait.forText(phone, "tv_user_identity", "妈妈");
        phone.tap("ll_user_2_girl");
        Wait.forText(phone, "tv_user_child_identity", "公主");
        phone.tap("btn_user_finish");
        // After finishing, a countdown from 3s closes the popup by itself.
        Wait.forText(phone, "tv_user_child_second", "3s");
        assertTrue(phone.top() instanceof UserPortraitActivity);
        Wait.until(phone, () -> phone.top() instanceof MainTabsActivity);
    }

    @Test
    public void itsPictureOpensTheNewUserPageAndItsCrossClosesIt() throws Exception {
        Phone phone = firstRun();
        phone.tap("image");
        // The intent is taken from the new top activity to check the extras it was started with.
        Intent page = phone.top().getIntent();
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertEquals("新人专享", page.getStringExtra("title"));
        assertEquals(ApiUrls.BASE_URL + "/wxshop/wx_shop.php?act=goods&op=new_user_goodsLists", page.getStringExtra("url"));
        phone.back();
        // Back from the page leaves the popup up, and its cross then closes it.
        phone.tap("ic_present_vip_close");
        assertTrue(phone.top() instanceof MainTabsActivity);
    }
}
