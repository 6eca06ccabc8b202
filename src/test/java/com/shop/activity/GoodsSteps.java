package com.shop.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aw.R;
import com.aw.device.Phone;
import com.aw.util.SharedPrefs;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Steps that the goods tests share: the start to the main tabs, logging in, waiting for the server. */
public class GoodsSteps {

    /** Lets the app run until the condition holds (a view that is not shown yet counts as false), 20 s at most. */
    static Phone await(Phone phone, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            try {
                if (condition.call()) {
                    return phone;
                }
            } catch (IllegalArgumentException notShownYet) {
                // the view is not there yet
            }
            phone.pause(100);
        }
        throw new AssertionError("waited in vain; in front: " + phone.screen());
    }

    /**
     * A later run of the app (the guide seen before), logged out: the splash, then the main tabs (past the
     * new-user portrait).
     */
    static Phone home() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot();
        await(phone, () -> phone.top() instanceof MainTabsActivity || phone.top() instanceof UserPortraitActivity);
        if (phone.top() instanceof UserPortraitActivity) {
            phone.back();
        }
        return await(phone, () -> phone.top() instanceof MainTabsActivity && phone.find("brandListRl").isShown());
    }

    static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * On a suit's screen: opens the other suit (9200) in the same kind of screen over it, goes back and gives the
     * goods names that the first screen's buy popup offers.
     */
    static List<String> popupGoodsAfterAnotherSuit(Phone phone, Class<?> screen) throws Exception {
        phone.open(screen.getName(), "goods_id=9200", "goods_single:java.lang.Boolean=false");
        awaitText(phone, "tv_goods_name", "儿童外套运动鞋套装");
        phone.back().tap("btn_goods_detail_add_cart");
        List<String> names = new ArrayList<>();
        ViewGroup items = (ViewGroup) phone.find("ll_popup_goods");
        for (int i = 0; i < items.getChildCount(); i++) {
            names.add(((TextView) items.getChildAt(i).findViewById(R.id.tv_spec_item_name)).getText().toString());
        }
        return names;
    }

    /** Waits until the view shows that text. */
    static Phone awaitText(Phone phone, String id, String text) throws Exception {
        return await(phone, () -> text.equals(text(phone, id)));
    }

    /** Opens the detail of that goods as the phone's shell can, and waits for its page or its dialog. */
    static Activity openGoods(Phone phone, String goodsId) throws Exception {
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Activity screen = phone.open("com.shop.activity.GoodsDetailActivity", "goods_id=" + goodsId).top();
        await(phone, () -> {
            TextView name = (TextView) screen.findViewById(R.id.tv_goods_name);
            android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            return name != null && name.getText().length() > 0 || alert != before && titled(alert, screen);
        });
        return screen;
    }

    /** The search screen, opened as the README's `open` does (the code keeps the home's search button hidden), with the catalogue's filters. */
    static Phone search(Phone phone) throws Exception {
        return phone.open(SearchActivity.class.getName(), "brandbean:com.aw.bean.BrandDetailBean={\"result\":{\"goods_attr\":"
                + Phone.server().shop().catalogue.get("goods_attr") + ",\"brand_related\":[]}}");
    }

    /** Types into the search box (a touch gives it the focus) and presses the keyboard's search key. */
    static Phone type(Phone phone, String words) {
        EditText box = (EditText) phone.find("et_search_input");
        box.requestFocus();
        shadowOf(phone.top()).setCurrentFocus(box);
        phone.type("et_search_input", words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
        return phone;
    }

    /** Waits for the code's alert on the screen in front and gives its title. */
    static String awaitAlertTitle(Phone phone) throws Exception {
        await(phone, () -> {
            android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            return alert != null && titled(alert, phone.top());
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** The home's brand hall (it opens once the home has its categories), with its brands listed. */
    static Phone brandHall(Phone phone) throws Exception {
        await(phone, () -> phone.tap("brandListRl").top() instanceof BrandListActivity);
        return await(phone, () -> text(phone, "tv_gridview_name").equals("小树苗"));
    }

    /** From the home: the brand hall, the brand of that row, then the goods of row 1 there, whose detail shows that name. */
    static Phone brandGoods(Phone phone, int brand, String name) throws Exception {
        brandHall(phone);
        phone.item("rv_brand_detail", brand);
        await(phone, () -> text(phone, "tv_gridview_name").equals(name));
        phone.item("rv_brand_detail", 1);
        return awaitText(phone, "tv_goods_name", name);
    }

    /** Whether the alert shows a title (the loading dialog has none) on that screen (its context wraps it). */
    private static boolean titled(android.app.AlertDialog alert, Activity screen) {
        CharSequence title = shadowOf(alert).getTitle();
        if (!alert.isShowing() || title == null || title.length() == 0) {
            return false;
        }
        android.content.Context context = alert.getContext();
        while (context instanceof android.content.ContextWrapper && context != screen) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == screen;
    }
}
