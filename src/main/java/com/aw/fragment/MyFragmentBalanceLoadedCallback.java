/*
 * Sets balanceLoaded on MyFragment, then calls finishRefreshIfDone so the fragment can check
 * whether its refresh may end.
 */
package com.aw.fragment;

class MyFragmentBalanceLoadedCallback implements MyFragment.Callback {
    final MyFragment fragment;

    MyFragmentBalanceLoadedCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        fragment.balanceLoaded = true;
        fragment.finishRefreshIfDone();
    }
}
