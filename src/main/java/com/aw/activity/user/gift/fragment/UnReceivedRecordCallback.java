/*
 * Handles the reply to one unreceived-envelope page request. On success it takes the array parsed
 * by the request object, appends it to the fragment's adapter (clearing the adapter first on a
 * refresh), updates the empty view and advances the fragment's page. A null array or a failure
 * only closes the loading indicators through onLoadFinished.
 */
package com.aw.activity.user.gift.fragment;

import android.view.View;

import com.aw.request.api.user.ApiUserRedEnvelopeRecord;
import com.aw.request.bean.user.RedEnvelopeRecordBean;
import com.aw.request.interfaces.ApiRequestCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.Arrays;

class UnReceivedRecordCallback implements ApiRequestCallback {

    final RedEnvelopeUnReceiveFragment fragment;
    final ApiUserRedEnvelopeRecord record;
    final boolean refresh;

    UnReceivedRecordCallback(RedEnvelopeUnReceiveFragment fragment1, ApiUserRedEnvelopeRecord aRecord, boolean isRefresh) {
        fragment = fragment1;
        record = aRecord;
        refresh = isRefresh;
    }


    @Override
    public void success(String info) {
        // The rows come from the request object itself. The info argument is not read.
        RedEnvelopeRecordBean[] redEnvelopeRecordBeans = record.getRedEnvelopeRecordBeans();

        if(redEnvelopeRecordBeans == null){
            fragment.onLoadFinished(refresh, false);
        }else{
            LogUtils.i("dev 0621 redEnvelopeRecordBeans.length:" + redEnvelopeRecordBeans.length);
            // Fewer rows than pageSize means this was the last page, for example 3 of 10.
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

            // On a successful refresh this resets pageIndex to 1, and the next line raises it to
            // 2, ready for load-more.
            fragment.onLoadFinished(refresh, true);
            fragment.pageIndex ++;
        }
    }

    @Override
    public void fail(String failInfo) {
        // A failure leaves pageIndex unchanged, so the same page is requested again.
        fragment.onLoadFinished(refresh, false);
    }
}
