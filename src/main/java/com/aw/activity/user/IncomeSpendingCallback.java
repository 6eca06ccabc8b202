/*
 * Applies the result of one income/spending page request to UserBalanceActivity. It replaces or
 * appends adapter rows, advances the page counter and marks that data has loaded, and every path
 * ends in onLoadFinished so the refresh and load-more indicators stop.
 */
package com.aw.activity.user;

import android.view.View;

import com.aw.request.api.user.ApiIncomeSpendingDetail;
import com.aw.request.bean.user.IncomeSpendingBean;
import com.aw.request.interfaces.ApiRequestCallback;

import java.util.Arrays;
import java.util.List;

class IncomeSpendingCallback implements ApiRequestCallback {
    final UserBalanceActivity activity;
    final ApiIncomeSpendingDetail apiIncomeSpendingDetail;
    final boolean isRefresh;

    IncomeSpendingCallback(UserBalanceActivity activity, ApiIncomeSpendingDetail apiIncomeSpendingDetail, boolean isRefresh) {
        this.activity = activity;
        this.apiIncomeSpendingDetail = apiIncomeSpendingDetail;
        this.isRefresh = isRefresh;
    }

    @Override
    public void success(String successMsg) {
        if (apiIncomeSpendingDetail.isSuccessCode()) {
            // A null or empty array ends paging and leaves page and hasLoaded unchanged, so on a
            // first refresh onLoadFinished shows the empty layout.
            if (null == apiIncomeSpendingDetail.getIncomeSpendingBeans()) {
                activity.listView.onNoMoreData();
                activity.onLoadFinished(isRefresh);
                return;
            } else if (0 == apiIncomeSpendingDetail.getIncomeSpendingBeans().length) {
                activity.listView.onNoMoreData();
                activity.onLoadFinished(isRefresh);
                activity.listView.onNoMoreData();
                return;
            } else if (0 >= apiIncomeSpendingDetail.getIncomeSpendingBeans().length) {
                activity.listView.onNoMoreData();
            }
            // Page advances only after a page that has rows, so the next load-more asks for the
            // following one; for example, after page 1 returns 10 rows, page becomes 2.
            activity.page++;
            List<IncomeSpendingBean> cats = Arrays.asList(apiIncomeSpendingDetail.getIncomeSpendingBeans());
            activity.hasLoaded = true;
            activity.listView.setVisibility(View.VISIBLE);
            // A refresh replaces the rows shown so far, while a load-more appends to them.
            if (isRefresh) {
                activity.adapter.clearItems();
            }
            activity.adapter.addItems(cats);
        } else {
            // A non-success status code also stops further paging; the rows already shown stay.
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
