/*
 * Pull-to-refresh handler that, 1.8 seconds after a refresh begins, posts the step that marks it
 * complete; no data is reloaded.
 */
package com.aw.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class CommunityRefreshHandler extends PtrDefaultHandler {
    final CommunityFragment owner;
    CommunityRefreshHandler(CommunityFragment communityFragment) {
        owner = communityFragment;
    }
    public void onRefreshBegin(PtrFrameLayout frame) {
        frame.postDelayed(new CommunityRefreshCompleteRunnable(this), 1800);
    }
}
