/*
 * Robolectric tests for member 6's shipping addresses. Each test works on the address array that
 * the server itself holds. The @Before step reshapes that array in place, and the helpers read it
 * back, so assertions check what the server stored rather than only the screen. The tests cover
 * the list reached from Mine, the add and edit form with its province, city and district picker,
 * and choosing an address during checkout.
 */
package com.aw.fragment.account;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.aw.device.Phone;
import com.aw.device.Wait;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shop.activity.OrderConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.aw.device.Wait.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Shipping addresses against the server stand-in. Member 6 of its starting data (phone 13900000006)
 * has one address, 李四's, the default; here a second one, 王五's, is added before it on the server. The
 * member's state is put back after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * The member is looked up again on every call, so removing member 6 from the shop's map
     * changes what later calls return.
     */
    private static JsonObject member() {
        return Phone.server().shop().member("6");
    }

    private static JsonArray addresses() {
        return member().getAsJsonArray("addresses");
    }

    @Before
    public void twoAddresses() {
        // A deep copy is taken first because set(0, …) replaces the original element. Appending
        // the copy gives two entries: the new non-default one at index 0 and the default one at
        // index 1.
        JsonElement first = addresses().get(0).deepCopy();
        addresses().set(0, new JsonParser().parse("{\"address_id\":\"962\",\"member_id\":\"6\",\"true_name\":\"王五\",\"tel_phone\":\"13700000007\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"黄浦区\",\"address\":\"南京路8号\",\"is_default\":\"0\"}"));
        addresses().add(first);
    }

    /** Member 6's address list, from Mine. */
    private static Phone addressList() throws Exception {
        Phone phone = Buyer.logIn(Buyer.started(), "13900000006").tap("rl_address");
        // Waits until the list shows as many rows as the server holds.
        Wait.until(phone, () -> rows(phone) == addresses().size());
        return phone;
    }

    private static int rows(Phone phone) {
        RecyclerView list = (RecyclerView) phone.find("rv_myaddress");
        // -1 marks a list with no adapter yet, so a wait for 0 rows cannot pass before the list
        // has loaded.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Returns the true_name of the first address whose is_default is "1", or null when there is
     * none.
     */
    private static String defaultName() {
        for (JsonElement a : addresses()) {
            if (a.getAsJsonObject().get("is_default").getAsString().equals("1")) return a.getAsJsonObject().get("true_name").getAsString();
        }
        return null;
    }

    @Test
    public void theListShowsTheMembersAddressesTheDefaultFirst() throws Exception {
        Phone phone = addressList();
        // The default is stored second but text() reads the first row, so this checks that the
        // default is shown first.
        assertEquals("李四", text(phone, "tv_address_name"));
        assertEquals("北京市北京市海淀区中关村2号", text(phone, "tv_address_all"));
        assertTrue(((CheckBox) phone.find("iv_my_default")).isChecked());

        // When the server then refuses the list, the one kept from before stays on screen.
        phone.back();
        ((Map<?, ?>) ReflectionHelpers.getField(Phone.server().shop(), "members")).remove("6");
        phone.tap("rl_address").pause(1000);
        assertEquals(2, rows(phone));
    }

    @Test
    public void anAddressPickedForAnOrderComesBackToTheConfirmation() throws Exception {
        // only a member (VIP) checks out from the cart
        member().addProperty("member_state", 1);
        // A far-off end date keeps the membership current, and the single cart line gives checkout
        // something to confirm.
        member().addProperty("member_card_end_time", "2099-12-31");
        member().add("cart", new JsonParser().parse("[{\"cart_id\":\"1\",\"goods_id\":\"1001\",\"goods_commonid\":\"100\",\"quantity\":1}]"));
        Phone phone = Buyer.logIn(Buyer.started(), "13900000006").tap("tabs_guide4");
        // Checkout is tapped only after the cart total has loaded.
        Wait.until(phone, () -> text(phone, "tv_cart_goods_total_price").startsWith("总金额：￥"));
        phone.tap("btn_cart_check_out");
        Wait.forText(phone, "order_confirm_receiver_tv", "收货人：李四");
        phone.tap("order_confirm_address_ly");
        Wait.until(phone, () -> rows(phone) == 2);
        // Row 1 is the non-default address because the default is shown first; picking it must
        // return to OrderConfirmActivity with that address filled in.
        phone.item("rv_myaddress", 1);
        assertTrue(phone.top() instanceof OrderConfirmActivity);
        assertEquals("收货人：王五", text(phone, "order_confirm_receiver_tv"));
        assertEquals("地址：上海市上海市黄浦区南京路8号", text(phone, "order_confirm_address_tv"));
    }

    @Test
    public void aNewAddressIsSavedOnTheServer() throws Exception {
        Phone phone = addressList().tap("title_bar_right");
        phone.type("et_address_name", "赵六").type("et_address_phonenum", "13600000006").tap("rl_address_province");
        // The picker is walked by position through its province, city and district pages: 2, 1, 1
        // yields the region checked below.
        phone.item("rv_address", 2).item("rv_address", 1).item("rv_address", 1);
        phone.type("et_address_detail", "科技园9号").tap("btn_save_address");
        Wait.until(phone, () -> rows(phone) == 3);
        JsonObject added = addresses().get(2).getAsJsonObject();
        // The new address is appended third, with is_default 0 because a default already exists.
        assertEquals("赵六 13600000006 广东省 深圳市 南山区 科技园9号 0", added.get("true_name").getAsString() + " " + added.get("tel_phone").getAsString()
                + " " + added.get("province").getAsString() + " " + added.get("city").getAsString() + " " + added.get("area").getAsString()
                + " " + added.get("address").getAsString() + " " + added.get("is_default").getAsString());
    }

    @Test
    public void theRegionIsPickedFromTheProvinceCityAndDistrictPages() throws Exception {
        Phone phone = addressList().tap("title_bar_right").tap("rl_address_province");
        // text() reads the first row of each page: five provinces, then two cities after picking
        // province 3, then the districts of city 1.
        assertEquals(5, ((RecyclerView) phone.find("rv_address")).getAdapter().getItemCount());
        assertEquals("北京市", text(phone, "tv_province_city_district"));
        phone.item("rv_address", 3);
        assertEquals(2, ((RecyclerView) phone.find("rv_address")).getAdapter().getItemCount());
        assertEquals("杭州市", text(phone, "tv_province_city_district"));
        phone.item("rv_address", 1);
        assertEquals("海曙区", text(phone, "tv_province_city_district"));
        phone.item("rv_address", 0);
        // Picking a district closes the picker and writes the whole region into one field.
        assertEquals("浙江省宁波市海曙区", text(phone, "tv_address_province"));
    }

    @Test
    public void theFormsChecksShowTheirMessagesAndTheFirstAddressIsTheDefault() throws Exception {
        Phone phone = addressList().tap("title_bar_right");
        // A seven-digit phone number is refused by the form itself.
        phone.type("et_address_name", "赵六").type("et_address_phonenum", "1360000").tap("btn_save_address");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.type("et_address_name", "").type("et_address_phonenum", "13600000006").tap("btn_save_address");
        Wait.until(phone, () -> "请填写收货人姓名".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt reached the server, which still holds two addresses.
        assertEquals(2, addresses().size());
        // Index 1 is removed before index 0 so that the removal does not shift the other entry's
        // position.
        addresses().remove(1);
        addresses().remove(0);
        phone.back().tap("title_bar_right");
        // With no addresses on the server, the new form must check the default box and stop it
        // from being unchecked.
        Wait.until(phone, () -> !((CheckBox) phone.find("chb_address_check")).isClickable());
        assertTrue(((CheckBox) phone.find("chb_address_check")).isChecked());
    }

    @Test
    public void anAddressIsEditedAndDeletedFromItsForm() throws Exception {
        // Without an index, tap hits the first row, which is the default address.
        Phone phone = addressList().tap("ll_modify");
        assertEquals("李四", text(phone, "et_address_name"));
        phone.type("et_address_detail", "中关村3号").tap("btn_save_address");
        // The edited default is stored at index 1 on the server.
        Wait.until(phone, () -> "中关村3号".equals(addresses().get(1).getAsJsonObject().get("address").getAsString()));
        Wait.until(phone, () -> rows(phone) == 2);
        // Index 1 here is the second row, the non-default address, which is then deleted from its
        // form.
        phone.tap("ll_modify", 1).tap("btn_del_address");
        Wait.until(phone, () -> rows(phone) == 1);
        assertEquals(1, addresses().size());
        assertEquals("李四", defaultName());
    }

    @Test
    public void aRowsBoxMakesItTheOnlyDefaultShownFirst() throws Exception {
        // Ticking row 1's box makes that address the default on the server and clears the flag on
        // the old default at index 1.
        Phone phone = addressList().tap("iv_my_default", 1);
        Wait.until(phone, () -> "已成功设为默认".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王五", defaultName());
        assertEquals("0", addresses().get(1).getAsJsonObject().get("is_default").getAsString());
        Wait.forText(phone, "tv_address_name", "王五");
        phone.pause(1500); // the list's reload
    }

    @Test
    public void anAddressIsDeletedAfterTheConfirmation() throws Exception {
        Phone phone = addressList().tap("ll_delete", 1);
        // button2 cancels and must keep both addresses; button1 then confirms the deletion.
        assertEquals("确定删除该地址", text(phone, "android:id/message"));
        phone.tap("android:id/button2");
        assertEquals(2, addresses().size());
        phone.tap("ll_delete", 1).tap("android:id/button1");
        Wait.until(phone, () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, addresses().size());
        assertFalse(addresses().toString().contains("王五"));
        phone.pause(1500); // the list's reload
    }
}
