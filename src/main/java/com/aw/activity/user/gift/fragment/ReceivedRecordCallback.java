/*
 * Handles the reply to one received-envelope page request. On success it takes the parsed array
 * from the request object, appends it to the fragment's adapter (clearing the adapter first on a
 * refresh), toggles the empty view and advances the page. A null array or a failure only ends the
 * loading indicators. It reads and writes the fragment's package-private fields directly.
 */
package com.aw.activity.user.gift.fragment;

import android.view.View;

import com.aw.request.api.user.ApiUserRedEnvelopeRecord;
import com.aw.request.bean.user.RedEnvelopeRecordBean;
import com.aw.request.interfaces.ApiRequestCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.Arrays;

class ReceivedRecordCallback implements ApiRequestCallback{


    final RedEnvelopeReceivedFragment fragment;
    final ApiUserRedEnvelopeRecord record;
    final boolean refresh;

    ReceivedRecordCallback(RedEnvelopeReceivedFragment fragment1, ApiUserRedEnvelopeRecord aRecord, boolean isRefresh) {
        fragment = fragment1;
        record = aRecord;
        refresh = isRefresh;
    }


    @Override
    public void success(String info) {
        // The records come from the request object, not from the info string, which is only
        // logged.
        RedEnvelopeRecordBean[] redEnvelopeRecordBeans = record.getRedEnvelopeRecordBeans();
        LogUtils.i("dev 0811 红包列表，信息：" + info);
        if(redEnvelopeRecordBeans == null){
            fragment.onLoadFinished(refresh, false);
        }else{
            LogUtils.i("dev 0621 redEnvelopeRecordBeans.length:" + redEnvelopeRecordBeans.length);
            // A page shorter than pageSize marks the end. For example, 7 rows against a pageSize
            // of 10 stops further load-more.
            if(redEnvelopeRecordBeans.length < fragment.pageSize){
                fragment.listView.onNoMoreData();
            }
            if(refresh) {
                    fragment.adapter.clear();
            }
            fragment.adapter.appendRecords(Arrays.asList(redEnvelopeRecordBeans));
            fragment.adapter.notifyDataSetChanged();

            if(fragment.adapter.getCount() <=0) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noDataLayout.setVisibility(View.GONE);
            }

            // The order matters. On a successful refresh, onLoadFinished first resets pageIndex to
            // 1, then the increment makes it 2, so the next load-more asks for page 2.
            fragment.onLoadFinished(refresh,true);
            fragment.pageIndex ++;
        }
    }

    @Override
    public void fail(String failInfo) {
         // On failure pageIndex is unchanged, so the next load-more retries the same page.
         fragment.onLoadFinished(refresh, false);
    }
}
