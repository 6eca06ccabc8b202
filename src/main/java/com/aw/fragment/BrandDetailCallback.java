/*
 * Turns the brand-detail response into the two-level category data shown by the home fragment's
 * left view. It clears the second-level list and the list of third-level groups, then parses the
 * JSON with Gson. It walks only the first top-level category and adds one third-level group for
 * each second-level entry, so group k always pairs with entry k. Any parse or structure error
 * falls back to empty lists. A network failure only shows a toast.
 */
package com.aw.fragment;

import com.aw.bean.BrandDetailBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

class BrandDetailCallback extends ApiCallback<Object> {
    private final AwHomeFragment fragment;

    BrandDetailCallback(AwHomeFragment fragment) {this.fragment = fragment;}

    @Override
    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
        int i;
        // requestModule(0) is issued before parsing, so it runs whether or not the brand data
        // parses.
        fragment.requestModule(0);
        fragment.class2List.clear();
        fragment.class3GroupList.clear();
        try {
            fragment.brandDetail = new Gson().fromJson(objectResponseInfo.result.toString(),
                    BrandDetailBean.class);
            // i follows the position of c within the same class2 list, so that entry's class3
            // children can be fetched by index.
            i = 0;
            for (BrandDetailBean.Class2 c : fragment.brandDetail.getResult().getGoods_class()
                    .getClass1().get(0).getClass2()) {
                fragment.class2List.add(c);
                // A new list is made for each entry so that groups do not share children. An entry
                // whose class3 is null still adds an empty group, which keeps the two lists
                // index-aligned.
                fragment.class3List = new ArrayList<>();
                if (fragment.brandDetail.getResult().getGoods_class().getClass1().get(0)
                        .getClass2().get(i).getClass3() != null) {
                    for (BrandDetailBean.Class3 c1 : fragment.brandDetail.getResult().getGoods_class()
                            .getClass1().get(0).getClass2().get(i).getClass3()) {
                        fragment.class3List.add(c1);
                    }
                    fragment.class3GroupList.add(fragment.class3List);
                } else {
                    fragment.class3GroupList.add(fragment.class3List);
                }
                i++;
            }
            fragment.leftView.setBrandData(fragment.class2List, fragment.class3GroupList, fragment.brandDetail);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.class2List.clear();
            fragment.class3GroupList.clear();
            // setBrandData shows group 0 on the right, so one empty group lets it show both lists empty.
            fragment.class3GroupList.add(new ArrayList<BrandDetailBean.Class3>());
            fragment.leftView.setBrandData(fragment.class2List, fragment.class3GroupList, fragment.brandDetail);
            ToastUtil.showToast("加载品牌详情失败");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("加载品牌详情失败" + s);
    }
}
