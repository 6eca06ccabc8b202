/*
 * Checks the magazine list screen, reached through mainTabs, against the magazines in the server's
 * catalogue. magazines opens the screen and pauses a second for the load, and list returns its
 * RecyclerView. The second test empties the catalogue's community magazines array to force the
 * error view, then puts the array back and retries.
 */
package com.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MagzineListActivityTest {

    private static Phone magazines() throws Exception {
        // The pause gives the request time to fill the list before the tests read it.
        return mainTabs().open(MagzineListActivity.class.getName()).pause(1000);
    }

    private static RecyclerView list(Phone phone) {
        return (RecyclerView) phone.find("rv_aw_magzine_list");
    }

    @Test
    public void theListShowsTheServersMagazinesAndARowOpensTheArticle() throws Exception {
        Phone phone = magazines();
        assertEquals(3, list(phone).getAdapter().getItemCount());
        // Row 0's title is read from the first child view, which is laid out once the list is
        // filled.
        assertEquals("春季穿搭指南", ((TextView) list(phone).getChildAt(0).findViewById(R.id.tv_magzine_title)).getText().toString());
        phone.item("rv_aw_magzine_list", 0);
        assertTrue(phone.top() instanceof MagzineDetailActivity);
        // The article's title and author come from the detail screen, not from the row.
        assertEquals("品味生活", ((TextView) phone.find("tv_magzine_detail_title")).getText().toString());
        assertEquals("作者:XXXX", ((TextView) phone.find("tv_magzine_detail_author")).getText().toString());
        phone.back();
        assertTrue(phone.top() instanceof MagzineListActivity);
    }

    @Test
    public void whenTheServerHasNoneTheErrorDialogsRetryLoadsThemLater() throws Exception {
        Phone.server();
        // catalogue is read by reflection and its community object is changed in place, so the app
        // sees the new array on its next request.
        JsonObject community = ((JsonObject) ReflectionHelpers.getField(Phone.server().shop(), "catalogue")).getAsJsonObject("community");
        JsonArray all = community.getAsJsonArray("magazines");
        // With an empty array the list screen shows its error view.
        community.add("magazines", new JsonArray());
        try {
            Phone phone = magazines();
            assertTrue(phone.find("iv_error_refresh").isShown());
            // The array is put back before the retry, so the refresh loads all three magazines.
            community.add("magazines", all);
            phone.tap("iv_error_refresh").pause(1000);
            assertEquals(3, list(phone).getAdapter().getItemCount());
        } finally {
            // Restores the array even when an assertion fails, leaving the catalogue as it was for
            // later tests.
            community.add("magazines", all);
        }
    }
}
