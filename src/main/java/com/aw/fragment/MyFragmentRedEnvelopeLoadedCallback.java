/*
 * Sets redEnvelopeLoaded on MyFragment and calls finishRefreshIfDone so the fragment can check
 * whether its refresh is complete.
 */
package com.aw.fragment;

class MyFragmentRedEnvelopeLoadedCallback implements MyFragment.Callback {
    final MyFragment fragment;

    MyFragmentRedEnvelopeLoadedCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        fragment.redEnvelopeLoaded = true;
        fragment.finishRefreshIfDone();
    }
}
