/*
 * Writes today's cloth-ticket income and spending into ClothTicketActivity's two text views when
 * the request returns a success code. A failed request or another status code leaves the views
 * unchanged.
 */
package com.aw.activity.user.cloth;

import com.aw.request.api.user.ApiUserTodayClothTicket;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.SloganUtil;

class TodayClothTicketCallback implements ApiRequestCallback {

    final ClothTicketActivity activity;
    final ApiUserTodayClothTicket apiUserTodayClothTicket;


    TodayClothTicketCallback(ClothTicketActivity activity, ApiUserTodayClothTicket apiUserTodayClothTicket) {
        this.activity = activity;
        this.apiUserTodayClothTicket = apiUserTodayClothTicket;
    }


    @Override
    public void success(String successMsg) {
        // Because the views change only on a success code, figures from an earlier resume stay on
        // screen when a later request fails.
        if (apiUserTodayClothTicket.isSuccessCode()) {
            activity.todayIncomeView.setText(""+SloganUtil.formatStringAmount(apiUserTodayClothTicket.getTodayClothTicket().getToday_reward_income()));
            activity.todaySpendingView.setText(""+SloganUtil.formatStringAmount(apiUserTodayClothTicket.getTodayClothTicket().getToday_reward_outcome()));
        }
    }

    @Override
    public void fail(String failMsg) {

    }
}
