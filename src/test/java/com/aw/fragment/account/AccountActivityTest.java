/*
 * Robolectric tests of the profile screen and avatar upload, run with native graphics so bitmaps
 * are really encoded and decoded. photo() writes a solid blue PNG to a temp file, and
 * changePortrait() picks it through the gallery and confirms the crop. Both are package-visible
 * and shared with AddMemberActivityTest. Results are checked through the latest toast and through
 * the SeedMember state that the server writes to.
 */
package com.aw.fragment.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.shop.activity.CropImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountActivityTest {

    @Rule
    public SeedMember seed = new SeedMember();

    /** A photo file on the phone. */
    static String photo() throws Exception {
        // The temp file is removed when the JVM exits, so repeated runs leave no photos behind.
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        // A 120 by 90 image filled with one colour, so any crop of it is still blue.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks the photo through the portrait screen and the gallery, and crops it. */
    static void changePortrait(Phone phone, String photo) throws Exception {
        // gallery(photo) hands the file back as the gallery result; the crop screen must then be
        // on top.
        phone.tap("tv_pick_portrait").gallery(photo);
        assertTrue(phone.top() instanceof CropImageActivity);
        // The pauses let the crop screen lay out and then let the upload finish before callers
        // read the toast.
        phone.pause(500).tap("btn_crop_confirm").pause(1500);
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void theProfileIsEditedInItsDialogsSavedOnLeavingAndShownOnReopening() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("rl_setting").tap("rl_person_info").pause(500);
        assertEquals("13800000000", text(phone, "tv_phonenum"));
        // Each field is edited in its dialog and confirmed with button1: item 1 is picked in the
        // sex and identity lists, and the birthday keeps the date the picker opens on.
        phone.tap("rl_name").type("EditText", "小明").tap("button1");
        phone.tap("rl_sex").item("RecycleListView", 1).tap("button1");
        phone.tap("rl_identify").item("RecycleListView", 1).tap("button1");
        phone.tap("rl_birthday").tap("button1");
        // Leaving the profile is what saves it, so the seed state must hold the new name once
        // SettingActivity is back on top.
        phone.back().pause(1000);
        assertTrue(phone.top() instanceof SettingActivity);
        assertEquals("小明", seed.state().get("member_truename").getAsString());

        phone.tap("rl_person_info").pause(500);
        assertEquals("小明", text(phone, "tv_name"));
        assertEquals("女", text(phone, "tv_sex"));
        assertEquals("妈妈", text(phone, "tv_identify"));
        // The birthday picker was confirmed without changes, so today's date in yyyy-MM-dd is
        // expected.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(phone, "tv_birthday"));
    }

    @Test
    public void aGalleryPhotoCroppedInMineBecomesTheAvatarTheServerShows() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").tap("iv_account");
        changePortrait(phone, photo());
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        String avatar = seed.state().get("member_avatar").getAsString();
        // Downloads the avatar URL now stored for the member and decodes the served bytes into a
        // bitmap.
        byte[] served = new URL(avatar).openStream().readAllBytes();
        Bitmap uploaded = BitmapFactory.decodeByteArray(served, 0, served.length);
        // The served avatar is 72 pixels wide, not the photo's 120, and its centre pixel must
        // still be mostly blue and hardly red.
        assertEquals(72, uploaded.getWidth());
        assertTrue(Color.blue(uploaded.getPixel(36, 36)) > 200 && Color.red(uploaded.getPixel(36, 36)) < 50);

        phone.tap("rl_setting").tap("rl_person_info").pause(500).tap("iv_myicon");
        changePortrait(phone, photo());
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        // A second upload, this time from the profile screen's icon, must replace the stored
        // avatar URL.
        assertTrue(!avatar.equals(seed.state().get("member_avatar").getAsString()));
    }
}
