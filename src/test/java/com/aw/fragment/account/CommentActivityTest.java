/*
 * Tests publishing a post with pictures on CommentActivity, reached either from a post's title bar
 * or opened directly. photo writes a small red PNG to a temporary file, which the gallery and
 * camera picks receive through Phone.gallery. pictures counts the chosen images in
 * ll_comment_images. Native graphics mode lets Bitmap.compress write a real image file.
 */
package com.aw.fragment.account;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.aw.bean.BabyMainBean;
import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import static com.aw.fragment.account.WordDetailActivityTest.mainTabs;
import static com.aw.fragment.account.WordDetailActivityTest.post;
import static com.aw.fragment.account.WordDetailActivityTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentActivityTest {

    /** A photo file on the phone. */
    private static String photo() throws Exception {
        // deleteOnExit removes the file when the JVM ends, so each call gives a fresh 40 by 30
        // image and the tests need no cleanup.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void addFromGallery(Phone phone, String photo) {
        phone.tap("iv_add_image").tap("tv_gallery").gallery(photo);
    }

    private static int pictures(Phone phone) {
        // The layout holds one child besides the pictures, so one is subtracted; with nine
        // pictures it has ten children.
        return ((LinearLayout) phone.find("ll_comment_images")).getChildCount() - 1;
    }

    @Test
    public void aMemberPublishesAPostWithAGalleryPhotoFromAPostsCameraIcon() throws Exception {
        Phone phone = Buyer.logIn(mainTabs(), "13800000000");
        read(phone, post("2"));
        phone.tap("title_bar_right");
        assertTrue(phone.top() instanceof CommentActivity);
        phone.type("et_comment_content", "第一次穿新裙子");
        addFromGallery(phone, photo());
        assertEquals(1, pictures(phone));
        phone.tap("title_bar_right").pause(1500);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof WordDetailActivity);

        // The new post is expected first in the posts list, and its member id 1 is the logged-in
        // member's.
        BabyMainBean.Result.ShowList mine = post(0);
        assertEquals("第一次穿新裙子", mine.getShowdes());
        assertEquals("1", mine.getMemeberid());
        assertEquals(1, mine.getShowimages().size());
        // The post's picture is the uploaded one, not a placeholder.
        assertEquals("image/jpeg", new URL(mine.getShowimages().get(0).getShowimage()).openConnection().getContentType());
    }

    @Test
    public void emptyTextIsNotSentCameraAndGalleryAddUpToNineAndALongPressRemovesOne() throws Exception {
        Phone phone = mainTabs();
        phone.open(CommentActivity.class.getName());
        phone.tap("title_bar_right");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        String photo = photo();
        // The camera choice is fed the same file through gallery, so the first picture comes by
        // the camera route and the loop adds eight more, making nine.
        phone.tap("iv_add_image").tap("tv_camera").gallery(photo);
        for (int i = 1; i < 9; i++) {
            addFromGallery(phone, photo);
        }
        assertEquals(9, pictures(phone));
        phone.tap("iv_add_image");
        assertEquals("最多只能上传9张图片", ShadowToast.getTextOfLatestToast());

        ((LinearLayout) phone.find("ll_comment_images")).getChildAt(0).performLongClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, pictures(phone));
        addFromGallery(phone, photo);
        assertEquals(9, pictures(phone));
    }

    @Test
    public void aGuestsPostIsRefusedByTheServerAndStaysOnScreen() throws Exception {
        Phone phone = mainTabs();
        phone.open(CommentActivity.class.getName());
        // With no one logged in, the server refuses the post; the failure toast shows and
        // CommentActivity stays in front.
        phone.type("et_comment_content", "你好").tap("title_bar_right").pause(1500);
        assertEquals("发表失败", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof CommentActivity);
    }
}
