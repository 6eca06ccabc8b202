/*
 * Opens community posts on WordDetailActivity the way a feed row does and checks pictures, text,
 * comments and likes, for members and for a guest. post reads the feed straight from babyMainUrl
 * over a URL and parses it with Gson, so a test sees the server's current counts; read hands that
 * post to the screen as a JSON extra. Opening the same post again after liking and commenting
 * shows whether the server kept them.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BabyMainBean;
import com.aw.constants.ApiUrls;
import com.aw.device.Phone;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;
import com.shop.activity.MainTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WordDetailActivityTest {

    /** The app on its main tabs, as after a fresh install and the guide. */
    public static Phone mainTabs() throws Exception {
        SharedPrefs.putBoolean(RuntimeEnvironment.getApplication(), "isSplashed", true);
        Phone phone = new Phone().boot();
        // Up to 100 pauses of 100 ms wait for the main tabs; a boot that never gets there returns
        // anyway.
        for (int i = 0; i < 100 && !(phone.top() instanceof MainTabsActivity); i++) {
            phone.pause(100);
        }
        // Broadcasting change_member_state and settling lets everything listening to it finish
        // before the phone is handed back.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("change_member_state"));
        phone.settle();
        return phone;
    }

    /** The feed's post of that id, as the community feed gets it from the server (newest first). */
    static BabyMainBean.Result.ShowList post(int newest) throws Exception {
        // Each call fetches and parses the whole feed again, so a post read after a like carries
        // the new count.
        String feed = new String(new URL(ApiUrls.babyMainUrl).openStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(feed, BabyMainBean.class).getResult().getShowlist().get(newest);
    }

    static BabyMainBean.Result.ShowList post(String showId) throws Exception {
        // Walks the feed from its newest post, fetching it anew on each step, and ends only at a
        // post whose show id matches.
        for (int i = 0; ; i++) {
            if (post(i).getShowid().equals(showId)) return post(i);
        }
    }

    /** Opens the post as a feed row does (the post under "communityInfoList"). */
    static void read(Phone phone, BabyMainBean.Result.ShowList post) throws Exception {
        // The extra is given as key, class name and the post's Gson JSON, and the 1000 ms pause
        // lets the screen load the post.
        phone.open(WordDetailActivity.class.getName(), "communityInfoList:" + BabyMainBean.Result.ShowList.class.getName() + "=" + new Gson().toJson(post));
        phone.pause(1000);
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private static String comment(Phone phone, int row) {
        // Reads the comment text of the given child of rv_mycomment, a LinearLayout holding one
        // view per comment.
        return ((TextView) ((LinearLayout) phone.find("rv_mycomment")).getChildAt(row).findViewById(R.id.tv_comment)).getText().toString();
    }

    @Test
    public void aMemberReadsAPostsPicturesTextAndCommentsThenLikesAndCommentsOnIt() throws Exception {
        Phone phone = Buyer.logIn(mainTabs(), "13900000003");
        read(phone, post("1"));
        assertTrue(phone.top() instanceof WordDetailActivity);
        // The pager count reads current/total; moving to item 1 turns 1/2 into 2/2.
        assertEquals("1/2", text(phone, "tv_pagernum"));
        phone.item("vp_addpicture", 1);
        assertEquals("2/2", text(phone, "tv_pagernum"));
        assertEquals("周末穿着新买的T恤去公园，宝宝很喜欢。", text(phone, "tv_comment_content"));
        int comments = ((LinearLayout) phone.find("rv_mycomment")).getChildCount();
        assertEquals("好可爱！", comment(phone, comments - 1));

        // The expected likes are the shown count plus one, computed before tapping; for example, 7
        // becomes 8.
        String likes = String.valueOf(Integer.parseInt(text(phone, "tv_praise_sum")) + 1);
        phone.tap("tv_praise_sum").pause(1000);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(likes, text(phone, "tv_praise_sum"));
        phone.type("et_detail_comment", "真好看").tap("ic_save_comment").pause(1000);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A sent comment empties the input field.
        assertEquals("", text(phone, "et_detail_comment"));

        phone.back();
        read(phone, post("1"));
        assertEquals(likes, text(phone, "tv_praise_sum"));
        // Reopened, the post carries the like and one more comment, with the new comment in the
        // first row.
        assertEquals(comments + 1, ((LinearLayout) phone.find("rv_mycomment")).getChildCount());
        assertEquals("真好看", comment(phone, 0));
    }

    @Test
    public void anEmptyCommentIsStoppedByTheAppAndASecondLikeByTheServer() throws Exception {
        Phone phone = Buyer.logIn(mainTabs(), "13900000004");
        read(phone, post("2"));
        ((EditText) phone.find("et_detail_comment")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        phone.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        String likes = text(phone, "tv_praise_sum");
        phone.tap("tv_praise_sum").pause(1000);
        // The second like in a row is refused by the server, so the count rises by one only; for
        // example, 5 becomes 6.
        phone.tap("tv_praise_sum").pause(1000);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), text(phone, "tv_praise_sum"));
    }

    @Test
    public void aGuestsLikeAndCommentAreRefusedByTheServer() throws Exception {
        // With no login, the guest's like is refused with the login toast and the count stays as
        // it was.
        Phone phone = mainTabs();
        read(phone, post("2"));
        String likes = text(phone, "tv_praise_sum");
        phone.tap("tv_praise_sum").pause(1000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(likes, text(phone, "tv_praise_sum"));
        phone.type("et_detail_comment", "路过").tap("ic_save_comment").pause(1000);
        // The guest's comment is not sent, so the typed text stays in the field.
        assertEquals("路过", text(phone, "et_detail_comment"));
    }
}
