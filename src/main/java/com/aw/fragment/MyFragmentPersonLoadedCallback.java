/*
 * Sets personLoaded on MyFragment, then calls finishRefreshIfDone so the fragment can check
 * whether its refresh may end.
 */
package com.aw.fragment;

class MyFragmentPersonLoadedCallback implements MyFragment.Callback {
    final MyFragment fragment;

    MyFragmentPersonLoadedCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        fragment.personLoaded = true;
        fragment.finishRefreshIfDone();
    }
}
