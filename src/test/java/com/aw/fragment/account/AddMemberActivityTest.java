/*
 * Robolectric tests for adding a family member from AddMemberActivity, opened directly after
 * logging in as 13800000000. The avatar goes through AccountActivityTest's gallery and crop
 * helpers, and the dialogs are driven the same way as on the profile screen. Results are read from
 * the seed state's family array.
 */
package com.aw.fragment.account;

import com.aw.device.Phone;
import com.aw.device.SeedMember;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddMemberActivityTest {

    @Rule
    public SeedMember seed = new SeedMember();

    private JsonArray family() {
        // Returns a new empty array when the member has no family key yet, so callers get size 0
        // instead of a null.
        return seed.state().has("family") ? seed.state().getAsJsonArray("family") : new JsonArray();
    }

    @Test
    public void aFamilyMemberIsAddedWithAGalleryAvatarAndTheDialogsChoices() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").open(AddMemberActivity.class.getName());
        phone.tap("iv_myicon");
        AccountActivityTest.changePortrait(phone, AccountActivityTest.photo());
        // This screen keeps the cropped picture for the save, so its toast reports a saved avatar,
        // not an upload.
        assertEquals("保存头像成功", ShadowToast.getTextOfLatestToast());
        phone.tap("rl_name").type("EditText", "小宝").tap("button1");
        // Item 0 for sex and item 2 for identity; the stored values are checked after the save.
        phone.tap("rl_sex").item("RecycleListView", 0).tap("button1");
        phone.tap("rl_identify").item("RecycleListView", 2).tap("button1");
        phone.tap("rl_birthday").tap("button1");
        phone.tap("btn_save").pause(1000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes AddMemberActivity.
        assertTrue(!(phone.top() instanceof AddMemberActivity));

        JsonObject added = family().get(0).getAsJsonObject();
        assertEquals("小宝", added.get("nick_name").getAsString());
        assertEquals("男", added.get("sex").getAsString());
        assertEquals("儿子", added.get("family_status").getAsString());
        assertTrue(added.get("avatar").getAsString().endsWith(".jpg"));
    }

    @Test
    public void theServerRefusesAMemberWithoutAName() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13800000000").open(AddMemberActivity.class.getName());
        // Saving with every field empty must be refused with the failure toast, keep the activity
        // open and store nothing.
        phone.tap("btn_save").pause(1000);
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof AddMemberActivity);
        assertEquals(0, family().size());
    }
}
