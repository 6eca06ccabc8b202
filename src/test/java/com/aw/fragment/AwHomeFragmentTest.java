/*
 * Checks the home tab against the catalogue the server serves. Each tile, rolling picture and
 * module header must open the screen its jump type names, with the right extras, and a pull must
 * reload the modules without appending them. home boots a later run and waits until six rows are
 * in. opened asserts the front screen, goes back and returns that screen's intent, so every check
 * leaves the home in front for the next tap. row scrolls the list before asking for a view holder.
 */
package com.aw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.device.Phone;
import com.aw.device.Wait;
import com.aw.util.SharedPrefs;
import com.google.gson.JsonArray;
import com.shop.activity.BrandDetailsActivity;
import com.shop.activity.BrandListActivity;
import com.shop.activity.GoodsDetailActivity;
import com.shop.activity.MainTabsActivity;
import com.shop.activity.SearchResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.aw.device.Wait.text;

@RunWith(RobolectricTestRunner.class)
public class AwHomeFragmentTest {

    /** A later run of a fresh install. */
    @Before
    public void laterRun() {
        // Marking the splash as seen makes each boot a later run of the app.
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
    }

    /** A later run's home, once its modules (the header, four module rows and the footer) are in. */
    private static Phone home() throws InterruptedException {
        Phone phone = new Phone().boot();
        // Six rows are the header, four module rows and the footer, so reaching that count means
        // the catalogue reply has been applied.
        Wait.until(phone, () -> phone.top() instanceof MainTabsActivity
                && ((RecyclerView) phone.find("rv_home")).getAdapter().getItemCount() == 6);
        return phone.pause(500);
    }

    /** The screen that the tap opened, its intent; then back to the home. */
    private static Intent opened(Phone phone, Class<? extends Activity> screen) {
        // The activity is kept before going back, because once back returns, the top is the home
        // again.
        Activity top = phone.top();
        assertEquals(screen, top.getClass());
        phone.back();
        assertTrue(phone.top() instanceof MainTabsActivity);
        // The closed screen's intent object stays readable after back.
        return top.getIntent();
    }

    /** Row n of the home's module list (1 is the first module: the header is row 0). */
    private static View row(Phone phone, int n) {
        RecyclerView list = (RecyclerView) phone.find("rv_home");
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and settled first.
        list.scrollToPosition(n);
        phone.settle();
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    @Test
    public void theHomeShowsTheCatalogueAndEachTileOpensWhatItsTypeSays() throws Exception {
        Phone phone = home();
        assertEquals("新款外套", text(phone, "itemNewTv"));
        assertEquals("牛仔裤", text(phone, "itemNewTv4"));

        phone.tap("itemNewIv");
        Intent goods = opened(phone, GoodsDetailActivity.class);
        assertEquals("2001", goods.getStringExtra("goods_id"));
        // A plain goods tile opens its goods as single goods, whereas the match gallery below
        // opens it with goods_single false.
        assertTrue(goods.getBooleanExtra("goods_single", false));
        phone.item("vp_home_top_picture_rolling", 2);
        assertTrue(opened(phone, TopicDetailActivity.class).getStringExtra("url").endsWith("/wxshop/special.php?special_id=1"));
        phone.tap("brandIv1");
        assertEquals("3", opened(phone, BrandDetailsActivity.class).getStringExtra("b_id"));
        phone.tap("leftIv");
        assertEquals("11", opened(phone, SearchResultActivity.class).getStringExtra("assort_brand_id"));
        phone.item("matchPictureRollingVp", 0);
        Intent match = opened(phone, GoodsDetailActivity.class);
        assertEquals("9100", match.getStringExtra("goods_id"));
        assertFalse(match.getBooleanExtra("goods_single", true));
        phone.tap("brandListRl");
        opened(phone, BrandListActivity.class);
        // Row 1 is the first module because the header takes row 0; row 4 is the last of the four.
        assertEquals("上装专区", ((TextView) row(phone, 1).findViewById(R.id.titleTv)).getText().toString());
        assertEquals("品牌精选", ((TextView) row(phone, 4).findViewById(R.id.titleTv)).getText().toString());
        // performClick runs the listener directly, so settle is needed before the started screen
        // is in front.
        row(phone, 2).findViewById(R.id.iv_brand_preview).performClick();
        phone.settle();
        assertEquals("2", opened(phone, SearchResultActivity.class).getStringExtra("assort_brand_id"));
    }

    @Test
    public void jumpsFollowTheirTypesRules() throws Exception {
        Phone phone = home();
        // Special-auto pages get the member state; a logged-out user is 0.
        phone.tap("contentLeftIv");
        // A special-auto page gets memberstate appended, here 0 for a logged-out user.
        assertTrue(opened(phone, TopicDetailActivity.class).getStringExtra("url").endsWith("special_id=2&memberstate=0"));
        // A category of id -1 opens the category drawer.
        phone.tap("rightTopIv");
        DrawerLayout drawer = (DrawerLayout) phone.find("drawer_layout");
        // The drawer's open and close are both waited for rather than asserted at once.
        Wait.until(phone, () -> drawer.isDrawerOpen(Gravity.START));
        phone.back();
        Wait.until(phone, () -> !drawer.isDrawerOpen(Gravity.START));
        // The shoes category comes with its flag.
        phone.tap("brandIv6");
        Intent shoes = opened(phone, SearchResultActivity.class);
        assertEquals("5", shoes.getStringExtra("assort_brand_id"));
        assertTrue(shoes.getBooleanExtra("shoes", false));
        // The new-user icon opens the new-user goods page.
        phone.tap("new_person");
        assertTrue(opened(phone, TopicDetailActivity.class).getStringExtra("url").endsWith("act=goods&op=new_user_goodsLists"));
        // A module with three banners or fewer hides its banner row.
        assertEquals(View.VISIBLE, row(phone, 2).findViewById(R.id.h2Ll).getVisibility());
        // Module 2 keeps its banner row, while module 3, with three banners or fewer, hides it.
        assertEquals(View.GONE, row(phone, 3).findViewById(R.id.h2Ll).getVisibility());
    }

    @Test
    public void aModuleWithoutBannersOpensItsCategoryFromItsHeader() throws Exception {
        // The catalogue is edited before home() boots, so the first load already lacks these
        // banners; the loop runs backwards so each removal does not shift the indexes still to be
        // checked.
        JsonArray banners = Phone.server().shop().catalogue.getAsJsonArray("banners");
        for (int i = banners.size() - 1; i >= 0; i--) {
            if ("6".equals(banners.get(i).getAsJsonObject().get("web_id").getAsString())) banners.remove(i);
        }
        Phone phone = home();
        assertEquals("上装专区", ((TextView) row(phone, 1).findViewById(R.id.titleTv)).getText().toString());
        row(phone, 1).findViewById(R.id.iv_brand_preview).performClick();
        phone.settle();
        // Without banners, the header's click opens the module's own category, id 1.
        assertEquals("1", opened(phone, SearchResultActivity.class).getStringExtra("assort_brand_id"));
    }

    @Test
    public void aPullReloadsTheModulesWithoutDoublingThem() throws Exception {
        Phone phone = home();
        RecyclerView list = (RecyclerView) phone.find("rv_home");
        // The row count before the pull is kept to prove that the reload does not append rows.
        int rows = list.getAdapter().getItemCount();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) phone.find("ptr_home_frame");
        // Catalogue module 5 is renamed so that row 1 can show the pull actually reread the
        // server.
        Phone.server().shop().catalogue.getAsJsonArray("home_modules").get(5).getAsJsonObject().addProperty("web_name", "上装新品");
        phone.pull("ptr_home_frame");
        Wait.until(phone, () -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == rows
                && "上装新品".equals(((TextView) row(phone, 1).findViewById(R.id.titleTv)).getText().toString()));
        // The extra pause catches a late second load that would double the rows.
        phone.pause(1000);
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
