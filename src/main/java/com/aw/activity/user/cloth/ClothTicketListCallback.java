/*
 * Applies one cloth-ticket page result to ClothTicketListActivity. When rows arrive, it shows the
 * header, advances the page, marks data as loaded, and replaces or appends adapter rows. Every
 * path ends in onLoadFinished, so the refresh and load-more indicators always stop.
 */
package com.aw.activity.user.cloth;

import android.view.View;

import com.aw.request.api.user.ApiClothTicketList;
import com.aw.request.bean.user.ClothTicketBean;
import com.aw.request.interfaces.ApiRequestCallback;

import java.util.Arrays;
import java.util.List;

class ClothTicketListCallback implements ApiRequestCallback {

    final ClothTicketListActivity activity;
    final ApiClothTicketList apiClothTicketList;
    final boolean isRefresh;

    ClothTicketListCallback(ClothTicketListActivity activity, ApiClothTicketList apiClothTicketList, boolean isRefresh) {
        this.activity = activity;
        this.apiClothTicketList = apiClothTicketList;
        this.isRefresh = isRefresh;
    }

    @Override
    public void success(String successMsg) {
        if (apiClothTicketList.isSuccessCode()) {
            // A null or empty array ends paging and leaves page, hasLoaded and the header
            // untouched, so a first refresh ends in the empty layout.
            if (null == apiClothTicketList.getClothTicketBeans()) {
                activity.listView.onNoMoreData();
                activity.onLoadFinished(isRefresh);
                return;
            } else if (0 == apiClothTicketList.getClothTicketBeans().length) {
                activity.listView.onNoMoreData();
                activity.onLoadFinished(isRefresh);
                return;
            }
            //显示header
            activity.headerView.setVisibility(View.VISIBLE);
            if (0 >= apiClothTicketList.getClothTicketBeans().length) {
                activity.listView.onNoMoreData();
            }
            // For example, after page 1 returns rows, page becomes 2 for the next load-more.
            activity.page++;
            List<ClothTicketBean> cats = Arrays.asList(apiClothTicketList.getClothTicketBeans());
            activity.hasLoaded = true;
            activity.listView.setVisibility(View.VISIBLE);
            // A refresh clears the earlier rows before adding; a load-more only appends.
            if (isRefresh) {
                activity.adapter.clear();
            }
            activity.adapter.addItems(cats);
        } else {
            // A non-success status code also stops further paging; rows already shown stay.
            activity.listView.onNoMoreData();
        }
        activity.onLoadFinished(isRefresh);
    }

    @Override
    public void fail(String failMsg) {
        activity.listView.onNoMoreData();
        activity.onLoadFinished(isRefresh);
    }
}
