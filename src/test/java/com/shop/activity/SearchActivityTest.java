/*
 * Drives the search screen and checks the soft keyboard, the hot keywords from the server, the
 * history each search adds to, the refusal of a blank query and the clearing of the history.
 * texts() reads a container's labels in child order, so lists compare by position.
 */
package com.shop.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.search;
import static com.shop.activity.GoodsSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * A TextView child gives its own text; any other child is searched for its tv_search_item
     * view, so plain labels and row layouts read alike.
     */
    private static List<String> texts(Phone phone, String id) {
        List<String> texts = new ArrayList<>();
        ViewGroup group = (ViewGroup) phone.find(id);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView text = child instanceof TextView ? (TextView) child : (TextView) child.findViewById(R.id.tv_search_item);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void theKeyboardOpensTheHotKeywordsComeFromTheServerAndAKeywordSearches() throws Exception {
        Phone phone = search(home());
        InputMethodManager keyboard = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        await(phone, () -> shadowOf(keyboard).isSoftInputVisible());
        // The keywords arrive from the server asynchronously, so the test waits for all five
        // before comparing them in order.
        await(phone, () -> texts(phone, "ll_hot").size() == 5);
        assertEquals(Arrays.asList("儿童", "T恤", "外套", "运动鞋", "套装"), texts(phone, "ll_hot"));

        // Tapping keyword 0, 儿童, searches at once with no typing; the result screen's first page
        // holds 20 goods.
        phone.item("ll_hot", 0);
        assertTrue(phone.top() instanceof SearchResultActivity);
        await(phone, () -> ((SearchResultActivity) phone.top()).goodsList.size() == 20);
        assertEquals("儿童条纹衬衫", ((SearchResultActivity) phone.top()).goodsList.get(0).getGoods_name());
        phone.back();
        assertEquals(Arrays.asList("儿童"), texts(phone, "ll_item_history"));
    }

    @Test
    public void theHistoryKeepsEachWordOnceNewestFirstUntilClearedAndABlankSearchIsRefused() throws Exception {
        Phone phone = search(home());
        // Spaces alone count as a blank query: it is refused with a toast, and no back() follows
        // it.
        type(phone, "   ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        type(phone, "T恤").back();
        type(phone, "外套").back();
        type(phone, "T恤").back();
        // The second search for T恤 moves it ahead of 外套 instead of adding it twice.
        assertEquals(Arrays.asList("T恤", "外套"), texts(phone, "ll_item_history"));

        // Entry 1 is 外套; searching it again puts it first.
        phone.item("ll_item_history", 1);
        assertTrue(phone.top() instanceof SearchResultActivity);
        phone.back();
        assertEquals(Arrays.asList("外套", "T恤"), texts(phone, "ll_item_history"));
        phone.tap("tv_search_clear");
        assertEquals("已清空搜索历史", ShadowToast.getTextOfLatestToast());
        // The section is looked up from the input's root view because Phone.find only returns
        // shown views and would throw for a hidden one.
        assertFalse(phone.find("et_search_input").getRootView().findViewById(R.id.ll_search_history).isShown());
    }
}
