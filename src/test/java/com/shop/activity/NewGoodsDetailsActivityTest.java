/*
 * Opens NewGoodsDetailsActivity for brand 2 and waits until its goods field holds three goods,
 * then checks their names and order. A list row then opens that goods' detail.
 */
package com.shop.activity;

import com.aw.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.shop.activity.GoodsSteps.await;
import static com.shop.activity.GoodsSteps.awaitText;
import static com.shop.activity.GoodsSteps.home;
import static com.shop.activity.GoodsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewGoodsDetailsActivityTest {

    @Test
    public void openedWithABrandItListsThatBrandsRecommendedGoodsAndAGoodsOpensItsDetail() throws Exception {
        Phone phone = home();
        // The b_id extra selects the brand whose goods are listed.
        NewGoodsDetailsActivity screen = (NewGoodsDetailsActivity) phone.open("com.shop.activity.NewGoodsDetailsActivity", "b_id=2").top();
        await(phone, () -> screen.goods.size() == 3);
        List<String> names = new ArrayList<>();
        for (com.aw.bean.BrandGoodsBean.Result goods : screen.goods) {
            names.add(goods.getGoods_name());
        }
        assertEquals(Arrays.asList("加绒连帽外套", "休闲运动裤", "儿童外套运动鞋套装"), names);
        assertEquals("推荐商品", text(phone, "title_bar_title"));
        // Position 3 opens the third goods, so the list has one row before the goods.
        phone.item("rv_brand_detail", 3);
        assertTrue(phone.top() instanceof GoodsDetailActivity);
        awaitText(phone, "tv_goods_name", "儿童外套运动鞋套装");
    }
}
