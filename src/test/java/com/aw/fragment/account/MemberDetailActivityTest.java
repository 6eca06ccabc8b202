/*
 * Tests a family member's detail screen. The seed member gets one daughter in the server state,
 * logs in as 13800000000 and opens MemberDetailActivity with her JSON as its result extra. One
 * test changes her avatar and name and checks the server after leaving. The other deletes her,
 * then shows that an avatar upload and a second delete both fail once the server no longer has
 * her.
 */
package com.aw.fragment.account;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberDetailActivityTest {

    /**
     * The same JSON seeds the server's family list and is handed to the screen, so both start with
     * family_id 90 and an empty avatar.
     */
    private static final String DAUGHTER = "{\"member_id\":\"1\",\"family_id\":\"90\",\"nick_name\":\"小美\",\"sex\":\"女\","
            + "\"birthday\":\"2015-06-01\",\"family_status\":\"女儿\",\"avatar\":\"\"}";

    @Rule
    public SeedMember seed = new SeedMember();

    /** The seed member with one daughter on the server, logged in, her detail screen opened as the start can. */
    private Phone daughtersDetail() throws Exception {
        JsonArray family = new JsonArray();
        family.add(new JsonParser().parse(DAUGHTER));
        seed.state().add("family", family);
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000");
        return phone.open(MemberDetailActivity.class.getName(), "result:com.aw.bean.FamilyListBean$Result=" + DAUGHTER);
    }

    private JsonArray family() {
        return seed.state().getAsJsonArray("family");
    }

    @Test
    public void aFamilyMembersNameAndAvatarAreChangedAndSavedOnLeaving() throws Exception {
        Phone phone = daughtersDetail();
        phone.tap("iv_myicon");
        AccountActivityTest.changePortrait(phone, AccountActivityTest.photo());
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        phone.tap("rl_name").type("EditText", "美美").tap("button1");
        // The server entry is read only after back has closed the screen; the name is the one
        // typed, and family_status is unchanged.
        phone.back().pause(1000);
        assertTrue(!(phone.top() instanceof MemberDetailActivity));

        JsonObject daughter = family().get(0).getAsJsonObject();
        assertEquals("美美", daughter.get("nick_name").getAsString());
        assertEquals("女儿", daughter.get("family_status").getAsString());
        // The uploaded avatar is stored as a path ending in .jpg, in place of the empty one.
        assertTrue(daughter.get("avatar").getAsString().endsWith(".jpg"));
    }

    @Test
    public void aFamilyMemberIsDeletedOnceAndThenTheServerKnowsHerNoMore() throws Exception {
        Phone phone = daughtersDetail();
        // After one delete the server's family list is empty and the screen has closed.
        phone.tap("btn_delete").pause(1000);
        assertEquals(0, family().size());
        assertTrue(!(phone.top() instanceof MemberDetailActivity));
        // The screen is reopened with the same JSON, so it shows her again although the server has
        // dropped her.
        phone.open(MemberDetailActivity.class.getName(), "result:com.aw.bean.FamilyListBean$Result=" + DAUGHTER);
        // The server knows her no more, so the new avatar is refused and not shown.
        ImageView avatar = (ImageView) phone.pause(500).find("iv_myicon");
        // The drawable is kept so assertSame can show that the refused upload leaves the same
        // image object in the view.
        Drawable shown = avatar.getDrawable();
        phone.tap("iv_myicon");
        AccountActivityTest.changePortrait(phone, AccountActivityTest.photo());
        assertEquals("上传头像失败", ShadowToast.getTextOfLatestToast());
        assertSame(shown, avatar.getDrawable());
        phone.tap("btn_delete").pause(1000);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
    }
}
