/*
 * Network callback for the filtered care-baby list that logs each response and forwards it to the
 * fragment only when its status check passes.
 */
package com.aw.fragment;

import com.aw.net.callback.ApiCallback;
import com.aw.util.JsonResponseUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class FilteredCareBabyLoadCallback extends ApiCallback<Object> {

    final FilteredCareBabyFragment owner;
    FilteredCareBabyLoadCallback(FilteredCareBabyFragment filteredCareBabyFragment) {
        owner = filteredCareBabyFragment;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> objectde) {
        LogUtils.d(objectde.result.toString());
        // Responses that fail the status check are logged but otherwise dropped, as are HTTP
        // failures.
        if (JsonResponseUtils
                .isStatusOk(objectde)) {
            owner.handleResponse(objectde);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg.toString());
    }

}
