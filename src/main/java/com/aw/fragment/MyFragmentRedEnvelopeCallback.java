/*
 * Takes the red-envelope statistics result for MyFragment. On a success code it stores the
 * statistics bean and, if the bean is present, shows the formatted pending red-packet count in
 * redEnvelopeText. Success and failure both then call showWealthResult with the refresh flag and
 * signal the optional completion callback.
 */
package com.aw.fragment;

import com.aw.request.api.user.ApiRedEnvelopeStatistical;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.SloganUtil;

class MyFragmentRedEnvelopeCallback implements ApiRequestCallback{
    final MyFragment fragment;
    final ApiRedEnvelopeStatistical statistical;
    final boolean refresh;
    final MyFragment.Callback callback;

    MyFragmentRedEnvelopeCallback(MyFragment fragment, ApiRedEnvelopeStatistical statistical, boolean refresh, MyFragment.Callback callback) {
        this.fragment = fragment;
        this.statistical = statistical;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void success(String s) {
        // If a response arrives with a failing code, the previous redEnvelopeStats and its text
        // are left untouched.
        if (statistical.isSuccessCode()) {
            fragment.redEnvelopeStats = statistical.getStatisticalBean();
            if (fragment.redEnvelopeStats != null)
                fragment.redEnvelopeText.setText(SloganUtil.formatStringAmountOrZero(fragment.redEnvelopeStats.getWait_redpacket_count(), false));
        }
        fragment.showWealthResult(refresh);
        if (callback != null)
            callback.onDone();
    }

    @Override
    public void fail(String s) {
        fragment.showWealthResult(refresh);
        if (callback != null)
            callback.onDone();
    }
}
